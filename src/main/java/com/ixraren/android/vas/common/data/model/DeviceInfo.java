/*
 * Supplies a device identifier. It prefers a value stored in private shared preferences, then the
 * telephony device id, and otherwise generates a random UUID that it saves for reuse. One lazily
 * created instance holds the context and preferences.
 */
package com.ixraren.android.vas.common.data.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ixraren.android.vas.common.CfgMgr;
import com.ixraren.android.vas.common.util.SharedPrefUtil;

import java.io.Serializable;
import java.util.UUID;

public class DeviceInfo implements Serializable {
	private static final long serialVersionUID = -7317313965077179624L;
	public static final String TAG = CfgMgr.instance().getTag() + "-DeviceInfo";
	private static final String KEY = "DeviceInfo";

	private Context mContext;
	private SharedPreferences mPerferences;

	String mUuid;

	public static DeviceInfo sInstance = null;

	DeviceInfo(Context c) {
		mContext = c;
		mPerferences = c.getSharedPreferences(KEY, Context.MODE_PRIVATE);
	}

	/**
	 * The first context passed is kept, and later calls ignore their argument.
	 */
	public static DeviceInfo instance(Context context) {
		if (sInstance == null)
			sInstance = new DeviceInfo(context);
		return sInstance;
	}

	/**
	 * Preferences are reloaded on every call. Only the random UUID is written back, so the
	 * telephony id is queried again on each call that finds no stored value.
	 */
	public String getUUID() {
		loadSharedPreferences();
		if (!TextUtils.isEmpty(mUuid)) {
			return mUuid;
		}
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		String uid = tm.getDeviceId();
		if (!TextUtils.isEmpty(uid)) {
			return uid;
		}
		mUuid = UUID.randomUUID().toString();
		saveSharedPreferences(mUuid);
		return mUuid;
	}

	private void saveSharedPreferences(String puid) {
		SharedPrefUtil.saveSharedPreferences(mPerferences, KEY, puid);
	}

	private void saveSharedPreferences() {
		SharedPrefUtil.saveSharedPreferences(mPerferences, KEY, this);
	}

	private void loadSharedPreferences() {
		String getuid = (String) SharedPrefUtil.loadSharedPreferences(mPerferences, KEY);
		// An empty stored value leaves mUuid as it was.
		if (!TextUtils.isEmpty(getuid)) {
			mUuid = getuid;
		}
	}
}
