package im.fir.sdk;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the update service SDK's client. checkForUpdate posts onStart, then runs FetchTask
 * (fetch) on its own thread; that posts DeliverTask to the main thread, which hands the reply to
 * deliver.
 */
final class FirClient {
	private final Handler mainHandler;

	FirClient(Context context) {
		mainHandler = new Handler(context.getMainLooper());
	}

	void checkForUpdate(String apiToken, final VersionCheckCallback callback) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callback.onStart();
			}
		});
		new Thread(new FetchTask(this, new VersionRequest(apiToken), new CallbackHolder(callback))).start();
	}

	/** GET the request's URL; status -1 and the message as body when it fails. */
	static void fetch(FirClient client, VersionRequest request, CallbackHolder holder) {
		String body;
		int status;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
			try {
				status = conn.getResponseCode();
				InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
				body = in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
			} finally {
				conn.disconnect();
			}
		} catch (IOException e) {
			status = -1;
			body = e.getMessage();
		}
		client.mainHandler.post(new DeliverTask(client, body, status, holder.callback));
	}

	/** On the main thread: 200 is a success, anything else a failure; onFinish comes last. */
	static void deliver(FirClient client, String body, int status, VersionCheckCallback callback) {
		if (status == 200) {
			callback.onSuccess(body);
		} else {
			callback.onFail(new Exception(TextUtils.isEmpty(body) ? "HTTP " + status : body));
		}
		callback.onFinish();
	}
}
