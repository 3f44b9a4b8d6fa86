package app.popup;

import com.xiaomi.push.j3_2;

public abstract class ServiceHolder {
  /**
   * The one shared j3_2 instance, created when this class loads.
   */
  public static final j3_2 instance = new j3_2();
}
