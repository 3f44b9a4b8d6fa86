package app.popup;

public abstract class StorageHolder {
  /**
   * The one shared x_2 instance, created when this class loads.
   */
  public static final com.google.common.reflect.x_2 instance = new com.google.common.reflect.x_2(18);
}
