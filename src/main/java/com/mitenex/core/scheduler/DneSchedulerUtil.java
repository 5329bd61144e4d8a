package com.mitenex.core.scheduler;

import com.mitenex.core.bean.DneBeanLocatorUtil;

import java.util.Map;

/**
 * <b>类名 : DneSchedulerUtil<b>
 * 
 * <p>
 * <b>类描述 :  调度器工具类，主要调用调度器引擎处理定时任务
 * </b>
 * </p>
 * 
 * 
 *
 */
public class DneSchedulerUtil {

	/**
	 * DneSchedulerEngine 调度引擎
	 */
	private static DneSchedulerEngine schedulerEngine = 
		(DneSchedulerEngine) DneBeanLocatorUtil.locate("schedulerEngineImpl");

	/**
	 * 类方法描述 :  调度定时任务
	 * 
	 * @param trigger 触发器
	 * @param job 定时任务
	 * @param args 定时任务参数
	 * @throws SchedulerException
	 */
	public static void schedule(DneTrigger trigger, Class<? extends DneJob> job,
			Map args) throws SchedulerException {
		// Every method here delegates to the engine looked up once, when the class loads, under
		// the bean name schedulerEngineImpl. No checks are added on top of it.
		schedulerEngine.schedule(trigger, job, args);
	}

	/**
	 * 类方法描述 :  关闭调度器
	 * 
	 * @throws SchedulerException
	 */
	public static void shutdown() throws SchedulerException {
		schedulerEngine.shutdown();
	}

	/**
	 * 类方法描述 :  启动调度器
	 * 
	 * @throws SchedulerException
	 */
	public static void start() throws SchedulerException {
		schedulerEngine.start();
	}

	/**
	 * 类方法描述 :  取消调度作业
	 * 
	 * @param trigger 触发器
	 * @throws SchedulerException
	 */
	public static void unschedule(DneTrigger trigger)
			throws SchedulerException {
		schedulerEngine.unschedule(trigger);
	}
	
	/**
	 * 类方法描述 :  获取默认的调度分组名
	 * @return
	 */
	public static String getDefaultGroupName() {
		return schedulerEngine.getDefaultGroupName();
	}
	
	/**
	 * 获取指定分组下所有调度定时任务的任务名，用于判断当前是
	 * 否存在此定时任务
	 * @param groupName 定时任务分组名
	 * @return
	 * @throws SchedulerException
	 */
	public static String[] getJobNames(String groupName) throws SchedulerException{
		// Callers decide whether a job already exists by looking for its name in this array.
		return schedulerEngine.getJobNames(groupName);
	}
}
