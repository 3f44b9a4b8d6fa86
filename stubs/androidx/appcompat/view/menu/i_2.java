// Stand-in for a shortened appcompat piece: one open menu of a cascading popup.
package androidx.appcompat.view.menu;

public class i_2 {
    public final MenuBuilder b;

    public i_2(MenuBuilder menu) {
        this.b = menu;
    }
}
