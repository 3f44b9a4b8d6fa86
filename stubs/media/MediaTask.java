// Stand-in for a media library task under a short name: runs its work once.
package media;

public class MediaTask {
    public final Runnable work;
    public boolean done;

    public MediaTask(Runnable work) {
        this.work = work;
    }

    public void execute() {
        if (!done) {
            done = true;
            work.run();
        }
    }
}
