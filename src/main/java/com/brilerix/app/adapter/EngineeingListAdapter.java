/*
 * Feeds a ListView with one row per EngineeingModel, binding its icon resource id and its name;
 * the action string is not shown in the row. Rows are inflated only when no view is offered for
 * reuse, and the ViewHolder kept in the view's tag lets later binds skip the lookups. The model
 * list is the caller's own, so its current size and order drive every call.
 */
package com.brilerix.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilerix.app.R;
import com.brilerix.app.model.EngineeingModel;

import java.util.List;

/**
 * 工程服务菜单-listView的适配器
 * 
 */
public class EngineeingListAdapter extends BaseAdapter {
	private Context context;
	private List<EngineeingModel> models;
	private ViewHolder holder;

	static class ViewHolder {
		ImageView engineeing_item_icon;
		TextView engineeing_item_title;
	}

	public EngineeingListAdapter(Context context, List<EngineeingModel> models) {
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			// With a null root, the item layout's own layout_width and layout_height are not
			// applied; the ListView gives the row its default layout params.
			convertView = View.inflate(context, R.layout.engineeing_list_item,
					null);
			holder.engineeing_item_icon = (ImageView) convertView
					.findViewById(R.id.engineeing_item_icon);
			holder.engineeing_item_title = (TextView) convertView
					.findViewById(R.id.engineeing_item_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		EngineeingModel entity = models.get(position);
		holder.engineeing_item_icon.setImageResource(entity.getIcon());
		holder.engineeing_item_title.setText(entity.getName());
		return convertView;
	}
}
