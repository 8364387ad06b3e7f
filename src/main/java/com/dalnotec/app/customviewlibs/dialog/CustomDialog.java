/*
 * Builds a confirm dialog entirely in code: a centered title, a message, and a row with cancel on
 * the left and confirm on the right. The views are created once and reused, so each showDialog or
 * showDialog2 call only replaces the texts, the message alignment and cancelability before
 * showing. Button listeners are never reset here, so a listener set through getSureBtn or
 * getCancelBtn stays until the caller replaces it.
 */
package com.dalnotec.app.customviewlibs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示对话框(代码布局)：标题、内容、取消与确定两个按钮，按钮事件由调用方通过getSureBtn()/getCancelBtn()设置。
 */
public class CustomDialog extends Dialog {
	private TextView titleView;
	private TextView messageView;
	private Button sureBtn;
	private Button cancelBtn;

	public CustomDialog(Context context) {
		super(context);
		// The no-title feature must be requested before setContentView; the platform throws
		// otherwise.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Converts 16 dp to pixels, truncated: at density 2.0 this is 32 px, and at 1.5 it is 24
		// px.
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(pad, pad, pad, pad);
		layout.setBackgroundColor(Color.WHITE);
		titleView = new TextView(context);
		titleView.setTextSize(18);
		titleView.setTextColor(Color.BLACK);
		titleView.setGravity(Gravity.CENTER);
		messageView = new TextView(context);
		messageView.setTextColor(Color.DKGRAY);
		messageView.setPadding(0, pad, 0, pad);
		LinearLayout buttons = new LinearLayout(context);
		cancelBtn = new Button(context);
		sureBtn = new Button(context);
		// Zero width with weight 1 gives each button an equal half of the row, whatever its text.
		buttons.addView(cancelBtn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(sureBtn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		layout.addView(titleView);
		layout.addView(messageView);
		layout.addView(buttons);
		setContentView(layout);
	}

	/** 内容居中显示 */
	public void showDialog(String title, String message, String sureText, String cancelText, boolean cancelable) {
		show(title, message, sureText, cancelText, cancelable, Gravity.CENTER);
	}

	/** 内容左对齐显示，用于多行文字(如更新日志) */
	public void showDialog2(String title, String message, String sureText, String cancelText, boolean cancelable) {
		show(title, message, sureText, cancelText, cancelable, Gravity.START);
	}

	private void show(String title, String message, String sureText, String cancelText, boolean cancelable,
			int gravity) {
		titleView.setText(title);
		messageView.setText(message);
		messageView.setGravity(gravity);
		sureBtn.setText(sureText);
		cancelBtn.setText(cancelText);
		setCancelable(cancelable);
		// Calls Dialog's no-argument show(), not this private overload.
		show();
	}

	public Button getSureBtn() {
		return sureBtn;
	}

	public Button getCancelBtn() {
		return cancelBtn;
	}
}
