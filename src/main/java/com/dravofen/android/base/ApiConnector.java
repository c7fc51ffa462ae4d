package com.dravofen.android.base;

import java.util.Map;

/**
 * API连接器：ThreadManger 在后台线程里按任务标识调用它向服务器请求数据。
 */
public interface ApiConnector {

    <T> ResultData sendRequestToServer(int taskId, T backGroundParam, Map<String, String> paramMap)
            throws Exception;
}
