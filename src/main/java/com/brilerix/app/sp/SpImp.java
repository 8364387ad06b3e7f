/*
 * Process-wide singleton over one private SharedPreferences file; every setter writes through one
 * shared Editor and commits it synchronously before returning. The user is stored as Gson JSON,
 * with an empty string meaning no user, and login state is derived from that. The update log,
 * update URL and version-name keys are prefixed with the stored version, so calling setVersion
 * changes which stored values those getters and setters reach.
 */
package com.brilerix.app.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.brilerix.app.model.UserModel;

import java.lang.reflect.Type;

public class SpImp {

    private static SpImp instance;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private Type type;
    private Gson gson;

    /**
     * The context is used only to open the preferences file.
     */
    private SpImp(Context context) {
        sp = context.getSharedPreferences(SpPublic.SP_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
        gson = new Gson();
    }


    public synchronized static SpImp getInstance(Context context) {
        // Because the method is synchronized, concurrent first calls create a single instance; the
        // context passed on later calls is ignored.
        if (instance == null) {
            instance = new SpImp(context);
        }
        return instance;
    }

    public UserModel getUserModel() {

        // An absent or empty entry yields null rather than an object with empty fields.
        return TextUtils.isEmpty(sp.getString(SpPublic.USER, "")) ? null : gson.fromJson(sp.getString(SpPublic.USER, ""), UserModel.class);
    }

    public void setUserModel(UserModel userModel) {
        if (userModel == null) {
            // A null user is written as an empty string rather than removed, which getUserModel
            // then reads back as null.
            editor.putString(SpPublic.USER, "");
        } else {
            editor.putString(SpPublic.USER, gson.toJson(userModel));
        }
        editor.commit();
    }

    public String getTime() {
        return sp.getString(SpPublic.TIME, "0");
    }

    public void setTime(String time) {
        editor.putString(SpPublic.TIME, time);
        editor.commit();
    }


    public String getFirVersionName() {
        // With stored version 3 the key is "3_firVersionName"; before any setVersion call the
        // default -1 gives "-1_firVersionName".
        return sp.getString(getVersion() + "_" + SpPublic.FIR_VERSION_NAME, "");
    }

    public void setFirVersionName(String firVersionName) {
        editor.putString(getVersion() + "_" + SpPublic.FIR_VERSION_NAME, firVersionName);
        editor.commit();
    }

    public int getFir_version() {
        return sp.getInt(SpPublic.FIR_VERSION, 0);
    }

    public void setFir_version(int fit_version) {
        editor.putInt(SpPublic.FIR_VERSION, fit_version);
        editor.commit();
    }

    //获取更新
    public String getUpdateLog() {
        return sp.getString(getVersion() + "_" + SpPublic.UP_DATE_LOG, "");
    }

    //设置更新
    public void setUpdateLog(String updateLog) {
        editor.putString(getVersion() + "_" + SpPublic.UP_DATE_LOG, updateLog);
        editor.commit();
    }


    //获取更新
    public String getUpdataUrl() {
        return sp.getString(getVersion() + "_" + SpPublic.UP_DATA_URL, "");
    }

    //设置更新
    public void setUpdataUrl(String updataUrl) {
        editor.putString(getVersion() + "_" + SpPublic.UP_DATA_URL, updataUrl);
        editor.commit();
    }

    public boolean isIs_up() {
        // The key is built from the stored fir version, for example 5 gives "5_version", and it
        // reads true until something writes it.
        return sp.getBoolean(getFir_version() + "_version", true);
    }

    public void setIs_up(boolean is_up) {
        editor.putBoolean(getFir_version() + "_version", is_up);
        editor.commit();
    }

    public int getVersion() {
        return sp.getInt(SpPublic.VERSION, -1);
    }

    public void setVersion(int version) {
        editor.putInt(SpPublic.VERSION, version);
        editor.commit();
    }

    public Boolean getIs_first() {
        return sp.getBoolean(SpPublic.IS_FIRST, false);
    }

    public void setIs_first(Boolean is_first) {
        editor.putBoolean(SpPublic.IS_FIRST, is_first);
        editor.commit();
    }

    public boolean is_login() {
        // True only when a non-empty user JSON is stored.
        return getUserModel() != null ? true : false;
    }

    public void saveUser(UserModel userModel) {
        setUserModel(userModel);
    }
}
