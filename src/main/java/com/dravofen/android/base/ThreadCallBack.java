package com.dravofen.android.base;

import java.io.Serializable;
import java.util.Map;

/**
 * 异步任务回调，由ThreadManger在主线程调用。
 * Serializable: ThreadManger hands it on in the message bundle.
 */
public interface ThreadCallBack extends Serializable {

    /**
     * 任务成功完成
     */
    void onCallbackFromThread(int taskId, Map<String, String> paramMap, ResultData result);

    /**
     * 任务失败
     */
    void onCallbackFromThreadWithFail(int taskId, Map<String, String> paramMap, AppException e);
}
