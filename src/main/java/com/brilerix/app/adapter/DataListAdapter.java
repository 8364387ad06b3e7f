/*
 * Feeds a ListView with one text row per DataModel, showing its bt value. It reads the caller's
 * list directly and recycles rows: a new row is inflated and its TextView looked up once, and the
 * holder in the view's tag lets later reuse skip findViewById.
 */
package com.brilerix.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilerix.app.R;
import com.brilerix.app.model.DataModel;

import java.util.List;

/**
 * 标题列表-listView的适配器
 * 
 */
public class DataListAdapter extends BaseAdapter {
	private Context context;
	private List<DataModel> models;
	private ViewHolder holder;

	static class ViewHolder {
		TextView data_item_title;
	}

	public DataListAdapter(Context context, List<DataModel> models) {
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
			convertView = View.inflate(context, R.layout.data_list_item,
					null);
			holder.data_item_title = (TextView) convertView
					.findViewById(R.id.data_item_title);
			convertView.setTag(holder);
		} else {
			// A recycled view always carries a holder, because every view this adapter returns was
			// tagged when it was inflated.
			holder = (ViewHolder) convertView.getTag();
		}
		DataModel entity = models.get(position);
		holder.data_item_title.setText(entity.getBt());
		return convertView;
	}
}
