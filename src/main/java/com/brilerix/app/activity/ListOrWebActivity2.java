/*
 * Screen that, when created, reads a title and an action code from the launching intent, shows a
 * progress dialog and posts one fixed request through postDataTask. The reply is parsed into a
 * BaseModel. A result of 1 only prints the data, and any other result shows the server message as
 * a toast. The title is used as the back button's label in setListener.
 */
package com.brilerix.app.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;

import com.google.gson.reflect.TypeToken;
import com.brilerix.app.R;
import com.brilerix.app.base.BaseFragmentActivity;
import com.brilerix.app.fragment.MyListFragment2;
import com.brilerix.app.fragment.MyWebFragment;
import com.brilerix.app.model.BaseModel;
import com.brilerix.app.model.DataModel;

import java.lang.reflect.Type;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: ListOrWebActivity2
 * @Description: 列表监控简介
 * 
 */
public class ListOrWebActivity2 extends BaseFragmentActivity {

	private String title;
	private String action;

	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	private MyListFragment2 myListFragment;// 列表监控
	private MyWebFragment myWebFragment;// 图片信息
	private Type type = new TypeToken<List<DataModel>>() {
	}.getType();

	public ListOrWebActivity2() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Extras are keyed by the strings "0" and "1". Both are read before super.onCreate, so
		// title is already set if setListener runs during that call.
		title = getIntent().getStringExtra("0");
		action = getIntent().getStringExtra("1");
		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		customProDialog.showProDialog("加载中...");
		try {
			postDataTask(getJSONObject(), new AjaxCallBack<String>() {

				@Override
				public void onSuccess(String t) {
					try {
						BaseModel baseModel = fromJosnGetData(t);
						System.out.println(t);
						if (baseModel.result == 1) {
							System.out.println(baseModel.data);
						} else {
							showToast(baseModel.msg);
						}
					} catch (Exception e) {
						e.printStackTrace();
						onBaseFailure(null);
					}
					// This is reached after both the result branch and the catch, so onBaseSuccess
					// still runs when parsing failed and onBaseFailure was already called.
					super.onSuccess(t);
					onBaseSuccess(null);
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					// On a network failure, the library's message is passed on to onBaseFailure.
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
		setContentView(R.layout.list_or_web_activity2);
	}

	@Override
	public void findViewById() {

	}

	@Override
	public void setListener() {
		setLeft_2_Btn(R.drawable.nav_return, title, new OnClickListener() {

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
		JSONObject jb;
		JSONObject data = new JSONObject();
		data.put("action", "0301");
		jb = new JSONObject();
		jb.put("action", "0320");
		jb.put("data", data);
		return jb.toString();
	}

}
