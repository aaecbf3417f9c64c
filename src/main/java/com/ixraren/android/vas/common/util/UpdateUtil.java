/*
 * Checks a server for a newer app build and offers to download it. The crash policy from CfgCrash
 * picks the path: Umeng hands off to UmengUtil.update, Upload issues an asynchronous HTTP GET to
 * the update API, and any other policy does nothing. The XML reply is parsed with
 * SimpleXMLHandler. If its last_version is above the local version code, a dialog is shown whose
 * confirm button starts UpdateService with the version name, download URL and version number.
 */
package com.ixraren.android.vas.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.ixraren.android.vas.common.data.model.CfgCrash;
import com.ixraren.android.vas.common.data.model.CfgUpdate;
import com.ixraren.android.vas.common.service.UpdateService;
import com.ixraren.android.vas.common.util.xml.SimpleXMLHandler;
import com.ixraren.android.vas.common.util.xml.XmlNode;
import com.ixraren.android.vas.common.util.xml.XmlNodeResultHandler;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class UpdateUtil {
	/**
	 * Set as soon as a request is issued, before any reply, so each process sends at most one
	 * check, even if that check fails.
	 */
	static boolean flag = false;

	public static void checkVersion(final Activity activity) {
		if (CfgCrash.instance().getCrashPolicy() == CfgCrash.crash_policy.Umeng) {
			UmengUtil.update(activity);
			return;
		} else if (CfgCrash.instance().getCrashPolicy() != CfgCrash.crash_policy.Upload) {
			return;
		}

		if (flag) {
			return;
		}
		
		HttpUtil httpUtil = new HttpUtil();
		httpUtil.reqGetAsync(CfgUpdate.instance().getUpdateApi(),  new HttpUtil.OnHttpListener() {
			
			@Override
			public void onResp(byte[] entity) {
				String[] keys = { "last_version", "msg", "download_url", "version_name" };
				
				try {
					InputStream is = new ByteArrayInputStream(entity);
					XmlNodeResultHandler handler = new SimpleXMLHandler(keys);
					XmlNode xmlNode = XmlUtil.parseXmlData(is, handler);
					XmlNode nodeLv = xmlNode.mapChilds.get("last_version");
					int lastVersion = 0;
					try {
						// A missing node (null dereference) or non-numeric text both fall back to
						// 0, so only a parsable number above the local version code can show the
						// dialog.
						lastVersion = Integer.parseInt(nodeLv.value, 10);
					}
					catch(Exception e) {
						lastVersion = 0;
					}
					final int v = lastVersion;
					// Example: reply last_version 12 with local version code 10 shows the dialog;
					// 10 or less does nothing.
					if (ApkUtil.getLocalVersionCode(activity) < lastVersion) {
				
						final String version_name = xmlNode.mapChilds.get("version_name").value;
						String msg = xmlNode.mapChilds.get("msg").value;
						final String download_url = xmlNode.mapChilds
								.get("download_url").value;
						
						AlertDialog.Builder alert = new AlertDialog.Builder(activity);
						
						alert.setTitle("软件升级")
						.setMessage("发现新版本,建议立即更新使用." + msg)
						.setPositiveButton("更新", new DialogInterface.OnClickListener(){
	
							@Override
							public void onClick(DialogInterface dialog, int which) {
								UpdateService.start(activity, version_name, download_url, v);
								
							}
							
						})
						.setNegativeButton("取消", new DialogInterface.OnClickListener(){
	
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
							
						});
						
						alert.create().show();
					}
				} catch(Exception e) {
					onError(-1, e.getMessage());
				}
				
			}
			
			@Override
			public void onError(int error_code, String msg) {
				Toast.makeText(activity.getApplicationContext(), "检查版本更新失败", Toast.LENGTH_LONG).show();
			}
        });
		
		flag = true;
	}
}
