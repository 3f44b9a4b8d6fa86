// Stand-in for a push SDK piece under a short name: a command from the push engine, with its context.
package pushcommand;

import android.content.Context;

public class PushCommand {
    public Context context;
}
