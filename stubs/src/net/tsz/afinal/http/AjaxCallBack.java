package net.tsz.afinal.http;

/**
 * Stand-in for the afinal HTTP library's request callback: both methods run on the main thread
 * and do nothing unless overridden.
 */
public class AjaxCallBack<T> {
	public void onSuccess(T t) {
	}

	/**
	 * @param errorNo the HTTP status, or 0 when no reply came
	 */
	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
