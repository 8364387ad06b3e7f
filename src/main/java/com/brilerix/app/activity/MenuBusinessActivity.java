/*
 * Lets the user enter a phone number, pick a type from a dialog list and describe the request,
 * then posts these as JSON with action "0110". The type is not typed in: mb_type is a TextView
 * whose text is set only by the dialog in showType, and that text is what gets sent. submit
 * validates phone, type and description in order and sends only when all pass. A reply result of 1
 * closes the screen; the reply's msg is toasted in every parsed case.
 */
package com.brilerix.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brilerix.app.R;
import com.brilerix.app.base.BaseFragmentActivity;
import com.brilerix.app.config.TypeListData;
import com.brilerix.app.custom.AlerModel;
import com.brilerix.app.custom.MyAlerDialog;
import com.brilerix.app.model.BaseModel;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/** 通用业务 */
public class MenuBusinessActivity extends BaseFragmentActivity {

	private TextView wp_info;

	/**
	 * Created on the first tap of the type field and reused for later taps.
	 */
	private MyAlerDialog myAlerDialog;

	private EditText mb_phone_ed, mb_describe_ed;
	private TextView mb_type;
	private Button mb_submit_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void setContentView() {
		setContentView(R.layout.menu_business_activity);
	}

	@Override
	public void findViewById() {
		mb_phone_ed = (EditText) findViewById(R.id.mb_phone_ed);
		mb_type = (TextView) findViewById(R.id.mb_type);
		mb_describe_ed = (EditText) findViewById(R.id.mb_describe_ed);
		mb_submit_btn = (Button) findViewById(R.id.mb_submit_btn);
		wp_info = (TextView) findViewById(R.id.wp_info);
		wp_info.setText(R.string.wp_14);
	}

	@Override
	public void setListener() {

		setLeft_2_Btn(R.drawable.nav_return, getIntent()
				.getStringExtra("0"), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishActivity();
			}
		});
		mb_submit_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
		// Tapping the type field opens the chooser instead of the keyboard, since the field is a
		// TextView.
		mb_type.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showType();
			}
		});
	}

	/**
	 * The list comes from TypeListData.getBusinessTypeModels on each call. The callback copies the
	 * chosen model's name into mb_type, replacing any earlier choice.
	 */
	private void showType() {
		if (myAlerDialog == null)
			myAlerDialog = new MyAlerDialog(this);
		myAlerDialog.showMyAlerDialog("报装类型",
				TypeListData.getBusinessTypeModels(),
				new MyAlerDialog.onItemClickCallback() {
					@Override
					public void succeed(AlerModel alerModel) {
						mb_type.setText(alerModel.getName());
					}
				});
	}

	/**
	 * Order matters for the prompts: an empty phone is reported before a missing type. A phone
	 * rejected by checkPhoneNum with "86" stops the method with no toast from this code.
	 */
	private void submit() {
		if (TextUtils.isEmpty(mb_phone_ed.getText().toString().trim())) {
			showToast("请输入手机号");
		} else if (!checkPhoneNum(mb_phone_ed.getText().toString()
				.trim(), "86")) {

		} else if (TextUtils.isEmpty(mb_type.getText().toString().trim())) {
			showToast("请选择业务类型");
		} else if (TextUtils.isEmpty(mb_describe_ed.getText().toString()
				.trim())) {
			showToast("请输入业务相关描述");
		} else {
			// The progress dialog is shown before posting so it covers the wait for either
			// callback.
			customProDialog.showProDialog("提交中...");
			try {
				postDataTask(getJSONObject(),
						new AjaxCallBack<String>() {
							@Override
							public void onSuccess(String t) {
								try {
									BaseModel baseModel = fromJosnGetData(t);
									System.out.println(t);
									// Only result 1 finishes the activity; other results keep the
									// entered data for another try.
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
								// Placed after the try/catch, so this runs even after a parse
								// error has already reported failure.
								super.onSuccess(t);
								onBaseSuccess(null);
							}

							@Override
							public void onFailure(Throwable t,
									int errorNo, String strMsg) {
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
		// "ywlb" carries the display name picked in the dialog, not an index or code, so the
		// server gets whatever text the chosen AlerModel returned from getName.
		data.put("ywlb", mb_type.getText().toString().trim());
		data.put("dh", mb_phone_ed.getText().toString().trim());
		data.put("nr", mb_describe_ed.getText().toString().trim());
		JSONObject jb = new JSONObject();
		jb.put("action", "0110");
		jb.put("data", data);
		return jb.toString();
	}
}
