/*
 * Consumes the init_app post, then fires SDK_BelrevexBIReport. It expects the next body,
 * URL-decoded, to carry the metric and json arguments as form fields.
 */
package com.belrevex.hmzqfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;

/** A BI report's metric and json reach the BI server through the channel. */
@RunWith(RobolectricTestRunner.class)
public class BIReportTest {

	@Test
	public void reportReachesTheServer() throws Exception {
		GameHost host = new GameHost();
		// Reading init_app first keeps it from being taken for the report's body.
		assertTrue(host.nextPost().contains("step=init_app"));

		GameHost.fire("SDK_BelrevexBIReport", "level_up", "{\"level\":12}");
		assertEquals("metric=level_up&json={\"level\":12}", URLDecoder.decode(host.nextPost(), "utf-8"));
	}
}
