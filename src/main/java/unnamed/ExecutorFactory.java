/*
 * Has only static factories and a private constructor, so it is never instantiated; each call
 * returns a new executor that the caller must keep and reuse.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池工厂:为 ThreadPools 创建服务线程池和后台线程
 */
final class ExecutorFactory {

	private ExecutorFactory() {
	}

	//服务控制线程:按需创建,空闲后回收
	static ExecutorService createExecutorService() {
		return Executors.newCachedThreadPool();
	}

	//后台控制线程:单线程依次执行
	static Executor createBackgroundExecutor() {
		return Executors.newSingleThreadExecutor();
	}
}
