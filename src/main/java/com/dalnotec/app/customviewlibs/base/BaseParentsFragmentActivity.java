/*
 * Template activity that builds both dialogs before any subclass hook runs, so findViewById and
 * setListener can already use them. Every navigation path goes through animate(), which applies a
 * fade only when isIntentAnimation() is true, right after an activity is started or finished.
 */
package com.dalnotec.app.customviewlibs.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;
import android.widget.Toast;

import com.dalnotec.app.customviewlibs.dialog.CustomDialog;
import com.dalnotec.app.customviewlibs.dialog.CustomProDialog;

import java.util.Map;

/**
 * Activity模板：onCreate中依次执行setContentView()、onFindTitlleView()(isTitleView()为true时)、
 * findViewById()、setListener()，并提供对话框、Toast及页面跳转。
 */
public abstract class BaseParentsFragmentActivity extends FragmentActivity {
	protected CustomDialog customDialog;
	protected CustomProDialog customProDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isFullScreen()) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		customDialog = new CustomDialog(this);
		customProDialog = new CustomProDialog(this);
		// The hook order matters: the title lookup and findViewById need the layout already set,
		// and setListener needs the views already found.
		setContentView();
		if (isTitleView()) {
			onFindTitlleView();
		}
		findViewById();
		setListener();
	}

	/** 设置布局 */
	public abstract void setContentView();

	/** 查找控件 */
	public abstract void findViewById();

	/** 设置监听 */
	public abstract void setListener();

	/** 是否全屏 */
	protected abstract boolean isFullScreen();

	/** 布局中是否含标题栏 */
	protected abstract boolean isTitleView();

	/** 跳转及关闭时是否使用切换动画 */
	protected abstract boolean isIntentAnimation();

	/** 查找标题栏控件 */
	protected void onFindTitlleView() {
	}

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void jumpActivity(Class<?> cls) {
		startIntent(new Intent(this, cls), false);
	}

	/** map中的键值作为String extra传入，isFinish为true时关闭当前页面 */
	public void jumpActivity(Class<?> cls, boolean isFinish, Map<String, Object> map) {
		startIntent(putExtras(new Intent(this, cls), map), isFinish);
	}

	public void jumpActivity(Class<?> cls, boolean isFinish, String key, String value) {
		startIntent(new Intent(this, cls).putExtra(key, value), isFinish);
	}

	public void jumpActivityAndFinish(Class<?> cls) {
		startIntent(new Intent(this, cls), true);
	}

	public void onStartActivityForResult(int requestCode, Class<?> cls, Map<String, Object> map) {
		// animate runs after the start call so the fade applies to this transition; the result
		// comes back in onActivityResult with requestCode.
		startActivityForResult(putExtras(new Intent(this, cls), map), requestCode);
		animate();
	}

	public void finishActivity() {
		finish();
		animate();
	}

	static Intent putExtras(Intent intent, Map<String, Object> map) {
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			// Every value is turned into text with String.valueOf, so the target reads it with
			// getStringExtra; for example, {"page": 2} arrives as "2", and a null value arrives as
			// the string "null".
			intent.putExtra(entry.getKey(), String.valueOf(entry.getValue()));
		}
		return intent;
	}

	private void startIntent(Intent intent, boolean isFinish) {
		startActivity(intent);
		if (isFinish) {
			finish();
		}
		animate();
	}

	/**
	 * Called after every start or finish here, since a pending transition applies only to the
	 * switch just requested.
	 */
	private void animate() {
		if (isIntentAnimation()) {
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		}
	}
}
