package com.mitenex.core.scheduler;

import java.util.Map;

/**
 * <b>类名 : DneSchedulerEngine<b>
 * 
 * <p>
 * <b>类描述 :  调度引擎接口，DneSchedulerUtil通过名为schedulerEngineImpl的bean调用
 * </b>
 * </p>
 */
public interface DneSchedulerEngine {

	/**
	 * 调度定时任务：以触发器的任务名、分组名登记任务，args作为任务参数
	 */
	void schedule(DneTrigger trigger, Class<? extends DneJob> job, Map args)
		throws SchedulerException;

	/**
	 * 取消调度作业
	 */
	void unschedule(DneTrigger trigger) throws SchedulerException;

	/**
	 * 启动调度器
	 */
	void start() throws SchedulerException;

	/**
	 * 关闭调度器
	 */
	void shutdown() throws SchedulerException;

	/**
	 * 获取指定分组下所有定时任务的任务名
	 */
	String[] getJobNames(String groupName) throws SchedulerException;

	/**
	 * 获取默认的调度分组名
	 */
	String getDefaultGroupName();
}
