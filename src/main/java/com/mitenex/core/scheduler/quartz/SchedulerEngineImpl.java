/*
 * Adapts DneTrigger schedules to Quartz. Each call obtains the scheduler through getScheduler,
 * which builds it lazily and builds a new one after a shutdown. Quartz failures are rethrown as
 * the project's SchedulerException. The Quartz trigger takes the job's name and group, so
 * unschedule can find it from the same DneTrigger.
 */
package com.mitenex.core.scheduler.quartz;

import com.mitenex.core.props.PropsUtil;
import com.mitenex.core.scheduler.DneJob;
import com.mitenex.core.scheduler.DneSchedulerEngine;
import com.mitenex.core.scheduler.DneTrigger;
import com.mitenex.core.scheduler.DneTriggerType;
import com.mitenex.core.scheduler.SchedulerException;
import com.mitenex.core.util.GetterUtil;

import java.util.Date;
import java.util.Map;
import java.util.Properties;

import org.quartz.CronTrigger;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SimpleTrigger;
import org.quartz.Trigger;
import org.quartz.impl.StdSchedulerFactory;

/**
 * <b>类名 : SchedulerEngineImpl<b>
 * 
 * <p>
 * <b>类描述 :  基于Quartz 1.8的调度引擎（bean名schedulerEngineImpl）。
 * </b>
 * </p>
 */
public class SchedulerEngineImpl implements DneSchedulerEngine {

	public void schedule(DneTrigger trigger, Class<? extends DneJob> job, Map args)
		throws SchedulerException {

		String jobName = trigger.getJobName();
		// A blank group falls back to the Quartz default group, so schedule and unschedule agree
		// on it.
		String groupName = getGroupName(trigger);
		Date startDate = trigger.getStartDate();
		// A missing start date means the trigger can fire right away.
		if (startDate == null) {
			startDate = new Date();
		}

		try {
			Trigger quartzTrigger = null;
			// CRON：触发内容为cron表达式；SIMPLE：触发内容为间隔毫秒数，无限重复
			if (trigger.getTriggerType() == DneTriggerType.CRON) {
				// Arguments are trigger name, trigger group, job name, job group, start, end and
				// the cron expression.
				quartzTrigger = new CronTrigger(
					jobName, groupName, jobName, groupName, startDate,
					trigger.getEndDate(), String.valueOf(trigger.getTriggerContent()));
			}
			else {
				// The content is parsed as a repeat interval in milliseconds, so "60000" fires
				// every minute. Non-numeric content parses to 0.
				quartzTrigger = new SimpleTrigger(
					jobName, groupName, jobName, groupName, startDate,
					trigger.getEndDate(), SimpleTrigger.REPEAT_INDEFINITELY,
					GetterUtil.getLong(String.valueOf(trigger.getTriggerContent())));
			}

			JobDetail jobDetail = new JobDetail(jobName, groupName, job);
			// Copies the arguments into the job's data map, where the job reads them when it runs.
			if (args != null) {
				jobDetail.getJobDataMap().putAll(args);
			}

			getScheduler().scheduleJob(jobDetail, quartzTrigger);
		}
		catch (Exception e) {
			throw new SchedulerException("Unable to schedule job " + jobName, e);
		}
	}

	public void unschedule(DneTrigger trigger) throws SchedulerException {
		try {
			// The trigger shares the job's name and group, so unscheduling by job name removes it.
			getScheduler().unscheduleJob(trigger.getJobName(), getGroupName(trigger));
		}
		catch (org.quartz.SchedulerException e) {
			throw new SchedulerException(
				"Unable to unschedule job " + trigger.getJobName(), e);
		}
	}

	public void start() throws SchedulerException {
		try {
			getScheduler().start();
		}
		catch (org.quartz.SchedulerException e) {
			throw new SchedulerException("Unable to start the scheduler", e);
		}
	}

	public void shutdown() throws SchedulerException {
		try {
			// Does nothing if no scheduler was ever created; false means running jobs are not
			// awaited.
			if (_scheduler != null) {
				_scheduler.shutdown(false);
			}
		}
		catch (org.quartz.SchedulerException e) {
			throw new SchedulerException("Unable to shutdown the scheduler", e);
		}
	}

	public String[] getJobNames(String groupName) throws SchedulerException {
		try {
			return getScheduler().getJobNames(groupName);
		}
		catch (org.quartz.SchedulerException e) {
			throw new SchedulerException("Unable to get job names", e);
		}
	}

	public String getDefaultGroupName() {
		return Scheduler.DEFAULT_GROUP;
	}

	/**
	 * Quartz参数取自配置文件中以org.quartz.开头的属性，没有时使用Quartz自带的默认参数。
	 * Quartz调度器关闭后不能再启动，关闭后再次使用时重新创建。
	 */
	private synchronized Scheduler getScheduler() throws org.quartz.SchedulerException {
		// A shut-down Quartz scheduler cannot restart, so a new one is created.
		if (_scheduler == null || _scheduler.isShutdown()) {
			Properties props = PropsUtil.getProperties("org.quartz.", false);
			StdSchedulerFactory factory = props.isEmpty() ?
				new StdSchedulerFactory() : new StdSchedulerFactory(props);
			_scheduler = factory.getScheduler();
		}
		return _scheduler;
	}

	private String getGroupName(DneTrigger trigger) {
		String groupName = trigger.getGroupName();
		// A null, empty or whitespace-only group becomes the default group.
		if (groupName == null || groupName.trim().length() == 0) {
			groupName = Scheduler.DEFAULT_GROUP;
		}
		return groupName;
	}

	private Scheduler _scheduler;
}
