package im.fir.sdk;

import android.content.Context;

/**
 * Stand-in for the update service SDK: asks the update service for the latest version of the
 * app and reports it to a VersionCheckCallback on the main thread.
 */
public class FIR {
	private static FirClient client;

	public static void init(Context context) {
		client = new FirClient(context);
	}

	/** init must have run first. */
	public static void checkForUpdateInFIR(String apiToken, VersionCheckCallback callback) {
		client.checkForUpdate(apiToken, callback);
	}
}
