/*
 * Builds the TaskExecutor used for non-default groups, choosing its kind from the
 * thread.pool.task.executor property, matched without regard to case. simpleAsyncTaskExecutor
 * gives an executor that starts a new thread per task, limited by a concurrency limit defaulting
 * to 20. syncTaskExecutor runs each task in the calling thread. Any other value gives an
 * initialized thread pool.
 */
package com.mitenex.core.thread;

import com.mitenex.core.props.PropsUtil;
import com.mitenex.core.util.GetterUtil;

import org.springframework.beans.factory.config.AbstractFactoryBean;
import org.springframework.core.task.SimpleAsyncTaskExecutor;
import org.springframework.core.task.SyncTaskExecutor;
import org.springframework.core.task.TaskExecutor;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

public class TaskExecutorFactoryBean extends AbstractFactoryBean<TaskExecutor> {

	@Override
	protected TaskExecutor createInstance() throws Exception {
		String taskExecutorName = PropsUtil.get("thread.pool.task.executor");
		if(taskExecutorName.equalsIgnoreCase("simpleAsyncTaskExecutor")){
			SimpleAsyncTaskExecutor simpleAsyncTaskExecutor = new SimpleAsyncTaskExecutor();
			int concurrencyLimit = GetterUtil.getInteger(PropsUtil.get("thread.pool.task.executor.concurrency.limit"), 20);
			simpleAsyncTaskExecutor.setConcurrencyLimit(concurrencyLimit);
			return simpleAsyncTaskExecutor;
		}else if(taskExecutorName.equalsIgnoreCase("syncTaskExecutor")){
			return new SyncTaskExecutor();
		}
		// With the defaults 5, 20 and 50, five core threads run first. Further tasks fill the
		// 50-slot queue, and only then does the pool grow toward 20 threads.
		ThreadPoolTaskExecutor threadPoolTaskExecutor = new ThreadPoolTaskExecutor();
		int corePoolSize = GetterUtil.getInteger(PropsUtil.get("thread.pool.task.executor.core.pool.size"), 5);
		int maxPoolSize = GetterUtil.getInteger(PropsUtil.get("thread.pool.task.executor.max.pool.size"), 20);
		int queueCapacity = GetterUtil.getInteger(PropsUtil.get("thread.pool.task.executor.queue.capacity"), 50);
		threadPoolTaskExecutor.setCorePoolSize(corePoolSize);
		threadPoolTaskExecutor.setMaxPoolSize(maxPoolSize);
		threadPoolTaskExecutor.setQueueCapacity(queueCapacity);
		threadPoolTaskExecutor.initialize();
		return threadPoolTaskExecutor;
	}

	@Override
	public Class<TaskExecutor> getObjectType() {
		return TaskExecutor.class;
	}

}
