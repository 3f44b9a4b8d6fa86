/*
 * Single-method callback taking a String; showInputDialog passes it to its confirm-button
 * listener.
 */
package app.popup;

public interface TextCallback {
    void onText(String text);
}
