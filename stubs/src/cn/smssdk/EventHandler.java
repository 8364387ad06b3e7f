package cn.smssdk;

/**
 * Stand-in for the SMS verification-code service SDK's result listener; see SMSSDK for the
 * event and result values.
 */
public class EventHandler {
	public void afterEvent(int event, int result, Object data) {
	}
}
