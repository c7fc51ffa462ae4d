package com.baidu.push.cid.b.i;

import android.content.Context;
import android.content.Intent;

import com.baidu.push.PushManager;

/**
 * Stand-in for part of the Baidu push SDK (a push service; not served by any registry): the
 * message task. It hands each message waiting in PushManager to the app's push receiver
 * (PushManager.ACTION_MESSAGE).
 */
public class b extends a {

    @Override
    public void run(Context context) {
        String[] message;
        while ((message = PushManager.nextMessage()) != null) {
            Intent intent = new Intent(PushManager.ACTION_MESSAGE);
            intent.setPackage(context.getPackageName());
            intent.putExtra(PushManager.EXTRA_MESSAGE, message[0]);
            intent.putExtra(PushManager.EXTRA_CUSTOM_CONTENT, message[1]);
            context.sendBroadcast(intent);
        }
    }
}
