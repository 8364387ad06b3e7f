/*
 * Registers a new account in two stages: the phone number is first confirmed with an SMS code
 * through SMSSDK, and only then are the form fields posted to the server as JSON. Tapping the code
 * label registers eh and requests a code. The register button validates the form and submits the
 * code. SMSSDK results reach eh, which turns each outcome into a numbered message for myHandler.
 * myHandler runs on the UI thread and drives the 60-second resend countdown, the toasts and, once
 * the code is accepted (message 9), registerData. The fields time, isEh and xzqh carry state
 * between these steps.
 */
package com.brilerix.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.utils.SMSLog;

import com.brilerix.app.R;
import com.brilerix.app.base.BaseFragmentActivity;
import com.brilerix.app.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Title: 注册
 * 
 */
public class RegisterActivity extends BaseFragmentActivity {
	private EditText com_phone_ed, com_verify_ed//
			, com_pwd_ed, com_niceName_ed;
	private TextView com_verify_tv, com_xzqh_ed;
	private EditText  com_code_ed;
	private Button register_btn;
	public static final String CODE = "86";
	/**
	 * Receives SMSSDK callbacks. It is registered on each code request and unregistered in
	 * onDestroy.
	 */
	private EventHandler eh;
	/**
	 * Region code returned by the region picker. It stays null until a region is chosen.
	 */
	private String xzqh;
	private static final int RETRY_INTERVAL = 60;// 倒计时时间
	/**
	 * Seconds left before a new code can be requested. It counts down from RETRY_INTERVAL and is
	 * reset to it whenever the countdown ends or is cancelled.
	 */
	private int time = RETRY_INTERVAL;
	/**
	 * Set once a code has been requested, so register() refuses to submit before the user has
	 * asked for a code.
	 */
	private boolean isEh = false;
	private TelephonyManager telephonyMgr;

	@Override
	protected boolean isFullScreen() {
		return false;
	}

	@Override
	protected boolean isTitleView() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The SMS SDK and the telephony service are set up before super.onCreate, so both exist
		// before anything that call runs.
		telephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		SMSSDK.initSDK(getApplicationContext(),
				"YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.register_activity);
	}

	@Override
	public void findViewById() {
		setTitleView("注册");

		com_phone_ed = (EditText) findViewById(R.id.com_phone_ed);
		com_verify_ed = (EditText) findViewById(R.id.com_verify_ed);
		com_verify_tv = (TextView) findViewById(R.id.com_verify_tv);
		com_pwd_ed = (EditText) findViewById(R.id.com_pwd_ed);
		com_code_ed = (EditText) findViewById(R.id.com_code_ed);
		com_niceName_ed = (EditText) findViewById(R.id.com_niceName_ed);
		com_xzqh_ed = (TextView) findViewById(R.id.com_xzqh_ed);
		register_btn = (Button) findViewById(R.id.register_btn);
		// SMSSDK may call afterEvent off the UI thread, so every UI effect is posted to myHandler
		// as a message number rather than done here.
		eh = new EventHandler() {
			@Override
			public void afterEvent(int event, int result, Object data) {
				if (result == SMSSDK.RESULT_COMPLETE) {
					System.out.println("RESULT_COMPLETE");
					// A code accepted by the server leads to message 9, which starts the
					// registration post.
					if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {// 回调完成,提交验证码成功
						myHandler.sendEmptyMessage(9);
						System.out.println("EVENT_SUBMIT_VERIFICATION_CODE");
					} else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {// 回调完成，获取验证码成功
						System.out.println("EVENT_GET_VERIFICATION_CODE");
						afterGet(result, data);
					} else if (event == SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES) {
						System.out.println("EVENT_GET_SUPPORTED_COUNTRIES");
					}
				} else {
					// On any failure the progress dialog is closed first (message 1). Then the
					// error text is read as JSON: a non-empty "detail" is shown as a toast and
					// resets the countdown (message 3), otherwise a generic error is shown
					// (message 5).
					myHandler.sendEmptyMessage(1);
					((Throwable) data).printStackTrace();
					Throwable throwable = (Throwable) data;

					try {
						String des = new JSONObject(throwable.getMessage())
								.optString("detail");
						if (!TextUtils.isEmpty(des)) {
							Message message = new Message();
							Bundle bundle = new Bundle();
							bundle.putString("data", des);
							message.setData(bundle);
							message.what = 3;
							myHandler.sendMessage(message);
						} else {
							myHandler.sendEmptyMessage(5);
						}
					} catch (JSONException e) {
						SMSLog.getInstance().w(e);
						customProDialog.dismiss();
						myHandler.sendEmptyMessage(5);
					}
				}
			}
		};
	}

	// 去注册
	private void register() {
		if (TextUtils.isEmpty(com_phone_ed.getText().toString().trim())) {
			showToast("请输入手机号");
		} else if (checkPhoneNum(com_phone_ed.getText().toString().trim(), "")) {
			if (TextUtils.isEmpty(com_verify_ed.getText().toString().trim())) {
				showToast("请输入验证码");
			} else if (!isEh) {
				showToast("请获取验证码");
			} else if (TextUtils.isEmpty(com_pwd_ed.getText().toString().trim())) {
				showToast("请输入密码");
			} else if (TextUtils.isEmpty(com_code_ed.getText().toString().trim())) {
				showToast("请输入用户号");
			} else if (!isLetterDigit(com_code_ed.getText().toString().trim())) {
				showToast("请输入用户号必需是字母和数字组合");
			} else if (!(com_code_ed.getText().toString().trim()
					.length() <= 18 && com_code_ed.getText().toString().trim()
					.length() >= 6)) {
				showToast("请输入用户号长度6-18位");
			} else {
				SMSSDK.submitVerificationCode(CODE,
						com_phone_ed.getText().toString().trim(), com_verify_ed
						.getText().toString().trim());
			}
		}

	}

	// 点击确认提交注册信息
	private void registerData() {
		customProDialog.showProDialog("注册中...");
		try {
			postDataTask(getJSONObject(), new AjaxCallBack<String>() {

				@Override
				public void onSuccess(String s) {
					try {
						BaseModel baseModel = fromJosnGetData(s);
						System.out.println(s);
						if (baseModel.result == 1) {
							finishActivity();
							showToast(baseModel.msg);
						} else {
							showToast(baseModel.msg);
						}
					} catch (Exception e) {
						e.printStackTrace();
						onBaseFailure(null);
					}
					// These two calls run after both branches, including after a parse exception
					// has already triggered onBaseFailure.
					super.onSuccess(s);
					onBaseSuccess(null);
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					onBaseFailure(null, strMsg);
				}

			});
		} catch (JSONException e) {
			e.printStackTrace();
			onBaseFailure(null);
		}
	}

	// 获取验证
	private void afterGet(final int result, final Object data) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				myHandler.sendEmptyMessage(1);
				if (result == SMSSDK.RESULT_COMPLETE) {
					myHandler.sendEmptyMessage(2);
				} else {
					((Throwable) data).printStackTrace();
					Throwable throwable = (Throwable) data;
					try {
						String des = new JSONObject(throwable.getMessage())
								.optString("detail");
						if (!TextUtils.isEmpty(des)) {
							Message message = new Message();
							Bundle bundle = new Bundle();
							bundle.putString("data", des);
							message.setData(bundle);
							message.what = 3;
							myHandler.sendMessage(message);
							return;
						}
					} catch (JSONException e) {
						SMSLog.getInstance().w(e);
					}
					myHandler.sendEmptyMessage(4);
				}
			}
		}).start();
	}

	/**
	 * Runs once per message 10. Each tick lowers time by one and schedules the next tick 1000 ms
	 * later, until time reaches 0. At 0 the label is re-enabled, reset to "验证码" and time is
	 * restored to 60. Starting from 60, the ticks show 59 down to 1, and the 60th tick, about a
	 * minute later, re-enables the label.
	 */
	private void countDown() {
		time--;
		if (time == 0) {
			String unReceive = getApplicationContext().getString(R.string.receive_msg, time);
			com_verify_tv.setText(Html.fromHtml(unReceive));
			com_verify_tv.setEnabled(true);
			com_verify_tv.setText("验证码");
			time = RETRY_INTERVAL;
		} else {
			String unReceive = getApplicationContext().getString(R.string.receive_msg, time);
			com_verify_tv.setText(Html.fromHtml(unReceive));
			com_verify_tv.setEnabled(false);
			myHandler.sendEmptyMessageDelayed(10, 1000);
		}
	}

	/**
	 * Message numbers: 1 closes the progress dialog, 2 starts the resend countdown, 3 shows a
	 * server error and resets the countdown, 4 shows a network error, 5 shows a code error and
	 * resets, 6–8 report failure or close the dialog, 9 posts the registration, 10 is one
	 * countdown tick, and 11 stops the countdown.
	 */
	Handler myHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 1:
					if (customProDialog != null && customProDialog.isShowing()) {
						customProDialog.dismiss();
					}
					break;
				case 2:
					showToast("验证码已发送");
					com_verify_tv.setEnabled(false);
					String unReceive = getApplicationContext().getString(R.string.receive_msg, time);
					com_verify_tv.setText(Html.fromHtml(unReceive));
					// time is set to 60 after the label is drawn, so the first tick of the new
					// countdown shows 59.
					time = RETRY_INTERVAL;
					myHandler.sendEmptyMessageDelayed(10, 1000);
					break;
				case 3:
					String info = msg.getData().getString("data");
					showToast(info);
					// Removing pending tick messages stops the countdown at once. Otherwise a tick
					// already queued would disable the label again.
					removeMessages(10);
					com_verify_tv.setEnabled(true);
					com_verify_tv.setText("验证码");
					time = RETRY_INTERVAL;
					break;
				case 4:
					showToast("网络异常，请稍后重试");
					break;
				case 5:
					showToast("获取验证码错误");
					removeMessages(10);
					com_verify_tv.setEnabled(true);
					com_verify_tv.setText("验证码");
					time = RETRY_INTERVAL;
					break;
				case 6:
					onBaseFailure(null);
					break;
				case 7:
					customProDialog.dismiss();
					showToast(msg.getData().getString("msg"));
					break;
				case 8:
					customProDialog.dismiss();
					break;
				case 9:
					registerData();
					break;
				case 10:
					countDown();
					break;
				case 11:
					removeMessages(10);
					break;
				default:
					break;
			}
			super.handleMessage(msg);
		}

	};

	@Override
	public void setListener() {
		setLeft_1_Btn(R.drawable.nav_return, new OnClickListener() {

			@Override
			public void onClick(View v) {
				finishActivity();
			}
		});
		register_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				register();
			}
		});
		com_verify_tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The label is cleared and isEh set before the request, so the label stays blank
				// while the code is being fetched.
				if (checkPhoneNum(com_phone_ed.getText().toString().trim(), CODE)) {
					com_verify_tv.setText("");
					customProDialog.showProDialog("获取中...");
					isEh = true;
					SMSSDK.registerEventHandler(eh);
					SMSSDK.getVerificationCode(CODE, com_phone_ed.getText()
							.toString().trim());
				}
			}
		});

		com_xzqh_ed.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("0", "230000");
				map.put("1", "1");
				// Opens the region picker with request code 1000. Its result is handled in
				// onActivityResult.
				onStartActivityForResult(1000, XzqhActivity.class, map);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
			// The picker returns the city name under "2", the region code under "0" and the region
			// name under "1". The label shows "city-name", and getJSONObject sends that combined
			// label text as xzqhname.
			String xzqh_city_name = data.getStringExtra("2");
			xzqh = data.getStringExtra("0");
			String xzqh_name = data.getStringExtra("1");
			com_xzqh_ed.setText(xzqh_city_name + "-" + xzqh_name);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// Stops SMSSDK callbacks from reaching this activity and its handler after it is
		// destroyed.
		SMSSDK.unregisterEventHandler(eh);
		super.onDestroy();
	}

	@Override
	protected boolean isIntentAnimation() {
		return true;
	}

	@Override
	public String getJSONObject() throws JSONException {
		JSONObject data = new JSONObject();
		data.put("phoneId", telephonyMgr.getDeviceId());
		data.put("phone", com_phone_ed.getText().toString().trim());
		data.put("pwd", com_pwd_ed.getText().toString().trim());
		data.put("username", com_niceName_ed.getText().toString().trim());
		data.put("xzqh", xzqh);
		data.put("xzqhname", com_xzqh_ed.getText().toString().trim());
		data.put("usercode", com_code_ed.getText().toString().trim());
		JSONObject jb = new JSONObject();
		jb.put("action", "0012");
		jb.put("data", data);
		return jb.toString();
	}

	/**
	 * Returns true only when the string holds at least one digit and at least one letter. Other
	 * characters are not rejected, so "ab_12" passes. An empty string returns false.
	 * Character.isLetter also accepts non-Latin letters.
	 */
	public boolean isLetterDigit(String str) {
		boolean isDigit = false;// 定义一个boolean值，用来表示是否包含数字
		boolean isLetter = false;// 定义一个boolean值，用来表示是否包含字母
		for (int i = 0; i < str.length(); i++) {
			if (Character.isDigit(str.charAt(i))) { // 用char包装类中的判断数字的方法判断每一个字符
				isDigit = true;// 值为真,代表有数字
			}
			if (Character.isLetter(str.charAt(i))) { // 用char包装类中的判断字母的方法判断每一个字符
				isLetter = true;// 值为真,代表有字母
			}
		}
		boolean isRight = isDigit && isLetter;// 将两个boolean值进行【与】运算，判断是否同时存在数字和字母
		return isRight;
	}
}
