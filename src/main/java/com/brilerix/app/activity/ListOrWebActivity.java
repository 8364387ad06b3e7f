/*
 * Loads the entries for an action code passed in and picks a fragment to show them. The title
 * (extra "0") labels the title bar. The action (extra "1") is sent as the request's action, with
 * empty data. On result 1, a single entry is shown as a MyWebFragment given its url, and several
 * entries as a MyListFragment given the whole list. No entries produce a toast. Both fragments go
 * into my_main_view through the transaction begun in onCreate.
 */
package com.brilerix.app.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.brilerix.app.R;
import com.brilerix.app.base.BaseFragmentActivity;
import com.brilerix.app.fragment.MyListFragment;
import com.brilerix.app.fragment.MyWebFragment;
import com.brilerix.app.model.BaseModel;
import com.brilerix.app.model.DataModel;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class ListOrWebActivity extends BaseFragmentActivity {
	private Type type = new TypeToken<List<DataModel>>() {
	}.getType();
	private String title;
	private MyListFragment myListFragment;
	private MyWebFragment myWebFragment;
	private String action;
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate so that title and action are already set for any setup done
		// during it, and for init.
		title = getIntent().getStringExtra("0");
		action = getIntent().getStringExtra("1");
		fragmentManager = getSupportFragmentManager();
		// The transaction is begun once here and committed in onSuccess, so at most one fragment
		// is added per activity instance.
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
							List<DataModel> models = fromJosnGetModel(
									baseModel.data, type);
							// A single entry is shown directly as a web page, several as a list
							if (models != null && models.size() > 0) {
								if (models.size() == 1) {
									myWebFragment = new MyWebFragment();
									Bundle bundle = new Bundle();
									bundle.putString("0", models.get(0)
											.getUrl());
									myWebFragment.setArguments(bundle);
									fragmentTransaction.add(R.id.my_main_view,
											myWebFragment);
									fragmentTransaction.commit();
								} else {
									myListFragment = new MyListFragment();
									Bundle bundle = new Bundle();
									// The cast requires the decoded list's runtime class to be
									// Serializable. Otherwise the ClassCastException is caught
									// below and reported through onBaseFailure.
									bundle.putSerializable("0",
											(Serializable) models);
									myListFragment.setArguments(bundle);
									fragmentTransaction.add(R.id.my_main_view,
											myListFragment);
									fragmentTransaction.commit();
								}
							} else {
								showToast("暂无数据");
							}
							System.out.println(models);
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
		setContentView(R.layout.list_or_web_activity);
	}

	/**
	 * Nothing to bind here, because the content comes from the fragment placed in my_main_view.
	 */
	@Override
	public void findViewById() {

	}

	@Override
	public void setListener() {
		setLeft_2_Btn(R.drawable.nav_return, title, new View.OnClickListener() {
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
		JSONObject data = new JSONObject();
		JSONObject jb = new JSONObject();
		// With a null action, put drops the key and the request carries only data.
		jb.put("action", action);
		jb.put("data", data);
		return jb.toString();
	}
}
