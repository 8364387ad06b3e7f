package com.yyydjk.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Stand-in for the DropDownMenu view library: a row of tabs over a content view. A tab opens
 * its own panel over the content, with a dimming mask below it; tapping the open tab or the
 * mask closes it again.
 */
public class DropDownMenu extends LinearLayout {
	/**
	 * These colours are fixed in this stub, whereas the library reads its tab colours from the
	 * view's XML attributes.
	 */
	private static final int TAB_SELECTED = Color.BLUE;
	private static final int TAB_NORMAL = Color.DKGRAY;
	private static final int MASK = Color.argb(0x88, 0, 0, 0);

	private LinearLayout tabs;
	private View mask;
	private FrameLayout popups;
	/** 当前展开的 tab, -1 表示收起 */
	private int current = -1;

	public DropDownMenu(Context context) {
		this(context, null);
	}

	public DropDownMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/** Tab i opens popupViews[i]; contentView fills the space below the tabs. */
	public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
		// Tab and popup counts are not compared here, unlike the library, which throws
		// IllegalArgumentException when they differ.
		Context context = getContext();
		int pad = (int) (12 * getResources().getDisplayMetrics().density);

		tabs = new LinearLayout(context);
		tabs.setOrientation(HORIZONTAL);
		tabs.setBackgroundColor(Color.WHITE);
		for (int i = 0; i < tabTexts.size(); i++) {
			TextView tab = new TextView(context);
			tab.setText(tabTexts.get(i));
			tab.setTextColor(TAB_NORMAL);
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine(true);
			tab.setPadding(0, pad, 0, pad);
			final int index = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (index == current) {
						closeMenu();
					} else {
						openMenu(index);
					}
				}
			});
			tabs.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		FrameLayout frame = new FrameLayout(context);
		frame.addView(contentView);
		mask = new View(context);
		mask.setBackgroundColor(MASK);
		mask.setVisibility(GONE);
		mask.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				closeMenu();
			}
		});
		frame.addView(mask, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		popups = new FrameLayout(context);
		popups.setBackgroundColor(Color.WHITE);
		popups.setVisibility(GONE);
		for (View popup : popupViews) {
			popup.setVisibility(GONE);
			popups.addView(popup, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		}
		frame.addView(popups, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	/** Sets the text of the open tab. */
	public void setTabText(String text) {
		if (current >= 0) {
			((TextView) tabs.getChildAt(current)).setText(text);
		}
	}

	public void closeMenu() {
		if (current >= 0) {
			((TextView) tabs.getChildAt(current)).setTextColor(TAB_NORMAL);
			popups.setVisibility(GONE);
			mask.setVisibility(GONE);
			current = -1;
		}
	}

	private void openMenu(int index) {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			((TextView) tabs.getChildAt(i)).setTextColor(i == index ? TAB_SELECTED : TAB_NORMAL);
			popups.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
		}
		popups.setVisibility(VISIBLE);
		mask.setVisibility(VISIBLE);
		current = index;
	}
}
