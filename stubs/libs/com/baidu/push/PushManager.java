package com.baidu.push;

import android.content.Context;

import com.baidu.push.cid.b.i.a;
import com.baidu.push.cid.b.i.b;

import java.util.LinkedList;

import unnamed.PushTaskProvider;

/**
 * Stand-in for the Baidu push service (a push service; not served by any registry).
 * startWork binds this device (the app's receiver hears onBind) and starts delivering;
 * deliver(context, message, customContent) is the server's side: it pushes one message, which
 * the app's receiver hears as onMessage once the service has started.
 */
public class PushManager {

    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    public static final String METHOD_BIND = "method_bind";
    public static final String EXTRA_METHOD = "method";
    public static final String EXTRA_ERROR_CODE = "error_msg";
    public static final String EXTRA_APP_ID = "app_id";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_REQUEST_ID = "request_id";
    public static final String EXTRA_MESSAGE = "message_string";
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";

    private static final LinkedList<String[]> messages = new LinkedList<String[]>();
    private static String apiKey;
    private static boolean started;

    /** Starts the push service for the app with the given key: runs its start tasks. */
    public static void startWork(Context context, String key) {
        apiKey = key;
        started = true;
        for (a task : new PushTaskProvider().getTasks()) {
            task.run(context.getApplicationContext());
        }
    }

    /** Pushes a message to this device. */
    public static void deliver(Context context, String message, String customContent) {
        synchronized (messages) {
            messages.add(new String[]{message, customContent});
        }
        if (started) {
            new b().run(context.getApplicationContext());
        }
    }

    public static String getApiKey() {
        return apiKey;
    }

    /** The next message waiting to be delivered, or null. */
    public static String[] nextMessage() {
        synchronized (messages) {
            return messages.poll();
        }
    }
}
