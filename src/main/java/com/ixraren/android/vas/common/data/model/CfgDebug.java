/*
 * Debug switches provided by the adapter. The async-sleep flag only counts while debug is on.
 */
package com.ixraren.android.vas.common.data.model;

import com.ixraren.android.vas.common.CfgMgr;

public class CfgDebug {
	boolean bDebug;
	/**
	 * 设置是否开启异步请求延迟发送功能
	 */
	boolean bSleepInAsync;

	public boolean isDebug() {
		return bDebug;
	}

	public boolean isSleepInAsync() {
		// Debug gates the sleep flag: constructed as (false, true), this returns false.
		if (!isDebug())
			return false;
		return bSleepInAsync;
	}

	public CfgDebug(boolean debug, boolean bSleepInAsync) {
		this.bDebug = debug;
		this.bSleepInAsync = bSleepInAsync;
	}

	public static CfgDebug instance() {
		return CfgMgr.instance().getCfgDebug();
	}

}
