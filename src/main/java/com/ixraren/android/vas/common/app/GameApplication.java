/*
 * Application entry point that installs the crash handler at startup. From the main menu, it
 * either reports crash data or uploads all logs, as the configured crash policy selects.
 */
package com.ixraren.android.vas.common.app;

import android.app.Activity;
import android.app.Application;

import com.ixraren.android.vas.common.CfgMgr;
import com.ixraren.android.vas.common.data.model.CfgCrash;
import com.ixraren.android.vas.common.util.LogUtil;
import com.ixraren.android.vas.common.util.UmengUtil;

public class GameApplication extends Application {

	/**
	 * Resolving TAG calls CfgMgr during class initialisation, so the adapter is loaded before
	 * onCreate runs.
	 */
	private static final String TAG = CfgMgr.instance().getTag() + "-GameApplication";

	@Override
	public void onCreate() {
		super.onCreate();
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(getApplicationContext());
	}

	/**
	 * Both checks read the same policy value, so at most one branch runs. With none, nothing
	 * happens.
	 */
	public static void appMainMenuOnCreate(Activity c) {
		if (CfgCrash.instance().getCrashPolicy() == CfgCrash.crash_policy.Umeng) {
			UmengUtil.onError(c);
		}
		if (CfgCrash.instance().getCrashPolicy() == CfgCrash.crash_policy.Upload) {
			LogUtil.uploadAllLog(c);
		}

	}
}
