/*
 * Contract for the project's configuration: a tag, a base directory, a boolean flag and the debug,
 * crash, local store and update settings objects. CfgMgr creates the class named by ImplClassName
 * reflectively.
 */
package com.ixraren.android.vas.common;

import com.ixraren.android.vas.common.data.model.CfgCrash;
import com.ixraren.android.vas.common.data.model.CfgDebug;
import com.ixraren.android.vas.common.data.model.CfgLocalStore;
import com.ixraren.android.vas.common.data.model.CfgUpdate;

public interface CfgAdapter {
	public static final String ImplClassName = "com.ixraren.android.vas.project.cfg.CfgAdapterImpl";

	public String getTag();
	public boolean isAne();
	public String  getBaseDir();
	public CfgDebug getCfgDebug();
	public CfgCrash getCfgCrash();
	public CfgLocalStore getCfgLocalStore();
	public CfgUpdate getCfgUpdate();
}
