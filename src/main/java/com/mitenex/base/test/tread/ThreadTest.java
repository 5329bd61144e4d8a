/*
 * Starts two DneThread tasks in the group GROUP_TEST, each given this test instance and the method
 * name run, then polls the group's active count every half second until it reaches zero and
 * destroys the group.
 */
package com.mitenex.base.test.tread;

import com.mitenex.core.thread.DneTaskExecutor;
import com.mitenex.core.thread.DneThread;

import java.util.Random;

public class ThreadTest {

	public static void main(String[] args) throws com.mitenex.core.thread.UnsupportedOperationException {
		ThreadTest test = new ThreadTest();
		System.out.println(Thread.currentThread().getId());
		for (int i = 0; i < 2; i++) {
			new DneThread("GROUP_TEST", test, "run", null);
		}
		int activecount = DneTaskExecutor.activeCount("GROUP_TEST");
		System.out.println("aaaa" + activecount);
		while (activecount > 0) {
			System.out.println(activecount);
			try {
				Thread.sleep(500L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			activecount = DneTaskExecutor.activeCount("GROUP_TEST");
		}
		DneTaskExecutor.destroy("GROUP_TEST");
	}

	public void run() {
		System.out.println(Thread.currentThread().getId());
		try {
			Random r = new Random();
			// Sleeps a random 0 to 999 ms, so the two tasks finish at different times.
			int random = r.nextInt(1000);
			Thread.sleep(random);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
