/*
 * Exercises the static event bridge. A caller takes a call token, fills its parameters through the
 * one shared value slot, and triggers an event. The test's handlers read their arguments from
 * token 0 and write their results to token 1. The nested case checks that an inner call leaves the
 * outer call's arguments and results intact.
 */
package com.ralrevia.luaext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The bridge's rules that every handler rests on: tokens 0 and 1 and nesting. */
public class EventPluginTest {

	/**
	 * Values pass through the shared slot: SetValStr loads it, and SetParam copies it into the
	 * token's parameter. The returned token then holds the handler's results.
	 */
	private static int call(String event, String arg) {
		int tk = EventPlugin.NewCallToken();
		EventPlugin.SetParamCount(tk, 1);
		EventPlugin.SetValStr(arg);
		EventPlugin.SetParam(tk, 0);
		EventPlugin.TrigEvent(event, tk);
		return tk;
	}

	/**
	 * GetParam loads the slot from the token and GetValStr reads it, so the two must be called in
	 * this order.
	 */
	private static String param(int tk, int i) {
		EventPlugin.GetParam(tk, i);
		return EventPlugin.GetValStr();
	}

	@Test
	public void nestedEventKeepsTheOuterArgumentsAndResults() {
		EventPlugin.RegHandler("T_Inner", () -> {
			EventPlugin.SetParamCount(1, 1);
			EventPlugin.SetValStr("inner saw " + param(0, 0));
			EventPlugin.SetParam(1, 0);
		});
		EventPlugin.RegHandler("T_Outer", () -> {
			EventPlugin.SetParamCount(1, 2);
			int inner = call("T_Inner", "b");
			// Copies the inner result into the slot, which the next SetParam stores as the outer
			// result 0.
			EventPlugin.GetParam(inner, 0);
			EventPlugin.SetParam(1, 0);
			EventPlugin.SetValStr("outer saw " + param(0, 0));
			EventPlugin.SetParam(1, 1);
		});

		int tk = call("T_Outer", "a");

		assertEquals("inner saw b", param(tk, 0));
		assertEquals("outer saw a", param(tk, 1));
	}

	@Test
	public void javaEventWithoutHandlerAnswersNull() {
		// An event with no registered handler answers null, not an empty string.
		assertNull(EventPlugin.TrigJavaEventStr("T_Nobody"));
	}
}
