// Stand-in for a shortened drawerlayout piece: a posted action that callers remove again.
package androidx.drawerlayout.widget;

public interface g extends Runnable {
}
