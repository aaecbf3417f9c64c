/*
 * Crash-handling settings: policy, upload API, upload platform, log path and record limit, all
 * supplied to the constructor by the adapter. instance() does not cache. Each call delegates to
 * the adapter's getCfgCrash, so the object it returns is whatever the adapter hands back.
 */
package com.ixraren.android.vas.common.data.model;

import com.ixraren.android.vas.common.CfgMgr;

public class CfgCrash {
	/**
	 * none disables both actions in GameApplication.appMainMenuOnCreate. Umeng and Upload each
	 * select one of them.
	 */
	public enum crash_policy {
		none, Umeng, Upload
	}

	crash_policy mCrashPolicy;
	int mRecordMax;
	String mCrashLogPath;
	String mUploadPlatform;
	String mUploadApi;

	public CfgCrash(crash_policy policy, String uploadApi, String uploadPlatform, String crashLogPath, int recordMax) {
		this.mCrashPolicy = policy;
		this.mUploadApi = uploadApi;
		this.mUploadPlatform = uploadPlatform;
		this.mCrashLogPath = crashLogPath;
		this.mRecordMax = recordMax;
	}

	public static CfgCrash instance() {
		return CfgMgr.instance().getCfgCrash();
	}

	public crash_policy getCrashPolicy() {
		return mCrashPolicy;
	}

	public void setCrashPolicy(crash_policy crashPolicy) {
		mCrashPolicy = crashPolicy;
	}

	public int getRecordMax() {
		return mRecordMax;
	}

	public String getCrashLogPath() {
		return mCrashLogPath;
	}

	public String getUploadPlatform() {
		return mUploadPlatform;
	}

	public String getUploadApi() {
		return mUploadApi;
	}

	public void setUploadApi(String mUploadApi) {
		this.mUploadApi = mUploadApi;
	}
}
