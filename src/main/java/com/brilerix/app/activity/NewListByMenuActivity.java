/*
 * Shows a list of records that three drop-down menus and a search box filter. At start it posts
 * the request built by getJSONObject, whose reply gives the options for the three menus. Only if
 * that succeeds does initMenuView build the menus and the list view, and initData then loads the
 * records. Each menu pick or search stores one value in qy, dj, xt or bt and reloads through
 * initData, which sends all four current values, so the filters combine. Tapping a record that has
 * a URL opens it in WebActivity.
 */
package com.brilerix.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.brilerix.app.R;
import com.brilerix.app.adapter.ConditionAdapter;
import com.brilerix.app.adapter.DataListAdapter;
import com.brilerix.app.base.BaseFragmentActivity;
import com.brilerix.app.model.BaseModel;
import com.brilerix.app.model.ConditionModel;
import com.brilerix.app.model.DataModel;
import com.brilerix.app.model.MenuModel;
import com.yyydjk.library.DropDownMenu;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class NewListByMenuActivity extends BaseFragmentActivity {

	/** 定义Title **/
	private String title;
	private DropDownMenu mDropDownMenu;
	
	private EditText search_ed;
	private Button search_btn;
	private String action;
	
	private ConditionAdapter conditionAdapter1, conditionAdapter2, conditionAdapter3;
	private GridView conditionGridView1, conditionGridView2, conditionGridView3;
	private DataListAdapter dataListAdapter;
	private ListView my_listView;
	private List<String> headers = new ArrayList<String>();
	private List<View> popupViews = new ArrayList<View>();
	private List<ConditionModel> conditionModels1 = new ArrayList<ConditionModel>();
	private List<ConditionModel> conditionModels2 = new ArrayList<ConditionModel>();
	private List<ConditionModel> conditionModels3 = new ArrayList<ConditionModel>();
	private View conditionView1, conditionView2, conditionView3;
	private Type menuType = new TypeToken<MenuModel>() {}.getType();
	/**
	 * Current filter values sent by getDataJSONObject. An empty string is what the "all" entries
	 * and an empty search send, and it is the starting value of each filter.
	 */
	private String bt = "", qy = "", dj = "", xt = "";
	/**
	 * Gson target type for the record list in the data-request reply, while menuType is the target
	 * for the menu reply.
	 */
	private Type type = new TypeToken<List<DataModel>>() {}.getType();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Extras are read before super.onCreate, so title and action are already set if the base
		// class's startup uses them.
		title = getIntent().getStringExtra("0");
		action = getIntent().getStringExtra("1");
		super.onCreate(savedInstanceState);
		
		initMenu();
	}
	
	private void initMenu() {
		customProDialog.showProDialog("获取中...");
		try {
			postDataTask(getJSONObject(),
					new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					try {
						BaseModel baseModel = fromJosnGetData(t);
						System.out.println(t);
						// The menu views are built, and initData is started, only when result is
						// 1. So my_listView exists before initData's callback sets its adapter.
						if (baseModel.result == 1) {
							MenuModel menuModel = fromJosnGetModel(baseModel.data, menuType);
							initMenuView(menuModel);
							initData();
							System.out.println(baseModel.data);
						} else {
							showToast(baseModel.msg);
						}
					} catch (Exception e) {
						e.printStackTrace();
						// A parse failure is reported here, yet execution still falls through to
						// super.onSuccess and onBaseSuccess below.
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
	
	private void initData() {
		customProDialog.showProDialog("获取中...");
		try {
			postDataTask(getDataJSONObject(),
					new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					try {
						BaseModel baseModel = fromJosnGetData(t);
						System.out.println(t);
						if (baseModel.result == 1) {
							// Each successful reply replaces the list's adapter with a new one
							// over the returned rows, so the old rows are dropped rather than
							// appended to.
							List<DataModel> dataModels = fromJosnGetModel(baseModel.data, type);
							System.out.println(dataModels.toString());
							dataListAdapter = new DataListAdapter(getApplicationContext(), dataModels);
							my_listView.setAdapter(dataListAdapter);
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
	
	/**
	 * Builds one option list per menu from the qy, dj and xt strings, using each string as both
	 * title and tag. It then puts an "all" entry with an empty tag at index 0.
	 */
	private void initMenuView(MenuModel menuModel) {
		for (String tradeModel : menuModel.getQy()) {
			conditionModels1.add(new ConditionModel(tradeModel, tradeModel));
		}
		// Inserted after the loop, at index 0, so it heads the grid. Picking it sends "" for that
		// filter. Example: qy = ["A","B"] becomes [all, A, B], and position 0 clears qy.
		conditionModels1.add(0, new ConditionModel("全部区域", ""));
		for (String tradeModel : menuModel.getDj()) {
			conditionModels2.add(new ConditionModel(tradeModel, tradeModel));
		}
		conditionModels2.add(0, new ConditionModel("全部等级", ""));
		for (String tradeModel : menuModel.getXt()) {
			conditionModels3.add(new ConditionModel(tradeModel, tradeModel));
		}
		conditionModels3.add(0, new ConditionModel("系统内外", ""));
		// Each tab starts labelled with the title of its "all" entry.
		headers.add(conditionModels1.get(0).getTitle());
		headers.add(conditionModels2.get(0).getTitle());
		headers.add(conditionModels3.get(0).getTitle());

		conditionAdapter1 = new ConditionAdapter(getApplicationContext(),
				conditionModels1);
		conditionAdapter2 = new ConditionAdapter(getApplicationContext(),
				conditionModels2);
		conditionAdapter3 = new ConditionAdapter(getApplicationContext(),
				conditionModels3);
		// The same layout is inflated three times, so each menu has its own GridView instance.
		conditionView1 = getLayoutInflater()
				.inflate(R.layout.custom_layout, null);
		conditionView2 = getLayoutInflater()
				.inflate(R.layout.custom_layout, null);
		conditionView3 = getLayoutInflater()
				.inflate(R.layout.custom_layout, null);
		conditionGridView1 = (GridView) conditionView1
				.findViewById(R.id.myGridView);
		conditionGridView2 = (GridView) conditionView2
				.findViewById(R.id.myGridView);
		conditionGridView3 = (GridView) conditionView3
				.findViewById(R.id.myGridView);
		conditionGridView1.setAdapter(conditionAdapter1);
		conditionGridView2.setAdapter(conditionAdapter2);
		conditionGridView3.setAdapter(conditionAdapter3);
		popupViews.add(conditionView1);
		popupViews.add(conditionView2);
		popupViews.add(conditionView3);

		// The record list is created in code and given to the drop-down menu as its content view.
		// The headers and popupViews lists must stay in the same order, one entry per tab.
		my_listView = new ListView(getApplicationContext());
		my_listView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		my_listView.setDivider(null);
		mDropDownMenu.setDropDownMenu(headers, popupViews, my_listView);

		conditionGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				conditionAdapter1.setCheckItem(position);
				mDropDownMenu.setTabText(conditionModels1.get(position).getTitle());
				mDropDownMenu.closeMenu();
				// The tag, not the title, becomes the filter value; the title only relabels the
				// tab.
				refreshView1(conditionModels1.get(position).getTag());
			}
		});

		conditionGridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				conditionAdapter2.setCheckItem(position);
				mDropDownMenu.setTabText(conditionModels2.get(position).getTitle());
				mDropDownMenu.closeMenu();
				refreshView2(conditionModels2.get(position).getTag());
			}
		});

		conditionGridView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				conditionAdapter3.setCheckItem(position);
				mDropDownMenu.setTabText(conditionModels3.get(position).getTitle());
				mDropDownMenu.closeMenu();
				refreshView3(conditionModels3.get(position).getTag());
			}
		});

		my_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row comes from the adapter, so it is the DataModel shown at that position.
				DataModel dataModel = (DataModel)parent.getItemAtPosition(position);
				// Rows without a URL do nothing on tap. Otherwise the URL goes as extra "0" and bt
				// as extra "1", the same keys this activity reads for its own title and action.
				if (!TextUtils.isEmpty(dataModel.getUrl())) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("0", dataModel.getUrl());
					map.put("1", dataModel.getBt());
					jumpActivity(WebActivity.class, false, map);
				}
			}
		});
	}
	
	/**
	 * Sets only the qy filter and reloads. The dj, xt and bt values from earlier picks are still
	 * sent. Nulling the field does not clear the list on screen; the old rows stay until
	 * initData's reply sets a new adapter.
	 */
	private void refreshView1(String type) {
		if (dataListAdapter != null) {
			dataListAdapter = null;
		}
		qy = type;
		initData();
	}
	
	/**
	 * Same as refreshView1, for the dj filter of the second menu.
	 */
	private void refreshView2(String type) {
		if (dataListAdapter != null) {
			dataListAdapter = null;
		}
		dj = type;
		initData();
	}
	
	/**
	 * Same as refreshView1, for the xt filter of the third menu.
	 */
	private void refreshView3(String type) {
		if (dataListAdapter != null) {
			dataListAdapter = null;
		}
		xt = type;
		initData();
	}
	
	/**
	 * Called only from the search button, with the trimmed input. An empty or blank search sends
	 * "" for bt.
	 */
	private void refreshView4(String type) {
		if (dataListAdapter != null) {
			dataListAdapter = null;
		}
		bt = type;
		initData();
	}
	
	@Override
	public void setContentView() {
		setContentView(R.layout.new_list_by_menu_activity);
	}

	@Override
	public void findViewById() {
		mDropDownMenu = (DropDownMenu) findViewById(R.id.dropDownMenu);
		search_ed = (EditText) findViewById(R.id.search_ed);
		search_btn = (Button) findViewById(R.id.search_btn);
	}

	@Override
	public void setListener() {
		setLeft_2_Btn(R.drawable.nav_return,title, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishActivity();
			}
		});
		
		search_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refreshView4(search_ed.getText().toString().trim());
				// The box is cleared after the search, but bt keeps the searched text for later
				// menu picks until another search replaces it.
				search_ed.setText("");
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
	
	/**
	 * Menu request: the fixed action "0320" on the outside, with this screen's action nested in
	 * data.
	 */
	@Override
	public String getJSONObject() throws JSONException {
		JSONObject data = new JSONObject();
		data.put("action", action);
		JSONObject jb = new JSONObject();
		jb.put("action", "0320");
		jb.put("data", data);
		return jb.toString();
	}

	/**
	 * Record request: this screen's action on the outside and all four current filters in data.
	 * For example, after picking area "A" and searching "x", data is {bt:"x", qy:"A", dj:"",
	 * xt:""}.
	 */
	public String getDataJSONObject() throws JSONException {
		JSONObject data = new JSONObject();
		data.put("bt", bt);
		data.put("qy", qy);
		data.put("dj", dj);
		data.put("xt", xt);
		JSONObject jb = new JSONObject();
		jb.put("action", action);
		jb.put("data", data);
		System.out.println(jb.toString());
		return jb.toString();
	}
}
