/*
 * Feeds a ListView with one text row per XzqhModel, showing its name. The id is not displayed; a
 * caller reaches it through getItem(position). The caller's list is read in place, and rows are
 * recycled through a ViewHolder kept in the view's tag.
 */
package com.brilerix.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilerix.app.R;
import com.brilerix.app.model.XzqhModel;

import java.util.List;

/**
 * 行政区划-listView的适配器
 * 
 */
public class XzqhAdapter extends BaseAdapter {
	private Context context;
	private List<XzqhModel> models;
	private ViewHolder holder;

	static class ViewHolder {
		TextView xzqh_item_title;
	}

	public XzqhAdapter(Context context, List<XzqhModel> models) {
		super();
		this.context = context;
		this.models = models;
	}

	@Override
	public int getCount() {
		return models.size();
	}

	@Override
	public Object getItem(int arg0) {
		return models.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Id 0 for every position, so callers pick a region by position; for example, getItem(2)
		// returns the third XzqhModel.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.xzqh_list_item,
					null);
			holder.xzqh_item_title = (TextView) convertView
					.findViewById(R.id.xzqh_item_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		XzqhModel entity = models.get(position);
		holder.xzqh_item_title.setText(entity.getName());
		return convertView;
	}
}
