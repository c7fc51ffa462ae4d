package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK (a sharing service; not served by any registry): told how a share ended.
 */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
