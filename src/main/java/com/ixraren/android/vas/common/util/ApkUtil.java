/*
 * Reads this app's own versionCode from the package manager, giving 0 when the lookup throws
 * NameNotFoundException.
 */
package com.ixraren.android.vas.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class ApkUtil {

	/**
	 * 获得本地apk的versionCode
	 */
	public static int getLocalVersionCode(Context c) {
		try {
			return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}
