/*
 * Passes debug and info logging straight to android.util.Log, and uploads saved crash logs.
 * uploadAllLog reads each file in the crash folder and POSTs it through HttpUtil, one background
 * request per file, to the configured upload API, with the platform and device UUID in the query.
 * A file is deleted only when its reply parses as success, so refused and failed uploads stay for
 * the next call. The method returns before any upload finishes.
 */
package com.ixraren.android.vas.common.util;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.ixraren.android.vas.common.CfgMgr;
import com.ixraren.android.vas.common.app.CrashHandler;
import com.ixraren.android.vas.common.data.model.CfgCrash;
import com.ixraren.android.vas.common.data.model.DeviceInfo;
import com.ixraren.android.vas.common.data.model.LogUploadResp;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class LogUtil {
	private static final String TAG = CfgMgr.instance().getTag() + "-LogUtil";

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	/**
	 * 上传全部崩溃日志, 服务器接收成功的日志被删除, 其余留待下次上传
	 */
	public static void uploadAllLog(Context c) {
		File[] logs = CrashHandler.getCrashLogDir().listFiles();
		// listFiles gives null when the folder is missing or is not a directory.
		if (logs == null) {
			return;
		}
		CfgCrash cfg = CfgCrash.instance();
		// Uri.encode escapes both values; with this project's config the query becomes
		// ?platform=android&uuid=<encoded UUID>.
		String url = cfg.getUploadApi() + "?platform=" + Uri.encode(cfg.getUploadPlatform()) + "&uuid="
				+ Uri.encode(DeviceInfo.instance(c).getUUID());
		HttpUtil httpUtil = new HttpUtil();
		for (final File log : logs) {
			byte[] body;
			try {
				body = Files.readAllBytes(log.toPath());
			} catch (IOException e) {
				Log.w(TAG, "read " + log + " failed", e);
				// A file that can't be read is skipped and kept on disk.
				continue;
			}
			httpUtil.reqPostAsync(url, body, new HttpUtil.OnHttpListener() {

				@Override
				public void onResp(byte[] data) {
					LogUploadResp resp = new LogUploadResp(data);
					if (resp.isSuccess()) {
						log.delete();
					} else {
						Log.w(TAG, "upload " + log + " refused: " + resp.getMsg());
					}
				}

				@Override
				public void onError(int error_code, String msg) {
					Log.w(TAG, "upload " + log + " failed: " + error_code + " " + msg);
				}
			});
		}
	}
}
