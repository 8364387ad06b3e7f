/*
 * Runs a keyword search and lists the results. The keyword arrives as intent extra "0", and init
 * posts action 0201 with it. When the reply's result is 1, its data is decoded into SalesModel
 * items for SalesListAdapter; otherwise the reply's msg is shown as a toast. Tapping a row opens
 * WebActivity with the item's url under "0" and its bt under "1".
 */
package com.brilerix.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.brilerix.app.R;
import com.brilerix.app.adapter.SalesListAdapter;
import com.brilerix.app.base.BaseFragmentActivity;
import com.brilerix.app.model.BaseModel;
import com.brilerix.app.model.SalesModel;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessSearchActivity extends BaseFragmentActivity {
	private ListView myListView;
	private String keyWord;
	private Type type = new TypeToken<List<SalesModel>>() {
	}.getType();
	private SalesListAdapter salesListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be read before init, since getJSONObject puts it into the request.
		keyWord = getIntent().getStringExtra("0");
		init();
	}

	private void init() {
		customProDialog.showProDialog("查询中...");
		try {
			postDataTask(getJSONObject(), new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					try {
						BaseModel baseModel = fromJosnGetData(t);
						System.out.println(t);
						// Only result 1 counts as success; any other value shows msg and leaves
						// the list without an adapter.
						if (baseModel.result == 1) {
							List<SalesModel> models = fromJosnGetModel(
									baseModel.data, type);
							salesListAdapter = new SalesListAdapter(
									getApplicationContext(), models);
							myListView.setAdapter(salesListAdapter);
							System.out.println(baseModel.data);
						} else {
							showToast(baseModel.msg);
						}
					} catch (Exception e) {
						e.printStackTrace();
						onBaseFailure(null);
					}
					// onBaseSuccess runs after every success callback, including when decoding
					// failed and onBaseFailure has already run.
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
			// Building the request failed, so nothing is sent and only onBaseFailure runs.
			e.printStackTrace();
			onBaseFailure(null);
		}
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.business_search_activity);
	}

	@Override
	public void findViewById() {
		myListView = (ListView) findViewById(R.id.myListView);
	}

	@Override
	public void setListener() {
		setLeft_2_Btn(R.drawable.nav_return, "业务咨询", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishActivity();
			}
		});
		myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter is created only when a reply fills the list, which is also the only
				// time rows exist to tap.
				SalesModel dataModel = (SalesModel) salesListAdapter
						.getItem(position);
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("0", dataModel.getUrl());
				map.put("1", dataModel.getBt());
				jumpActivity(WebActivity.class, false, map);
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
		// Builds {"action":"0201","data":{"nr":keyWord}}. With a null keyword, org.json's put
		// drops the nr key and leaves data empty.
		JSONObject data = new JSONObject();
		data.put("nr", keyWord);
		JSONObject jb = new JSONObject();
		jb.put("action", "0201");
		jb.put("data", data);
		return jb.toString();
	}
}
