/*
 * Builds fixed option lists in code: the nine home menu entries, each with a title, a drawable id
 * and a string id, and the six application types for the general-business picker. Each call
 * creates a fresh ArrayList, so a caller may change the returned list without affecting later
 * calls.
 */
package com.brilerix.app.config;

import com.brilerix.app.R;
import com.brilerix.app.custom.AlerModel;
import com.brilerix.app.model.VipListViewMenuModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 固定的类型列表
 */
public class TypeListData {

	/**
	 * 首页菜单，顺序即首页九宫格的顺序：故障报修、短信订阅、送电申请、中心公告、诉求信箱、通用业务、用电增容、更名过户、电表校验。
	 */
	public static List<VipListViewMenuModel> getBigVipType() {
		List<VipListViewMenuModel> list = new ArrayList<VipListViewMenuModel>();
		// The ids run as the strings "0" to "8" and match each entry's index; for example, id "3"
		// is the fourth entry.
		list.add(new VipListViewMenuModel("故障报修", R.drawable.ico_search, "0"));
		list.add(new VipListViewMenuModel("短信订阅", R.drawable.ico_note, "1"));
		list.add(new VipListViewMenuModel("送电申请", R.drawable.ico_energy, "2"));
		list.add(new VipListViewMenuModel("中心公告", R.drawable.ico_info, "3"));
		list.add(new VipListViewMenuModel("诉求信箱", R.drawable.ico_postoffice, "4"));
		list.add(new VipListViewMenuModel("通用业务", R.drawable.ico_openbook, "5"));
		list.add(new VipListViewMenuModel("用电增容", R.drawable.ico_intention, "6"));
		list.add(new VipListViewMenuModel("更名过户", R.drawable.ico_tender, "7"));
		list.add(new VipListViewMenuModel("电表校验", R.drawable.ico_rmb, "8"));
		return list;
	}

	/**
	 * 通用业务的报装类型
	 */
	public static List<AlerModel> getBusinessTypeModels() {
		List<AlerModel> list = new ArrayList<AlerModel>();
		list.add(new AlerModel("居民新装"));
		list.add(new AlerModel("非居民新装"));
		list.add(new AlerModel("增容"));
		list.add(new AlerModel("减容"));
		list.add(new AlerModel("暂停"));
		list.add(new AlerModel("临时用电"));
		return list;
	}
}
