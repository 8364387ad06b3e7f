/*
 * Shows a plain list of DataModel rows passed in through the fragment arguments, and opens rows
 * that carry a URL in WebActivity. onFragmentCreate reads the list, and onFragmentActivityCreated
 * wraps it in the adapter that the click handler reads at tap time. It shows no title bar and
 * builds no request body.
 */
package com.brilerix.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brilerix.app.R;
import com.brilerix.app.activity.WebActivity;
import com.brilerix.app.adapter.DataListAdapter;
import com.brilerix.app.base.BaseFragment;
import com.brilerix.app.model.DataModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 单菜单列表
 */
public class MyListFragment extends BaseFragment {

	private ListView myListView;
	private List<DataModel> models;
	private DataListAdapter dataListAdapter;
	
	@SuppressWarnings("unchecked")
	@Override
	public void onFragmentCreate() {
		// The list must be stored under key "0" in the arguments. If no arguments were set,
		// getArguments returns null and creation fails.
		models = (List<DataModel>) getArguments().getSerializable("0");
	}
	
	@Override
	public int setFragmentContentView() {
		return R.layout.my_list_fragment;
	}

	@Override
	public void findFragmentViewById(View view, Bundle savedInstanceState) {
		myListView = (ListView) view.findViewById(R.id.myListView);
	}

	@Override
	public void setFragmentListener() {
		myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				DataModel dataModel = (DataModel) dataListAdapter.getItem(position);
				// Rows with an empty or null URL do nothing on tap. Otherwise the URL goes under
				// "0" and getBt under "1" for WebActivity.
				if (!TextUtils.isEmpty(dataModel.getUrl())) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("0", dataModel.getUrl());
					map.put("1", dataModel.getBt());
					jumpActivity(WebActivity.class, false, map);
				}
			}
		});
	}

	@Override
	public void onFragmentActivityCreated() {
		dataListAdapter = new DataListAdapter(getActivity(), models);
		myListView.setAdapter(dataListAdapter);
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
