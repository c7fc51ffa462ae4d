package com.baidu.push.cid.b.i;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.baidu.push.PushManager;

import java.util.UUID;

/**
 * Stand-in for part of the Baidu push SDK (a push service; not served by any registry): the bind
 * task. It gives this device a user id and a channel id (kept across starts) and tells the
 * app's push receiver (PushManager.ACTION_RECEIVE, method "method_bind", error 0).
 */
public class d extends a {

    @Override
    public void run(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("baidu_push", Context.MODE_PRIVATE);
        String userId = prefs.getString("user_id", null);
        String channelId = prefs.getString("channel_id", null);
        if (userId == null || channelId == null) {
            userId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            channelId = String.valueOf(Math.abs(UUID.randomUUID().getLeastSignificantBits()));
            prefs.edit().putString("user_id", userId).putString("channel_id", channelId).apply();
        }
        Intent intent = new Intent(PushManager.ACTION_RECEIVE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushManager.EXTRA_METHOD, PushManager.METHOD_BIND);
        intent.putExtra(PushManager.EXTRA_ERROR_CODE, 0);
        intent.putExtra(PushManager.EXTRA_APP_ID, PushManager.getApiKey());
        intent.putExtra(PushManager.EXTRA_USER_ID, userId);
        intent.putExtra(PushManager.EXTRA_CHANNEL_ID, channelId);
        intent.putExtra(PushManager.EXTRA_REQUEST_ID, UUID.randomUUID().toString());
        context.sendBroadcast(intent);
    }
}
