/*
 * Collects a customer number, a phone number and a description and submits them as one request.
 * submit checks the fields in order: customer number present, phone present, phone passes
 * checkPhoneNum, description present. It stops at the first failed check; only when all pass does
 * it show a progress dialog and post the JSON built by getJSONObject. A server result of 1 closes
 * the screen and shows its message; otherwise the form stays open with the message shown.
 */
package com.brilerix.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brilerix.app.R;
import com.brilerix.app.base.BaseFragmentActivity;
import com.brilerix.app.model.BaseModel;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更名/过户/增容/房屋翻建/拆迁/租赁/停电
 */
public class MenuRenameActivity extends BaseFragmentActivity {
	private TextView wp_info;
	private EditText mr_number_ed;
	private EditText mr_phone_ed;
	private EditText mr_describe_ed;
	private Button mr_submit_btn;

	@Override
	public void setContentView() {
		this.setContentView(R.layout.menu_rename_activity);
	}

	@Override
	public void findViewById() {
		wp_info = (TextView) this.findViewById(R.id.wp_info);
		wp_info.setText(R.string.wp_6);
		mr_number_ed = (EditText) this.findViewById(R.id.mr_number_ed);
		mr_phone_ed = (EditText) this.findViewById(R.id.mr_phone_ed);
		mr_describe_ed = (EditText) this.findViewById(R.id.mr_describe_ed);
		mr_submit_btn = (Button) this.findViewById(R.id.mr_submit_btn);
	}

	@Override
	public void setListener() {
		// The title text comes from the launching Intent's extra under key "0", null when absent.
		this.setLeft_2_Btn(R.drawable.nav_return, getIntent().getStringExtra("0"), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishActivity();
			}
		});
		
		mr_submit_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}
	
	private void submit(){
		// Order of checks decides which toast appears: with every field empty only the customer
		// number prompt is shown.
		if(TextUtils.isEmpty(mr_number_ed.getText().toString().trim())){
			showToast("请输入客户编号");
		}else if(TextUtils.isEmpty(mr_phone_ed.getText().toString().trim())){
			showToast("请输入手机号");
		}else if(checkPhoneNum(mr_phone_ed.getText().toString().trim(),"86") == false){
			
		}else if(TextUtils.isEmpty(mr_describe_ed.getText().toString().trim())){
			showToast("请输入业务相关描述");
		}else{
			customProDialog.showProDialog("提交中...");
			try {
				postDataTask(getJSONObject(), new AjaxCallBack<String>() {
					@Override
					public void onSuccess(String s) {
						try{
							BaseModel baseModel =  fromJosnGetData(s);
							System.out.println(s);
							if(baseModel.result == 1){
								// Success closes the form; a non-1 result keeps the typed values
								// so the user can correct them and resubmit.
								finishActivity();
								showToast(baseModel.msg);
							}else{
								showToast(baseModel.msg);
							}
						}catch(Exception e){
							e.printStackTrace();
							onBaseFailure(null);
						}
						// Runs after the try block, so it still runs when parsing threw and
						// onBaseFailure was already called.
						super.onSuccess(s);
						onBaseSuccess(null);
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						onBaseFailure(null,strMsg);
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
				onBaseFailure(null);
			}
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
		// Builds a body shaped like {"action":"0108","data":{"khbh":...,"dh":...,"nr":...}}, using
		// the same trimmed values submit validated.
		data.put("khbh", mr_number_ed.getText().toString().trim());
		data.put("dh", mr_phone_ed.getText().toString().trim());
		data.put("nr", mr_describe_ed.getText().toString().trim());
		JSONObject jb = new JSONObject();
		jb.put("action", "0108");
		jb.put("data", data);
		return jb.toString();
	}
}
