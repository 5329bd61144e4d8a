/*
 * Wraps each Quartz run: it times the run, hands the job detail's data map to the subclass's
 * doExecute, and records the outcome. An exception from doExecute is logged with the job and group
 * names, sets the status to "sys_error", and does not reach Quartz. When audit logging is on, the
 * status, the "group.job" label and the elapsed milliseconds are written through the remote log
 * service.
 */
package com.mitenex.core.scheduler;

import com.mitenex.core.exception.SysException;
import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.props.PropsValues;
import com.mitenex.core.security.auth.PrincipalThreadLocal;
import com.mitenex.remote.LogServiceRemoteFactory;

import java.util.Map;

import org.apache.commons.lang.time.StopWatch;
import org.quartz.Job;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;

/**
 * <b>类名 : DneJob<b>
 * 
 * <p>
 * <b>类描述 :  定时任务接口类，使用模板方法设计如下：
 * 1、记录方法执行时间
 * 2、调用抽象模板方法
 * </b>
 * </p>
 * 
 * 
 *
 */
public abstract class DneJob implements Job {

	/**
	 * 类方法描述 :  定时任务执行接口
	 * @see org.quartz.Job#execute(org.quartz.JobExecutionContext)
	 */
	public void execute(JobExecutionContext jobContext)  {
		StopWatch stopWatch = new StopWatch();
		stopWatch.start();
		String statusCode = "success";
		// Names are read before the try block so both the error log and the audit label have them
		// even when doExecute fails.
		String jobName = jobContext.getTrigger().getJobName();
		String groupName = jobContext.getTrigger().getGroup();
		
		try {
			JobDataMap jobDataMap = jobContext.getJobDetail().getJobDataMap();
			doExecute(jobDataMap);
		} 
		 catch (Exception e) {
			_log.error(new StringBuilder("Job name :").append(jobName)
					.append(", Group name:").append(groupName).toString(), e);
			statusCode = "sys_error";
		}
		// Stopping after the catch means failed runs are timed too.
		stopWatch.stop();
		if(PropsValues.AUDIT_LOG_ENABLED){
			// String.valueOf turns a null group into "null", so a null group with job "sync" gives
			// "null.sync".
			LogServiceRemoteFactory
					.writeLog("Scheduler", statusCode, new StringBuilder(String.valueOf(groupName))
							.append(".").append(jobName).toString(), stopWatch
							.getTime(), PrincipalThreadLocal.getCompany());
		}

	}

	/**
	 * 类方法描述 :  定时任务执行实现方法
	 * @param jobDataMap 数据根据实现类
	 * @throws SysException
	 * 
	 */
	public abstract void doExecute(Map jobDataMap) throws SysException;
	
	/**
	 * com.mitenex.core.log.Log
	 */
	private static Log _log = LogFactoryUtil.getLog(DneJob.class);

}
