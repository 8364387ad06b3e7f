/*
 * Template fragment that runs subclass hooks at fixed lifecycle points and offers toasts and
 * navigation to activities. Both dialogs are built in onCreate before onFragmentCreate, so every
 * later hook can use them. The view hooks work on the freshly inflated root inside onCreateView.
 * Navigation starts the target, optionally finishes the host, then applies a fade when
 * isIntentAnimation() is true.
 */
package com.dalnotec.app.customviewlibs.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dalnotec.app.customviewlibs.dialog.CustomDialog;
import com.dalnotec.app.customviewlibs.dialog.CustomProDialog;

import java.util.Map;

/**
 * Fragment模板：onCreate中执行onFragmentCreate()；onCreateView中加载setFragmentContentView()的布局，
 * 依次执行onFindTitlleView()(isTitleView()为true时)、findFragmentViewById()、setFragmentListener()；
 * Activity创建完成后执行onFragmentActivityCreated()。
 */
public abstract class BaseParentsFragment extends Fragment {
	protected View root_view;
	protected CustomDialog customDialog;
	protected CustomProDialog customProDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		customDialog = new CustomDialog(getActivity());
		customProDialog = new CustomProDialog(getActivity());
		onFragmentCreate();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself; attaching it here would add it twice.
		root_view = inflater.inflate(setFragmentContentView(), container, false);
		if (isTitleView()) {
			onFindTitlleView();
		}
		findFragmentViewById(root_view, savedInstanceState);
		setFragmentListener();
		return root_view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		onFragmentActivityCreated();
	}

	public abstract void onFragmentCreate();

	/** 布局id */
	public abstract int setFragmentContentView();

	public abstract void findFragmentViewById(View view, Bundle savedInstanceState);

	public abstract void setFragmentListener();

	public abstract void onFragmentActivityCreated();

	protected abstract boolean isTitleView();

	protected abstract boolean isIntentAnimation();

	protected void onFindTitlleView() {
	}

	public void showToast(String text) {
		Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
	}

	public void jumpActivity(Class<?> cls) {
		startIntent(new Intent(getActivity(), cls), false);
	}

	public void jumpActivity(Class<?> cls, boolean isFinish, Map<String, Object> map) {
		// Reuses the activity template's putExtras, so each map value arrives as a String extra.
		startIntent(BaseParentsFragmentActivity.putExtras(new Intent(getActivity(), cls), map), isFinish);
	}

	public void jumpActivity(Class<?> cls, boolean isFinish, String key, String value) {
		startIntent(new Intent(getActivity(), cls).putExtra(key, value), isFinish);
	}

	private void startIntent(Intent intent, boolean isFinish) {
		startActivity(intent);
		if (isFinish) {
			// This finishes the host activity, so any other fragments in it close too.
			getActivity().finish();
		}
		if (isIntentAnimation()) {
			// The transition call has to come right after startActivity or finish to apply to that
			// switch.
			getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		}
	}
}
