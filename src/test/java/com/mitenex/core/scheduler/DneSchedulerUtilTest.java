/*
 * Checks DneSchedulerUtil scheduling RecordingJob with a SIMPLE and a CRON trigger, then checks
 * which data source QuartzConnectionProviderImpl returns. Jobs report into the static RUNS map and
 * LATCH, because the scheduler is given the job class and creates the instances itself. The first
 * test must start the scheduler before scheduling and always shuts it down and closes the context.
 * The second test swaps bean locators over small contexts to compare data source choices.
 */
package com.mitenex.core.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.mitenex.core.bean.BeanLocatorImpl;
import com.mitenex.core.bean.DneBeanLocatorUtil;
import com.mitenex.core.dao.jdbc.DataSourceFactoryBean;
import com.mitenex.core.exception.SysException;
import com.mitenex.core.scheduler.quartz.QuartzConnectionProviderImpl;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.quartz.utils.ConnectionProvider;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * D7: DneSchedulerUtil over the engine bean schedulerEngineImpl of spring-base.xml, running a
 * DneJob with a SIMPLE and a CRON trigger; QuartzConnectionProviderImpl's data source beans.
 */
public class DneSchedulerUtilTest {

	/**
	 * RUNS maps each job's "who" argument to its "value". LATCH starts at 2, one count for each
	 * job.
	 */
	static final Map<String, Object> RUNS = new ConcurrentHashMap<String, Object>();
	static final CountDownLatch LATCH = new CountDownLatch(2);

	public static class RecordingJob extends DneJob {
		public void doExecute(Map args) throws SysException {
			// put returns null only the first time a key is stored. Repeated cron firings
			// therefore don't count down again, and the latch reaches zero once each job has run
			// at least once.
			if (RUNS.put((String)args.get("who"), args.get("value")) == null) {
				LATCH.countDown();
			}
		}
	}

	/**
	 * Builds a trigger with no start or end date. The content is passed through unchanged as the
	 * trigger's interval or cron text.
	 */
	static DneTrigger trigger(final DneTriggerType type, final Object content, final String jobName,
			final String groupName) {
		return new DneTrigger() {
			public DneTriggerType getTriggerType() { return type; }
			public Object getTriggerContent() { return content; }
			public Date getStartDate() { return null; }
			public Date getEndDate() { return null; }
			public String getJobName() { return jobName; }
			public String getGroupName() { return groupName; }
		};
	}

	static Map<String, Object> args(String who, Object value) {
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("who", who);
		args.put("value", value);
		return args;
	}

	@Test
	public void schedulesSimpleAndCronJobsThatRunWithTheirArguments() throws Exception {
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("spring-base.xml");
		DneBeanLocatorUtil.setBeanLocator(new BeanLocatorImpl(getClass().getClassLoader(), context));
		try {
			DneSchedulerUtil.start();
			String defaultGroup = DneSchedulerUtil.getDefaultGroupName();
			DneTrigger simple = trigger(DneTriggerType.SIMPLE, "200", "simpleJob", null);
			// The cron expression fires every second, so the job runs well within the 10 second
			// wait.
			DneTrigger cron = trigger(DneTriggerType.CRON, "* * * * * ?", "cronJob", "dne");
			DneSchedulerUtil.schedule(simple, RecordingJob.class, args("simple", 1));
			DneSchedulerUtil.schedule(cron, RecordingJob.class, args("cron", "c"));

			assertTrue(LATCH.await(10, TimeUnit.SECONDS));
			assertEquals(1, RUNS.get("simple"));
			assertEquals("c", RUNS.get("cron"));
			assertEquals(Arrays.asList("simpleJob"), Arrays.asList(DneSchedulerUtil.getJobNames(defaultGroup)));
			assertEquals(Arrays.asList("cronJob"), Arrays.asList(DneSchedulerUtil.getJobNames("dne")));

			// Unscheduling removes each job from its group, leaving both name lists empty.
			DneSchedulerUtil.unschedule(simple);
			DneSchedulerUtil.unschedule(cron);
			assertEquals(0, DneSchedulerUtil.getJobNames(defaultGroup).length);
			assertEquals(0, DneSchedulerUtil.getJobNames("dne").length);
		}
		finally {
			// Shutdown runs in finally so that the scheduler's threads stop even when an assertion
			// fails.
			DneSchedulerUtil.shutdown();
			context.close();
		}
	}

	@Test
	public void connectionProviderTakesQuartzDataSourceElseDneDataSource() throws Exception {
		GenericApplicationContext context = new GenericApplicationContext();
		context.getBeanFactory().registerSingleton("dneDataSource", h2("dne"));
		// With both beans registered, quartzDataSource is preferred.
		context.getBeanFactory().registerSingleton("quartzDataSource", h2("quartz"));
		context.refresh();
		DneBeanLocatorUtil.setBeanLocator(new BeanLocatorImpl(getClass().getClassLoader(), context));
		assertTrue(url(new QuartzConnectionProviderImpl()).endsWith("mem:quartz"));

		context = new GenericApplicationContext();
		// With only dneDataSource registered, the provider falls back to it.
		context.getBeanFactory().registerSingleton("dneDataSource", h2("dne"));
		context.refresh();
		DneBeanLocatorUtil.setBeanLocator(new BeanLocatorImpl(getClass().getClassLoader(), context));
		assertTrue(url(new QuartzConnectionProviderImpl()).endsWith("mem:dne"));

		// a data source that cannot connect fails the call instead of handing Quartz null
		context = new GenericApplicationContext();
		// No driver accepts the jdbc:none: URL, so opening a connection throws SQLException.
		context.getBeanFactory().registerSingleton("dneDataSource", new DriverManagerDataSource("jdbc:none:dne"));
		context.refresh();
		DneBeanLocatorUtil.setBeanLocator(new BeanLocatorImpl(getClass().getClassLoader(), context));
		try {
			((ConnectionProvider)new QuartzConnectionProviderImpl()).getConnection();
			fail();
		}
		catch (SQLException e) {
		}
	}

	static Object h2(String name) throws Exception {
		Properties props = new Properties();
		props.put("driverClassName", "org.h2.Driver");
		// DB_CLOSE_DELAY=-1 keeps the in-memory H2 database alive after its last connection
		// closes. The URL ends in mem:<name>, which url() is compared against.
		props.put("url", "jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1");
		DataSourceFactoryBean bean = new DataSourceFactoryBean();
		bean.setProperties(props);
		return bean.createInstance();
	}

	static String url(QuartzConnectionProviderImpl provider) throws Exception {
		Connection con = provider.getConnection();
		try {
			return con.getMetaData().getURL();
		}
		finally {
			// The connection is closed even when reading the metadata fails.
			con.close();
		}
	}
}
