package com.baidu.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Baidu push SDK's receiver base (a push service; not served by any registry).
 * The app's push receiver extends it and is declared in the manifest for
 * PushManager.ACTION_RECEIVE and PushManager.ACTION_MESSAGE; the service's broadcasts reach it
 * as onBind and onMessage.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    public abstract void onBind(Context context, int errorCode, String appId, String userId,
                                String channelId, String requestId);

    public abstract void onMessage(Context context, String message, String customContent);

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PushManager.ACTION_MESSAGE.equals(intent.getAction())) {
            onMessage(context, intent.getStringExtra(PushManager.EXTRA_MESSAGE),
                    intent.getStringExtra(PushManager.EXTRA_CUSTOM_CONTENT));
        } else if (PushManager.ACTION_RECEIVE.equals(intent.getAction())
                && PushManager.METHOD_BIND.equals(intent.getStringExtra(PushManager.EXTRA_METHOD))) {
            onBind(context, intent.getIntExtra(PushManager.EXTRA_ERROR_CODE, 0),
                    intent.getStringExtra(PushManager.EXTRA_APP_ID),
                    intent.getStringExtra(PushManager.EXTRA_USER_ID),
                    intent.getStringExtra(PushManager.EXTRA_CHANNEL_ID),
                    intent.getStringExtra(PushManager.EXTRA_REQUEST_ID));
        }
    }
}
