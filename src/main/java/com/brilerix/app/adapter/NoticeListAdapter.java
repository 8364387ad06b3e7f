/*
 * List adapter for notice rows, each showing a model's getTdlx text as its type, getBt as its
 * title, and a three-line info block. The block is the getQy text, then getTdsj after the label
 * 停电时间 (outage time), then getSdsj after the label 送电时间 (power restore time). Rows are recycled
 * through a ViewHolder stored as the view's tag.
 */
package com.brilerix.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilerix.app.R;
import com.brilerix.app.model.NoticeModel;

import java.util.List;

/**
 * 停电-listView的适配器
 * 
 */
public class NoticeListAdapter extends BaseAdapter {
	private Context context;
	private List<NoticeModel> models;
	private ViewHolder holder;

	static class ViewHolder {
		TextView notice_type;
		TextView notice_title;
		TextView notice_info;
	}

	public NoticeListAdapter(Context context, List<NoticeModel> models) {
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
		// Callers get no model or distinct id through this method or getItemId; they must index
		// their own list by position.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.notice_list_item,
					null);
			holder.notice_type = (TextView) convertView
					.findViewById(R.id.notice_type);
			holder.notice_title = (TextView) convertView
					.findViewById(R.id.notice_title);
			holder.notice_info = (TextView) convertView
					.findViewById(R.id.notice_info);
			// Recycled rows reuse this holder, so a new layout is inflated only when there is no
			// convertView.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		NoticeModel entity = models.get(position);
		holder.notice_type.setText(entity.getTdlx());
		holder.notice_title.setText(entity.getBt());
		// Null getters are joined as the text "null" by string concatenation.
		holder.notice_info.setText(entity.getQy() + "\n停电时间:" + entity.getTdsj()
				+ "\n送电时间:" + entity.getSdsj());
		return convertView;
	}
}
