/*
 * Public fields shared by list entries: title, subtitle, an int type and an ItemListener.
 */
package app.chat.forward;

public abstract class BaseItem {
    public String title;
    public String subtitle;
    public int type;
    public ItemListener listener;
}
