/*
 * The BI server answers 500 to the first request. The test expects the start-up post, carrying its
 * device fields and step=init_app, to arrive a second time unchanged.
 */
package com.belrevex.hmzqfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start-up check point, retried until the server answers 200. */
@RunWith(RobolectricTestRunner.class)
public class CheckPointTest {

	@Test
	public void startUpPostIsRetriedUntilAccepted() throws Exception {
		GameHost host = new GameHost(500);

		String first = host.nextPost();
		assertTrue(first, first.matches("appVer=1&udid=" + GameHost.UDID + "&net=(wifi|mobile)&bichannel=belrevex"
				+ "&memTotal=[1-9][0-9]*&plat=android&step=init_app&seq=0.1"));
		// GameHost replies 200 once the queued codes run out, so this repeat is accepted.
		assertEquals(first, host.nextPost());
	}
}
