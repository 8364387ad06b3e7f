/*
 * Form screen that collects a customer number, a phone number and a description and posts them
 * with action 0109. Fields are checked in order, and the first problem stops the submit. A result
 * of 1 closes the screen and shows the server message, while any other result shows the message
 * and keeps the form open. The title bar text comes from the intent extra "0".
 */
package com.brilerix.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brilerix.app.R;
import com.brilerix.app.base.BaseFragmentActivity;
import com.brilerix.app.model.BaseModel;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuAmmeterActivity extends BaseFragmentActivity {

	private TextView wp_info;
	private EditText ma_number_ed, // 客户编号
			ma_phone_ed, // 手机号码
			ma_describe_ed;// 业务相关描述
	private Button ma_submit_btn;

	@Override
	public void setContentView() {
		setContentView(R.layout.menu_ammeter_activity);
	}

	@Override
	public void findViewById() {
		wp_info = (TextView) findViewById(R.id.wp_info);
		// The info text above the form is always the wp_6 string resource.
		wp_info.setText(R.string.wp_6);

		ma_number_ed = (EditText) findViewById(R.id.ma_number_ed);
		ma_phone_ed = (EditText) findViewById(R.id.ma_phone_ed);
		ma_describe_ed = (EditText) findViewById(R.id.ma_describe_ed);

		ma_submit_btn = (Button) findViewById(R.id.ma_submit_btn);
	}

	@Override
	public void setListener() {
		setLeft_2_Btn(R.drawable.nav_return, getIntent().getStringExtra("0"),
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						finishActivity();
					}
				});
		ma_submit_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}

	/**
	 * 提交
	 */
	@SuppressWarnings("deprecation")
	private void submit() {
		// Checks run in this order: number, phone empty, phone checked by checkPhoneNum with code
		// "86", then description. A failed phone check takes an empty branch, so this method shows
		// no toast for it and sends nothing.
		if (TextUtils.isEmpty(ma_number_ed.getText().toString().trim())) {
			showToast("请输入客户编号");
		} else if (TextUtils.isEmpty(ma_phone_ed.getText().toString().trim())) {
			showToast("请输入手机号");
		} else if (!checkPhoneNum(ma_phone_ed.getText().toString().trim(),
				"86")) {
		} else if (TextUtils.isEmpty(ma_describe_ed.getText().toString().trim())) {
			showToast("请输入业务相关描述");
		} else {
			customProDialog.showProDialog("提交中...");
			try {
				postDataTask(getJSONObject(), new AjaxCallBack<String>() {

					@Override
					public void onSuccess(String t) {
						try {
							BaseModel baseModel = fromJosnGetData(t);
							System.out.println(t);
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
						// This runs after either branch and after a parse failure, so
						// onBaseSuccess follows onBaseFailure when the response could not be read.
						super.onSuccess(t);
						onBaseSuccess(null);
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						onBaseFailure(null, strMsg);
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
				onBaseFailure(null);
			}
		}
	}

	@Override
	protected boolean isFullScreen() {
		return false;
	}

	@Override
	protected boolean isTitleView() {
		return true;
	}

	@Override
	protected boolean isIntentAnimation() {
		return true;
	}

	@Override
	public String getJSONObject() throws JSONException {
		JSONObject jb;
		JSONObject data = new JSONObject();
		// The keys are khbh, dh and nr for number, phone and description, and all three values are
		// trimmed. The body comes out as {"action":"0109","data":{"khbh":…,"dh":…,"nr":…}}.
		data.put("khbh", ma_number_ed.getText().toString().trim());
		data.put("dh", ma_phone_ed.getText().toString().trim());
		data.put("nr", ma_describe_ed.getText().toString().trim());
		jb = new JSONObject();
		jb.put("action", "0109");
		jb.put("data", data);
		return jb.toString();
	}

}
