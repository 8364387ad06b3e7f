/*
 * Full-screen splash page without a title bar. Two seconds after setListener runs, the handler
 * opens MainActivity and closes this screen. If the page is destroyed before then, onDestroy
 * removes the pending message so MainActivity is not opened.
 */
package com.brilerix.app.activity;

import android.os.Handler;
import android.os.Message;

import com.brilerix.app.R;
import com.brilerix.app.base.BaseFragmentActivity;

import org.json.JSONException;

public class StartActivity extends BaseFragmentActivity {

	@Override
	public String getJSONObject() throws JSONException {
		return null;
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.statr_activity);
	}

	@Override
	public void findViewById() {

	}

	@Override
	protected boolean isFullScreen() {
		return true;
	}

	@Override
	protected boolean isTitleView() {
		return false;
	}

	@Override
	public void setListener() {
		// 启动页停留2秒后进入主页
		handler.sendEmptyMessageDelayed(1, 2000);
	}

	@Override
	protected boolean isIntentAnimation() {
		return true;
	}

	@Override
	protected void onDestroy() {
		// 离开启动页后不再进入主页
		handler.removeMessages(1);
		super.onDestroy();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// Opening MainActivity also finishes the splash screen, so the back button does
				// not return here.
				jumpActivityAndFinish(MainActivity.class);
				break;

			default:
				break;
			}
		}
	};

}
