/*
 * Login screen that first checks that both fields are non-empty, then posts the account and
 * password with action 0011. On a result of 1, it turns the response data into a UserModel, stores
 * it through spImp and closes. The account field is sent as usercode when it mixes letters and
 * digits, and as phone otherwise. The title bar's right button opens RegisterActivity instead.
 */
package com.brilerix.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.brilerix.app.R;
import com.brilerix.app.base.BaseFragmentActivity;
import com.brilerix.app.model.BaseModel;
import com.brilerix.app.model.UserModel;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: LoginActivity
 * @Description: 登陆界面
 * 
 */
public class LoginActivity extends BaseFragmentActivity {

	private EditText com_phone_ed, // 手机号码
			com_pwd_ed;// 密码

	private Button login_btn;

	public LoginActivity() {

	}

	@Override
	public void setContentView() {
		setContentView(R.layout.login_activity);
	}

	@Override
	public void findViewById() {
		setTitleView("登陆");
		com_phone_ed = (EditText) findViewById(R.id.com_phone_ed);
		com_pwd_ed = (EditText) findViewById(R.id.com_pwd_ed);
		login_btn = (Button) findViewById(R.id.login_btn);
	}

	@Override
	public void setListener() {
		setLeft_1_Btn(R.drawable.nav_return, new OnClickListener() {

			@Override
			public void onClick(View v) {
				finishActivity();
			}
		});
		setRight_1_Btn("注册", new OnClickListener() {

			@Override
			public void onClick(View v) {
				jumpActivity(RegisterActivity.class);
			}
		});
		login_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				login();
			}
		});
	}

	/**
	 * 登陆
	 */
	@SuppressWarnings("deprecation")
	private void login() {
		// Checks run in order and stop at the first empty field. Input made only of spaces counts
		// as empty because of trim.
		if (TextUtils.isEmpty(com_phone_ed.getText().toString().trim())) {
			showToast("请输入手机号/用户号");
		} else if (TextUtils.isEmpty(com_pwd_ed.getText().toString().trim())) {
			showToast("请输入密码");
		} else {
			customProDialog.showProDialog("登陆中...");
			try {
				postDataTask(getJSONObject(), new AjaxCallBack<String>() {

					@Override
					public void onSuccess(String t) {
						try {
							BaseModel baseModel = fromJosnGetData(t);
							System.out.println(t);
							if (baseModel.result == 1) {
								UserModel userModel = fromJosnGetModel(
										baseModel.data, UserModel.class);
								// The user is stored before the screen closes. Any other result
								// leaves the stored user untouched and the screen open.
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
		// For example, "abc123" goes out as usercode, and "13800000000", having no letter, goes
		// out as phone. The trimmed text is what is sent, and the password is trimmed too, so
		// spaces at either end of it are dropped.
		if (isLetterDigit(com_phone_ed.getText().toString().trim())) {
			data.put("usercode", com_phone_ed.getText().toString().trim());
		} else {
			data.put("phone", com_phone_ed.getText().toString().trim());
		}
		data.put("pwd", com_pwd_ed.getText().toString().trim());
		jb = new JSONObject();
		jb.put("action", "0011");
		jb.put("data", data);
		return jb.toString();
	}

	/**
	 * 判断字符串是否是字母和数字混合
	 */
	public boolean isLetterDigit(String str) {
		// The method needs at least one digit and at least one letter anywhere in the string, and
		// other characters are ignored. So "a-1" gives true, while "abc" and "123" give false.
		// Character.isLetter also accepts non-Latin letters such as Chinese characters, and an
		// empty string gives false.
		boolean isDigit = false;// 定义一个boolean值，用来表示是否包含数字
		boolean isLetter = false;// 定义一个boolean值，用来表示是否包含字母
		for (int i = 0; i < str.length(); i++) { // 用Character中的方法判断每一个字符是数字还是字母
			if (Character.isDigit(str.charAt(i))) {
				isDigit = true;
			}
			if (Character.isLetter(str.charAt(i))) {
				isLetter = true;
			}
		}
		boolean isRight = isDigit && isLetter;
		return isRight;
	}

}
