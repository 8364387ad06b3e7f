/*
 * Fetches a link from the server when created, posting action "0405" with an empty data object,
 * and lets the download button open that link through an ACTION_VIEW intent. findViewById also
 * adds a banner fragment into banner_view and sets the info text. The url field joins the network
 * callback to the click handler: it is written only when a reply has result 1, and stays null
 * otherwise.
 */
package com.brilerix.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brilerix.app.R;
import com.brilerix.app.base.BaseFragmentActivity;
import com.brilerix.app.fragment.BannerFragment2;
import com.brilerix.app.model.BaseModel;
import com.brilerix.app.model.UrlModel;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class WeixinActivity extends BaseFragmentActivity {

	private BannerFragment2 bannerFragment2;
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	private TextView wp_info;
	private Button down_btn;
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
						// Only result 1 counts as success; any other value shows the server's msg
						// and leaves url unchanged.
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
		setContentView(R.layout.weixin_activity);
	}

	@Override
	public void findViewById() {

		bannerFragment2 = new BannerFragment2();
		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		// commit() schedules the transaction rather than running it at once, so the banner is
		// attached after this method returns.
		fragmentTransaction.add(R.id.banner_view, bannerFragment2);
		fragmentTransaction.commit();

		wp_info = (TextView) findViewById(R.id.wp_info);
		wp_info.setText(R.string.wp_12);
		down_btn = (Button) findViewById(R.id.down_btn);
	}

	@Override
	public void setListener() {
		setLeft_2_Btn(R.drawable.nav_return, "微信缴费", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finishActivity();

			}
		});

		down_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// TextUtils.isEmpty covers both null and "", so a tap before the reply arrives, or
				// after a failed one, shows the error toast.
				if (!TextUtils.isEmpty(url)) {
					Intent intent = new Intent();
					// The system picks which app opens the link.
					intent.setAction(Intent.ACTION_VIEW);
					Uri content_url = Uri.parse(url);
					intent.setData(content_url);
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

		// Sends {"action":"0405","data":{}}, with the data object left empty.
		JSONObject jb = new JSONObject();
		jb.put("action", "0405");
		jb.put("data", data);

		return jb.toString();
	}

}
