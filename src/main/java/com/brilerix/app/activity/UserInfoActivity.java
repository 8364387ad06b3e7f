/*
 * Shows the signed-in user's profile from the stored UserModel in spImp. Phone and user code are
 * shown read-only, the nickname is editable, and the region comes from the picker. "修改" posts the
 * nickname and region as action "0013". When the result is 1, the same values are written back
 * into the stored model. The exit button asks for confirmation, then clears the stored model and
 * closes the screen.
 */
package com.brilerix.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brilerix.app.R;
import com.brilerix.app.base.BaseFragmentActivity;
import com.brilerix.app.model.BaseModel;
import com.brilerix.app.model.UserModel;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Title: 个人信息
 * 
 */
public class UserInfoActivity extends BaseFragmentActivity {
	private TextView com_phone_ed, com_xzqh_ed;
	private EditText com_niceName_ed;
	private Button exit_btn;
	private TextView com_code_ed;
	private TelephonyManager telephonyMgr;
	/**
	 * Region code. It starts from the stored model and is replaced by the picker's choice.
	 */
	private String xzqh;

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
		telephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		super.onCreate(savedInstanceState);
		// initView writes into the view fields, which are assigned only in findViewById(), so it
		// runs after super.onCreate.
		initView();
	}

	private void initView() {
		com_phone_ed.setText(spImp.getUserModel().getPhone());
		com_code_ed.setText(spImp.getUserModel().getUsercode());
		com_niceName_ed.setText(spImp.getUserModel().getUsername());
		com_xzqh_ed.setText(spImp.getUserModel().getXzqhname());
		xzqh = spImp.getUserModel().getXzqh();
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.user_info_activity);
	}

	@Override
	public void findViewById() {
		setTitleView("个人信息");
		com_phone_ed = (TextView) findViewById(R.id.com_phone_ed);
		com_code_ed = (TextView) findViewById(R.id.com_code_ed);
		com_niceName_ed = (EditText) findViewById(R.id.com_niceName_ed);
		com_xzqh_ed = (TextView) findViewById(R.id.com_xzqh_ed);
		exit_btn = (Button) findViewById(R.id.exit_btn);
	}

	@Override
	public void setListener() {
		setLeft_1_Btn(R.drawable.nav_return, new OnClickListener() {

			@Override
			public void onClick(View v) {
				finishActivity();
			}
		});
		setRight_1_Btn("修改", new OnClickListener() {

			@Override
			public void onClick(View v) {
				setData();
			}
		});
		exit_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				exit();
			}
		});
		com_xzqh_ed.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("0", "230000");
				map.put("1", "1");
				onStartActivityForResult(1000, XzqhActivity.class, map);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
			String xzqh_city_name = data.getStringExtra("2");
			xzqh = data.getStringExtra("0");
			String xzqh_name = data.getStringExtra("1");
			com_xzqh_ed.setText(xzqh_city_name + "-" + xzqh_name);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void exit() {
		customDialog.showDialog("提示", "是否退出登陆？", "确定", "取消", true);
		customDialog.getCancelBtn().setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				customDialog.dismiss();
			}
		});
		customDialog.getSureBtn().setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Logging out means storing a null user model, then closing the screen.
				spImp.setUserModel(null);
				finishActivity();
			}
		});
	}

	/**
	 * Posts the edited profile. When the reply is 1, the stored model is updated with the same
	 * nickname, region code and region label that were sent, so the local copy matches the server.
	 * Phone and user code are not changed.
	 */
	private void setData() {
		customProDialog.showProDialog("提交中...");
		try {
			postDataTask(getJSONObject(), new AjaxCallBack<String>() {

				@Override
				public void onSuccess(String s) {
					try {
						BaseModel baseModel = fromJosnGetData(s);
						System.out.println(s);
						if (baseModel.result == 1) {
							UserModel userModel = spImp.getUserModel();
							userModel
									.setUsername(com_niceName_ed.getText()
											.toString().trim());
							userModel.setXzqh(xzqh);
							userModel.setXzqhname(com_xzqh_ed.getText()
									.toString().trim());
							spImp.setUserModel(userModel);
							finishActivity();
							showToast(baseModel.msg);
						} else {
							showToast(baseModel.msg);
						}
					} catch (Exception e) {
						e.printStackTrace();
						onBaseFailure(null);
					}
					// These run after both branches, including after a parse exception has already
					// triggered onBaseFailure.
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

	@Override
	protected boolean isIntentAnimation() {
		return true;
	}

	@Override
	public String getJSONObject() throws JSONException {
		JSONObject data = new JSONObject();
		data.put("phoneId", telephonyMgr.getDeviceId());
		data.put("username", com_niceName_ed.getText().toString().trim());
		data.put("xzqh", xzqh);
		data.put("xzqhname", com_xzqh_ed.getText().toString().trim());
		data.put("phone", com_phone_ed.getText().toString().trim());
		JSONObject jb = new JSONObject();
		jb.put("action", "0013");
		jb.put("data", data);
		return jb.toString();
	}
}
