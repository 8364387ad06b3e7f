/*
 * Feeds a ListView with one row per OperatModel, binding its icon and its name. getCount, getItem
 * and getView index straight into the caller's list, so a position must be below that list's
 * current size. getView inflates and tags a new row only when convertView is null; otherwise it
 * rebinds the recycled row through its stored ViewHolder.
 */
package com.brilerix.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilerix.app.R;
import com.brilerix.app.model.OperatModel;

import java.util.List;

/**
 * 营业网点菜单-listView的适配器
 * 
 */
public class OperatListAdapter extends BaseAdapter {
	private Context context;
	private List<OperatModel> models;
	private ViewHolder holder;

	static class ViewHolder {
		ImageView operat_item_icon;
		TextView operat_item_title;
	}

	public OperatListAdapter(Context context, List<OperatModel> models) {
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
		// Every position reports id 0, so the position is the only row identity this adapter
		// supplies.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.operat_list_item,
					null);
			holder.operat_item_icon = (ImageView) convertView
					.findViewById(R.id.operat_item_icon);
			holder.operat_item_title = (TextView) convertView
					.findViewById(R.id.operat_item_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		OperatModel entity = models.get(position);
		holder.operat_item_icon.setImageResource(entity.getIcon());
		holder.operat_item_title.setText(entity.getName());
		return convertView;
	}
}
