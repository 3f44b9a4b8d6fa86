// Stand-in for a shortened androidx.core piece: the committed content as the input connection passes it.
package forward;

public class ContentInfo {
    public final Object impl;

    public ContentInfo(Object impl) {
        this.impl = impl;
    }
}
