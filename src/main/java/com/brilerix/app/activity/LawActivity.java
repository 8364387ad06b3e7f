/*
 * Loads a fixed list and shows it. init posts action 0202 with an empty data object. On result 1,
 * the reply's data is decoded into DataModel items and shown through DataListAdapter; otherwise
 * the reply's msg is shown as a toast. Tapping a row opens WebActivity with the item's url as
 * extra "0" and its bt as extra "1".
 */
package com.brilerix.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.brilerix.app.R;
import com.brilerix.app.adapter.DataListAdapter;
import com.brilerix.app.base.BaseFragmentActivity;
import com.brilerix.app.model.BaseModel;
import com.brilerix.app.model.DataModel;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class LawActivity extends BaseFragmentActivity {
	private ListView myListView;
	private Type type = new TypeToken<List<DataModel>>() {
	}.getType();
	private DataListAdapter dataListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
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
						// Any other result leaves the list without an adapter, so there are no
						// rows to tap.
						if (baseModel.result == 1) {
							List<DataModel> models = fromJosnGetModel(
									baseModel.data, type);
							System.out.println(models.toString());
							dataListAdapter = new DataListAdapter(
									getApplicationContext(), models);
							myListView.setAdapter(dataListAdapter);
						} else {
							showToast(baseModel.msg);
						}
					} catch (Exception e) {
						// Decoding or adapter errors are caught here, so the lines after the try
						// still run.
						e.printStackTrace();
						onBaseFailure(null);
					}
					// onBaseSuccess runs after every success callback, including ones whose
					// parsing failed.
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
			// Building the request failed, so no request is sent and only onBaseFailure runs.
			e.printStackTrace();
			onBaseFailure(null);
		}
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.law_activity);
	}

	@Override
	public void findViewById() {
		myListView = (ListView) findViewById(R.id.myListView);
	}

	@Override
	public void setListener() {
		setLeft_2_Btn(R.drawable.nav_return, "法律法规", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishActivity();
			}
		});
		myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// dataListAdapter is set in the same step that fills the list, so it exists
				// whenever a row can be clicked.
				DataModel dataModel = (DataModel) dataListAdapter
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
		// Produces {"action":"0202","data":{}}, because this screen sends no parameters.
		JSONObject data = new JSONObject();
		JSONObject jb = new JSONObject();
		jb.put("action", "0202");
		jb.put("data", data);
		return jb.toString();
	}
}
