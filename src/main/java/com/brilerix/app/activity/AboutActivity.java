/*
 * Shows the app's name and versionName, the size of the external cache directory, and two actions.
 * The cache row asks for confirmation, then empties the internal and external caches and resets
 * the shown size. The check button runs a manual FIR update check and shows a progress dialog from
 * start to finish. On success, the remote version code is compared with the installed one. A newer
 * build has its code, changelog, download URL and name stored in spImp and is then offered in
 * upVersion's dialog; otherwise a toast is shown. gson, spImp, customDialog and customProDialog
 * are not declared here and come through BaseFragmentActivity.
 */
package com.brilerix.app.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilerix.app.R;
import com.brilerix.app.base.BaseFragmentActivity;
import com.brilerix.app.model.FirModel;
import com.brilerix.app.utils.DataCleanManager;

import im.fir.sdk.FIR;
import im.fir.sdk.VersionCheckCallback;

import java.io.File;

import org.json.JSONException;

public class AboutActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	private TextView app_version;
	private RelativeLayout cache_clean_btn;
	private TextView cache_text;
	private Button checkBtn;
	public File file;
	private ApplicationInfo info;
	private String strKey_BugHD;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// showVersion writes to app_version, so findViewById must have bound that view before this
		// point.
		showVersion();
	}

	private void showVersion() {
		PackageManager packageManager = getPackageManager();
		PackageInfo packageInfo;
		try {
			// Exceptions are only logged, so the version text stays unchanged when the package
			// info cannot be read.
			packageInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
			app_version.setText(getResources().getString(R.string.app_name)
					+ " version " + packageInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void setContentView() {
		setContentView(R.layout.about_activity);
	}

	@Override
	public void findViewById() {
		app_version = (TextView) findViewById(R.id.app_version);
		cache_clean_btn = (RelativeLayout) findViewById(R.id.cache_clean_btn);
		cache_text = (TextView) findViewById(R.id.cache_text);
		checkBtn = (Button) findViewById(R.id.checkBtn);
		try {
			// getExternalCacheDir can return null when shared storage is unavailable. Any
			// exception from sizing is logged, so the screen still opens.
			file = getExternalCacheDir();
			cache_text.setText(DataCleanManager.getCacheSize(file));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void setListener() {
		setLeft_2_Btn(R.drawable.nav_return, "关于我们", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finishActivity();
			}
		});
		cache_clean_btn.setOnClickListener(this);
		checkBtn.setOnClickListener(this);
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
		return null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cache_clean_btn:
			customDialog.showDialog("提示", "是否清除缓存？", "确定", "取消", true);
			customDialog.getSureBtn().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DataCleanManager.cleanInternalCache(getApplicationContext());
					DataCleanManager.cleanExternalCache(getApplicationContext());
					// The label is set to zero directly instead of measuring the cache again.
					cache_text.setText("0.0B");
					customDialog.dismiss();
					showToast("清除完毕");
				}
			});
			customDialog.getCancelBtn().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					customDialog.dismiss();
				}
			});
			break;
		case R.id.checkBtn:
			initVersion();
			break;
		}
	}

	/**
	 * Unlike the application-level check, this one does not validate the JSON first and never sets
	 * is_up. Any parsing or lookup error goes to onBaseFailure.
	 */
	private void initVersion() {
		try {
			info = this.getPackageManager().getApplicationInfo(
					getPackageName(), PackageManager.GET_META_DATA);
			if ((info != null) && (info.metaData != null)) {
				strKey_BugHD = info.metaData.getString("FIR_KEY");
			}
		} catch (Exception e) {
			e.printStackTrace();
			onBaseFailure(null);
		}
		// FIR is initialised with this activity before each manual check.
		FIR.init(this);

		FIR.checkForUpdateInFIR(strKey_BugHD, new VersionCheckCallback() {
			@Override
			public void onSuccess(String versionJson) {
				FirModel firModel = gson.fromJson(versionJson, FirModel.class);
				try {
					int firVersionCode = Integer.valueOf(firModel.getVersion());
					String firVersionName = firModel.getVersionShort();
					PackageManager mPackageManager = getPackageManager();
					PackageInfo mPackageInfo = mPackageManager.getPackageInfo(
							getPackageName(), PackageManager.GET_ACTIVITIES);
					if (mPackageInfo != null) {
						int currentVersionCode = mPackageInfo.versionCode;
						// Equal and older remote versions both fall through to the toast.
						if (firVersionCode > currentVersionCode) {
							spImp.setFir_version(firVersionCode);
							spImp.setUpdateLog(firModel.getChangelog());
							spImp.setUpdataUrl(String.format(
									"http://updates.example:82/app_%1$s.apk",
									firVersionName));
							spImp.setFirVersionName(firVersionName);
							// Called after the spImp setters, because the dialog text and the
							// download URL are read back from spImp.
							upVersion();
						} else {
							showToast("恭喜您已是最新版本啦！");
						}
					}
					// onFinish also dismisses the same progress dialog.
					customProDialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
					onBaseFailure(null);
				}
				System.out.println(versionJson);
				super.onSuccess(versionJson);
			}

			@Override
			public void onFail(Exception exception) {
				System.out.println(exception.getMessage());
				super.onFail(exception);
			}

			@Override
			public void onStart() {
				customProDialog.showProDialog("检查中...");
				super.onStart();
			}

			@Override
			public void onFinish() {
				customProDialog.dismiss();
				super.onFinish();
			}
		});
	}

	/**
	 * Both buttons clear is_up before closing the dialog. The Update button hands the stored URL
	 * to the system as an ACTION_VIEW intent.
	 */
	protected void upVersion() {
		customDialog.showDialog2("提示","当前有最新版本"+spImp.getFirVersionName()+"\n"
				+spImp.getUpdateLog(), "更新", "关闭", true);
		customDialog.getSureBtn().setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						spImp.setIs_up(false);
						customDialog.dismiss();
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						Uri content_url = Uri
								.parse(spImp.getUpdataUrl());
						intent.setData(content_url);
						startActivity(intent);
					}
				});
		customDialog.getCancelBtn().setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						customDialog.dismiss();
						spImp.setIs_up(false);
					}
				});
	}
}
