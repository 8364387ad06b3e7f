/*
 * Base activity for this app's screens that wires up the shared title bar, the request path and
 * the response parsing. onCreate builds the HTTP client, Gson and preference helper, and
 * onFindTitlleView binds the nine title-bar views that the setLeft/setRight overloads later switch
 * between image and text. Requests go out through postDataTask, which wraps a JSON string via
 * getAjaxParams into a single "para" field, encrypted while isAes is true. Replies are decrypted
 * by fromJosn or fromJosnGetData and mapped to models by fromJosnGetModel, after which
 * onBaseSuccess or onBaseFailure stops refresh spinners and the progress dialog.
 */
package com.brilerix.app.base;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dalnotec.app.customviewlibs.base.BaseParentsFragmentActivity;
import com.brilerix.app.R;
import com.brilerix.app.config.aes.AES;
import com.brilerix.app.model.BaseModel;
import com.brilerix.app.sp.SpImp;

import java.lang.reflect.Type;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFragmentActivity extends BaseParentsFragmentActivity {
	private ImageButton left_btn_1;
	private ImageButton left_btn_2;
	private ImageButton right_btn_1;
	private ImageButton right_btn_2;
	private TextView left_text_1;
	private TextView left_text_2;
	private TextView right_text_1;
	private TextView right_text_2;
	private TextView title_textview;
	/**
	 * Each subclass supplies its request body as a JSON string and may throw JSONException while
	 * building it.
	 */
	public abstract String getJSONObject() throws JSONException;
	protected FinalHttp fh;
	protected Gson gson;
	/**
	 * A single instance that fromJosnGetData overwrites on every call, so a reference returned
	 * earlier will show the fields of the latest parsed reply.
	 */
	protected BaseModel baseModel=new BaseModel();
	protected JSONObject jsonObject;
	/**
	 * Controls both encrypting outgoing "para" values and decrypting incoming strings; it is
	 * initialised true and no shown method changes it, so both directions must match what the
	 * server expects.
	 */
	private boolean isAes=true;
	protected SpImp spImp;
	/**
	 * These heights are only filled in by onWindowFocusChanged and stay 0 until the window first
	 * gains or loses focus.
	 */
	int statusBarHeight;//状态栏高度
	int titleBarHeight;//题目栏高度
	int viewHeight;//activity高度
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The client, Gson and preference helper are created before super.onCreate, so they
		// already exist while the parent's onCreate runs.
		fh = new FinalHttp();
		gson = new Gson();
		spImp=SpImp.getInstance(BaseFragmentActivity.this);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onFindTitlleView() {
		// Every title-bar setter below uses these fields, so they must be called only after this
		// lookup; if the layout lacks one of these ids the field is null and the matching setter
		// throws.
		left_btn_1=(ImageButton) findViewById(R.id.left_btn_1);
		left_btn_2=(ImageButton) findViewById(R.id.left_btn_2);
		right_btn_1=(ImageButton) findViewById(R.id.right_btn_1);
		right_btn_2=(ImageButton) findViewById(R.id.right_btn_2);
		left_text_1=(TextView) findViewById(R.id.left_text_1);
		left_text_2=(TextView) findViewById(R.id.left_text_2);
		right_text_1=(TextView) findViewById(R.id.right_text_1);
		right_text_2=(TextView) findViewById(R.id.right_text_2);
		title_textview=(TextView) findViewById(R.id.title_textview);
		super.onFindTitlleView();
	}
	public void setTitleView(String str){
		// A null or empty string clears the title rather than leaving the previous text.
		if(TextUtils.isEmpty(str)){
			title_textview.setText("");
		}else{
			title_textview.setText(str);
		}
	}
	/**
	 * Each slot holds an image button and a text view, and every setter shows one and hides the
	 * other; text-only overloads like this keep whatever click listener the text view already had.
	 */
	public void setLeft_1_Btn(String text){
		if(TextUtils.isEmpty(text)){
			left_text_1.setText("");
		}else{
			left_text_1.setText(text);
		}
		left_text_1.setVisibility(View.VISIBLE);
		left_btn_1.setVisibility(View.GONE);
	}
	public void setLeft_1_Btn(String text,OnClickListener listener){
		if(TextUtils.isEmpty(text)){
			left_text_1.setText("");
		}else{
			left_text_1.setText(text);
		}
		left_text_1.setVisibility(View.VISIBLE);
		left_text_1.setOnClickListener(listener);
		left_btn_1.setVisibility(View.GONE);
	}
	public void setLeft_1_Btn(String text,int draw,OnClickListener listener){
		if(TextUtils.isEmpty(text)){
			left_text_1.setText("");
		}else{
			left_text_1.setText(text);
		}
		// Drawable ids of 0 or below are skipped; setBounds is required because
		// setCompoundDrawables draws with the drawable's current bounds, which would otherwise be
		// empty.
		if(draw>0){
		Drawable drawable= getResources().getDrawable(draw);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
		left_text_1.setCompoundDrawables(null, null, drawable, null);
		}
		left_text_1.setVisibility(View.VISIBLE);
		left_text_1.setOnClickListener(listener);
		left_btn_1.setVisibility(View.GONE);
	}
	public void setLeft_1_Btn(int res){
		// An id of 0 or below keeps the image already on the button, but the button is still shown
		// and the text hidden.
		if(res>0)
		left_btn_1.setImageResource(res);
		left_btn_1.setVisibility(View.VISIBLE);
		left_text_1.setVisibility(View.GONE);
		
	}
	public void setLeft_1_Btn(int res,OnClickListener listener){
		if(res>0){
		left_btn_1.setImageResource(res);
		}
		left_btn_1.setVisibility(View.VISIBLE);
		left_btn_1.setOnClickListener(listener);
		left_text_1.setVisibility(View.GONE);
	}
	public void setLeft_2_Btn(String text){
		if(TextUtils.isEmpty(text)){
			left_text_2.setText("");
		}else{
			left_text_2.setText(text);
		}
		left_text_2.setVisibility(View.VISIBLE);
		left_btn_2.setVisibility(View.GONE);
	}
	public void setLeft_2_Btn(String text,OnClickListener listener){
		if(TextUtils.isEmpty(text)){
			left_text_2.setText("");
		}else{
			left_text_2.setText(text);
		}
		left_text_2.setVisibility(View.VISIBLE);
		left_text_2.setOnClickListener(listener);
		left_btn_2.setVisibility(View.GONE);
	}
	public void setLeft_2_Btn(String text,int draw,OnClickListener listener){
		if(TextUtils.isEmpty(text)){
			left_text_2.setText("");
		}else{
			left_text_2.setText(text);
		}
		if(draw>0){
		Drawable drawable= getResources().getDrawable(draw);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
		left_text_2.setCompoundDrawables(null, null, drawable, null);
		}
		left_text_2.setVisibility(View.VISIBLE);
		left_text_2.setOnClickListener(listener);
		left_btn_2.setVisibility(View.GONE);
	}
	public void setLeft_2_Btn(int res){
		if(res>0)
		left_btn_2.setImageResource(res);
		left_btn_2.setVisibility(View.VISIBLE);
		left_text_2.setVisibility(View.GONE);
		
	}
	public void setLeft_2_Btn(int res,OnClickListener listener){
		if(res>0)
		left_btn_2.setImageResource(res);
		left_btn_2.setVisibility(View.VISIBLE);
		left_btn_2.setOnClickListener(listener);
		left_text_2.setVisibility(View.GONE);
	}
	/**
	 * Unlike the other text-and-drawable overloads, which place the drawable to the right of the
	 * text, this one places it on the left.
	 */
	public void setLeft_2_Btn(int res,String text,OnClickListener listener){
		if(TextUtils.isEmpty(text)){
			left_text_2.setText("");
		}else{
			left_text_2.setText(text);
		}
		if(res>0){
		Drawable drawable= getResources().getDrawable(res);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
		left_text_2.setCompoundDrawables(drawable, null, null, null);
		}
		left_text_2.setVisibility(View.VISIBLE);
		left_text_2.setOnClickListener(listener);
		left_btn_2.setVisibility(View.GONE);
	}
	
	public void setRight_1_Btn(String text){
		if(TextUtils.isEmpty(text)){
			right_text_1.setText("");
		}else{
			right_text_1.setText(text);
		}
		right_text_1.setVisibility(View.VISIBLE);
		right_btn_1.setVisibility(View.GONE);
	}
	public void setRight_1_Btn(String text,OnClickListener listener){
		if(TextUtils.isEmpty(text)){
			right_text_1.setText("");
		}else{
			right_text_1.setText(text);
		}
		right_text_1.setVisibility(View.VISIBLE);
		right_text_1.setOnClickListener(listener);
		right_btn_1.setVisibility(View.GONE);
	}
	public void setRight_1_Btn(String text,int draw,OnClickListener listener){
		if(TextUtils.isEmpty(text)){
			right_text_1.setText("");
		}else{
			right_text_1.setText(text);
		}
		if(draw>0){
		Drawable drawable= getResources().getDrawable(draw);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
		right_text_1.setCompoundDrawables(null, null, drawable, null);
		}
		right_text_1.setVisibility(View.VISIBLE);
		right_text_1.setOnClickListener(listener);
		right_btn_1.setVisibility(View.GONE);
	}
	public void setRight_1_Btn(int res){
		if(res>0)
		right_btn_1.setImageResource(res);
		right_btn_1.setVisibility(View.VISIBLE);
		right_text_1.setVisibility(View.GONE);
		
	}
	public void setRight_1_Btn(int res,OnClickListener listener){
		if(res>0)
		right_btn_1.setImageResource(res);
		right_btn_1.setVisibility(View.VISIBLE);
		right_btn_1.setOnClickListener(listener);
		right_text_1.setVisibility(View.GONE);
	}
	
	public void setRight_2_Btn(String text){
		if(TextUtils.isEmpty(text)){
			right_text_2.setText("");
		}else{
			right_text_2.setText(text);
		}
		right_text_2.setVisibility(View.VISIBLE);
		right_btn_2.setVisibility(View.GONE);
	}
	public void setRight_2_Btn(String text,OnClickListener listener){
		if(TextUtils.isEmpty(text)){
			right_text_2.setText("");
		}else{
			right_text_2.setText(text);
		}
		right_text_2.setVisibility(View.VISIBLE);
		right_text_2.setOnClickListener(listener);
		right_btn_2.setVisibility(View.GONE);
	}
	public void setRight_2_Btn(String text,int draw,OnClickListener listener){
		if(TextUtils.isEmpty(text)){
			right_text_2.setText("");
		}else{
			right_text_2.setText(text);
		}
		if(draw>0){
		Drawable drawable= getResources().getDrawable(draw);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
		right_text_2.setCompoundDrawables(null, null, drawable, null);
		}
		right_text_2.setVisibility(View.VISIBLE);
		right_text_2.setOnClickListener(listener);
		right_btn_2.setVisibility(View.GONE);
	}
	public void setRight_2_Btn(int res){
		if(res>0)
		right_btn_2.setImageResource(res);
		right_btn_2.setVisibility(View.VISIBLE);
		right_text_2.setVisibility(View.GONE);
		
	}
	public void setRight_2_Btn(int res,OnClickListener listener){
		if(res>0)
		right_btn_2.setImageResource(res);
		right_btn_2.setOnClickListener(listener);
		right_btn_2.setVisibility(View.VISIBLE);
		right_text_2.setVisibility(View.GONE);
	}
	/**
	 * 传入JSONObject的String，返回标准的AjaxParams
	 * @param json
	 * @return
	 */
	public AjaxParams getAjaxParams(String json){
		// Any exception while parsing or encrypting is printed and swallowed, and the empty params
		// object is still returned, so the request goes out without a "para" field.
		AjaxParams jb=new AjaxParams();
		try{
			JSONObject jo=new JSONObject(json);
			// Every request gets a "ver" field added, replacing any "ver" the caller set; for
			// example {"id":5} becomes {"id":5,"ver":...} before encryption.
			jo.put("ver", "SHS20161220");
			String s=jo.toString();
		    jb.put("para", isAes?AES.encrypt(s):s); //加密
		}catch(Exception e){
			e.printStackTrace(); 
		}
		return jb;
	}
	protected void postDataTask(String json, AjaxCallBack<String> callBack) {
		fh.post("http://server.example:8080/app", getAjaxParams(json), callBack);
	}
	/**
	 * The relative url is appended after a slash, so "login" is posted to the default base address
	 * followed by "/login".
	 */
	protected void postDataTask(String url,String json, AjaxCallBack<String> callBack) {
		fh.post("http://server.example:8080/app/"+url, getAjaxParams(json), callBack);
	}
	
	/**
	 * The caller supplies the full base address; domain "D" and url "login" post to "D/login", so
	 * domain should not end with a slash.
	 */
	protected void postDataTask(String domain,String url,String json, AjaxCallBack<String> callBack) {
		fh.post(domain+"/"+url, getAjaxParams(json), callBack);
	}
	
	/**
	 * An empty or null reply throws before any decryption; a non-null type takes precedence over
	 * calss, and passing neither throws.
	 */
	protected <T> T fromJosn(String json,Type type,Class<T> calss)throws Exception{
		if(TextUtils.isEmpty(json)){
			throw new Exception("jsonString is null");
		}
		System.out.println("json_ase="+(isAes?AES.decrypt(json):json));
		if(type!=null){
			return gson.fromJson(isAes?AES.decrypt(json):json, type);
		}else if(calss!=null){
			return gson.fromJson(isAes?AES.decrypt(json):json, calss);
		}else{
			throw new Exception("modelClass is null");
		}
	}
	protected String fromJosn(String json)throws Exception{
		if(TextUtils.isEmpty(json)){
			throw new Exception("jsonString is null");
		}
		System.out.println("json_ase="+(isAes?AES.decrypt(json):json));
		return isAes?AES.decrypt(json):json;
	}
	/**
	 * Expects a top-level object with "data", "msg" and "result"; a missing key or a non-integer
	 * result throws JSONException, and "data" is stored as its string form so it can later be
	 * passed to fromJosnGetModel.
	 */
	protected BaseModel fromJosnGetData(String json)throws Exception{
		if(TextUtils.isEmpty(json)){
			throw new Exception("jsonString is null");
		}
		jsonObject=new JSONObject(isAes?AES.decrypt(json):json);
		System.out.println("json_ase="+(isAes?AES.decrypt(json):json));
		baseModel.data=jsonObject.get("data").toString();
		baseModel.msg=jsonObject.getString("msg");
		baseModel.result=jsonObject.getInt("result");
		return baseModel;
	}
	/**
	 * Neither fromJosnGetModel overload decrypts, so the input must already be plain JSON, such as
	 * baseModel.data.
	 */
	protected <T> T fromJosnGetModel(String json,Type type)throws Exception{
		if(TextUtils.isEmpty(json)){
			throw new Exception("jsonString is null");
		}
		if(type==null){
			throw new Exception("type is null");
		}
		return gson.fromJson(json, type);
	}
	protected <T> T fromJosnGetModel(String json,Class<T> calss)throws Exception{
		if(TextUtils.isEmpty(json)){
			throw new Exception("jsonString is null");
		}
		if(calss==null){
			throw new Exception("modelClass is null");
		}
		return gson.fromJson(json, calss);
	}
	/**
	 * Only the two pull-to-refresh view types are told to finish refreshing; other views and null
	 * are ignored.
	 */
	protected void onBaseFailure(View view){
		if(view!=null){
			if(view instanceof PullToRefreshScrollView){
				PullToRefreshScrollView viewGroup=(PullToRefreshScrollView) view;
				viewGroup.onRefreshComplete();
			}else if(view instanceof PullToRefreshListView){
				PullToRefreshListView viewGroup=(PullToRefreshListView) view;
				viewGroup.onRefreshComplete();
			}
		}
		// customProDialog belongs to the parent activity; it is dismissed only when it exists and
		// is showing.
		if(customProDialog!=null){
			if(customProDialog.isShowing()){
				customProDialog.dismiss();
			}
		}
		showToast(getResources().getString(R.string.on_base_failure_string));
	}
	protected void onBaseFailure(View view,String msg){
		if(view!=null){
			if(view instanceof PullToRefreshScrollView){
				PullToRefreshScrollView viewGroup=(PullToRefreshScrollView) view;
				viewGroup.onRefreshComplete();
			}else if(view instanceof PullToRefreshListView){
				PullToRefreshListView viewGroup=(PullToRefreshListView) view;
				viewGroup.onRefreshComplete();
			}
		}
		if(customProDialog!=null){
			if(customProDialog.isShowing()){
				customProDialog.dismiss();
			}
		}
		// An empty or null message falls back to the default failure string.
		showToast(TextUtils.isEmpty(msg)?getResources().getString(R.string.on_base_failure_string):msg);
	}
	/**
	 * Same cleanup as the failure paths but without any toast.
	 */
	protected void onBaseSuccess(View view){
		if(view!=null){
			if(view instanceof PullToRefreshScrollView){
				PullToRefreshScrollView viewGroup=(PullToRefreshScrollView) view;
				viewGroup.onRefreshComplete();
			}else if(view instanceof PullToRefreshListView){
				PullToRefreshListView viewGroup=(PullToRefreshListView) view;
				viewGroup.onRefreshComplete();
			}
		}
		if(customProDialog!=null){
			if(customProDialog.isShowing()){
				customProDialog.dismiss();
			}
		}
	}
	
	//检测状态栏、题目栏、activity高度
	 @Override   
	 public void onWindowFocusChanged(boolean hasFocus) {   
	     super.onWindowFocusChanged(hasFocus);   
	         // The visible display frame's top is taken as the status bar height, and the content
	         // view's top minus that value as the title bar height; for example frame.top 72 and
	         // contentTop 200 give a titleBarHeight of 128.
	         Rect frame = new Rect();   
	         getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);   
	         statusBarHeight = frame.top;  
	         View v = getWindow().findViewById(android.R.id.content);
	         int contentTop = v.getTop();
	         titleBarHeight = contentTop - statusBarHeight;   
	         viewHeight=v.getHeight();
	 }  
	 
	 /**
	  * 获取状态栏高度
	  * @return
	  */
	 public int getStatusBarHeight(){
		 return statusBarHeight;
	 }
	 /**
	  * Shows a toast and returns false when the number is empty or does not match; areaCode must
	  * not be null because startsWith is called on it first.
	  */
	 public boolean checkPhoneNum(String phoneNum, String areaCode) { 

		 boolean result = false; 
		 if (areaCode.startsWith("+")) { 
			 // Only a leading "+" is removed from areaCode; the pattern applied afterwards is the
			 // same whatever area code is passed.
			 areaCode = areaCode.substring(1); 
		 } 
		 if(TextUtils.isEmpty(phoneNum)){
			 showToast("请填写手机号");
		 }else {
			 // 中国（内地）
			String rule=	"^1(3|5|7|8|4)\\d{9}";
			 Pattern p = Pattern.compile(rule); 
			 Matcher m = p.matcher(phoneNum); 
			 
			 if(!m.matches()){
				 showToast("请填写正确的手机号码");
			 }else {
				 result = true;
			 }
			 
		 }
	 return result; 
	 }
	 
	 
	/**
	 * 获取左边按钮
	 * @return
	 */
	public ImageButton getLeft_btn_1() {
		return left_btn_1;
	}
	public ImageButton getLeft_btn_2() {
		return left_btn_2;
	}
	public ImageButton getRight_btn_1() {
		return right_btn_1;
	}
	public ImageButton getRight_btn_2() {
		return right_btn_2;
	}
	public TextView getLeft_text_1() {
		return left_text_1;
	}
	public TextView getLeft_text_2() {
		return left_text_2;
	}
	/**
	 * 获取右边第1文字按钮
	 * @return
	 */
	public TextView getRight_text_1() {
		return right_text_1;
	}
	public TextView getRight_text_2() {
		return right_text_2;
	}
	public TextView getTitle_textview() {
		return title_textview;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	public boolean isEmail(String strEmail) { 
		// Null or empty input returns false without compiling the pattern.
		if(strEmail==null||"".equals(strEmail)){
			return false;
		}
		String strPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*"; 
		Pattern p = Pattern.compile(strPattern); 
		Matcher m = p.matcher(strEmail); 
		return m.matches();
	}

	

}
