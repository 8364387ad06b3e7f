/*
 * Supplies a ViewPager with one inflated image page per BannerModel in the list. Each page's image
 * shows the model's drawable resource id and gets the shared layout params and click listener. Its
 * tag holds the page position, so that one listener can tell which banner was tapped. Pages are
 * added to the container when created and removed when destroyed, and the page view itself is the
 * key object. notifyDataSetChanged makes getItemPosition report the existing pages as changed, so
 * the pager rebuilds them instead of keeping stale images.
 */
package com.brilerix.app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brilerix.app.R;
import com.brilerix.app.model.BannerModel;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * @declare 图片轮播PagerAdapter
 */
public class BannerAdapter extends PagerAdapter {
	private Context context;
	private List<BannerModel> listModel;
	private FinalBitmap fb;
	private View.OnClickListener onClickListener;
	private RelativeLayout.LayoutParams param;

	public BannerAdapter(Context context, List<BannerModel> listModel,
			RelativeLayout.LayoutParams param, View.OnClickListener onClickListener) {
		super();
		this.context = context;
		this.listModel = listModel;
		fb = FinalBitmap.create(context);
		this.onClickListener = onClickListener;
		this.param = param;
	}

	@Override
	public int getCount() {
		// The list is kept by reference, so the caller's edits to it show up here after
		// notifyDataSetChanged.
		return listModel.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		View view = View.inflate(context, R.layout.pager_item, null);
		ImageView iv = (ImageView) view.findViewById(R.id.pager_item_iv);
		listModel.get(position).getThumb();
		iv.setLayoutParams(param);
		iv.setImageResource(listModel.get(position).getThumb_id());
		// The tag is the Integer position, which the shared listener can read back with getTag.
		iv.setTag(position);
		iv.setOnClickListener(onClickListener);
		iv.setTag(position);
		((ViewPager) container).addView(view);
		// Returning the view itself is what isViewFromObject compares against with ==.
		return view;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * Number of getItemPosition calls that are still to answer POSITION_NONE after the last data
	 * change.
	 */
	private int mChildCount = 0;

	@Override
	public void notifyDataSetChanged() {
		mChildCount = getCount();
		super.notifyDataSetChanged();
	}

	@Override
	public int getItemPosition(Object object) {
		// Example: with 3 items, notifyDataSetChanged sets this to 3. The first three calls return
		// POSITION_NONE and count down to 0, so those pages are destroyed and recreated. Any later
		// call falls back to the default, which keeps the page.
		if (mChildCount > 0) {
			mChildCount--;
			return POSITION_NONE;
		}
		return super.getItemPosition(object);
	}
}
