/*
 * Adapter for a single-choice list of conditions, where each row shows a model's title. The row at
 * checkItemPosition gets app-colour text on a white background, and every other row gets grey text
 * on a black_haze background. setCheckItem stores the new selection and calls
 * notifyDataSetChanged, so the ListView runs getView again and the highlight moves. Rows are
 * recycled through a ViewHolder kept as the view's tag, and row 0 starts out selected.
 */
package com.brilerix.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilerix.app.R;
import com.brilerix.app.model.ConditionModel;

import java.util.List;

public class ConditionAdapter extends BaseAdapter {
	private Context context;
	private List<ConditionModel> models;
	private ViewHolder holder;
	/**
	 * With -1, fillValue leaves the colours alone, so rows keep whatever colours the inflated or
	 * recycled view already has.
	 */
	private int checkItemPosition = 0;

	static class ViewHolder {
		TextView condition_title;
		RelativeLayout condition_bg;
	}

	public ConditionAdapter(Context context, List<ConditionModel> models) {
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
		// No model and no distinct id come back from this method or getItemId, so click handlers
		// must look models up by position in their own list.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	/**
	 * Callers pass the clicked row position; the redraw restyles every visible row.
	 */
	public void setCheckItem(int position) {
		checkItemPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.condition_item, null);
			holder.condition_title = (TextView) convertView
					.findViewById(R.id.condition_title);
			holder.condition_bg = (RelativeLayout) convertView
					.findViewById(R.id.condition_bg);
			// The holder is stored on the row so a recycled convertView skips the findViewById
			// lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ConditionModel entity = models.get(position);
		holder.condition_title.setText(entity.getTitle());
		fillValue(position, holder);
		return convertView;
	}

	private void fillValue(int position, ViewHolder viewHolder) {
		viewHolder.condition_title.setText(models.get(position).getTitle());
		// Example: with checkItemPosition 2, row 2 gets app_color text on white and rows 0, 1 and
		// 3 get mid_gray text on black_haze. Recycled rows are always restyled, so no stale
		// highlight carries over.
		if (checkItemPosition != -1) {
			if (checkItemPosition == position) {
				viewHolder.condition_title.setTextColor(context.getResources()
						.getColor(R.color.app_color));
				holder.condition_bg.setBackgroundColor(context.getResources()
						.getColor(R.color.white));
			} else {
				viewHolder.condition_title.setTextColor(context.getResources()
						.getColor(R.color.mid_gray));
				holder.condition_bg.setBackgroundColor(context.getResources()
						.getColor(R.color.black_haze));
			}
		}
	}
}
