/*
 * Supplies the project's fixed configuration. One object of each config type is built with the
 * adapter and returned on every call, so changes made through setters stick, as CfgTest shows.
 * BASE_DIR prefixes the crash, image cache and update folders, which are all relative to external
 * storage.
 */
package com.ixraren.android.vas.project.cfg;

import com.ixraren.android.vas.common.CfgAdapter;
import com.ixraren.android.vas.common.data.model.CfgCrash;
import com.ixraren.android.vas.common.data.model.CfgDebug;
import com.ixraren.android.vas.common.data.model.CfgLocalStore;
import com.ixraren.android.vas.common.data.model.CfgUpdate;

/**
 * 项目配置: CfgMgr 按 CfgAdapter.ImplClassName 加载本类
 */
public class CfgAdapterImpl implements CfgAdapter {
	private static final String BASE_DIR = "vasgame";

	private final CfgDebug mCfgDebug = new CfgDebug(true, false);
	/**
	 * Its arguments are: the upload policy, the API that LogUtil posts to, the platform sent in
	 * the query, the crash folder, and a record maximum of 10 that CrashHandler prunes to.
	 */
	private final CfgCrash mCfgCrash = new CfgCrash(CfgCrash.crash_policy.Upload, "http://localhost:8090/upload",
			"android", BASE_DIR + "/crash", 10);
	private final CfgLocalStore mCfgLocalStore = new CfgLocalStore(BASE_DIR + "/imgcache", 10 * 1024 * 1024,
			20 * 1024 * 1024, 200);
	private final CfgUpdate mCfgUpdate = new CfgUpdate(CfgUpdate.update_policy.PPTV, "http://localhost:8090/update",
			BASE_DIR + "/update");

	/**
	 * Prefixes log tags, as in vas-CrashHandler.
	 */
	public String getTag() {
		return "vas";
	}

	public boolean isAne() {
		return false;
	}

	public String getBaseDir() {
		return BASE_DIR;
	}

	public CfgDebug getCfgDebug() {
		return mCfgDebug;
	}

	public CfgCrash getCfgCrash() {
		return mCfgCrash;
	}

	public CfgLocalStore getCfgLocalStore() {
		return mCfgLocalStore;
	}

	public CfgUpdate getCfgUpdate() {
		return mCfgUpdate;
	}
}
