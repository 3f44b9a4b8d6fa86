package app.popup;

import com.xiaomi.push.TinyDataManager;

public abstract class ServiceHolder {
  /**
   * The one shared TinyDataManager instance, created when this class loads.
   */
  public static final TinyDataManager instance = new TinyDataManager();
}
