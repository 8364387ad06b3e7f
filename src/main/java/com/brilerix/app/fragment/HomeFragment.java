/*
 * Builds the home screen from a child banner fragment, a nine-cell menu grid, and a title bar
 * whose right button depends on login state. onFragmentCreate fills list_models from the first
 * nine getBigVipType entries. onFragmentActivityCreated later hands that list to the grid adapter,
 * so creation has to run first or the adapter receives null. A grid tap maps its position to one
 * menu activity and passes along the matching entry's title. Once the grid has its adapter, init
 * posts one request carrying the device id, and it only logs or toasts the reply.
 */
package com.brilerix.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;

import com.dalnotec.app.customviewlibs.view.MyGridView;
import com.brilerix.app.R;
import com.brilerix.app.activity.LoginActivity;
import com.brilerix.app.activity.MenuAmmeterActivity;
import com.brilerix.app.activity.MenuApplyActivity;
import com.brilerix.app.activity.MenuBusinessActivity;
import com.brilerix.app.activity.MenuFaultActivity;
import com.brilerix.app.activity.MenuMailboxActivity;
import com.brilerix.app.activity.MenuMessageActivity;
import com.brilerix.app.activity.MenuNoticeActivity;
import com.brilerix.app.activity.MenuPowerActivity;
import com.brilerix.app.activity.MenuRenameActivity;
import com.brilerix.app.activity.UserInfoActivity;
import com.brilerix.app.adapter.VipGridViewMenuViewAdapter2;
import com.brilerix.app.base.BaseFragment;
import com.brilerix.app.config.TypeListData;
import com.brilerix.app.model.BaseModel;
import com.brilerix.app.model.VipListViewMenuModel;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {

	private MyGridView myGridView;
	private BannerFragment2 bannerFragment;
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	/**
	 * Obtained in onFragmentCreate so that getJSONObject can read the device id when the request
	 * body is built.
	 */
	private TelephonyManager telephonyMgr;
	private VipGridViewMenuViewAdapter2  vipGridViewMenuViewAdapter2;
	/**
	 * Menu cells in grid order: index i holds getBigVipType().get(i), and the click switch relies
	 * on that same order.
	 */
	private List<VipListViewMenuModel> list_models;

	@Override
	public void onFragmentCreate() {
		telephonyMgr=(TelephonyManager)getActivity().getSystemService(Context.TELEPHONY_SERVICE);
		bannerFragment = new BannerFragment2();
		fragmentManager = getChildFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		// The banner goes through the child fragment manager into this fragment's own
		// R.id.banner_view container, not into the activity's layout.
		fragmentTransaction.add(R.id.banner_view, bannerFragment);
		fragmentTransaction.commit();

		// getBigVipType must hold at least nine entries, because List.get throws on a shorter list
		// and creation of this fragment fails.
		list_models = new ArrayList<VipListViewMenuModel>();
		list_models.add(new VipListViewMenuModel(
				TypeListData.getBigVipType().get(0).getTitle(), 
				TypeListData.getBigVipType().get(0).getIcon_id(),
				TypeListData.getBigVipType().get(0).getId()));
		list_models.add(new VipListViewMenuModel(TypeListData.getBigVipType()
				.get(1).getTitle(), TypeListData.getBigVipType().get(1)
				.getIcon_id(),TypeListData.getBigVipType()
				.get(1).getId()));
		list_models.add(new VipListViewMenuModel(TypeListData.getBigVipType()
				.get(2).getTitle(), TypeListData.getBigVipType().get(2)
				.getIcon_id(),TypeListData.getBigVipType()
				.get(2).getId()));
		list_models.add(new VipListViewMenuModel(TypeListData.getBigVipType()
				.get(3).getTitle(), TypeListData.getBigVipType().get(3)
				.getIcon_id(),TypeListData.getBigVipType()
				.get(3).getId()));
		list_models.add(new VipListViewMenuModel(TypeListData.getBigVipType()
				.get(4).getTitle(), TypeListData.getBigVipType().get(4)
				.getIcon_id(),TypeListData.getBigVipType()
				.get(4).getId()));
		list_models.add(new VipListViewMenuModel(TypeListData.getBigVipType()
				.get(5).getTitle(), TypeListData.getBigVipType().get(5)
				.getIcon_id(),TypeListData.getBigVipType()
				.get(5).getId()));
		list_models.add(new VipListViewMenuModel(TypeListData.getBigVipType()
				.get(6).getTitle(), TypeListData.getBigVipType().get(6)
				.getIcon_id(),TypeListData.getBigVipType()
				.get(6).getId()));
		list_models.add(new VipListViewMenuModel(TypeListData.getBigVipType()
				.get(7).getTitle(), TypeListData.getBigVipType().get(7)
				.getIcon_id(),TypeListData.getBigVipType()
				.get(7).getId()));
		list_models.add(new VipListViewMenuModel(TypeListData.getBigVipType()
				.get(8).getTitle(), TypeListData.getBigVipType().get(8)
				.getIcon_id(),TypeListData.getBigVipType()
				.get(8).getId()));
	}

	@Override
	public int setFragmentContentView() {
		return R.layout.home_fragment;
	}

	@Override
	public void findFragmentViewById(View view, Bundle savedInstanceState) {
		myGridView = (MyGridView) view.findViewById(R.id.myGridView);
		
	}

	@Override
	public void setFragmentListener() {
		myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions outside 0 to 8 match no case, so the tap is ignored. For example,
				// position 3 opens MenuNoticeActivity with the title of getBigVipType().get(3),
				// since list_models keeps that order.
				switch (position) {
				case 0:
					// Every case passes false and "0" together with the tapped cell's title; only
					// the target activity differs.
					jumpActivity(MenuFaultActivity.class, false, "0", list_models.get(position).getTitle());
					break;
				case 1:
					jumpActivity(MenuMessageActivity.class, false, "0", list_models.get(position).getTitle());
					break;
				case 2:
					jumpActivity(MenuApplyActivity.class, false, "0", list_models.get(position).getTitle());
					break;
				case 3:
					jumpActivity(MenuNoticeActivity.class, false, "0", list_models.get(position).getTitle());
					break;
				case 4:
					jumpActivity(MenuMailboxActivity.class, false, "0", list_models.get(position).getTitle());
					break;
				case 5:
					jumpActivity(MenuBusinessActivity.class, false, "0", list_models.get(position).getTitle());
					break;
				case 6:
					jumpActivity(MenuPowerActivity.class, false, "0", list_models.get(position).getTitle());
					break;
				case 7:
					jumpActivity(MenuRenameActivity.class, false, "0", list_models.get(position).getTitle());
					break;
				case 8:
					jumpActivity(MenuAmmeterActivity.class, false, "0", list_models.get(position).getTitle());
					break;
				}
				
			}
		});
	}

	@Override
	public void onFragmentActivityCreated() {
		setTitleView("电力智能营业厅");
		// The adapter wraps the list built in onFragmentCreate, and init runs only after the grid
		// has received it.
		vipGridViewMenuViewAdapter2 = new VipGridViewMenuViewAdapter2(getActivity(), list_models);
		myGridView.setAdapter(vipGridViewMenuViewAdapter2);
		init();
	}
	
	private void init() {
			try {
				postDataTask(getJSONObject(), new AjaxCallBack<String>(){
					@Override
					public void onSuccess(String s) {
						try {
							// A reply that fails to parse, or a null model whose result access
							// throws, lands in the catch and goes to onBaseFailure(null).
							BaseModel baseModel = fromJosnGetData(s);
							System.out.println(s);
							// Both branches only print msg, so the reply changes nothing on
							// screen.
							if(baseModel.result == 1){
								System.out.println(baseModel.msg);
							} else {
								System.out.println(baseModel.msg);
							}
						} catch (Exception e) {
							e.printStackTrace();
							onBaseFailure(null);
						}
						// super.onSuccess runs even after a parse failure, because the catch block
						// does not return.
						super.onSuccess(s);
					}
				
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						// The failure message is shown to the user before the base callback runs.
						showToast(strMsg);
						super.onFailure(t, errorNo, strMsg);
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	@Override
	protected boolean isTitleView() {
		// Returns true so this screen shows a title bar; both list fragments return false.
		return true;
	}

	@Override
	protected boolean isIntentAnimation() {
		return true;
	}

	@Override
	public String getJSONObject() throws JSONException {
		JSONObject data = new JSONObject();
		// The body nests the device id under data, giving
		// {"action":"0010","data":{"phoneId":...}}, with action as a fixed code.
		data.put("phoneId", telephonyMgr.getDeviceId());
		
		JSONObject jb = new JSONObject();
		jb.put("action", "0010");
		jb.put("data", data);

		return jb.toString();
	}

	@Override
	public void onResume() {
		// Checked on every resume, so coming back from the login screen swaps the text label for
		// the icon button.
		if (spImp.is_login()) {
			setRight_1_Btn(R.drawable.nav_mine, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Login is tested again at tap time, so the tap still reaches the right screen
					// if the state changed after onResume. The text button below uses the same
					// logic.
					if (spImp.is_login()) {
						jumpActivity(UserInfoActivity.class);
					} else {
						jumpActivity(LoginActivity.class);
					}
				}
			});
		} else {
			setRight_1_Btn("登陆", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (spImp.is_login()) {
						jumpActivity(UserInfoActivity.class);
					} else {
						jumpActivity(LoginActivity.class);
					}
				}
			});
		}
		super.onResume();
	}
}
