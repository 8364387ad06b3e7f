/*
 * Shows a titled list picker built from AlerModel names and hands the tapped model to a callback;
 * the dialog closes by itself after a tap.
 */
package com.brilerix.app.custom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

/**
 * 列表选择对话框：点击一项后关闭，并把所选项交给回调。
 */
public class MyAlerDialog {
	private Context context;

	public interface onItemClickCallback {
		void succeed(AlerModel alerModel);
	}

	public MyAlerDialog(Context context) {
		this.context = context;
	}

	public void showMyAlerDialog(String title, final List<AlerModel> list,
			final onItemClickCallback callback) {
		// Names are copied in list order, so the tapped index which maps straight back to
		// list.get(which).
		String[] items = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			items[i] = list.get(i).getName();
		}
		new AlertDialog.Builder(context).setTitle(title)
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.succeed(list.get(which));
					}
				}).show();
	}
}
