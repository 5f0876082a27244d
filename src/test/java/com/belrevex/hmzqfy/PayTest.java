package com.belrevex.hmzqfy;

import static org.junit.Assert.assertEquals;

import com.belrevex.open.fastaccess.channel.FastSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Pay hands the price in hundredths to the channel; the stand-in is unpaid unless set. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

	@Test
	public void payFailsUnpaidAndSucceedsWhenPaid() throws Exception {
		new GameHost();
		List<List<String>> failed = GameHost.listen("Dist_PayFail", 0);
		List<List<String>> paid = GameHost.listen("Dist_PaySuccess", 0);
		ShadowLog.clear();

		GameHost.fire("SDK_Pay", "gems", 6.5, "order-1");
		assertEquals("pay gems amount=650 extra=order-1", ShadowLog.getLogsForTag("ChannelInterface").get(0).msg);
		assertEquals(1, failed.size());
		assertEquals(0, paid.size());

		FastSdk.getChannelInterface().setPaid(true);
		GameHost.fire("SDK_Pay", "gems", 6.5, "order-2");
		assertEquals(1, failed.size());
		assertEquals(1, paid.size());

		// 19.99 * 100 is 1998.999... in binary floating point: it must still reach the channel as 1999.
		GameHost.fire("SDK_Pay", "gems", 19.99, "order-3");
		assertEquals("pay gems amount=1999 extra=order-3", GameHost.logs("ChannelInterface").get(2));
	}
}
