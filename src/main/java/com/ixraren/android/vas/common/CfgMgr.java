/*
 * Loads the configuration adapter once, during class initialisation, by reflectively instantiating
 * the class named in CfgAdapter.ImplClassName. instance() then hands that one shared object to
 * every caller.
 */
package com.ixraren.android.vas.common;

public class CfgMgr {
	static CfgAdapter sCfgAdapter = null;
	static {
		Class<?> cls = null;
		try {
			cls = Class.forName(CfgAdapter.ImplClassName);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		try {
			sCfgAdapter = (CfgAdapter) cls.newInstance();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
	}
	public static CfgAdapter instance() {
		return sCfgAdapter;
	}
}
