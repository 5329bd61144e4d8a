package com.mitenex.core.scheduler;

/**
 * <b>类名 : DneTriggerType<b>
 * 
 * <p>
 * <b>类描述 : 触发器的类型 </b>
 * <p>
 * <b>此标签包含下列标签 :</b> <br>
 * <i> 
 * CRON 表示定时任务以CRON表达式来触发 
 * SIMPLE 表示定时任务以两者时间间隔来触发
 *  </i>
 * </p>
 * 
 * 
 *
 */
public enum DneTriggerType {
	/**
	 * For CRON the trigger content is a cron expression; for SIMPLE it is an interval.
	 */
	CRON,SIMPLE
}
