/*
 * Builds a loading dialog in code, with a spinning ProgressBar followed by a line of text in a
 * horizontal row. showProDialog sets the text and shows it, and the same instance can be shown
 * again with new text.
 */
package com.dalnotec.app.customviewlibs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框(代码布局)：转圈进度条加一行文字。
 */
public class CustomProDialog extends Dialog {
	private TextView textView;

	public CustomProDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(pad, pad, pad, pad);
		layout.setBackgroundColor(Color.WHITE);
		textView = new TextView(context);
		textView.setTextColor(Color.DKGRAY);
		textView.setPadding(pad, 0, 0, 0);
		layout.addView(new ProgressBar(context));
		layout.addView(textView);
		setContentView(layout);
		// Taps outside do not dismiss it, but the dialog stays cancelable, so the back key still
		// closes it.
		setCanceledOnTouchOutside(false);
	}

	public void showProDialog(String text) {
		textView.setText(text);
		show();
	}
}
