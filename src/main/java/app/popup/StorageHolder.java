package app.popup;

public abstract class StorageHolder {
  /**
   * The one shared FilesAndWorkScheduler instance, created when this class loads.
   */
  public static final com.google.common.reflect.FilesAndWorkScheduler instance = new com.google.common.reflect.FilesAndWorkScheduler(18);
}
