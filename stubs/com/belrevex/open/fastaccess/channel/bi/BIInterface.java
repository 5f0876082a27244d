// Stand-in for the channel SDK's BI interface (the maker's BI SDK, served by no registry): posts
// metric and json to the manifest's START_URL.
package com.belrevex.open.fastaccess.channel.bi;

import android.content.Context;
import android.util.Log;

import com.belrevex.open.fastaccess.channel.ChannelInterface;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class BIInterface {
	private final Context context;

	public BIInterface(Context context) {
		this.context = context;
	}

	/** Posts on a background thread and gives the reply body, or null on failure, to callback. */
	public void sendBIData(final String metric, final String json, final SendBICallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String reply = null;
				try {
					String url = ChannelInterface.metaData(context).getString("START_URL");
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod("POST");
					conn.setConnectTimeout(3000);
					conn.setDoOutput(true);
					String body = "metric=" + URLEncoder.encode(metric, "utf-8") + "&json=" + URLEncoder.encode(json, "utf-8");
					try (OutputStream out = conn.getOutputStream()) {
						out.write(body.getBytes(StandardCharsets.UTF_8));
					}
					try (InputStream in = conn.getInputStream()) {
						ByteArrayOutputStream buffer = new ByteArrayOutputStream();
						byte[] chunk = new byte[1024];
						for (int n; (n = in.read(chunk)) > 0; ) {
							buffer.write(chunk, 0, n);
						}
						reply = buffer.toString("utf-8");
					}
					conn.disconnect();
				} catch (Exception e) {
					Log.w("BIInterface", "sendBIData failed", e);
				}
				callback.onResult(reply);
			}
		}).start();
	}
}
