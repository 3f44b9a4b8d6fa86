// Stand-in for a shortened CameraX piece: a task that runs on the calling thread (kind 0).
package androidx.camera.camera2.internal;

import java.util.concurrent.Executor;

public final class m_2 implements Executor {
    public final int a;

    public m_2(int kind) {
        this.a = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
