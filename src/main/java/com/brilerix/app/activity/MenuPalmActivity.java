/*
 * Fetches a download link from the server on start and lets the user open it with the download
 * button. init posts the request from getJSONObject and, when the reply's result is 1, stores the
 * UrlModel's URL in the url field. The button's listener reads that field later and hands it to
 * whatever app handles ACTION_VIEW for it. Until a successful reply arrives, url stays unset and
 * the button only shows an error toast.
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

/**
 * 首页--客户端下载
 */
public class MenuPalmActivity extends BaseFragmentActivity {
	private TextView wp_info;
	private Button down_btn;
	/**
	 * Written only by the request callback and read only by the download button; null until a
	 * successful reply sets it.
	 */
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.init();
	}

	private void init() {
		customProDialog.showProDialog("获取中...");
		try {
			postDataTask(getJSONObject(), new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String s) {
					try{
						BaseModel baseModel =  fromJosnGetData(s);
						System.out.println(s);
						if(baseModel.result == 1){
							// Only this branch assigns url, so a non-1 result keeps the previous
							// value, which is null on first load.
							UrlModel urlModel = fromJosnGetModel(baseModel.data,UrlModel.class);
							url = urlModel.getUrl();
						}else{
							showToast(baseModel.msg);
						}
					}catch(Exception e){
						e.printStackTrace();
						onBaseFailure(null);
					}
					// Runs after the try block, so a parse exception leads to both onBaseFailure
					// and onBaseSuccess being called.
					super.onSuccess(s);
					onBaseSuccess(null);
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					onBaseFailure(null,strMsg);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
			onBaseFailure(null);
		}
	}

	@Override
	public void setContentView() {
		this.setContentView(R.layout.menu_palm_activity);
	}

	@Override
	public void findViewById() {
		down_btn = (Button) this.findViewById(R.id.down_btn);
		wp_info = (TextView) this.findViewById(R.id.wp_info);
		// The info text is fixed from resources here rather than taken from the server reply.
		wp_info.setText(R.string.wp_10);
	}

	@Override
	public void setListener() {
		this.setLeft_2_Btn(R.drawable.nav_return, getIntent().getStringExtra("0"), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishActivity();
			}
		});
		
		down_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// isEmpty covers both null, when no successful reply has arrived, and an empty URL
				// string returned by the server.
				if(!TextUtils.isEmpty(url)){
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					Uri content_url = Uri.parse(url);
					intent.setData(content_url);
					MenuPalmActivity.this.startActivity(intent);
				}else{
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
		JSONObject jb = new JSONObject();
		// Sends {"action":"0106","data":{}} with no parameters.
		jb.put("action", "0106");
		jb.put("data", data);
		return jb.toString();
	}
}
