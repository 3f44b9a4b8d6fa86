// Stand-in for a vivo push SDK piece: a command from the push engine, with its context.
package com.vivo.push;

import android.content.Context;

public class PushCommand {
    public Context context;
}
