/*
 * Home screen that holds four tab fragments in one container, my_main_view. A tap on a tab area
 * goes through onClick to setTabSelection. That method first restyles the tab bar in setTabView,
 * then in one transaction hides every fragment created so far and adds or shows the chosen one.
 * Fragments are created on their first selection and then kept in fields, and currentFragment
 * records the visible one so the next switch can pause it. On start the screen also offers a
 * version update when stored preferences flag one, and the back key asks before closing.
 */
package com.brilerix.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilerix.app.R;
import com.brilerix.app.base.BaseFragment;
import com.brilerix.app.base.BaseFragmentActivity;
import com.brilerix.app.fragment.BusinessFragment;
import com.brilerix.app.fragment.EngineeingFragment;
import com.brilerix.app.fragment.HomeFragment;
import com.brilerix.app.fragment.OperatFragment;

import org.json.JSONException;

/**
 * @ClassName: MainActivity
 * @Description: app主页,含四个主页面
 * 
 */
public class MainActivity extends BaseFragmentActivity implements
		OnClickListener {

	/**
	 * Set in findViewById and reused by every setTabSelection call. A fresh transaction is begun
	 * for each switch, because a committed transaction cannot be reused.
	 */
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;

	private HomeFragment homeFragment;// 首页
	private BusinessFragment businessFragment;// 业务办理
	private EngineeingFragment engineeingFragment;// 工程服务
	private OperatFragment operatFragment;// 运营信息

	private ImageView home_tab_imageView, business_tab_imageView,
			engineering_tab_imageView, operat_tab_imageView;
	private TextView home_tab_textView, business_tab_textView,
			engineering_tab_textView, operat_tab_textView;

	/**
	 * Updated on every switch. Its onPause is called directly before the next tab is shown, so it
	 * must point at the tab that was visible.
	 */
	private BaseFragment currentFragment; // 当前显示的Fragment

	private RelativeLayout m_home_tab, m_business_tab, m_engineering_tab,
			m_operat_tab;

	public MainActivity() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setTabSelection needs fragmentManager and the tab views set in findViewById, so it must
		// not run before them. Tab 0 is the one shown on start. Saved fragments are not restored,
		// since setTabSelection makes the tabs afresh.
		super.onCreate(null);

		setTabSelection(0);

		initVersion();
	}

	/**
	 * 版本更新
	 */
	private void initVersion() {
		// The dialog appears only when the is_up flag is set and an update address is stored. The
		// version name and update log in the message come from the same preferences.
		if (spImp.isIs_up() && !TextUtils.isEmpty(spImp.getUpdataUrl())) {
			customDialog.showDialog2("提示", "当前有最新版本"
					+ spImp.getFirVersionName() + "\n" + spImp.getUpdateLog(),
					"确认更新", "稍后提示", true);

			// Listeners are attached after showDialog2, so the dialog's buttons must exist by the
			// time it returns.
			customDialog.getSureBtn().setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							// Both buttons clear is_up, so the prompt stays away until the next app
							// start finds the newer version and sets the flag again.
							spImp.setIs_up(false);
							customDialog.dismiss();
							// ACTION_VIEW with the stored address hands it to whichever installed
							// app handles that URI.
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_VIEW);
							Uri content_url = Uri
									.parse(spImp.getUpdataUrl());
							intent.setData(content_url);
							startActivity(intent);
						}
					});
			customDialog.getCancelBtn().setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							customDialog.dismiss();
							spImp.setIs_up(false);
						}
					});
		}
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.main_activity);
	}

	@Override
	public void findViewById() {
		m_home_tab = (RelativeLayout) findViewById(R.id.m_home_tab);
		m_business_tab = (RelativeLayout) findViewById(R.id.m_business_tab);
		m_engineering_tab = (RelativeLayout) findViewById(R.id.m_engineering_tab);
		m_operat_tab = (RelativeLayout) findViewById(R.id.m_operat_tab);

		home_tab_imageView = (ImageView) findViewById(R.id.home_tab_imageView);
		business_tab_imageView = (ImageView) findViewById(R.id.business_tab_imageView);
		engineering_tab_imageView = (ImageView) findViewById(R.id.engineering_tab_imageView);
		operat_tab_imageView = (ImageView) findViewById(R.id.operat_tab_imageView);

		home_tab_textView = (TextView) findViewById(R.id.home_tab_textView);
		business_tab_textView = (TextView) findViewById(R.id.business_tab_textView);
		engineering_tab_textView = (TextView) findViewById(R.id.engineering_tab_textView);
		operat_tab_textView = (TextView) findViewById(R.id.operat_tab_textView);

		fragmentManager = getSupportFragmentManager();
	}

	@Override
	public void setListener() {
		m_home_tab.setOnClickListener(this);
		m_business_tab.setOnClickListener(this);
		m_engineering_tab.setOnClickListener(this);
		m_operat_tab.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Tab areas map to indices: home 0, business 1, engineering 2, operat 3. The same numbers
		// pick the icons in setTabView.
		switch (v.getId()) {
		case R.id.m_business_tab:
			setTabSelection(1);
			break;
		case R.id.m_engineering_tab:
			setTabSelection(2);
			break;
		case R.id.m_home_tab:
			setTabSelection(0);
			break;
		case R.id.m_operat_tab:
			setTabSelection(3);
			break;
		default:
			break;
		}
	}

	/**
	 * 切换监听
	 */
	private void setTabSelection(int index) {
		setTabView(index);

		// hideFragment hides every created fragment, including the one about to be shown. The
		// later show in the same transaction makes that one visible again.
		fragmentTransaction = fragmentManager.beginTransaction();
		hideFragment(fragmentTransaction);

		// onPause is called on the fragment directly, not through the FragmentManager. Reselecting
		// the current tab pauses it here and then resumes it below.
		if (getCurrentFragment() != null)
			getCurrentFragment().onPause();

		switch (index) {
		case 0:
			// On the first visit the fragment is added rather than shown and gets its lifecycle
			// from the add. Only later visits take the show path with a direct onResume.
			if (homeFragment == null) {
				homeFragment = new HomeFragment();
				fragmentTransaction.add(R.id.my_main_view, homeFragment);
			} else {
				setCurrentFragment(homeFragment);
				fragmentTransaction.show(homeFragment);
				// isAdded guards the direct onResume call, so a fragment whose add has not yet run
				// is not resumed by hand.
				if (homeFragment.isAdded())
					homeFragment.onResume();
			}
			setCurrentFragment(homeFragment);
			break;
		case 1:
			if (businessFragment == null) {
				businessFragment = new BusinessFragment();
				// The business tab is the only one that receives an argument: key "0" with value
				// 0.
				Bundle bundle = new Bundle();
				bundle.putInt("0", 0);
				businessFragment.setArguments(bundle);
				fragmentTransaction.add(R.id.my_main_view, businessFragment);
			} else {
				setCurrentFragment(businessFragment);
				fragmentTransaction.show(businessFragment);
				if (businessFragment.isAdded())
					businessFragment.onResume();
			}
			setCurrentFragment(businessFragment);
			break;
		case 2:
			if (engineeingFragment == null) {
				engineeingFragment = new EngineeingFragment();
				fragmentTransaction.add(R.id.my_main_view, engineeingFragment);
			} else {
				setCurrentFragment(engineeingFragment);
				fragmentTransaction.show(engineeingFragment);
				if (engineeingFragment.isAdded())
					engineeingFragment.onResume();
			}
			setCurrentFragment(engineeingFragment);
			break;
		case 3:
			if (operatFragment == null) {
				operatFragment = new OperatFragment();
				fragmentTransaction.add(R.id.my_main_view, operatFragment);
			} else {
				setCurrentFragment(operatFragment);
				fragmentTransaction.show(operatFragment);
				if (operatFragment.isAdded())
					operatFragment.onResume();
			}
			setCurrentFragment(operatFragment);
			break;

		// An index outside 0 to 3 changes no tab style. The transaction still hides every
		// fragment, and currentFragment keeps its old value after its onPause has been called.
		default:
			break;
		}

		// commit schedules the hide and show to run later on the main thread, so the direct
		// onPause and onResume calls above have already happened by then.
		fragmentTransaction.commit();
	}

	private void hideFragment(FragmentTransaction fragmentTransaction) {
		// Null checks skip tabs never opened, since a fragment exists only after its first
		// selection.
		if (homeFragment != null)
			fragmentTransaction.hide(homeFragment);
		if (businessFragment != null)
			fragmentTransaction.hide(businessFragment);
		if (engineeingFragment != null)
			fragmentTransaction.hide(engineeingFragment);
		if (operatFragment != null)
			fragmentTransaction.hide(operatFragment);
	}

	/**
	 * 获取当前显示的Fragment
	 */
	public Fragment getCurrentFragment() {
		// Returned as a plain Fragment. The value is null until the first setTabSelection.
		return currentFragment;
	}

	public void setCurrentFragment(BaseFragment currentFragment) {
		this.currentFragment = currentFragment;
	}

	/**
	 * Each case gives the chosen tab its selected icon and app_color text, and gives the other
	 * three their normal icons and monsoon text. Any other value leaves the bar as it was.
	 */
	private void setTabView(int tab) {
		switch (tab) {
		case 0:// 首页
			home_tab_imageView.setImageResource(R.drawable.tabbar_home_selected);
			business_tab_imageView
					.setImageResource(R.drawable.tabbar_consult_normal);
			engineering_tab_imageView
					.setImageResource(R.drawable.tabbar_service_normal);
			operat_tab_imageView
					.setImageResource(R.drawable.tabbar_network_normal);

			home_tab_textView.setTextColor(getResources().getColor(
					R.color.app_color));
			business_tab_textView.setTextColor(getResources().getColor(
					R.color.monsoon));
			engineering_tab_textView.setTextColor(getResources().getColor(
					R.color.monsoon));
			operat_tab_textView.setTextColor(getResources().getColor(
					R.color.monsoon));
			break;
		case 1:// 业务办理
			home_tab_imageView.setImageResource(R.drawable.tabbar_home_normal);
			business_tab_imageView
					.setImageResource(R.drawable.tabbar_consult_selected);
			engineering_tab_imageView
					.setImageResource(R.drawable.tabbar_service_normal);
			operat_tab_imageView
					.setImageResource(R.drawable.tabbar_network_normal);

			home_tab_textView.setTextColor(getResources().getColor(
					R.color.monsoon));
			business_tab_textView.setTextColor(getResources().getColor(
					R.color.app_color));
			engineering_tab_textView.setTextColor(getResources().getColor(
					R.color.monsoon));
			operat_tab_textView.setTextColor(getResources().getColor(
					R.color.monsoon));
			break;
		case 2:// 工程服务
			home_tab_imageView.setImageResource(R.drawable.tabbar_home_normal);
			business_tab_imageView
					.setImageResource(R.drawable.tabbar_consult_normal);
			engineering_tab_imageView
					.setImageResource(R.drawable.tabbar_service_selected);
			operat_tab_imageView
					.setImageResource(R.drawable.tabbar_network_normal);

			home_tab_textView.setTextColor(getResources().getColor(
					R.color.monsoon));
			business_tab_textView.setTextColor(getResources().getColor(
					R.color.monsoon));
			engineering_tab_textView.setTextColor(getResources().getColor(
					R.color.app_color));
			operat_tab_textView.setTextColor(getResources().getColor(
					R.color.monsoon));
			break;
		case 3:// 运营信息
			home_tab_imageView.setImageResource(R.drawable.tabbar_home_normal);
			business_tab_imageView
					.setImageResource(R.drawable.tabbar_consult_normal);
			engineering_tab_imageView
					.setImageResource(R.drawable.tabbar_service_normal);
			operat_tab_imageView
					.setImageResource(R.drawable.tabbar_network_selected);

			home_tab_textView.setTextColor(getResources().getColor(
					R.color.monsoon));
			business_tab_textView.setTextColor(getResources().getColor(
					R.color.monsoon));
			engineering_tab_textView.setTextColor(getResources().getColor(
					R.color.monsoon));
			operat_tab_textView.setTextColor(getResources().getColor(
					R.color.app_color));
			break;

		default:
			break;
		}
	}

	@Override
	protected boolean isFullScreen() {
		return false;
	}

	@Override
	protected boolean isTitleView() {
		return false;
	}

	@Override
	protected boolean isIntentAnimation() {
		return false;
	}

	/**
	 * 监听返回键
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is handled: it opens a confirm dialog, and finishActivity runs from
		// that dialog's confirm button. super.onKeyDown is never called, and false is returned for
		// every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			customDialog.showDialog("提示", "确定要退出程序么？", "确定", "取消", true);
			customDialog.getSureBtn().setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							customDialog.dismiss();
							finishActivity();
						}
					});
			customDialog.getCancelBtn().setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							customDialog.dismiss();
						}
					});
			// setOnClickListener replaces the earlier listeners, so repeated back presses do not
			// stack handlers on the dialog buttons.
			return false;
		}
		return false;
	}

	@Override
	public String getJSONObject() throws JSONException {
		// This screen posts nothing, so no request body is built.
		return null;
	}

}
