/*
 * A callback contract for push events: one method receives a delivered PushMessage, and the other
 * reports a bind attempt's result along with its identifiers.
 */
package com.fendarix.wyapps.school.push;

import android.content.Context;

public interface PushEventHandler {

    void onMessage(Context context,
                   PushMessage message);

    void onBind(Context context,
                int errorCode,
                String appId, String userId, String channelId,
                String requestId);
}
