/*
 * Receives push callbacks. A successful bind stores the user and channel ids in static AppContext
 * fields. Each message string is parsed as JSON into a PushMessage and passed to
 * MessageDispatcher. The string overload only converts, and the PushMessage overload is the one
 * that dispatches.
 */
package com.fendarix.wyapps.school.push;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.baidu.push.PushMessageReceiver;
import com.dravofen.android.base.AppContext;

import unnamed.MessageDispatcher;

/**
 * 推送消息接收：推送服务把绑定结果和推送来的消息（消息记录的 JSON）交给它。绑定得到的 channelId 随设备
 * 登记上传；消息交给 MessageDispatcher 保存、通知，点开通知显示消息弹窗（ShowMessageActivity）
 */
public class PushReceiver extends PushMessageReceiver implements PushEventHandler {

    @Override
    public void onBind(Context context, int errorCode, String appId, String userId, String channelId,
                       String requestId) {
        // On any nonzero errorCode, the stored ids are left as they were.
        if (errorCode == 0) {
            AppContext.pushUserId = userId;
            AppContext.pushChannelId = channelId;
        }
    }

    @Override
    public void onMessage(Context context, String message, String customContent) {
        // customContent is not used. Only the message body is parsed.
        onMessage(context, JSON.parseObject(message, PushMessage.class));
    }

    @Override
    public void onMessage(Context context, PushMessage message) {
        MessageDispatcher.dispatch(context, message);
    }
}
