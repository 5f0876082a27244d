package com.belrevex.hmzqfy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;

import com.ralrevia.luaext.EventPlugin;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Plays the host's and the scripts' parts: a BI server on a free port, the program's start, and
 * events fired and heard through EventPlugin only.
 */
public class GameHost {
	public static final String UDID = "test-android-id";

	/** Request bodies in arrival order. */
	public final BlockingQueue<String> posts = new LinkedBlockingQueue<String>();
	private final BlockingQueue<Integer> replyCodes = new LinkedBlockingQueue<Integer>();
	public final ActivityController<CapsActivity> controller;

	/**
	 * Starts a BI server that answers firstReplyCodes and then 200, points START_URL at it and starts
	 * the launcher activity.
	 */
	public GameHost(Integer... firstReplyCodes) throws IOException {
		replyCodes.addAll(Arrays.asList(firstReplyCodes));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			posts.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			Integer code = replyCodes.poll();
			byte[] reply = "ok".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(code == null ? 200 : code, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		Application app = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, UDID);
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
				.putString("START_URL", "http://127.0.0.1:" + server.getAddress().getPort() + "/bi");
		controller = Robolectric.buildActivity(CapsActivity.class).setup();
	}

	public String nextPost() throws InterruptedException {
		return posts.poll(10, TimeUnit.SECONDS);
	}

	/** Fires event with args (String, Number or Boolean) and returns its token, holding the results. */
	public static int fire(String event, Object... args) {
		int tk = EventPlugin.NewCallToken();
		EventPlugin.SetParamCount(tk, args.length);
		for (int i = 0; i < args.length; i++) {
			if (args[i] instanceof Number) {
				EventPlugin.SetValNum(((Number) args[i]).doubleValue());
			} else if (args[i] instanceof Boolean) {
				EventPlugin.SetValBool((Boolean) args[i]);
			} else {
				EventPlugin.SetValStr((String) args[i]);
			}
			EventPlugin.SetParam(tk, i);
		}
		EventPlugin.TrigEvent(event, tk);
		return tk;
	}

	public static String param(int tk, int i) {
		EventPlugin.GetParam(tk, i);
		return EventPlugin.GetValStr();
	}

	/** Records the first count parameters, as strings, of every later firing of event. */
	public static List<List<String>> listen(String event, int count) {
		List<List<String>> heard = new ArrayList<List<String>>();
		EventPlugin.RegHandler(event, () -> {
			List<String> values = new ArrayList<String>();
			for (int i = 0; i < count; i++) {
				values.add(param(0, i));
			}
			heard.add(values);
		});
		return heard;
	}

	/** The messages logged under tag, in order. */
	public static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
