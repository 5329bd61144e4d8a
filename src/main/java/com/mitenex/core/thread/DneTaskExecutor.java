/*
 * Keeps a static registry of TaskExecutors keyed by group name and runs Runnables on them. regist
 * looks up a group's executor through getInstance, which creates it on first use: the default
 * group uses the "taskExecutor" bean and every other group uses a new TaskExecutorFactoryBean
 * instance. activeCount and workOver query a group's pool without creating it. destroy and
 * destroyAll shut pools down and remove them from the map, so a later regist for that group builds
 * a fresh executor.
 */
package com.mitenex.core.thread;

import com.mitenex.core.bean.DneBeanLocatorUtil;
import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.springframework.core.task.TaskExecutor;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

public class DneTaskExecutor {

	/*
	 * 默认线程组
	 **/
	public static final String DEFAULT_THREAD_GROUP = "DEFAULT_THREAD_GROUP";
	/**
	 * 线程组
	 */
	private static Map<String, TaskExecutor> taskExecutors = new ConcurrentHashMap<String, TaskExecutor>();
	
	/**
	 * Makes the check-then-create in getInstance atomic, so concurrent first calls for one group
	 * create only one executor.
	 */
	private static Lock lock = new ReentrantLock();

	private static Log _log = LogFactoryUtil.getLog(DneTaskExecutor.class);

	/**
	 * A regist method
	 * 
	 * @param runnable
	 * 
	 * <strong>该api使用的默认线程组:<i>{@value com.mitenex.core.thread.DneTaskExecutor#DEFAULT_THREAD_GROUP}</i></strong>
	 */
	public static void regist(Runnable runnable) {
		regist(DEFAULT_THREAD_GROUP, runnable);
	}

	/**
	 * A regist method
	 * 
	 * @param threadGroup
	 * @param runnable
	 * 
	 * <strong>线程组不存在则创建</strong>
	 */
	public static void regist(String threadGroup, Runnable runnable) {
		// getInstance throws NullPointerException when the factory fails; the task is then logged
		// and dropped rather than run.
		try {
			getInstance(threadGroup).execute(runnable);
		} catch (NullPointerException e) {
			_log.error(e, e);
		}
	}
	
	/**
	 * A activeCount method
	 * 
	 * @return
	 * @throws UnsupportedOperationException
	 * 
	 * <strong>该给定的线程组中正在执行的线程大概数</strong>
	 * <strong>该api使用的默认线程组:<i>{@value com.mitenex.core.thread.DneTaskExecutor#DEFAULT_THREAD_GROUP}</i></strong>
	 */
	public static int activeCount() throws UnsupportedOperationException{
		return activeCount(DEFAULT_THREAD_GROUP);
	}

	/**
	 * A activeCount method
	 * 
	 * @param threadGroup
	 * @return
	 * @throws UnsupportedOperationException
	 * 
	 * <strong>该给定的线程组中正在执行的线程大概数</strong>
	 */
	public static int activeCount(String threadGroup) throws UnsupportedOperationException{
		// Unknown groups report 0. Only ThreadPoolTaskExecutor can report a count, so other
		// executor kinds, such as the simple async or sync ones, raise this package's checked
		// UnsupportedOperationException.
		TaskExecutor taskExecutor = taskExecutors.get(threadGroup);
		if(taskExecutor == null){
			return 0;
		}else if(taskExecutor instanceof ThreadPoolTaskExecutor){
			return ((ThreadPoolTaskExecutor)taskExecutor).getActiveCount();
		}
		throw new UnsupportedOperationException(taskExecutor.getClass().getName() + " unSupported activeCount!");
	}
	
	/**
	 * A workOver method
	 * 
	 * @return
	 * @throws UnsupportedOperationException
	 * 
	 * <strong>该给定的线程组中工作是否执行完</strong>
	 * <strong>该api使用的默认线程组:<i>{@value com.mitenex.core.thread.DneTaskExecutor#DEFAULT_THREAD_GROUP}</i></strong>
	 */
	public static boolean workOver() throws UnsupportedOperationException{
		return workOver(DEFAULT_THREAD_GROUP);
	}

	/**
	 * A workOver method
	 * 
	 * @param threadGroup
	 * @return
	 * @throws UnsupportedOperationException
	 * 
	 * <strong>该给定的线程组中工作是否执行完</strong>
	 */
	public static boolean workOver(String threadGroup) throws UnsupportedOperationException{
		// Done means no executor exists for the group or no thread in it is currently executing;
		// tasks still waiting in a pool queue are not counted.
		TaskExecutor taskExecutor = taskExecutors.get(threadGroup);
		if(taskExecutor == null){
			return true;
		}else if(activeCount(threadGroup) > 0){
			return false;
		}
		return true;
	}

	/**
	 * A destroy method
	 * 
	 * <strong>该api使用的默认线程组:<i>{@value com.mitenex.core.thread.DneTaskExecutor#DEFAULT_THREAD_GROUP}</i></strong>
	 * <strong>销毁指定线程</strong>
	 */
	public static void destroy() {
		destroy(DEFAULT_THREAD_GROUP);
	}

	/**
	 * A destroy method
	 * 
	 * @param threadGroup
	 * 
	 * <strong>销毁指定线程组的线程</strong>
	 */
	public static void destroy(String threadGroup) {
		if (taskExecutors.get(threadGroup) != null) {
			// Only thread pools have threads to shut down; other executor kinds are simply removed
			// from the map.
			if (taskExecutors.get(threadGroup) instanceof ThreadPoolTaskExecutor) {
				((ThreadPoolTaskExecutor) taskExecutors.get(threadGroup))
						.destroy();
			}
			taskExecutors.remove(threadGroup);
		}
	}

	/**
	 * A method
	 * 
	 * <strong>销毁所有的线程池</strong>
	 */
	public static void destroyAll() {
		// The ConcurrentHashMap key-set iterator tolerates destroy removing entries during the
		// loop.
		Iterator<String> itr = taskExecutors.keySet().iterator();
		while (itr.hasNext()) {
			String key = itr.next();
			destroy(key);
		}
	}

	private static TaskExecutor getInstance(String threadGroup) {
		lock.lock();
		try {
			if (taskExecutors.get(threadGroup) == null) {
				TaskExecutor taskExecutor = null;
				// The default group comes from the bean container, while every other name gets its
				// own executor built from properties.
				if (threadGroup.equals(DEFAULT_THREAD_GROUP)) {
					taskExecutor = (TaskExecutor) DneBeanLocatorUtil.locate("taskExecutor");
				} else {
					TaskExecutorFactoryBean taskExecutorFactoryBean = new TaskExecutorFactoryBean();
					try {
						taskExecutor = taskExecutorFactoryBean.createInstance();
					} catch (Exception e) {
						_log.error(e, e);
						// The factory failure is rethrown as NullPointerException, which regist
						// catches.
						throw new NullPointerException("TaskExecutor is null!");
					}
				}
				taskExecutors.put(threadGroup, taskExecutor);
			}
		} finally {
			lock.unlock();
		}
		// Read after the lock is released; entries are removed only by destroy.
		return taskExecutors.get(threadGroup);
	}
}
