/*
 * Shows a web page in a WebView under a title bar: the address comes from intent extra "0", the
 * title label from extra "1", and a progress bar follows loading and is hidden once progress
 * reaches 100.
 */
package com.brilerix.app.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.brilerix.app.R;
import com.brilerix.app.base.BaseWebViewActivity;

import org.json.JSONException;

public class WebActivity extends BaseWebViewActivity {

	private WebView webView;
	private ProgressBar progressBar;

	@Override
	public WebView initWebView() {
		// Returns the field that findViewById sets, so it is null if called before that method has
		// run.
		return webView;
	}

	@Override
	public String setLoadUrl() {
		return getIntent().getStringExtra("0");
	}

	@Override
	public void setOnProgressChanged(int newProgress) {
		// For example, 40 makes a hidden bar visible at 40, 100 hides it, and a later 10 from a
		// new load shows it again.
		if (newProgress == 100) {
			progressBar.setVisibility(View.GONE);
		} else {
			if (progressBar.getVisibility() == View.GONE)
				progressBar.setVisibility(View.VISIBLE);
			progressBar.setProgress(newProgress);
		}
	}

	@Override
	public String getJSONObject() throws JSONException {
		return null;
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.web_activity);
	}

	@Override
	public void findViewById() {
		webView = (WebView) findViewById(R.id.webView);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
	}

	@Override
	public void setListener() {
		setLeft_2_Btn(R.drawable.nav_return, getIntent().getStringExtra("1"),
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finishActivity();
					}
				});
	}

	@Override
	protected boolean isFullScreen() {
		return false;
	}

	@Override
	protected boolean isTitleView() {
		return true;
	}

	@Override
	protected boolean isIntentAnimation() {
		return true;
	}

}
