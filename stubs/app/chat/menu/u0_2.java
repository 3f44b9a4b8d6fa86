// Stand-in for a shortened library piece: a flag set, under its own lock, when a watched object is collected; waiters are woken.
package app.chat.menu;

public class u0_2 {
    public boolean e;
}
