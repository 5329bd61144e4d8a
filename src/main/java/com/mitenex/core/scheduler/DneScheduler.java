package com.mitenex.core.scheduler;

import java.util.Map;

/**
 * <b>类名 : DneScheduler<b>
 * 
 * <p>
 * <b>类描述 :  调度器，包括下面3个数据
 * 1、定时任务
 * 2、触发器
 * 3、触发器需要的参数
 * </b>
 * </p>
 * 
 * 
 *
 */
public interface DneScheduler {
	
	/**
	 * 
	 * getJob:获取定时任务信息
	 * @return
	 */
	DneJob getJob();
	
	/**
	 * setJob:设置定时任务信息
	 * @param job
	 */
	void setJob(DneJob job);
	
	/**
	 * getTrigger:获取触发器信息
	 * @return
	 */
	DneTrigger getTrigger();
	
	/**
	 * setTrigger:设置触发器信息
	 * @param trigger
	 */
	void setTrigger(DneTrigger trigger);
	
	/**
	 * 类方法描述 : 
	 * 获取定时参数信息
	 * @return
	 */
	Map getArgs();
	
	/**
	 * 类方法描述 : 
	 * 设置定时参数信息
	 * @param args
	 */
	void setArgs(Map args);
	
}
