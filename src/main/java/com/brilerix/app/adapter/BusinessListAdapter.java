/*
 * Feeds a ListView with one row per BusinessModel, showing its icon resource and its name. The
 * adapter keeps the caller's list itself rather than a copy, so getCount, getItem and getView
 * always read its current contents. getView inflates a row only when no view is offered for reuse;
 * otherwise it takes the ViewHolder stored in the view's tag and skips the lookups.
 */
package com.brilerix.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilerix.app.R;
import com.brilerix.app.model.BusinessModel;

import java.util.List;

/**
 * 业务咨询菜单-listView的适配器
 * 
 */
public class BusinessListAdapter extends BaseAdapter {
	private Context context;
	private List<BusinessModel> models;
	/**
	 * Scratch reference to the holder of the row being bound; each getView call overwrites it.
	 */
	private ViewHolder holder;

	static class ViewHolder {
		ImageView business_item_icon;
		TextView business_item_title;
	}

	public BusinessListAdapter(Context context, List<BusinessModel> models) {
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
			convertView = View.inflate(context, R.layout.business_list_item,
					null);
			holder.business_item_icon = (ImageView) convertView
					.findViewById(R.id.business_item_icon);
			holder.business_item_title = (TextView) convertView
					.findViewById(R.id.business_item_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BusinessModel entity = models.get(position);
		holder.business_item_icon.setImageResource(entity.getIcon());
		holder.business_item_title.setText(entity.getName());
		return convertView;
	}
}
