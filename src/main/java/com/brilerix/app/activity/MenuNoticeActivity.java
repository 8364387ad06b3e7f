/*
 * Loads a list of notices from the server when the screen is created and shows them in a ListView.
 * onCreate calls init, which shows a progress dialog and posts the request built by getJSONObject.
 * The callback parses the reply and, when result is 1, turns its data into NoticeModel objects and
 * attaches a new NoticeListAdapter to myListView. The list view reference is set in findViewById
 * and read later inside the callback.
 */
package com.brilerix.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.brilerix.app.R;
import com.brilerix.app.adapter.NoticeListAdapter;
import com.brilerix.app.base.BaseFragmentActivity;
import com.brilerix.app.model.BaseModel;
import com.brilerix.app.model.NoticeModel;

import java.lang.reflect.Type;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页--中心公告
 */
public class MenuNoticeActivity extends BaseFragmentActivity {
	private ListView myListView;
	private NoticeListAdapter noticeListAdapter;
	/**
	 * Gson needs this TypeToken-captured type because erasure leaves no List<NoticeModel>.class to
	 * pass to fromJosnGetModel.
	 */
	private Type type = new TypeToken<List<NoticeModel>>() {}.getType();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.init();
	}

	private void init() {
		customProDialog.showProDialog("加载中...");
		try {
			postDataTask(getJSONObject(), new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String s) {
					try{
						BaseModel baseModel =  fromJosnGetData(s);
						System.out.println(s);
						// Any result other than 1 leaves the list without an adapter and shows the
						// server's msg instead.
						if(baseModel.result == 1){
							List<NoticeModel> mList = fromJosnGetModel(baseModel.data,type);
							System.out.println(mList.toString());
							noticeListAdapter = new NoticeListAdapter(getApplicationContext(), mList);
							myListView.setAdapter(noticeListAdapter);
						}else{
							showToast(baseModel.msg);
						}
					}catch(Exception e){
						e.printStackTrace();
						onBaseFailure(null);
					}
					// These two calls sit after the try block, so they run even when parsing threw
					// and onBaseFailure was already called.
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
		this.setContentView(R.layout.menu_notice_activity);
	}

	@Override
	public void findViewById() {
		myListView = (ListView) this.findViewById(R.id.myListView);
	}

	@Override
	public void setListener() {
		// The title text comes from the launching Intent's extra under key "0"; getStringExtra
		// gives null when that extra is absent.
		this.setLeft_2_Btn(R.drawable.nav_return, getIntent().getStringExtra("0"), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishActivity();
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
		// Produces {"action":"0104","data":{}}, so this request carries no parameters.
		JSONObject data = new JSONObject();
		JSONObject jb = new JSONObject();
		jb.put("action", "0104");
		jb.put("data", data);
		return jb.toString();
	}
}
