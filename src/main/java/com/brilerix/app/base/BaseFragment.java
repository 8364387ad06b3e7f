/*
 * Base for the app's fragments. onCreate builds the HTTP client, Gson and preferences helper, and
 * onFindTitlleView binds the title bar views from root_view. The setters switch each of four
 * title-bar slots between an image button and a text label. Requests go through postDataTask,
 * where getAjaxParams wraps the subclass JSON in a "para" form field, AES-encrypted while isAes is
 * true. Replies are decrypted and parsed by the fromJosn methods, and onBaseSuccess or
 * onBaseFailure then ends pull-to-refresh and closes the progress dialog. The title setters work
 * only after onFindTitlleView has run.
 */
package com.brilerix.app.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dalnotec.app.customviewlibs.base.BaseParentsFragment;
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

public abstract class BaseFragment extends BaseParentsFragment {
	protected FinalHttp fh;
	protected Gson gson;
	private ImageButton left_btn_1, left_btn_2, right_btn_1, right_btn_2;
	private TextView left_text_1, left_text_2, right_text_1, right_text_2;
	private TextView title_textview;
	protected SpImp spImp;// Sp操作类
	/**
	 * Holds the last reply parsed by fromJosnGetData and is replaced on each call.
	 */
	protected JSONObject jsonObject;
	/** 基本信息 **/
	protected BaseModel baseModel = new BaseModel();
	/**
	 * Private and never reassigned in this class, so requests are encrypted and replies decrypted
	 * here.
	 */
	private boolean isAes = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// These are set before super.onCreate, so they already exist for anything the parent's
		// onCreate triggers.
		fh = new FinalHttp();
		gson = new Gson();
		spImp = SpImp.getInstance(getActivity());
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onFindTitlleView() {
		// root_view comes from the parent class; these fields stay null until this runs, so the
		// setters below depend on it.
		left_btn_1 = (ImageButton) root_view.findViewById(R.id.left_btn_1);
		left_btn_2 = (ImageButton) root_view.findViewById(R.id.left_btn_2);
		right_btn_1 = (ImageButton) root_view.findViewById(R.id.right_btn_1);
		right_btn_2 = (ImageButton) root_view.findViewById(R.id.right_btn_2);
		left_text_1 = (TextView) root_view.findViewById(R.id.left_text_1);
		left_text_2 = (TextView) root_view.findViewById(R.id.left_text_2);
		right_text_1 = (TextView) root_view.findViewById(R.id.right_text_1);
		right_text_2 = (TextView) root_view.findViewById(R.id.right_text_2);
		title_textview = (TextView) root_view.findViewById(R.id.title_textview);
		super.onFindTitlleView();
	}

	/**
	 * @declare 标题设置
	 * @param title
	 */
	public void setTitleView(String title) {
		// A null or empty title clears the text instead of showing old text.
		if (TextUtils.isEmpty(title)) {
			title_textview.setText("");
		} else {
			title_textview.setText(title);
		}
	}

	/**
	 * @declare 左侧按钮1，无图片，有文字
	 * @param btnText
	 *            按钮文字, 无点击事件
	 */
	public void setLeft_1_Btn(String btnText) {
		// Text variants show the TextView and hide the ImageButton of the same slot. Overloads
		// without a listener leave any listener set earlier in place.
		if (TextUtils.isEmpty(btnText)) {
			left_text_1.setText("");
		} else {
			left_text_1.setText(btnText);
		}
		left_text_1.setVisibility(View.VISIBLE);
		left_btn_1.setVisibility(View.GONE);
	}

	/**
	 * @declare 左侧按钮1，无图片，有文字
	 * @param btnText
	 *            按钮文字
	 * @param onClickListener
	 *            点击事件
	 */
	public void setLeft_1_Btn(String btnText, View.OnClickListener onClickListener) {
		if (TextUtils.isEmpty(btnText)) {
			left_text_1.setText("");
		} else {
			left_text_1.setText(btnText);
		}
		left_text_1.setVisibility(View.VISIBLE);
		left_text_1.setOnClickListener(onClickListener);
		left_btn_1.setVisibility(View.GONE);
	}

	/**
	 * @declare 左侧按钮1，有图片，有文字
	 * @param btnText
	 *            按钮文字
	 * @param pathId
	 *            图片Id
	 * @param onClickListener
	 *            点击事件
	 */
	public void setLeft_1_Btn(String btnText, int pathId,
			View.OnClickListener onClickListener) {
		if (TextUtils.isEmpty(btnText)) {
			left_text_1.setText("");
		} else {
			left_text_1.setText(btnText);
		}
		// A pathId of 0 or less leaves the earlier compound drawable. The bounds are set to the
		// drawable's minimum size because setCompoundDrawables draws only within the given bounds,
		// and the icon sits to the right of the text.
		if (pathId > 0) {
			Drawable mDrawable = getResources().getDrawable(pathId);
			mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(),
					mDrawable.getMinimumHeight());
			left_text_1.setCompoundDrawables(null, null, mDrawable, null);
		}
		left_text_1.setVisibility(View.VISIBLE);
		left_text_1.setOnClickListener(onClickListener);
		left_btn_1.setVisibility(View.GONE);
	}

	/**
	 * @declare 左侧按钮1，有图片，无文字
	 * @param pathId
	 *            图片Id, 无点击事件
	 */
	public void setLeft_1_Btn(int pathId) {
		// Image variants show the ImageButton and hide the TextView; if pathId is not positive the
		// button shows its previous image.
		if (pathId > 0) {
			left_btn_1.setImageResource(pathId);
		}
		left_btn_1.setVisibility(View.VISIBLE);
		left_text_1.setVisibility(View.GONE);
	}

	/**
	 * @declare 左侧按钮1，有图片，无文字
	 * @param pathId
	 *            图片Id
	 * @param onClickListener
	 *            点击事件
	 */
	public void setLeft_1_Btn(int pathId, View.OnClickListener onClickListener) {
		if (pathId > 0) {
			left_btn_1.setImageResource(pathId);
		}
		left_btn_1.setVisibility(View.VISIBLE);
		left_btn_1.setOnClickListener(onClickListener);
		left_text_1.setVisibility(View.GONE);
	}

	/**
	 * @declare 左侧按钮2，无图片，有文字
	 * @param btnText
	 *            按钮文字, 无点击事件
	 */
	public void setLeft_2_Btn(String btnText) {
		// Same pattern as left slot 1, applied to left_text_2 and left_btn_2.
		if (TextUtils.isEmpty(btnText)) {
			left_text_2.setText("");
		} else {
			left_text_2.setText(btnText);
		}
		left_text_2.setVisibility(View.VISIBLE);
		left_btn_2.setVisibility(View.GONE);
	}

	/**
	 * @declare 左侧按钮2，无图片，有文字
	 * @param btnText
	 *            按钮文字
	 * @param onClickListener
	 *            点击事件
	 */
	public void setLeft_2_Btn(String btnText, View.OnClickListener onClickListener) {
		if (TextUtils.isEmpty(btnText)) {
			left_text_2.setText("");
		} else {
			left_text_2.setText(btnText);
		}
		left_text_2.setVisibility(View.VISIBLE);
		left_text_2.setOnClickListener(onClickListener);
		left_btn_2.setVisibility(View.GONE);
	}

	/**
	 * @declare 左侧按钮2，有图片，有文字
	 * @param btnText
	 *            按钮文字
	 * @param pathId
	 *            图片Id
	 * @param onClickListener
	 *            点击事件
	 */
	public void setLeft_2_Btn(String btnText, int pathId,
			View.OnClickListener onClickListener) {
		if (TextUtils.isEmpty(btnText)) {
			left_text_2.setText("");
		} else {
			left_text_2.setText(btnText);
		}
		// As in slot 1, the icon goes to the right of the text only when pathId is positive.
		if (pathId > 0) {
			Drawable mDrawable = getResources().getDrawable(pathId);
			mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(),
					mDrawable.getMinimumHeight());
			left_text_2.setCompoundDrawables(null, null, mDrawable, null);
		}
		left_text_2.setVisibility(View.VISIBLE);
		left_text_2.setOnClickListener(onClickListener);
		left_btn_2.setVisibility(View.GONE);
	}

	/**
	 * @declare 左侧按钮2，有图片，无文字
	 * @param pathId
	 *            图片Id, 无点击事件
	 */
	public void setLeft_2_Btn(int pathId) {
		if (pathId > 0) {
			left_btn_2.setImageResource(pathId);
		}
		left_btn_2.setVisibility(View.VISIBLE);
		left_text_2.setVisibility(View.GONE);
	}

	/**
	 * @declare 左侧按钮2，有图片，无文字
	 * @param pathId
	 *            图片Id
	 * @param onClickListener
	 *            点击事件
	 */
	public void setLeft_2_Btn(int pathId, View.OnClickListener onClickListener) {
		if (pathId > 0) {
			left_btn_2.setImageResource(pathId);
		}
		left_btn_2.setVisibility(View.VISIBLE);
		left_btn_2.setOnClickListener(onClickListener);
		left_text_2.setVisibility(View.GONE);
	}

	/**
	 * @declare 右侧按钮1，无图片，有文字
	 * @param btnText
	 *            按钮文字, 无点击事件
	 */
	public void setRight_1_Btn(String btnText) {
		// Right slot 1 follows the same text/image switching as the left slots.
		if (TextUtils.isEmpty(btnText)) {
			right_text_1.setText("");
		} else {
			right_text_1.setText(btnText);
		}
		right_text_1.setVisibility(View.VISIBLE);
		right_btn_1.setVisibility(View.GONE);
	}

	/**
	 * @declare 右侧按钮1，无图片，有文字
	 * @param btnText
	 *            按钮文字
	 * @param onClickListener
	 *            点击事件
	 */
	public void setRight_1_Btn(String btnText, View.OnClickListener onClickListener) {
		if (TextUtils.isEmpty(btnText)) {
			right_text_1.setText("");
		} else {
			right_text_1.setText(btnText);
		}
		right_text_1.setVisibility(View.VISIBLE);
		right_text_1.setOnClickListener(onClickListener);
		right_btn_1.setVisibility(View.GONE);
	}

	/**
	 * @declare 右侧按钮1，有图片，有文字
	 * @param btnText
	 *            按钮文字
	 * @param pathId
	 *            图片Id
	 * @param onClickListener
	 *            点击事件
	 */
	public void setRight_1_Btn(String btnText, int pathId,
			View.OnClickListener onClickListener) {
		if (TextUtils.isEmpty(btnText)) {
			right_text_1.setText("");
		} else {
			right_text_1.setText(btnText);
		}
		// Icon bounds and placement follow the same rule as the left-slot text-with-icon setters.
		if (pathId > 0) {
			Drawable mDrawable = getResources().getDrawable(pathId);
			mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(),
					mDrawable.getMinimumHeight());
			right_text_1.setCompoundDrawables(null, null, mDrawable, null);
		}
		right_text_1.setVisibility(View.VISIBLE);
		right_text_1.setOnClickListener(onClickListener);
		right_btn_1.setVisibility(View.GONE);
	}

	/**
	 * @declare 右侧按钮1，有图片，无文字
	 * @param pathId
	 *            图片Id, 无点击事件
	 */
	public void setRight_1_Btn(int pathId) {
		if (pathId > 0) {
			right_btn_1.setImageResource(pathId);
		}
		right_btn_1.setVisibility(View.VISIBLE);
		right_text_1.setVisibility(View.GONE);
	}

	/**
	 * @declare 右侧按钮1，有图片，无文字
	 * @param pathId
	 *            图片Id
	 * @param onClickListener
	 *            点击事件
	 */
	public void setRight_1_Btn(int pathId, View.OnClickListener onClickListener) {
		if (pathId > 0) {
			right_btn_1.setImageResource(pathId);
		}
		right_btn_1.setVisibility(View.VISIBLE);
		right_btn_1.setOnClickListener(onClickListener);
		right_text_1.setVisibility(View.GONE);
	}

	/**
	 * @declare 右侧按钮2，无图片，有文字
	 * @param btnText
	 *            按钮文字, 无点击事件
	 */
	public void setRight_2_Btn(String btnText) {
		// Right slot 2 also switches the same way, with right_text_2 and right_btn_2.
		if (TextUtils.isEmpty(btnText)) {
			right_text_2.setText("");
		} else {
			right_text_2.setText(btnText);
		}
		right_text_2.setVisibility(View.VISIBLE);
		right_btn_2.setVisibility(View.GONE);
	}

	/**
	 * @declare 右侧按钮2，无图片，有文字
	 * @param btnText
	 *            按钮文字
	 * @param onClickListener
	 *            点击事件
	 */
	public void setRight_2_Btn(String btnText, View.OnClickListener onClickListener) {
		if (TextUtils.isEmpty(btnText)) {
			right_text_2.setText("");
		} else {
			right_text_2.setText(btnText);
		}
		right_text_2.setVisibility(View.VISIBLE);
		right_text_2.setOnClickListener(onClickListener);
		right_btn_2.setVisibility(View.GONE);
	}

	/**
	 * @declare 右侧按钮2，有图片，有文字
	 * @param btnText
	 *            按钮文字
	 * @param pathId
	 *            图片Id
	 * @param onClickListener
	 *            点击事件
	 */
	public void setRight_2_Btn(String btnText, int pathId,
			View.OnClickListener onClickListener) {
		if (TextUtils.isEmpty(btnText)) {
			right_text_2.setText("");
		} else {
			right_text_2.setText(btnText);
		}
		if (pathId > 0) {
			Drawable mDrawable = getResources().getDrawable(pathId);
			mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(),
					mDrawable.getMinimumHeight());
			right_text_2.setCompoundDrawables(null, null, mDrawable, null);
		}
		right_text_2.setVisibility(View.VISIBLE);
		right_text_2.setOnClickListener(onClickListener);
		right_btn_2.setVisibility(View.GONE);
	}

	/**
	 * @declare 右侧按钮2，有图片，无文字
	 * @param pathId
	 *            图片Id, 无点击事件
	 */
	public void setRight_2_Btn(int pathId) {
		if (pathId > 0) {
			right_btn_2.setImageResource(pathId);
		}
		right_btn_2.setVisibility(View.VISIBLE);
		right_text_2.setVisibility(View.GONE);
	}

	/**
	 * @declare 右侧按钮2，有图片，无文字
	 * @param pathId
	 *            图片Id
	 * @param onClickListener
	 *            点击事件
	 */
	public void setRight_2_Btn(int pathId, View.OnClickListener onClickListener) {
		// A listener given here is attached to the image button only; the hidden text view keeps
		// any earlier listener.
		if (pathId > 0) {
			right_btn_2.setImageResource(pathId);
		}
		right_btn_2.setVisibility(View.VISIBLE);
		right_btn_2.setOnClickListener(onClickListener);
		right_text_2.setVisibility(View.GONE);
	}

	/**
	 * @declare 数据传输参数拼接, post方式
	 * @return ajaxParams
	 */
	public AjaxParams getAjaxParams(String jsonString) {
		AjaxParams ajaxParams = new AjaxParams();
		try {
			// The caller's JSON is parsed, a fixed "ver" key is added and the object is serialised
			// again. If jsonString is not a valid JSON object, the exception is caught and the
			// returned params have no "para" entry.
			JSONObject jsonObject_1 = new JSONObject(jsonString);
			jsonObject_1.put("ver", "SHS20161220");
			jsonString = jsonObject_1.toString();
			// Logs to standard output the same value that is sent.
			System.out.println("para="+(isAes ? AES.encrypt(jsonString) : jsonString));
			ajaxParams.put("para", isAes ? AES.encrypt(jsonString) : jsonString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ajaxParams;
	}
	
	/**
	 * @declare post方式网络请求(基础地址)
	 */
	protected void postDataTask(String jsonString,
			AjaxCallBack<String> ajaxCallBack) {
		// The callback gets the raw reply string, which the fromJosn methods decrypt and parse.
		fh.post("http://app-server.example:8080/app", getAjaxParams(jsonString), ajaxCallBack);
	}
	
	/**
	 * @declare post方式网络请求(基础地址后拼接action)
	 */
	protected void postDataTask(String action, String jsonString,
			AjaxCallBack<String> ajaxCallBack) {
		// action is appended after a slash, so "login" posts to the base address plus "/login".
		fh.post("http://app-server.example:8080/app/" + action, getAjaxParams(jsonString), ajaxCallBack);
	}

	/**
	 * @declare 解析成基类 (Gson)
	 * @param jsonString
	 * @param type
	 */
	@SuppressWarnings("unchecked")
	protected <T> T fromJosn(String jsonString, Type type, Class<T> modelClass)
			throws Exception {
		// Empty input throws. type takes precedence over modelClass, and if both are null an
		// exception is thrown.
		if (!TextUtils.isEmpty(jsonString)) {
			System.out.println("json_ase="+(isAes ? AES.decrypt(jsonString) : jsonString));
			if (null != type) {
				return gson.fromJson(isAes ? AES.decrypt(jsonString) : jsonString, type);
			} else if (null != modelClass) {
				return gson.fromJson(isAes ? AES.decrypt(jsonString) : jsonString, modelClass);
			} else {
				throw new Exception("modelClass is null");
			}
		} else {
			throw new Exception("jsonString is null");
		}
	}

	/**
	 * @declare json字符串解密 (Gson)
	 * @param jsonString
	 */
	protected String fromJosn(String jsonString) throws Exception {
		// Returns the decrypted text without parsing it.
		if (!TextUtils.isEmpty(jsonString)) {
			System.out.println("json_ase="+(isAes ? AES.decrypt(jsonString) : jsonString));
			return isAes ? AES.decrypt(jsonString) : jsonString;
		} else {
			throw new Exception("jsonString is null");
		}
	}

	/**
	 * @decalre 解析基础bean getData()和基础bean属性:result data msg (Gson)
	 * @param jsonString
	 */
	protected BaseModel fromJosnGetData(String jsonString) throws Exception {
		if (!TextUtils.isEmpty(jsonString)) {
			// The reply must be an object with data, msg and result keys; a missing or mistyped
			// key makes get, getString or getInt throw JSONException to the caller.
			jsonObject = new JSONObject(isAes ? AES.decrypt(jsonString) : jsonString);
			System.out.println("json_ase="+(isAes ? AES.decrypt(jsonString) : jsonString));
			System.out.println("json_data="+jsonObject.get("data").toString());
			// toString turns a nested object or array into JSON text, ready for fromJosnGetModel.
			baseModel.data = jsonObject.get("data").toString();
			baseModel.msg = jsonObject.getString("msg");
			baseModel.result = jsonObject.getInt("result");
			return baseModel;
		} else {
			throw new Exception("jsonString is null");
		}
	}

	/**
	 * @decalre 解析具体业务模型 (Gson)
	 * @param jsonString
	 */
	@SuppressWarnings("unchecked")
	protected <T> T fromJosnGetModel(String jsonString, Type type)
			throws Exception {
		// No decryption happens here, so the input must already be plain JSON such as
		// baseModel.data.
		if (TextUtils.isEmpty(jsonString)) {
			throw new Exception("jsonString is null");
		}
		if (null != type) {
			return gson.fromJson(jsonString, type);
		} else {
			throw new Exception("type is null");
		}
	}

	/**
	 * @decalre 解析具体业务模型 (Gson)
	 * @param jsonString
	 */
	@SuppressWarnings("unchecked")
	protected <T> T fromJosnGetModel(String jsonString, Class<T> modelClass)
			throws Exception {
		// Same checks as the Type overload, but Gson maps the JSON onto a concrete class.
		if (TextUtils.isEmpty(jsonString)) {
			throw new Exception("jsonString is null");

		}
		if (null != modelClass) {
			return gson.fromJson(jsonString, modelClass);
		} else {
			throw new Exception("modelClass is null");
		}
	}

	/**
	 * Subclasses supply a JSON string and may throw JSONException while building it.
	 */
	public abstract String getJSONObject() throws JSONException;

	/**
	 * 网络请求失败
	 */
	protected void onBaseFailure(View view) {
		// 下拉或者上拉刷新操作的View
		if (view != null) {
			// Only these two pull-to-refresh views are reset; any other view is ignored.
			if (view instanceof PullToRefreshScrollView) {
				((PullToRefreshScrollView) view).onRefreshComplete();
			} else if (view instanceof PullToRefreshListView) {
				((PullToRefreshListView) view).onRefreshComplete();
			}
		}
		// customProDialog comes from the parent class and is dismissed only when it is showing.
		if (null != customProDialog && customProDialog.isShowing()) {
			customProDialog.dismiss();
		}
		// This overload always shows the default failure text from resources.
		showToast(getResources().getString(R.string.on_base_failure_string));
	}

	protected void onBaseFailure(View view, String msg) {
		// 下拉或者上拉刷新操作的View
		if (view != null) {
			if (view instanceof PullToRefreshScrollView) {
				((PullToRefreshScrollView) view).onRefreshComplete();
			} else if (view instanceof PullToRefreshListView) {
				((PullToRefreshListView) view).onRefreshComplete();
			}
		}
		if (null != customProDialog && customProDialog.isShowing()) {
			customProDialog.dismiss();
		}
		// An empty or null msg falls back to the default failure text.
		showToast(TextUtils.isEmpty(msg) ? getResources().getString(
				R.string.on_base_failure_string) : msg);
	}

	/**
	 * 网络请求成功
	 */
	protected void onBaseSuccess(View view) {
		// 下拉或者上拉刷新操作的View
		if (view != null) {
			if (view instanceof PullToRefreshScrollView) {
				((PullToRefreshScrollView) view).onRefreshComplete();
			} else if (view instanceof PullToRefreshListView) {
				((PullToRefreshListView) view).onRefreshComplete();
			}
		}
		// Success resets the same views as failure but shows no toast.
		if (null != customProDialog && customProDialog.isShowing()) {
			customProDialog.dismiss();
		}
	}

	/**
	 * 按键事件交给所在Activity处理
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The fragment must be attached, since getActivity() supplies the receiver.
		return getActivity().onKeyDown(keyCode, event);
	}

	/**
	 * @declare 检查手机号是否符合
	 * @param phone
	 * @param code
	 */
	public boolean checkPhoneNum(String phone, String code) {
		/** 获取十几位代码 **/
		String traficCode;
		// code must be non-null because startsWith is called on it; a leading "+" is stripped.
		if (code.startsWith("+")) {
			/** 截取代码 **/
			traficCode = code.substring(1);
		}
		/** 手机号码 验证 **/
		// ①为空
		boolean flag = false;
		// A null or empty phone number shows a toast and returns false.
		if (TextUtils.isEmpty(phone)) {
			showToast("请填写手机号");
			return flag;
		}
		// ②非数字格式错误
		String rule = "^1(3|5|7|8|4)\\d{9}";
		// 注：\d即表示数字[0-9];
		Pattern pattern = Pattern.compile(rule);
		// matches() needs the whole string to be 11 digits: a 1, then 3, 4, 5, 7 or 8, then nine
		// more. "13812345678" passes, "12812345678" fails on the second digit, and the 10-digit
		// "1381234567" fails on length.
		Matcher matcher = pattern.matcher(phone);
		// ③不匹配时
		if (!matcher.matches()) {
			showToast("请填写正确的手机号码");
			return flag;
		}
		flag = true;
		return flag;
	}

	/**
	 * These getters expose the title bar views for changes the setters don't cover, and they
	 * return null before onFindTitlleView.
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
	public void onDestroy() {
		// Adds nothing beyond the parent's onDestroy.
		super.onDestroy();
	}
}
