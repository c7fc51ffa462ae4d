/*
 * Holds three executors in an eagerly built shared INSTANCE that the static getters read: a
 * service pool and a background executor from ExecutorFactory, and one that runs tasks on the
 * caller's thread. The constructor is public, and each new instance calls ExecutorFactory again.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * 线程池管理者:控制线程启动
 */
public final class ThreadPools {
	public static final ThreadPools INSTANCE = new ThreadPools();
	//在调用线程中直接执行
	public final Executor directExecutor;
	//服务控制线程
	public final ExecutorService executorService;
	//后台控制线程
	public final Executor backgroundExecutor;
	
	//初始化线程池
	public ThreadPools() {
		this.executorService = ExecutorFactory.createExecutorService();
		this.directExecutor = new DirectExecutor();
		this.backgroundExecutor = ExecutorFactory.createBackgroundExecutor();
	}
	
	//服务控制线程
	public static ExecutorService getExecutorService() {
		return INSTANCE.executorService;
	}
	
	//本实例的服务控制线程
	public ExecutorService getExecutor() {
		return executorService;
	}
	
	//后台控制线程
	public static Executor getBackgroundExecutor(){
        return INSTANCE.backgroundExecutor;
    }
	
	public static final class DirectExecutor implements Executor{
		
		@Override
		public final void execute(Runnable runnable){
			// Runs the task synchronously, so any exception it throws reaches whoever called
			// execute.
			runnable.run();
		}
	}
	
}
