package cn.smssdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the SMS verification-code service SDK. No text message is sent: the code is
 * issued here and written to the log (tag "SMSSDK"), and only that code is accepted for that
 * phone, once. Results reach the registered handlers on a background thread.
 */
public class SMSSDK {
	public static final int RESULT_ERROR = 0;
	public static final int RESULT_COMPLETE = 1;
	public static final int EVENT_GET_VERIFICATION_CODE = 11;
	public static final int EVENT_SUBMIT_VERIFICATION_CODE = 12;
	public static final int EVENT_GET_SUPPORTED_COUNTRIES = 13;

	private static final String TAG = "SMSSDK";
	private static final List<EventHandler> handlers = new CopyOnWriteArrayList<EventHandler>();
	/** 已发出、尚未使用的验证码, key 为 country + ":" + phone */
	private static final Map<String, String> codes = new ConcurrentHashMap<String, String>();
	private static final Random random = new Random();

	/** Nothing to set up: codes are issued locally. */
	public static void initSDK(Context context, String appKey, String appSecret) {
	}

	/** A handler registered again is still told only once. */
	public static void registerEventHandler(EventHandler handler) {
		if (!handlers.contains(handler)) {
			handlers.add(handler);
		}
	}

	public static void unregisterEventHandler(EventHandler handler) {
		handlers.remove(handler);
	}

	public static void getVerificationCode(String country, String phone) {
		String code = String.valueOf(1000 + random.nextInt(9000));
		codes.put(country + ":" + phone, code);
		Log.i(TAG, "verification code for " + phone + ": " + code);
		afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, true);
	}

	public static void submitVerificationCode(String country, String phone, String code) {
		if (codes.remove(country + ":" + phone, code)) {
			HashMap<String, Object> data = new HashMap<String, Object>();
			data.put("country", country);
			data.put("phone", phone);
			afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
		} else {
			afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR,
					new Throwable("{\"status\":468,\"detail\":\"验证码错误\"}"));
		}
	}

	private static void afterEvent(final int event, final int result, final Object data) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				for (EventHandler handler : handlers) {
					handler.afterEvent(event, result, data);
				}
			}
		}).start();
	}
}
