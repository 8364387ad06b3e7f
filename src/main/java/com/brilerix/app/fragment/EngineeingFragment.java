/*
 * Shows ten fixed service entries, each holding an id, a title, an icon and an action code from
 * "0301" to "0310". A tap sends the entry's title and action code in a map keyed "0" and "1":
 * positions 0–3 open NewListByMenuActivity and every other position opens ListOrWebActivity. A
 * long press on the info text shows a two-button dialog that either copies a link string resource
 * to the clipboard or opens it in a browser. The clipboard is fetched when the fragment is
 * created, the entries are built then too, and the adapter is attached once the activity exists.
 */
package com.brilerix.app.fragment;

import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalnotec.app.customviewlibs.view.MyListView;
import com.brilerix.app.R;
import com.brilerix.app.activity.ListOrWebActivity;
import com.brilerix.app.activity.NewListByMenuActivity;
import com.brilerix.app.adapter.EngineeingListAdapter;
import com.brilerix.app.base.BaseFragment;
import com.brilerix.app.model.EngineeingModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class EngineeingFragment extends BaseFragment {
	private List<EngineeingModel> models;
	private ClipboardManager myClipboard;
	private EngineeingListAdapter engineeingListAdapter;
	private MyListView myListView;
	private TextView wp_info;

	@Override
	public void onFragmentCreate() {
		// getActivity must be non-null by the time onFragmentCreate runs, or this throws
		// NullPointerException.
		myClipboard = (ClipboardManager) getActivity().getSystemService(
				getActivity().CLIPBOARD_SERVICE);
		models = new ArrayList<EngineeingModel>();
		models.add(new EngineeingModel("0", "施工单位信息",
				R.drawable.ico_info, "0301"));
		models.add(new EngineeingModel("1", "设计单位信息",
				R.drawable.ico_info, "0302"));
		models.add(new EngineeingModel("2", "招标单位信息",
				R.drawable.ico_info, "0303"));
		models.add(new EngineeingModel("3", "监理单位信息",
				R.drawable.ico_info, "0304"));
		models.add(new EngineeingModel("4", "参考价格预算定额",
				R.drawable.ico_rmb, "0305"));
		models.add(new EngineeingModel("5", "参考价格设备材料价格",
				R.drawable.ico_rmb, "0306"));
		models.add(new EngineeingModel("6", "典型设计信息",
				R.drawable.ico_tender, "0307"));
		models.add(new EngineeingModel("7", "工程意向选择",
				R.drawable.ico_intention, "0308"));
		models.add(new EngineeingModel("8", "工程意向查询",
				R.drawable.ico_search, "0309"));
		models.add(new EngineeingModel("9", "客户工程评价",
				R.drawable.ico_note, "0310"));

	}

	@Override
	public int setFragmentContentView() {
		return R.layout.engineeing_fragment;
	}

	@Override
	public void findFragmentViewById(View view,
			Bundle savedInstanceState) {
		myListView = (MyListView) view.findViewById(R.id.myListView);
		wp_info = (TextView) view.findViewById(R.id.wp_info);
		wp_info.setText(R.string.wp_13);
	}

	@Override
	public void setFragmentListener() {
		myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The item comes from the adapter, but the screen is chosen by position alone, so
				// reordering the entries changes which screen each opens.
				EngineeingModel engineeingModel = (EngineeingModel) engineeingListAdapter
						.getItem(position);
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("0", engineeingModel.getName());
				map.put("1", engineeingModel.getAction());
				// Positions 0–3 share one target; positions 4–9, and any entry added later, fall
				// to the default.
				switch (position) {
				case 0:
					jumpActivity(NewListByMenuActivity.class, false, map);
					break;
				case 1:
					jumpActivity(NewListByMenuActivity.class, false, map);
					break;

				case 2:
					jumpActivity(NewListByMenuActivity.class, false, map);
					break;
				case 3:
					jumpActivity(NewListByMenuActivity.class, false, map);
					break;
				default:
					jumpActivity(ListOrWebActivity.class, false, map);
					break;
				}
			}
		});

		// Each long press reassigns the dialog buttons' click listeners, replacing the ones set by
		// the previous press.
		wp_info.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				customDialog.showDialog("提示", "可以有以下操作", "复制连接",
						"浏览器", true);
				customDialog.getSureBtn().setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Puts the link resource on the clipboard as plain text, then
								// closes the dialog.
								myClipboard.setText(getActivity()
										.getResources()
										.getString(R.string.wp_13_a));
								showToast("已复制到剪切版");
								customDialog.dismiss();
							}
						});
				customDialog.getCancelBtn().setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// ACTION_VIEW on the parsed link lets the system pick a handler;
								// if none exists, startActivity throws ActivityNotFoundException.
								Intent intent = new Intent(
										Intent.ACTION_VIEW, Uri
												.parse(getActivity()
														.getResources()
														.getString(
																R.string.wp_13_a)));
								startActivity(intent);
								customDialog.dismiss();
							}
						});
				// Returning false reports the long press as not consumed.
				return false;
			}
		});
	}

	@Override
	public void onFragmentActivityCreated() {
		setTitleView("工程服务");
		// Taps read items through engineeingListAdapter, so a tap relies on the adapter being
		// created here.
		engineeingListAdapter = new EngineeingListAdapter(getActivity(), models);
		myListView.setAdapter(engineeingListAdapter);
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
