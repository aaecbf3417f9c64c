package com.ixraren.android.vas.common;

public class Base {
	private String mTag = null;
	private String Tag(){
		if (null == mTag){
			mTag = new StringBuilder(String.valueOf(CfgMgr.instance().getTag())).append("-").append(this.getClass().toString()).toString();
		}
		return mTag;
	}
}
