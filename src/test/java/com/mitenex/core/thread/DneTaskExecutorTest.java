/*
 * Checks DneTaskExecutor through ThreadTest's main and through DneThread, with the kind of
 * executor chosen by the thread.pool.task.executor system property. Recorder is the task target:
 * DneThread calls its record method, which stores the running thread's name and releases a latch
 * so an asynchronous run can be awaited.
 */
package com.mitenex.core.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.mitenex.base.test.tread.ThreadTest;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class DneTaskExecutorTest {

	public static class Recorder {
		/**
		 * volatile so a name written on a pool thread is visible to the test thread.
		 */
		volatile String thread;
		final CountDownLatch done = new CountDownLatch(1);

		public void record() {
			thread = Thread.currentThread().getName();
			done.countDown();
		}
	}

	@Test(timeout = 30000)
	public void threadTestRunsGroupTestToItsEnd() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Captures main's output; autoflush pushes each line into buf as it is printed.
		System.setOut(new PrintStream(buf, true));
		try {
			ThreadTest.main(null);
		} finally {
			System.setOut(out);
		}
		// main prints its thread id, each of the two tasks its own
		String mainId = String.valueOf(Thread.currentThread().getId());
		Set<String> taskIds = new HashSet<String>();
		for (String line : buf.toString().split("\\s+")) {
			// Numbers that are not the test thread's id and pass the greater-than-2 filter count
			// as task thread ids; the set removes repeats, so a size of two means two distinct
			// task threads.
			if (line.matches("\\d+") && Long.parseLong(line) > 2 && !line.equals(mainId)) {
				taskIds.add(line);
			}
		}
		assertEquals(buf.toString(), 2, taskIds.size());
		// Once main has returned, the GROUP_TEST group must report its work as over.
		assertTrue(DneTaskExecutor.workOver("GROUP_TEST"));
	}

	@Test
	public void poolKindNamedBySettings() throws Exception {
		// Starts with syncTaskExecutor; poolKinds switches to simpleAsyncTaskExecutor midway, and
		// the finally clears whichever value is left.
		System.setProperty("thread.pool.task.executor", "syncTaskExecutor");
		try {
			poolKinds();
		} finally {
			System.clearProperty("thread.pool.task.executor");
		}
	}

	private void poolKinds() throws Exception {
		Recorder sync = new Recorder();
		new DneThread("G_SYNC", sync, "record", null);
		// The synchronous executor runs record on the calling thread before the DneThread
		// constructor returns, so the name is already set.
		assertEquals(Thread.currentThread().getName(), sync.thread);

		System.setProperty("thread.pool.task.executor", "simpleAsyncTaskExecutor");
		Recorder async = new Recorder();
		new DneThread("G_ASYNC", async, "record", null);
		// Waits up to five seconds for the asynchronous run before reading the recorded name.
		assertTrue(async.done.await(5, TimeUnit.SECONDS));
		assertTrue(!Thread.currentThread().getName().equals(async.thread));
		try {
			// A SimpleAsyncTaskExecutor keeps no pool to count, so activeCount must throw
			// UnsupportedOperationException.
			DneTaskExecutor.activeCount("G_ASYNC");
			fail("activeCount of a SimpleAsyncTaskExecutor");
		} catch (UnsupportedOperationException e) {
		}
	}
}
