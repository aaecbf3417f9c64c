/*
 * Local disk cache settings for images: directory, byte size, maximum file count and a space
 * value. The adapter creates them, and callers fetch them through instance(). Getters return the
 * fields unchanged, and setters replace them without checking range or null.
 */
package com.ixraren.android.vas.common.data.model;

import com.ixraren.android.vas.common.CfgMgr;

public class CfgLocalStore {
	/**
	 * 本地存储配置
	 */
	private long mKeepFreeSpace;
	private long mImgCacheSize;
	private String mImgCacheDir;
	private int mImgCacheFileMax;

	/**
	 * Argument order differs from the field order: directory, cache size, keep-free space, file
	 * count. The two long parameters cannot be told apart by type, so callers must keep this
	 * order.
	 */
	public CfgLocalStore(String imgCacheDir, long imgCacheSize, long keepFreeSpace, int imgCacheFileMax) {
		mImgCacheDir = imgCacheDir;
		mImgCacheSize = imgCacheSize;
		mKeepFreeSpace = keepFreeSpace;
		mImgCacheFileMax = imgCacheFileMax;
	}

	public static CfgLocalStore instance() {
		return CfgMgr.instance().getCfgLocalStore();
	}

	/**
	 * 获得本地磁盘缓存允许使用的最大空间
	 * 
	 * @return
	 */
	public long getKeepFreeSpace() {
		return mKeepFreeSpace;
	}

	/**
	 * 设置本地磁盘缓存允许使用的最大空间
	 * 
	 * @param lKeepFreeSize
	 */
	public void setKeepFreeSpace(long lKeepFreeSize) {
		this.mKeepFreeSpace = lKeepFreeSize;
	}

	/**
	 * 获得图片本地磁盘缓存大小
	 * 
	 * @return
	 */
	public long getImgCacheSize() {
		return mImgCacheSize;
	}

	/**
	 * 设置图片本地磁盘缓存大小
	 * 
	 * @param lCacheSize
	 */
	public void setImgCacheSize(long lCacheSize) {
		this.mImgCacheSize = lCacheSize;
	}

	/**
	 * 获得图片本地磁盘缓存文件个数
	 * 
	 * @return
	 */
	public int getImgCacheFileMax() {
		return mImgCacheFileMax;
	}

	/**
	 * 设置图片本地磁盘缓存文件个数
	 * 
	 * @param nCacheFileMax
	 */
	public void setImgCacheFileMax(int nCacheFileMax) {
		this.mImgCacheFileMax = nCacheFileMax;
	}

	/**
	 * 获得图片本地磁盘缓存文件存放位置
	 * 
	 * @return
	 */
	public String getImgCacheDir() {
		return mImgCacheDir;
	}

	/**
	 * 设置图片本地磁盘缓存文件存放位置
	 * 
	 * @param fCacheDir
	 */
	public void setImgCacheDie(String fCacheDir) {
		// Assigns the same field that getImgCacheDir returns, despite the differing method name.
		this.mImgCacheDir = fCacheDir;
	}

}
