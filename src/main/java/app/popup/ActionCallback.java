/*
 * Callback contract with a no-argument event and a boolean state change.
 */
package app.popup;

public interface ActionCallback {

  void onEvent();

  void onStateChanged(boolean result);
}
