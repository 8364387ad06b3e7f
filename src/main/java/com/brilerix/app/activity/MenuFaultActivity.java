/*
 * Takes a phone number and a description and posts them as JSON with action "0101". submit checks
 * the phone is non-empty, passes checkPhoneNum and that the description is non-empty; only then
 * does it show the progress dialog and call postDataTask with the string from getJSONObject. A
 * reply whose result is 1 closes the screen, and its msg is toasted in every parsed case.
 */
package com.brilerix.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brilerix.app.R;
import com.brilerix.app.base.BaseFragmentActivity;
import com.brilerix.app.model.BaseModel;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/* 故障报修 */
public class MenuFaultActivity extends BaseFragmentActivity {

	private TextView wp_info;

	private EditText mf_phone_ed, mf_describe_ed;
	private Button mf_submit_btn;

	@Override
	public void setContentView() {
		setContentView(R.layout.menu_fault_activity);
	}

	@Override
	public void findViewById() {
		wp_info = (TextView) findViewById(R.id.wp_info);
		wp_info.setText(R.string.wp_2);
		
		mf_phone_ed = (EditText) findViewById(R.id.mf_phone_ed);
		mf_describe_ed = (EditText) findViewById(R.id.mf_describe_ed);
		mf_submit_btn = (Button) findViewById(R.id.mf_submit_btn);
	}

	@Override
	public void setListener() {
		// The title text beside the back icon is taken from the intent extra "0", and the button
		// closes the activity.
		setLeft_2_Btn(R.drawable.nav_return, getIntent()
				.getStringExtra("0"), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishActivity();
			}
		});
		
		mf_submit_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}

	/**
	 * The first failing check ends the method; when checkPhoneNum with "86" returns false, nothing
	 * further happens here and no request is made.
	 */
	private void submit() {
		if (TextUtils.isEmpty(mf_phone_ed.getText().toString().trim())) {
			showToast("请输入手机号");
		} else if (!checkPhoneNum(mf_phone_ed.getText().toString().trim(),
				"86")) {

		} else if (TextUtils.isEmpty(mf_describe_ed.getText().toString()
				.trim())) {
			showToast("请输入相关描述");
		} else {
			customProDialog.showProDialog("提交中...");
			try {
				postDataTask(getJSONObject(),
						new AjaxCallBack<String>() {
							@Override
							public void onSuccess(String t) {
								try {
									BaseModel baseModel = fromJosnGetData(t);
									System.out.println(t);
									// A result other than 1 keeps the screen open with the user's
									// input intact.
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
								// Runs after the try/catch, so a parse failure leads to both
								// onBaseFailure and onBaseSuccess.
								super.onSuccess(t);
								onBaseSuccess(null);
							}

							@Override
							public void onFailure(Throwable t,
									int errorNo, String strMsg) {
								// Transport errors forward the library's message string to
								// onBaseFailure.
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
		JSONObject data = new JSONObject();
		// Both values are trimmed just as submit checked them, so a description of "  leak  " is
		// sent as "leak" under "nr".
		data.put("dh", mf_phone_ed.getText().toString().trim());
		data.put("nr", mf_describe_ed.getText().toString().trim());
		JSONObject jb = new JSONObject();
		jb.put("action", "0101");
		jb.put("data", data);
		return jb.toString();
	}

}
