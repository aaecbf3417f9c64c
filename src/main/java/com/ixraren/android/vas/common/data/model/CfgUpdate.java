/*
 * Update settings: a policy, an update API and a directory name. UpdateService joins that
 * directory to the external storage root to get the download location. No setters exist, so the
 * values are fixed after construction.
 */
package com.ixraren.android.vas.common.data.model;

import com.ixraren.android.vas.common.CfgMgr;

public class CfgUpdate {
	public enum update_policy {
		none, Umeng, PPTV
	}

	update_policy mUpdatePolicy;
	String mUpdateApi;
	String mUpdateDir;

	public CfgUpdate(update_policy policy, String updateApi, String updateDir) {
		this.mUpdatePolicy = policy;
		this.mUpdateApi = updateApi;
		this.mUpdateDir = updateDir;
	}
	
	public static CfgUpdate instance() {
		return CfgMgr.instance().getCfgUpdate();
	}

	public update_policy getUpdatePolicy() {
		return mUpdatePolicy;
	}

	public String getUpdateApi() {
		return mUpdateApi;
	}

	public String getUpdateDir() {
		return mUpdateDir;
	}
}
