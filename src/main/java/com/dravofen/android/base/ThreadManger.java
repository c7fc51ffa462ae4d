/*
 * Runs numbered server requests through an injected ApiConnector on a five-thread pool and hands
 * each outcome back through a Handler to the caller's ThreadCallBack. The overloads only fill
 * defaults (network check on, null background parameter, empty parameter map) and end in the
 * six-argument exeTask. The worker packs result or exception, task id, parameter map and callback
 * into a Message; handleMessage unpacks it and calls the success or failure callback. setConnector
 * must be called before any task is started.
 */
package com.dravofen.android.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import unnamed.DeviceUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步线程管理器
 */
public class ThreadManger {

    private static final String TAG = ThreadManger.class.getSimpleName();

    /**
     * Shared by every task; exeTask throws RuntimeException while it is null.
     */
    private static ApiConnector connector;
    /**
     * At most five requests run at once; further tasks wait in the executor's queue.
     */
    private static ExecutorService threadPool = Executors.newFixedThreadPool(5);

    public static ApiConnector getConnector() {
        return connector;
    }

    public static void setConnector(ApiConnector connector) {
        ThreadManger.connector = connector;
    }

    /**
     * 执行异步任务
     */
    public static <T> void exeTask(Context context, ThreadCallBack back, final int taskId) {
        // Defaults: network check on, no background parameter, empty parameter map.
        exeTask(context, back, taskId, true, null, new HashMap<String, String>());
    }

    /**
     * 执行异步任务
     *
     * @param context         上下文 校验网络状态时用
     * @param back            回调方法
     * @param taskId          任务标识
     * @param checkNetWork    是否检查网络(当ctx为null时将不检查)
     */
    public static <T> void exeTask(Context context, ThreadCallBack back, final int taskId
            , boolean checkNetWork) {
        exeTask(context, back, taskId, checkNetWork, null, new HashMap<String, String>());
    }

    /**
     * 执行异步任务
     *
     * @param context         上下文 校验网络状态时用
     * @param taskId          任务标识
     * @param checkNetWork    是否检查网络(当ctx为null时将不检查)
     * @param backGroundParam 后台任务参数
     */
    public static <T> void exeTask(Context context, ThreadCallBack back, final int taskId
            , boolean checkNetWork, T backGroundParam) {
        exeTask(context, back, taskId, checkNetWork, backGroundParam, new HashMap<String, String>());
    }

    /**
     * 执行异步任务
     *
     * @param context  上下文 校验网络状态时用
     * @param back     回调接口
     * @param taskId   任务标识
     * @param paramMap 任务参数
     */
    public static <T> void exeTask(Context context, ThreadCallBack back, final int taskId
            , boolean checkNetWork, Map<String, String> paramMap) {
        exeTask(context, back, taskId, checkNetWork, null, paramMap);
    }

    /**
     * 执行异步任务
     *
     * @param context         上下文 校验网络状态时用
     * @param back            回调接口
     * @param taskId          任务标识
     * @param backGroundParam 后台任务参数
     * @param paramMap        任务参数
     */
    public static <T> void exeTask(Context context, ThreadCallBack back, final int taskId
            , T backGroundParam, Map<String, String> paramMap) {
        exeTask(context, back, taskId, true, backGroundParam, paramMap);
    }

    /**
     * 执行异步任务
     *
     * @param context         上下文 校验网络状态时用
     * @param back            回调接口
     * @param taskId          任务标识
     * @param checkNetWork    是否检查网络(当ctx为null时将不检查)
     * @param backGroundParam 后台任务参数
     * @param paramMap        任务参数
     */
    public static <T> void exeTask(Context context, final ThreadCallBack callBack, final int taskId
            , final boolean checkNetWork, final T backGroundParam, final Map<String, String> paramMap) {
        if (null == connector) {
            throw new RuntimeException("未注入API连接器，任务无法执行");
        }

        // The check runs only when requested and a context is given; when it fails the task is
        // dropped and the callback is never called.
        if (checkNetWork && context != null && !DeviceUtils.checkNetworkOrShowDialog(context)) {
            return;
        }

        // The Thread is used only as a Runnable; the pool calls its run method on a pool thread
        // and never starts it.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                try {
                    msg.obj = connector.sendRequestToServer(taskId, backGroundParam,
                            paramMap);
                    // arg1 100 marks success and -1 failure; handleMessage switches on exactly
                    // these values.
                    msg.arg1 = 100;
                } catch (Exception e) {
                    AppLog.error(TAG, e);
                    msg.obj = e;
                    msg.arg1 = -1;
                }
                msg.getData().putInt("taskId", taskId);
                // paramMap must be a Serializable map, such as the HashMap the overloads create,
                // because it is cast to Serializable for the bundle; the callback likewise travels
                // as Serializable.
                msg.getData().putSerializable("paramMap", (Serializable) paramMap);
                msg.getData().putSerializable("callback", callBack);
                handler.sendMessage(msg);
            }
        });
        threadPool.execute(thread);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that first loads this class, so
     * callbacks run on that thread, normally the main thread.
     */
    static Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            ThreadCallBack callBack = (ThreadCallBack) msg.getData().getSerializable("callback");
            int taskId = msg.getData().getInt("taskId");
            Map<String, String> paramMap = (Map<String, String>) msg.getData().
                    getSerializable("paramMap");
            // Any arg1 other than -1 or 100 is ignored and no callback is made.
            switch (msg.arg1) {
                case -1:// 捕捉到异常
                    // A non-AppException is replaced by a generic alert; the original exception is
                    // only logged on the worker thread.
                    if (msg.obj instanceof AppException) {
                        callBack.onCallbackFromThreadWithFail(taskId, paramMap,
                                (AppException) msg.obj);
                    } else {
                        callBack.onCallbackFromThreadWithFail(taskId, paramMap,
                                AppException.alert("请求数据时发生错误"));
                    }
                    break;
                case 100:// 正常请求
                    // A successful result is cast to ResultData, so the connector has to return
                    // ResultData for every task id.
                    callBack.onCallbackFromThread(taskId, paramMap, (ResultData) msg.obj);
                    break;
            }
        }

        ;
    };

}
