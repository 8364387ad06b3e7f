/*
 * Shows one web page whose address comes from the fragment arguments under key "0". The address is
 * stored in url when the fragment is created. The WebView is then looked up and set up with
 * JavaScript and in-view navigation, and the page is loaded in onFragmentActivityCreated.
 */
package com.brilerix.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brilerix.app.R;
import com.brilerix.app.base.BaseFragment;

import org.json.JSONException;

/**
 * 单页网页：显示参数"0"中的地址
 */
public class MyWebFragment extends BaseFragment {

	private WebView webView;
	private String url;

	@Override
	public void onFragmentCreate() {
		url = getArguments().getString("0");
	}

	@Override
	public int setFragmentContentView() {
		return R.layout.my_web_fragment;
	}

	@Override
	public void findFragmentViewById(View view, Bundle savedInstanceState) {
		webView = (WebView) view.findViewById(R.id.my_web_view);
	}

	@Override
	public void setFragmentListener() {
		webView.getSettings().setJavaScriptEnabled(true);
		// 链接在本页内打开
		webView.setWebViewClient(new WebViewClient());
	}

	@Override
	public void onFragmentActivityCreated() {
		webView.loadUrl(url);
	}

	@Override
	protected boolean isTitleView() {
		return false;
	}

	@Override
	protected boolean isIntentAnimation() {
		return false;
	}

	@Override
	public String getJSONObject() throws JSONException {
		// This page builds no JSON body.
		return null;
	}
}
