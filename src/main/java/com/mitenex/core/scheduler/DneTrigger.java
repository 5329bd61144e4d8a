package com.mitenex.core.scheduler;

import java.util.Date;

/**
 * <b>类名 : DneTrigger<b>
 * 
 * <p>
 * <b>类描述 :  
 * 触发器，包括下面的数据结构信息：
 * 1、触发器类型，分两种（CRON，SIMPLE）触发器 
 * 2、触发器内容，触发的时间间隔
 * 3、触发的开始时间
 * 4、触发的中止时间
 * 5、触发的名称
 * 6、触发的分类名称
 * </b>
 * </p>
 * 
 * 
 *
 */
public interface DneTrigger {
	
	/**
	 * getTriggerType:获取触发类型
	 * @return 触发类型
	 */
	DneTriggerType getTriggerType();
	
	/**
	 * getTriggerContent:获取触发内容
	 * CRON类型为cron表达式
	 * SIMPLE类型为间隔时间
	 * @return 触发内容
	 */
	Object getTriggerContent();
	
	/**
	 * getStartDate:获取开始时间
	 * @return 开始时间
	 */
	Date getStartDate();
	
	/**
	 * getEndDate:获取结束时间
	 * @return 结束时间
	 */
	Date getEndDate();
	
	/**
	 * getJobName:获取定时任务名称
	 * @return 定时任务名称
	 */
	String getJobName();

	/**
	 * getGroupName:获取触发分类的名称
	 * @return 触发分类的名称
	 */
	String getGroupName();
}
