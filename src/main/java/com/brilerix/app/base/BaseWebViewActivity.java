/*
 * Sets up a subclass's WebView in onCreate and starts loading it: JavaScript is turned on,
 * navigation stays inside the view, and each progress update is forwarded to setOnProgressChanged.
 * initWebView is called first, setLoadUrl is called when loading begins, and setOnProgressChanged
 * is called later as pages load.
 */
package com.brilerix.app.base;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页页面模板：子类给出WebView、要加载的地址和加载进度的处理
 */
public abstract class BaseWebViewActivity extends BaseFragmentActivity {

	/** 页面中的WebView，在findViewById()之后取用 */
	public abstract WebView initWebView();

	/** 要加载的地址 */
	public abstract String setLoadUrl();

	/** 加载进度变化，0-100 */
	public abstract void setOnProgressChanged(int newProgress);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = initWebView();
		webView.getSettings().setJavaScriptEnabled(true);
		// 链接在本页内打开
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				setOnProgressChanged(newProgress);
				super.onProgressChanged(view, newProgress);
			}
		});
		// Loading starts only after both clients are attached, so the first page already reports
		// progress and opens its links in place.
		webView.loadUrl(setLoadUrl());
	}
}
