/*
 * Single callback with no arguments, held by ActionItem and DetailItem to run an action.
 */
package app.chat.forward;

public interface ClickListener {
    void onClick();
}
