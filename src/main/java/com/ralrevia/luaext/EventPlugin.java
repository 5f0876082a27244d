package com.ralrevia.luaext;

import android.app.Activity;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The bridge between the game's scripts and the Java plug-ins. One staged value moves between the
 * two sides; call tokens name lists of such values. Token 0 is the argument list of the call being
 * handled and token 1 its result list.
 */
public class EventPlugin
{
	public static Activity mainActivity = null;

	private static Object stagedValue = null;
	private static final Map<Integer, Object[]> paramLists = new HashMap<Integer, Object[]>();
	private static final Map<String, LinkedHashMap<Integer, Runnable>> handlers = new HashMap<String, LinkedHashMap<Integer, Runnable>>();
	private static int nextToken = 2;
	private static int nextHandle = 1;
	private static int argToken = 0;
	private static int resultToken = 1;

	public static void SetValStr(String val) { stagedValue = val; }

	public static void SetValNum(double val) { stagedValue = val; }

	public static void SetValBool(boolean val) { stagedValue = val; }

	public static String GetValStr()
	{
		return stagedValue == null ? null : String.valueOf(stagedValue);
	}

	public static double GetValNum()
	{
		return ((Number) stagedValue).doubleValue();
	}

	public static boolean GetValBool()
	{
		return Boolean.TRUE.equals(stagedValue);
	}

	public static int NewCallToken()
	{
		int tk = nextToken++;
		paramLists.put(tk, new Object[0]);
		return tk;
	}

	public static void SetParamCount(int tk, int count)
	{
		paramLists.put(resolve(tk), new Object[count]);
	}

	/** Stores the staged value at index i of tk's list. */
	public static void SetParam(int tk, int i)
	{
		paramLists.get(resolve(tk))[i] = stagedValue;
	}

	/** Stages value i of tk's list, or nothing (null) when the list has no such value. */
	public static void GetParam(int tk, int i)
	{
		Object[] list = paramLists.get(resolve(tk));
		stagedValue = (list != null && i < list.length) ? list[i] : null;
	}

	public static int RegHandler(String name, Runnable handler)
	{
		LinkedHashMap<Integer, Runnable> named = handlers.get(name);
		if (named == null)
		{
			named = new LinkedHashMap<Integer, Runnable>();
			handlers.put(name, named);
		}
		int handle = nextHandle++;
		named.put(handle, handler);
		return handle;
	}

	public static void UnregHandler(String name, int handle)
	{
		LinkedHashMap<Integer, Runnable> named = handlers.get(name);
		if (named != null)
		{
			named.remove(handle);
		}
	}

	/**
	 * Runs every handler of name in the order they were registered, with tk's list as token 0 and a
	 * new result list as token 1. When it returns, tk holds the results.
	 */
	public static void TrigEvent(String name, int tk)
	{
		int outerArgs = argToken;
		int outerResults = resultToken;
		argToken = resolve(tk);
		resultToken = NewCallToken();
		try
		{
			LinkedHashMap<Integer, Runnable> named = handlers.get(name);
			if (named != null)
			{
				// A handler removed while the event runs (by an earlier handler, or a nested event)
				// does not run; one added meanwhile waits for the next firing.
				List<Integer> toRun = new ArrayList<Integer>(named.keySet());
				for (Integer handle : toRun)
				{
					Runnable handler = named.get(handle);
					if (handler != null)
					{
						handler.run();
					}
				}
			}
			paramLists.put(argToken, paramLists.remove(resultToken));
		}
		finally
		{
			argToken = outerArgs;
			resultToken = outerResults;
		}
	}

	/** Fires name with a new token and returns result 0 as a string, null when nobody answered. */
	public static String TrigJavaEventStr(String name)
	{
		int tk = NewCallToken();
		TrigEvent(name, tk);
		GetParam(tk, 0);
		paramLists.remove(tk);
		return GetValStr();
	}

	public static String GetUDID()
	{
		return Settings.Secure.getString(mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	private static int resolve(int tk)
	{
		if (tk == 0)
		{
			return argToken;
		}
		if (tk == 1)
		{
			return resultToken;
		}
		return tk;
	}
}
