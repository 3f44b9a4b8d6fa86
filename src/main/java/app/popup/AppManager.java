package app.popup;

/**
 * The app-wide manager ManagerHolder shares; nothing in the app calls on it yet.
 */
public final class AppManager {
}
