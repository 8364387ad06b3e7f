package im.fir.sdk;

/**
 * Stand-in for the update service SDK's callback. All run on the main thread: onStart, then
 * onSuccess with the version JSON or onFail, then onFinish.
 */
public class VersionCheckCallback {
	public void onStart() {
	}

	public void onSuccess(String versionJson) {
	}

	public void onFail(Exception exception) {
	}

	public void onFinish() {
	}
}
