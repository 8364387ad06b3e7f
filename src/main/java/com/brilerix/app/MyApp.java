/*
 * Runs an update check once, when the application process starts. onCreate creates the Gson parser
 * and the spim store and initialises FIR. initVersion then reads the FIR_KEY manifest metadata and
 * asks FIR for the latest release. The success callback parses the reply into a FirModel and
 * compares its numeric version with the installed versionCode. It records the outcome in spim: the
 * release details and a true is_up flag when the remote build is newer, and a cleared is_up flag
 * otherwise. firVersionName is static so other code can read the last remote version name.
 */
package com.brilerix.app;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.brilerix.app.model.FirModel;
import com.brilerix.app.sp.SpImp;

import im.fir.sdk.FIR;
import im.fir.sdk.VersionCheckCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class MyApp extends Application {
	private ApplicationInfo info;
	private String strKey_BugHD;
	private Gson gson;
	private SpImp spim;
	public static String firVersionName;

	@Override
	public void onCreate() {
		// Both are created before initVersion runs, because the asynchronous callback reads gson
		// and spim.
		gson = new Gson();
		spim = SpImp.getInstance(this);
		super.onCreate();
		FIR.init(getApplicationContext());
		initVersion();
	}

	private void initVersion() {
		try {
			info = this.getPackageManager().getApplicationInfo(
					getPackageName(), PackageManager.GET_META_DATA);
			if ((info != null) && (info.metaData != null)) {
				// If the metadata or the key is absent, strKey_BugHD stays null and the check
				// below still runs with it.
				strKey_BugHD = info.metaData.getString("FIR_KEY");
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		FIR.checkForUpdateInFIR(strKey_BugHD, new VersionCheckCallback() {
			@Override
			public void onSuccess(String versionJson) {
				System.out.println(versionJson);
				// Ignore responses that are not valid JSON
				try {
					new JSONObject(versionJson);
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}
				FirModel firModel = gson.fromJson(versionJson, FirModel.class);
				try {
					// A non-numeric version throws NumberFormatException, which the catch below
					// handles, so nothing is written to spim. For example, "12" against an
					// installed versionCode of 11 takes the newer branch.
					int firVersionCode = Integer.valueOf(firModel.getVersion());
					System.out.println("firVersionCode=" + firVersionCode);
					// This is set before the comparison, so it holds the remote name even when no
					// update is recorded.
					firVersionName = firModel.getVersionShort();
					PackageManager mPackageManager = getApplicationContext()
							.getPackageManager();
					PackageInfo mPackageInfo = mPackageManager.getPackageInfo(
							getApplicationContext().getPackageName(),
							PackageManager.GET_ACTIVITIES);
					if (mPackageInfo != null) {
						int currentVersionCode = mPackageInfo.versionCode;
						System.out.println("currentVersionCode="
								+ currentVersionCode);
						if (firVersionCode > currentVersionCode) {
							spim.setFir_version(firVersionCode);
							spim.setUpdateLog(firModel.getChangelog());
							spim.setUpdataUrl(String.format(
									"http://updates.example:82/app_%1$s.apk",
									firVersionName));
							spim.setFirVersionName(firVersionName);
							spim.setIs_up(true);
						} else if (firVersionCode == currentVersionCode) {
							// A stored version of 0 is treated as never recorded, so the first
							// equal or older reply seeds it. In the equal branch, is_up is cleared
							// on both paths.
							if (spim.getFir_version() == 0) {
								spim.setFir_version(firVersionCode);
								if (spim.isIs_up())
									spim.setIs_up(false);
							} else {
								if (spim.isIs_up())
									spim.setIs_up(false);
							}
						} else if (firVersionCode < currentVersionCode) {
							if (spim.getFir_version() == 0) {
								spim.setFir_version(firVersionCode);
								if (spim.isIs_up())
									spim.setIs_up(false);
							}
							if (spim.isIs_up())
								spim.setIs_up(false);
						}

					}
				} catch (PackageManager.NameNotFoundException | NumberFormatException e) {
					e.printStackTrace();
				}
				super.onSuccess(versionJson);
			}

			@Override
			public void onFail(Exception exception) {
				super.onFail(exception);
			}

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});
	}

}
