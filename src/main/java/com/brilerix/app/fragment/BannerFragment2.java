/*
 * Shows a carousel of four bundled images with captions in a pager, keeps a dot navigator and a
 * caption line in step with the page, and advances the page every three seconds. The base class
 * hooks do the setup: onFragmentCreate sizes the pages from the screen width, findFragmentViewById
 * binds the views, setFragmentListener attaches the page listener, and onFragmentActivityCreated
 * fills bannerList, builds the adapter and starts the timer. The timer is a Handler with a small
 * message protocol: 1 advances, 2 postpones the next advance, and 3 clears both. The page listener
 * sends 2, onDestroy sends 3, and bannerList is read by the listener, the handler and the click
 * listener. init can instead load the list from "ad/getAdList" and parse it with the stored type
 * token.
 */
package com.brilerix.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dalnotec.app.customviewlibs.view.GalleryNavigator;
import com.dalnotec.app.customviewlibs.view.MyViewPager;
import com.brilerix.app.R;
import com.brilerix.app.adapter.BannerAdapter;
import com.brilerix.app.base.BaseFragment;
import com.brilerix.app.model.BannerModel;
import com.brilerix.app.model.BaseModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerFragment2 extends BaseFragment {

	/**
	 * Gson type for List<BannerModel>, used by init to turn the server's data field into banner
	 * models.
	 */
	private Type type = new TypeToken<List<BannerModel>>() {
	}.getType();

	private DisplayMetrics displayMetrics;
	private float screenWidth, bannerHeight;
	private AutoPlayHandler autoPlayHandler;
	/**
	 * Banner height is screen width times this ratio; for a 1080 px wide screen that is about
	 * 1328.99, truncated to 1328 px by the int cast below.
	 */
	private float aspectRatio = 1.2305555f;

 private RelativeLayout my_viewPageMain_view;
	private MyViewPager myViewPageView;
	private GalleryNavigator galleryNavigator;
	/**
	 * One shared size object, handed to every BannerAdapter this fragment creates.
	 */
	private RelativeLayout.LayoutParams param;
	private BannerAdapter bannerAdapter;
	private List<BannerModel> bannerList;
	private TextView weixn_tv;
	@Override
	public void onFragmentCreate() {
		displayMetrics = getResources().getDisplayMetrics();
		screenWidth = displayMetrics.widthPixels;
		bannerHeight = screenWidth * aspectRatio;
		param = new RelativeLayout.LayoutParams((int) screenWidth, (int) bannerHeight);
		autoPlayHandler = new AutoPlayHandler();
	}

	@Override
	public int setFragmentContentView() {
		return R.layout.my_view_page_view2;
	}

	@Override
	public void findFragmentViewById(View view,
			Bundle savedInstanceState) {
		my_viewPageMain_view=(RelativeLayout) view.findViewById(R.id.my_viewPageMain_view);
		myViewPageView =  (MyViewPager) view.findViewById(R.id.myViewPageView);
		galleryNavigator =  (GalleryNavigator) view.findViewById(R.id.myGalleryNavigatorView);
		myViewPageView.setFocusable(false);
		weixn_tv=(TextView) view.findViewById(R.id.weixn_tv);
	}

	@Override
	public void setFragmentListener() {
		myViewPageView
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						// The modulo maps a pager position onto a dot index; with 4 banners,
						// position 5 gives dot 1.
						galleryNavigator.setPosition(position
								% bannerList.size());
						galleryNavigator.invalidate();
						// Message 2 drops any pending advance and queues a new one three seconds
						// out, so a manual page change restarts the countdown.
						autoPlayHandler.sendEmptyMessage(2);
						weixn_tv.setText(bannerList.get(myViewPageView.getCurrentItem() % bannerList.size()).getTitle());
					}

					@Override
					public void onPageScrolled(int position,
							float positionOffset, int positionOffsetPixels) {
						// Scroll callbacks keep arriving while a page moves, so the advance keeps
						// being pushed back for as long as the user drags.
						autoPlayHandler.sendEmptyMessage(2);
					}

					@Override
					public void onPageScrollStateChanged(int state) {
						autoPlayHandler.sendEmptyMessage(2);
					}

				});

	}

	/**
	 * The clicked view's tag must hold the item index as a string that Integer.valueOf can parse;
	 * any other tag throws NumberFormatException.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int index = Integer.valueOf(v.getTag().toString());
			bannerList.get(index).getLink();
		}
	};

	@Override
	public void onFragmentActivityCreated() {
		initView();
	}
	
	/**
	 * The adapter is only built while bannerAdapter is null; a later call still replaces
	 * bannerList but leaves the pager, navigator and caption as they were.
	 */
	private void initView(){
		bannerList = new ArrayList<BannerModel>();
		//初始化
		bannerList.add(new BannerModel(R.drawable.weixin_img1,"登陆微信，进入我的钱包"));
		bannerList.add(new BannerModel(R.drawable.weixin_img2,"点击闪电图标"));
		bannerList.add(new BannerModel(R.drawable.weixin_img3,"选择黑龙江省电费，输入用户编号"));
		bannerList.add(new BannerModel(R.drawable.weixin_img4,"输入金额、点击立即缴费"));
		
		if (bannerAdapter == null) {
			// Clearing the adapter first detaches any adapter the pager already holds before the
			// new one is attached.
			myViewPageView.setAdapter(null);
			bannerAdapter = new BannerAdapter(getActivity(), bannerList, param,
					onClickListener);
			myViewPageView.setAdapter(bannerAdapter);
			bannerAdapter.notifyDataSetChanged();
			galleryNavigator.setVisibility(View.VISIBLE);
			galleryNavigator.setSize(bannerList.size());
			galleryNavigator.setPaints(getActivity().getResources()
					.getColor(R.color.white), getActivity().getResources()
					.getColor(R.color.concrete));
			// Dot 0 and the caption of item 0 agree, because the pager starts on its first page.
			galleryNavigator.setPosition(0);
			galleryNavigator.invalidate();
			weixn_tv.setText(bannerList.get(0).getTitle());
			// Queues the first advance, three seconds from now.
			autoPlay();
		}
	}

	/**
	 * Posts an empty JSON body; when result is 1 it replaces bannerList with the parsed data and
	 * builds the adapter only for a non-empty list with no adapter yet, otherwise it shows
	 * model.msg. Any exception while parsing is printed and does not reach the caller.
	 */
	private void init() {
		try {
			postDataTask("ad/getAdList", getJSONObject(),
					new AjaxCallBack<String>() {

						@Override
						public void onSuccess(String response) {
							try {
								// 获取返回数据
								BaseModel model = fromJosnGetData(response);
								if (model.result == 1) {
									bannerList = fromJosnGetModel(model.data,
											type);

									if (bannerList.size() > 0
											&& bannerAdapter == null) {
										myViewPageView.setAdapter(null);
										bannerAdapter = new BannerAdapter(
												getActivity(), bannerList,
												param, onClickListener);
										myViewPageView.setAdapter(bannerAdapter);
										bannerAdapter.notifyDataSetChanged();
										galleryNavigator
												.setVisibility(View.VISIBLE);
										galleryNavigator.setSize(bannerList
												.size());
										galleryNavigator.setPaints(
												getActivity().getResources()
														.getColor(
																R.color.white),
												getActivity().getResources()
														.getColor(
																R.color.concrete));
										galleryNavigator.setPosition(0);
										galleryNavigator.invalidate();
										autoPlay();
									}
								} else {
									showToast(model.msg);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							super.onSuccess(response);
						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
						}
					});
		} catch (JSONException e) {
			e.printStackTrace();

		}
	}

	@Override
	public String getJSONObject() throws JSONException {
		JSONObject jb = new JSONObject();
		return jb.toString();
	}

	@Override
	protected boolean isTitleView() {
		return false;
	}

	@Override
	protected boolean isIntentAnimation() {
		return true;
	}

	@Override
	public void onResume() {
		autoPlay();
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void autoPlay() {
		Message message = this.autoPlayHandler.obtainMessage(1);
		this.autoPlayHandler.sendMessageDelayed(message, 3000L);
	}

	@Override
	public void onDestroy() {
		// Message 3 is handled on a later pass of the main loop, after onDestroy has returned, and
		// clears whatever 1 and 2 messages are still queued then.
		this.autoPlayHandler.sendEmptyMessage(3);
		super.onDestroy();
	}

	// 1: advance to the next page, 2: restart the delay, 3: stop auto play
	@SuppressLint("HandlerLeak")
	class AutoPlayHandler extends Handler {
		/**
		 * The no-argument Handler binds to the Looper of the thread that creates it, here the one
		 * running onFragmentCreate.
		 */
		AutoPlayHandler() {
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Wraps to the first page after the last; with 4 banners, item 3 becomes (3 + 1) %
				// 4 = 0.
				removeMessages(2);
				if ((bannerList!=null)&&bannerList.size() != 0) {
					myViewPageView.setCurrentItem((myViewPageView
							.getCurrentItem() + 1)
							% bannerList.size());
					galleryNavigator.setPosition(myViewPageView
							.getCurrentItem() % bannerList.size());
					galleryNavigator.invalidate();
				}
				// Reschedules itself even when bannerList is null or empty, so the loop runs until
				// message 2 or 3 removes it.
				sendEmptyMessageDelayed(1, 3000L);
				break;
			case 2:
				removeMessages(1);
				sendEmptyMessageDelayed(1, 3000L);
				break;
			case 3:
				// Clearing both codes stops the loop, because only messages 1 and 2 queue a
				// further advance.
				if (hasMessages(2)) {
					removeMessages(2);
				}
				if (hasMessages(1)) {
					removeMessages(1);
				}

				break;
			}
		}
	}
}
