/*
 * Fetches a link when created, posting action "0404" with an empty data object, and opens it in
 * another app through an ACTION_VIEW intent when the download button is tapped. The title label
 * comes from intent extra "0" and the info text is set from wp_11. The url field links the network
 * reply to the click handler and stays null unless a reply has result 1.
 */
package com.brilerix.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brilerix.app.R;
import com.brilerix.app.base.BaseFragmentActivity;
import com.brilerix.app.model.BaseModel;
import com.brilerix.app.model.UrlModel;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class YiPayActivity extends BaseFragmentActivity {

	private Button down_btn;
	private TextView wp_info;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		customProDialog.showProDialog("获取中...");
		try {
			postDataTask(getJSONObject(), new AjaxCallBack<String>() {

				@Override
				public void onSuccess(String s) {
					try {
						BaseModel baseModel = fromJosnGetData(s);
						System.out.println(s);
						// Any other result shows the server's msg; parse errors fall to the catch,
						// after which onSuccess still calls onBaseSuccess.
						if (baseModel.result == 1) {
							UrlModel urlModel = fromJosnGetModel(
									baseModel.data, UrlModel.class);
							url = urlModel.getUrl();

						} else {
							showToast(baseModel.msg);
						}
					} catch (Exception e) {
						e.printStackTrace();
						onBaseFailure(null);
					}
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
	public void setContentView() {
		setContentView(R.layout.yi_pay_activity);
	}

	@Override
	public void findViewById() {
		down_btn = (Button) findViewById(R.id.down_btn);
		wp_info = (TextView) findViewById(R.id.wp_info);
		wp_info.setText(R.string.wp_11);
	}

	@Override
	public void setListener() {
		setLeft_2_Btn(R.drawable.nav_return, getIntent().getStringExtra("0"),
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finishActivity();
					}
				});
		down_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// isEmpty treats null and "" alike, so a tap before a good reply shows the error
				// toast instead of starting an intent.
				if (!TextUtils.isEmpty(url)) {
					// Uri.parse does not validate, so any non-empty url reaches startActivity as
					// it is.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(intent);

				} else {
					showToast("链接错误");
				}
			}
		});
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

		// Builds {"action":"0404","data":{}}.
		JSONObject jb = new JSONObject();
		jb.put("action", "0404");
		jb.put("data", data);

		return jb.toString();
	}

}
