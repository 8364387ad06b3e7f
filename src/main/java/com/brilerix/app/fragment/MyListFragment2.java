/*
 * Shows a drop-down menu with three choice tabs above a list of DataModel rows taken from the
 * fragment arguments. findFragmentViewById builds each tab's choices, its popup grid and the list
 * view itself, then hands all of them to the DropDownMenu. setFragmentListener and
 * onFragmentActivityCreated use those views, so it has to run first. Picking a choice marks it in
 * its adapter, puts its title on the tab and closes the menu, while tapping a row that has a URL
 * opens it in WebActivity.
 */
package com.brilerix.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.brilerix.app.R;
import com.brilerix.app.activity.WebActivity;
import com.brilerix.app.adapter.ConditionAdapter;
import com.brilerix.app.adapter.DataListAdapter;
import com.brilerix.app.base.BaseFragment;
import com.brilerix.app.config.TypeListData;
import com.brilerix.app.model.ConditionModel;
import com.brilerix.app.model.DataModel;
import com.yyydjk.library.DropDownMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/** 
 * 导航栏列表
 */ 
public class MyListFragment2 extends BaseFragment {
	
	private DropDownMenu mDropDownMenu;
	private List<DataModel> models;
	private DataListAdapter dataListAdapter;
	/**
	 * Tab titles and popup views are index-aligned: headers.get(i) labels popupViews.get(i).
	 */
	private List<String> headers = new ArrayList<String>();
	private List<View> popupViews = new ArrayList<View>();
	private ConditionAdapter conditionAdapter1;
	private ConditionAdapter conditionAdapter2;
	private ConditionAdapter conditionAdapter3;
	/**
	 * Each tab keeps its own list and adapter, so a check mark in one tab leaves the other two
	 * unchanged.
	 */
	private List<ConditionModel> conditionModels1 = new ArrayList<ConditionModel>();
	private List<ConditionModel> conditionModels2 = new ArrayList<ConditionModel>();
	private List<ConditionModel> conditionModels3 = new ArrayList<ConditionModel>();
	private GridView conditionGridView1;
	private GridView conditionGridView2;
	private GridView conditionGridView3;
	private ListView my_listView;
	private View conditionView1;
	private View conditionView2;
	private View conditionView3;
	
	@SuppressWarnings("unchecked")
	@Override
	public void onFragmentCreate() {
		// Rows must be stored under key "0" in the arguments. If no bundle was set, getArguments
		// returns null and creation fails.
		models = (List<DataModel>) getArguments().getSerializable("0");
	}
	@Override
	public int setFragmentContentView() {
		return R.layout.my_list_fragment2;
	}

	@Override
	public void findFragmentViewById(View view, Bundle savedInstanceState) {
		mDropDownMenu = (DropDownMenu) view.findViewById(R.id.dropDownMenu);
		// A view made again for the kept fragment starts from empty lists.
		conditionModels1.clear();
		conditionModels2.clear();
		conditionModels3.clear();
		headers.clear();
		popupViews.clear();
		
		// All three tabs get the same six choices, getBigVipType entries 0 to 5. Fewer than six
		// entries makes List.get throw here.
		conditionModels1.add(new ConditionModel(TypeListData.getBigVipType().get(0).getTitle(), TypeListData.getBigVipType().get(0).getId()));
		conditionModels1.add(new ConditionModel(TypeListData.getBigVipType().get(1).getTitle(), TypeListData.getBigVipType().get(1).getId()));
		conditionModels1.add(new ConditionModel(TypeListData.getBigVipType().get(2).getTitle(), TypeListData.getBigVipType().get(2).getId()));
		conditionModels1.add(new ConditionModel(TypeListData.getBigVipType().get(3).getTitle(), TypeListData.getBigVipType().get(3).getId()));
		conditionModels1.add(new ConditionModel(TypeListData.getBigVipType().get(4).getTitle(), TypeListData.getBigVipType().get(4).getId()));
		conditionModels1.add(new ConditionModel(TypeListData.getBigVipType().get(5).getTitle(), TypeListData.getBigVipType().get(5).getId()));
		
		conditionModels2.add(new ConditionModel(TypeListData.getBigVipType().get(0).getTitle(), TypeListData.getBigVipType().get(0).getId()));
		conditionModels2.add(new ConditionModel(TypeListData.getBigVipType().get(1).getTitle(), TypeListData.getBigVipType().get(1).getId()));
		conditionModels2.add(new ConditionModel(TypeListData.getBigVipType().get(2).getTitle(), TypeListData.getBigVipType().get(2).getId()));
		conditionModels2.add(new ConditionModel(TypeListData.getBigVipType().get(3).getTitle(), TypeListData.getBigVipType().get(3).getId()));
		conditionModels2.add(new ConditionModel(TypeListData.getBigVipType().get(4).getTitle(), TypeListData.getBigVipType().get(4).getId()));
		conditionModels2.add(new ConditionModel(TypeListData.getBigVipType().get(5).getTitle(), TypeListData.getBigVipType().get(5).getId()));
		
		conditionModels3.add(new ConditionModel(TypeListData.getBigVipType().get(0).getTitle(), TypeListData.getBigVipType().get(0).getId()));
		conditionModels3.add(new ConditionModel(TypeListData.getBigVipType().get(1).getTitle(), TypeListData.getBigVipType().get(1).getId()));
		conditionModels3.add(new ConditionModel(TypeListData.getBigVipType().get(2).getTitle(), TypeListData.getBigVipType().get(2).getId()));
		conditionModels3.add(new ConditionModel(TypeListData.getBigVipType().get(3).getTitle(), TypeListData.getBigVipType().get(3).getId()));
		conditionModels3.add(new ConditionModel(TypeListData.getBigVipType().get(4).getTitle(), TypeListData.getBigVipType().get(4).getId()));
		conditionModels3.add(new ConditionModel(TypeListData.getBigVipType().get(5).getTitle(), TypeListData.getBigVipType().get(5).getId()));
		
		// Each tab starts labelled with its first choice, so all three begin with the title of
		// entry 0.
		headers.add(conditionModels1.get(0).getTitle());
		headers.add(conditionModels2.get(0).getTitle());
		headers.add(conditionModels3.get(0).getTitle());
		
		conditionAdapter1 = new ConditionAdapter(getActivity(), conditionModels1);
		conditionAdapter2 = new ConditionAdapter(getActivity(), conditionModels2);
		conditionAdapter3 = new ConditionAdapter(getActivity(), conditionModels3);
		
		// Each popup is inflated separately because one View can sit in only one parent. The three
		// copies share the id R.id.myGridView, which is looked up in each instance below.
		conditionView1 = getActivity().getLayoutInflater().inflate(R.layout.custom_layout, null);
		conditionView2 = getActivity().getLayoutInflater().inflate(R.layout.custom_layout, null);
		conditionView3 = getActivity().getLayoutInflater().inflate(R.layout.custom_layout, null);
		
		conditionGridView1 = (GridView) conditionView1.findViewById(R.id.myGridView);
		conditionGridView2 = (GridView) conditionView2.findViewById(R.id.myGridView);
		conditionGridView3 = (GridView) conditionView3.findViewById(R.id.myGridView);
		
		conditionGridView1.setAdapter(conditionAdapter1);
		conditionGridView2.setAdapter(conditionAdapter2);
		conditionGridView3.setAdapter(conditionAdapter3);
		
		popupViews.add(conditionView1);
		popupViews.add(conditionView2);
		popupViews.add(conditionView3);
		
		
		// The list is created in code rather than found in the layout, because setDropDownMenu
		// takes the content view as its third argument. setDivider(null) removes the lines between
		// rows.
		my_listView = new ListView(getActivity());
		my_listView.setLayoutParams(
				new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, 
						ViewGroup.LayoutParams.MATCH_PARENT));
		my_listView.setDivider(null);
		// Both lists hold three items, one per tab, in the same order.
		mDropDownMenu.setDropDownMenu(headers, popupViews, my_listView);
	}

	@Override
	public void setFragmentListener() {
		my_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// dataListAdapter is only assigned in onFragmentActivityCreated, after this
				// listener is attached. The handler reads it when a tap happens, not when the
				// listener is set.
				DataModel dataModel = (DataModel) dataListAdapter.getItem(position);
				if (!TextUtils.isEmpty(dataModel.getUrl())) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("0", dataModel.getUrl());
					map.put("1", dataModel.getBt());
					jumpActivity(WebActivity.class, false, map);
				}
			}
		});
		conditionGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Example: tapping position 2 in the first tab checks that cell and sets the tab
				// text to the title of getBigVipType().get(2), then closes the open popup.
				conditionAdapter1.setCheckItem(position);
				mDropDownMenu.setTabText(conditionModels1.get(position).getTitle());
				mDropDownMenu.closeMenu();
			}
		});
		conditionGridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Same handling as the first tab, but against the second tab's own adapter and
				// choice list.
				conditionAdapter2.setCheckItem(position);
				mDropDownMenu.setTabText(conditionModels2.get(position).getTitle());
				mDropDownMenu.closeMenu();
			}
		});
		conditionGridView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Same handling again, using the third tab's adapter and choice list.
				conditionAdapter3.setCheckItem(position);
				mDropDownMenu.setTabText(conditionModels3.get(position).getTitle());
				mDropDownMenu.closeMenu();
			}
		});
	}

	@Override
	public void onFragmentActivityCreated() {
		// models comes from onFragmentCreate, and this adapter is the one the row click handler
		// reads items from.
		dataListAdapter = new DataListAdapter(getActivity(), models);
		my_listView.setAdapter(dataListAdapter);
	}

	@Override
	protected boolean isTitleView() {
		return false;
	}

	@Override
	protected boolean isIntentAnimation() {
		return false;
	}

	@Override
	public String getJSONObject() throws JSONException {
		return null;
	}
}
