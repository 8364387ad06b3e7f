/*
 * Shows the sub-regions the server returns for a region code and level, and returns the tapped one
 * to the caller. The code, the level and a passed-through name arrive as intent extras "0", "1"
 * and "2". init() posts action "0021" with the first two, and a reply with result 1 fills models
 * and the list adapter together. A tap reads that same list by position, puts the chosen id and
 * name into the result along with the passed-in name, and finishes.
 */
package com.brilerix.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.brilerix.app.R;
import com.brilerix.app.adapter.XzqhAdapter;
import com.brilerix.app.base.BaseFragmentActivity;
import com.brilerix.app.model.BaseModel;
import com.brilerix.app.model.XzqhModel;

import java.lang.reflect.Type;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class Xzqh2Activity extends BaseFragmentActivity {

    private ListView myListView;

    /**
     * Gson needs a TypeToken to keep the List<XzqhModel> element type, which a plain List.class
     * would lose at runtime.
     */
    private Type type = new TypeToken<List<XzqhModel>>() {
    }.getType();
    /**
     * Null until a successful reply; the adapter is built on this same list, so list positions
     * index into it.
     */
    private List<XzqhModel> models;

    private String xzqh;
    private String level;
    private String xzqh_city_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before init() runs, because getJSONObject puts xzqh and level into the request
        // body.
        xzqh = getIntent().getStringExtra("0");
        level = getIntent().getStringExtra("1");
        xzqh_city_name = getIntent().getStringExtra("2");
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.xzqh_activity);
    }

    @Override
    public void findViewById() {
        setTitleView("行政区划");

        myListView = (ListView) findViewById(R.id.myListView);

    }

    @Override
    public void setListener() {
        setLeft_1_Btn(R.drawable.nav_return, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finishActivity();

            }
        });

        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("0", models.get(position).getId());
                intent.putExtra("1", models.get(position).getName());
                intent.putExtra("2", xzqh_city_name);
                // The result holds "0" the chosen id, "1" the chosen name and "2" the name passed
                // in.
                setResult(Activity.RESULT_OK, intent);
                finishActivity();
            }
        });

    }

    private void init() {
        customProDialog.showProDialog("获取中...");
        try {
            postDataTask(getJSONObject(), new AjaxCallBack<String>() {

                @Override
                public void onSuccess(String s) {
                    try {
                        BaseModel baseModel = fromJosnGetData(s);
                        System.out.println(s);
                        if (baseModel.result == 1) {
                            // Any other result value shows the server's msg and leaves the list
                            // without an adapter, so no item can be tapped.
                            models = fromJosnGetModel(baseModel.data, type);
                            myListView.setAdapter(new XzqhAdapter(getApplicationContext(), models));

                        } else {
                            showToast(baseModel.msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onBaseFailure(null);
                    }
                    // These run even after the catch above, so onBaseSuccess follows onBaseFailure
                    // when parsing fails.
                    super.onSuccess(s);
                    onBaseSuccess(null);
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    onBaseFailure(null, strMsg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            onBaseFailure(null);
        }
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

    @Override
    public String getJSONObject() throws JSONException {
        JSONObject data = new JSONObject();
        // Android's JSONObject.put drops the key when the value is null, so a missing extra sends
        // no xzqh or level field; with "0" = "A" and "1" = "2" the body is
        // {"action":"0021","data":{"xzqh":"A","level":"2"}}.
        data.put("xzqh", xzqh);
        data.put("level", level);

        JSONObject jb = new JSONObject();
        jb.put("action", "0021");
        jb.put("data", data);

        return jb.toString();
    }

}
