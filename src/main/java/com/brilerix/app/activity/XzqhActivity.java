/*
 * First level of a two-step region picker. It lists the regions returned for the code and level in
 * extras "0" and "1", and on a tap opens Xzqh2Activity for the next level under request code 1000.
 * When that screen returns a pick with RESULT_OK, its three extras are copied into this activity's
 * own result and it finishes, so the original caller receives the second-level choice. The request
 * is built and handled as in Xzqh2Activity, with action "0021".
 */
package com.brilerix.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.brilerix.app.R;
import com.brilerix.app.adapter.XzqhAdapter;
import com.brilerix.app.base.BaseFragmentActivity;
import com.brilerix.app.model.BaseModel;
import com.brilerix.app.model.XzqhModel;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class XzqhActivity extends BaseFragmentActivity {

	private ListView myListView;

	private Type type = new TypeToken<List<XzqhModel>>() {
	}.getType();
	private List<XzqhModel> models;

	private String xzqh;
	private String level;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before init() so getJSONObject can put them in the request.
		xzqh = getIntent().getStringExtra("0");
		level = getIntent().getStringExtra("1");
		super.onCreate(savedInstanceState);
		init();
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.xzqh_activity);
	}

	@Override
	public void findViewById() {
		setTitleView("行政区划");

		myListView = (ListView) findViewById(R.id.myListView);

	}

	@Override
	public void setListener() {
		setLeft_1_Btn(R.drawable.nav_return, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finishActivity();

			}
		});

		myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Map<String, Object> map = new HashMap<String, Object>();
				// The map keys match the extras Xzqh2Activity reads: "0" becomes its region code,
				// "1" its level, fixed at "2", and "2" the name it hands back unchanged as extra
				// "2".
				map.put("0", models.get(position).getId());
				map.put("1", "2");
				map.put("2", models.get(position).getName());
				onStartActivityForResult(1000, Xzqh2Activity.class, map);

			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a confirmed pick (RESULT_OK) from request 1000 is forwarded. Backing out of the
		// second list leaves this one open.
		if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
			Intent intent = new Intent();
			// Copies each extra by hand, so the result carries the second screen's id and name
			// under "0" and "1" and this screen's chosen name under "2".
			intent.putExtra("0", data.getStringExtra("0"));
			intent.putExtra("1", data.getStringExtra("1"));
			intent.putExtra("2", data.getStringExtra("2"));
			setResult(Activity.RESULT_OK, intent);
			finishActivity();
		}
		// super runs for every result, whether or not it was forwarded above.
		super.onActivityResult(requestCode, resultCode, data);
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
						if (baseModel.result == 1) {
							// On success, models and the adapter are set from the same list, which
							// onItemClick indexes by position.
							models = fromJosnGetModel(baseModel.data, type);
							myListView
									.setAdapter(new XzqhAdapter(
											getApplicationContext(), models));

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
		data.put("xzqh", xzqh);
		data.put("level", level);

		JSONObject jb = new JSONObject();
		jb.put("action", "0021");
		jb.put("data", data);

		return jb.toString();
	}

}
