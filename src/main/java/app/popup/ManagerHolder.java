/*
 * Holds the one shared AppManager, created when this class loads.
 */
package app.popup;

public abstract class ManagerHolder {
  public static final AppManager instance = new AppManager();
}
