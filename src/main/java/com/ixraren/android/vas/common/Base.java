/*
 * Builds and caches a log tag from the configured tag and runtime class.
 */
package com.ixraren.android.vas.common;

public class Base {
	private String mTag = null;
	private String Tag(){
		if (null == mTag){
			mTag = CfgMgr.instance().getTag() + "-" + this.getClass().toString();
		}
		return mTag;
	}
}
