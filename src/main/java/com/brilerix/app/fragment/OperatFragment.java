/*
 * Builds a fixed seven-row menu, shows it in a list and opens a screen for whichever row is
 * tapped. onFragmentCreate fills models, findFragmentViewById binds the list and info text, and
 * onFragmentActivityCreated sets the title and wraps models in an OperatListAdapter. Because that
 * adapter reads models, onFragmentCreate must have run first. The click handler picks its target
 * from the list position alone, so the row order in models and the case order in the switch must
 * match.
 */
package com.brilerix.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalnotec.app.customviewlibs.view.MyListView;
import com.brilerix.app.R;
import com.brilerix.app.activity.AboutActivity;
import com.brilerix.app.activity.ListOrWebActivity;
import com.brilerix.app.activity.MenuPalmActivity;
import com.brilerix.app.activity.WeixinActivity;
import com.brilerix.app.activity.YiPayActivity;
import com.brilerix.app.adapter.OperatListAdapter;
import com.brilerix.app.base.BaseFragment;
import com.brilerix.app.model.OperatModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 营业网点
 */
public class OperatFragment extends BaseFragment {

    private MyListView myListView;
    private OperatListAdapter operatListAdapter;
    private TextView wp_info;
    /**
     * Owned by this fragment and handed to the adapter as is; the index of each row is the
     * position the click switch receives.
     */
    private List<OperatModel> models;


    @Override
    public void onFragmentCreate() {
        models = new ArrayList<>();
        // Each id string equals the row index ("0" through "6"), but the click handler ignores ids
        // and uses position, so reordering these lines needs the same change in the switch.
        models.add(new OperatModel("0", "国网供电区营业网点", R.drawable.ico_energy));
        models.add(new OperatModel("1", "邮政代售电营业网点", R.drawable.ico_postoffice));
        models.add(new OperatModel("2", "银行代售电营业网点", R.drawable.ico_bank));
        models.add(new OperatModel("3", "掌上电力", R.drawable.ico_info));
        models.add(new OperatModel("4", "翼支付", R.drawable.ico_rmb));
        models.add(new OperatModel("5", "微信缴费", R.drawable.ico_weixin));
        models.add(new OperatModel("6", "关于我们", R.drawable.ico_openbook));
    }

    @Override
    public int setFragmentContentView() {
        return R.layout.operat_fragment;
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        myListView = (MyListView) view.findViewById(R.id.myListView);
        wp_info = (TextView) view.findViewById(R.id.wp_info);
        // The info text comes from a string resource, so it is fixed and not derived from the menu
        // rows.
        wp_info.setText(R.string.wp_1);
    }

    @Override
    public void setFragmentListener() {
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new map is built on each click, but only cases 0 to 2 fill it and pass it on.
                Map<String, Object> map = new HashMap<>();
                // A position outside 0 to 6 matches no case and the tap does nothing.
                switch (position) {
                    case 0:
                        // Cases 0 to 2 all open ListOrWebActivity; only the title under key "0"
                        // and the code under key "1" (0401, 0402 or 0403) differ.
                        map.put("0", "国网供电区营业网点");
                        map.put("1", "0401");
                        jumpActivity(ListOrWebActivity.class, false, map);
                        break;
                    case 1:
                        map.put("0", "邮政代售电营业网点");
                        map.put("1", "0402");
                        jumpActivity(ListOrWebActivity.class, false, map);
                        break;
                    case 2:
                        map.put("0", "银行代售电营业网点");
                        map.put("1", "0403");
                        jumpActivity(ListOrWebActivity.class, false, map);
                        break;
                    case 3:
                        // Cases 3 and 4 use the key/value overload instead of a map, passing the
                        // row title under key "0".
                        jumpActivity(MenuPalmActivity.class, false, "0", "掌上电力");
                        break;
                    case 4:
                        jumpActivity(YiPayActivity.class, false, "0", "翼支付");
                        break;
                    case 5:
                        // Cases 5 and 6 open their screens with no extras.
                        jumpActivity(WeixinActivity.class);
                        break;
                    case 6:
                        jumpActivity(AboutActivity.class);
                        break;
                }
            }
        });
    }

    @Override
    public void onFragmentActivityCreated() {
        setTitleView("营业网点");
        // The adapter is given the same list instance that onFragmentCreate filled.
        operatListAdapter = new OperatListAdapter(getActivity(), models);
        myListView.setAdapter(operatListAdapter);
    }

    @Override
    protected boolean isTitleView() {
        return true;
    }


    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    @Override
    public String getJSONObject() throws JSONException {
        return null;
    }

}
