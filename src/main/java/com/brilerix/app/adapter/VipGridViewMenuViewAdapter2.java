/*
 * Feeds a GridView of menu cells, one per VipListViewMenuModel, binding getIcon_id as an image
 * resource and getTitle as text. Given the list from TypeListData.getBigVipType(), it yields nine
 * cells in that list's order. Each cell is inflated and tagged with a ViewHolder once, then
 * rebound whenever it is reused.
 */
package com.brilerix.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilerix.app.R;
import com.brilerix.app.model.VipListViewMenuModel;

import java.util.List;

/**
 * 首页菜单-gridView的适配器
 * 
 */
public class VipGridViewMenuViewAdapter2 extends BaseAdapter {
	private Context context;
	private List<VipListViewMenuModel> models;
	private ViewHolder holder;

	static class ViewHolder {
		ImageView vip_item_icon;
		TextView vip_item_title;
	}

	public VipGridViewMenuViewAdapter2(Context context, List<VipListViewMenuModel> models) {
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
			convertView = View.inflate(context, R.layout.vip_grid_item,
					null);
			holder.vip_item_icon = (ImageView) convertView
					.findViewById(R.id.vip_item_icon);
			holder.vip_item_title = (TextView) convertView
					.findViewById(R.id.vip_item_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		VipListViewMenuModel entity = models.get(position);
		// getIcon_id must be a drawable resource id; setImageResource resolves it again on every
		// bind.
		holder.vip_item_icon.setImageResource(entity.getIcon_id());
		holder.vip_item_title.setText(entity.getTitle());
		return convertView;
	}
}
