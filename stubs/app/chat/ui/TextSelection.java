// Stand-in for a text selection: its start, its end and the selected text.
package app.chat.ui;

public class TextSelection {
    public int start;
    public int end;
    public Object text;
}
