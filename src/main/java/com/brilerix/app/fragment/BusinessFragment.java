/*
 * Shows a fixed three-entry menu in a list under a title bar; a tap parses the tapped entry's id
 * string and opens a search screen, a law screen, or a list-or-web screen. The third screen gets a
 * map whose key "0" holds a title and key "1" a code string.
 */
package com.brilerix.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brilerix.app.R;
import com.brilerix.app.activity.LawActivity;
import com.brilerix.app.activity.ListOrWebActivity;
import com.brilerix.app.activity.SalesSearchActivity;
import com.brilerix.app.adapter.BusinessListAdapter;
import com.brilerix.app.base.BaseFragment;
import com.brilerix.app.model.BusinessModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class BusinessFragment extends BaseFragment {

	private List<BusinessModel> models;
	private ListView myListView;
	private BusinessListAdapter businessListAdapter;

	@Override
	public void onFragmentCreate() {
		// Ids must be numeric strings, because the click handler parses them with Integer.valueOf;
		// an id outside 0–2 reaches no case and does nothing.
		models = new ArrayList<BusinessModel>();
		models.add(new BusinessModel("0", "业务查询", R.drawable.ico_search));
		models.add(new BusinessModel("1", "法律法规", R.drawable.ico_openbook));
		models.add(new BusinessModel("2", "电价标准", R.drawable.ico_rmb));
	}

	@Override
	public int setFragmentContentView() {
		return R.layout.business_fragment;
	}

	@Override
	public void findFragmentViewById(View view, Bundle savedInstanceState) {
		myListView = (ListView) view.findViewById(R.id.myListView);
	}

	@Override
	public void setFragmentListener() {
		myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long rowId) {
				// The adapter is built from this same list, so a list position indexes models
				// directly.
				int id = Integer.valueOf(models.get(position).getId());
				switch (id) {
				case 0:
					jumpActivity(SalesSearchActivity.class);
					break;
				case 1:
					jumpActivity(LawActivity.class);
					break;
				case 2:
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("0", "电价标准");
					map.put("1", "0203");
					jumpActivity(ListOrWebActivity.class, false, map);
					break;
				}

			}
		});
	}

	@Override
	public void onFragmentActivityCreated() {
		setTitleView("业务咨询");
		businessListAdapter = new BusinessListAdapter(getActivity(), models);
		myListView.setAdapter(businessListAdapter);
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
		// Returns null; this fragment sends no request body.
		return null;
	}

}
