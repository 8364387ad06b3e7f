/*
 * Sends a form POST on a new thread for each call and posts only onSuccess or onFailure to the
 * main thread, unlike afinal, whose post runs on a shared thread pool and also reports onStart to
 * the callback.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * Stand-in for the afinal HTTP library: a form POST made on a background thread, whose reply
 * (or error) is handed to the callback on the main thread.
 */
public class FinalHttp {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public void post(final String url, final AjaxParams params, final AjaxCallBack<String> callBack) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					byte[] body = params.toString().getBytes(StandardCharsets.UTF_8);
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded; charset=UTF-8");
					conn.setFixedLengthStreamingMode(body.length);
					try (OutputStream out = conn.getOutputStream()) {
						out.write(body);
					}
					final int status = conn.getResponseCode();
					if (status < 200 || status > 299) {
						fail(callBack, new IOException("HTTP " + status), status, "HTTP " + status);
						return;
					}
					final String text;
					try (InputStream in = conn.getInputStream()) {
						text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
					}
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onSuccess(text);
						}
					});
				} catch (IOException e) {
					fail(callBack, e, 0, String.valueOf(e.getMessage()));
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}).start();
	}

	private void fail(final AjaxCallBack<String> callBack, final Throwable t, final int errorNo,
			final String strMsg) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onFailure(t, errorNo, strMsg);
			}
		});
	}
}
