/*
 * Collects a customer number, a customer name and a phone number, and posts them as JSON with
 * action "0102". Unlike a free-text form, there is no description; submit checks the number, the
 * name, an empty phone and then checkPhoneNum with "86", stopping at the first failure. When all
 * pass, the progress dialog is shown and postDataTask sends the string built by getJSONObject. A
 * parsed reply with result 1 closes the screen, and the reply's msg is toasted in every parsed
 * case.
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

public class MenuMessageActivity extends BaseFragmentActivity {

	private TextView wp_info;

	private EditText mm_number_ed,mm_name_ed, mm_phone_ed;
	private Button mm_submit_btn;
	
	@Override
	public void setContentView() {
		setContentView(R.layout.menu_message_activity);
	}

	@Override
	public void findViewById() {
		wp_info = (TextView) findViewById(R.id.wp_info);
		wp_info.setText(R.string.wp_3);
		
		mm_number_ed = (EditText) findViewById(R.id.mm_number_ed);
		mm_name_ed = (EditText) findViewById(R.id.mm_name_ed);
		mm_phone_ed = (EditText) findViewById(R.id.mm_phone_ed);
		mm_submit_btn = (Button) findViewById(R.id.mm_submit_btn);
	}

	@Override
	public void setListener() {
		// The back button's text is the intent extra "0"; tapping it closes this activity.
		setLeft_2_Btn(R.drawable.nav_return, getIntent()
				.getStringExtra("0"), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishActivity();
			}
		});
		mm_submit_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}

	/**
	 * Empty-field prompts come in field order, so a blank customer number is reported even when
	 * the other fields are also blank. A phone that checkPhoneNum rejects ends the method with no
	 * toast from here.
	 */
	private void submit() {
		if (TextUtils.isEmpty(mm_number_ed.getText().toString().trim())) {
			showToast("请输入客户编号");
		} else if (TextUtils.isEmpty(mm_name_ed.getText().toString()
				.trim())) {
			showToast("请输入客户名");
		} else if (TextUtils.isEmpty(mm_phone_ed.getText().toString()
				.trim())) {
			showToast("请输入手机号");
		} else if (!checkPhoneNum(mm_phone_ed.getText().toString()
				.trim(), "86")) {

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
									// Result 1 is the only success value; other values leave the
									// form filled for correction.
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
								// Outside the try/catch, so these calls follow a parse failure as
								// well.
								super.onSuccess(t);
								onBaseSuccess(null);
							}

							@Override
							public void onFailure(Throwable t,
									int errorNo, String strMsg) {
								// The library's error string is passed on to onBaseFailure.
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
		// Every value is trimmed, matching the checks in submit. For example, number " 7 ", name "
		// Li " and a valid phone yield "khbh" "7", "khm" "Li" and "dh" under "data", beside
		// "action" "0102".
		data.put("khbh", mm_number_ed.getText().toString().trim());
		data.put("khm", mm_name_ed.getText().toString().trim());
		data.put("dh", mm_phone_ed.getText().toString().trim());
		JSONObject jb = new JSONObject();
		jb.put("action", "0102");
		jb.put("data", data);
		return jb.toString();
	}
	
}
