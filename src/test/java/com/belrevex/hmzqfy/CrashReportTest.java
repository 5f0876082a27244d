/*
 * Installs the crash handler through BuglyUtil with a reporter that records throwables, then
 * crashes a fresh thread. It expects the exception to be logged under CrashHandler and handed to
 * the reporter exactly once.
 */
package com.belrevex.hmzqfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.belrevex.open.fastaccess.channel.BuglyUtil;
import com.belrevex.open.fastaccess.channel.crash.CrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** An uncaught exception is logged and handed on to the reporter. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

	@Test
	public void uncaughtExceptionReachesTheReporter() throws Exception {
		final List<Throwable> reported = new ArrayList<Throwable>();
		BuglyUtil.initCrashReport(RuntimeEnvironment.getApplication(), "belrevex", "bug-id", (thread, e) -> reported.add(e));
		assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

		RuntimeException crash = new RuntimeException("boom");
		Thread crashing = new Thread(() -> {
			throw crash;
		});
		crashing.start();
		// join returns only after the thread ends. The default handler runs on the dying thread
		// before that, so the assertions below see its effects.
		crashing.join();

		assertEquals(1, reported.size());
		assertSame(crash, reported.get(0));
		assertSame(crash, ShadowLog.getLogsForTag("CrashHandler").get(0).throwable);
	}
}
