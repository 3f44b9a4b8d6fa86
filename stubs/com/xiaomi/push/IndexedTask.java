// Stand-in for the MiPush SDK's job: runs its owner's work for the given index.
package com.xiaomi.push;

public final class IndexedTask implements Runnable {
    public final Object owner;
    public final int index;

    public IndexedTask(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        if (owner instanceof Runnable) {
            ((Runnable) owner).run();
        }
    }
}
