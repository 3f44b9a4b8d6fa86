package app.popup2;

/**
 * The app-wide manager ManagerHolder shares; nothing in the app calls on it yet.
 */
public final class AppManager {
}
