package im.fir.sdk;

/**
 * Stand-in for the update service SDK: carries the caller's callback to the fetch thread.
 */
final class CallbackHolder {
	final VersionCheckCallback callback;

	CallbackHolder(VersionCheckCallback callback) {
		this.callback = callback;
	}
}
