// Stand-in for the vivo push SDK's notification layout adapter (a push service): the package and resources its layouts come from.
package com.vivo.push.util;

import android.content.res.Resources;

public class VivoLayoutAdapter {
    public String packageName;
    public Resources resources;
}
