/*
 * Started service that sends an asynchronous GET to the crash upload API and posts a notification
 * when the request finishes, whether it succeeded or failed. The notification and its manager are
 * built once in onCreate and reused by launchNotification, so they exist before onStart issues the
 * request.
 */
package com.ixraren.android.vas.common.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ixraren.android.vas.common.data.model.CfgCrash;
import com.ixraren.android.vas.common.util.HttpUtil;

/**
 * 请求日志上传接口，请求结束后发出通知
 * 
 */
public class PullService extends Service {
	private NotificationManager mManager;
	private Notification mNotification;

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported, so clients can only start this service.
		return null;
	}

	@Override
	public void onCreate() {
		initNotifiManager();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		HttpUtil httpUtil = new HttpUtil();
		// The response body and error details are ignored; only completion matters.
		httpUtil.reqGetAsync(CfgCrash.instance().getUploadApi(), new HttpUtil.OnHttpListener() {

			@Override
			public void onResp(byte[] data) {
				launchNotification();
			}

			@Override
			public void onError(int error_code, String msg) {
				launchNotification();
			}
		});
	}

	/**
	 * 初始化通知栏通知
	 */
	private void initNotifiManager() {
		mManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
		mNotification = new Notification();
		mNotification.icon = android.R.drawable.stat_notify_sync;
		mNotification.tickerText = "pull service";
		mNotification.defaults |= Notification.DEFAULT_SOUND;
		// FLAG_AUTO_CANCEL clears the notification when the user taps it, and DEFAULT_SOUND plays
		// on every notify.
		mNotification.flags = Notification.FLAG_AUTO_CANCEL;
	}

	private void launchNotification() {
		// The fixed id 0 makes each notify replace the previous notification instead of adding a
		// new one.
		mNotification.when = System.currentTimeMillis();
		// 发送通知
		mManager.notify(0, mNotification);
	}

}
