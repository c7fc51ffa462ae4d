package com.baidu.push.cid.b.i;

import android.content.Context;

/**
 * Stand-in for part of the Baidu push SDK (a push service; not served by any registry): a task
 * the push service runs when it starts.
 */
public abstract class a {

    public abstract void run(Context context);
}
