/*
 * Downloads an APK on a background thread and reports progress, failure and completion through one
 * status-bar notification. start() packs the title, URL and version into an intent. onStartCommand
 * derives the file name and target directory, shows a 0% notification and launches updateRunnable.
 * The worker streams the response into the file and refreshes the notification about every ten
 * percent. It then posts DOWNLOAD_COMPLETE or DOWNLOAD_FAIL to updateHandler, which shows an
 * install intent or failure text. The volatile isUpdating flag is set before the thread starts and
 * cleared when it ends, so start requests during a download do nothing.
 */
package com.ixraren.android.vas.common.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.ixraren.android.vas.common.CfgMgr;
import com.ixraren.android.vas.common.data.model.CfgUpdate;
import com.ixraren.android.vas.common.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * UpdateService apk更新服务
 */
public class UpdateService extends Service {
	// 保存下载文件的目录和文件名
	private File updateDir = null;
	/**
	 * Both files are assigned in onStartCommand before the worker starts. The worker writes
	 * updateFile, and updateHandler reads it to build the install URI.
	 */
	private File updateFile = null;

	// 通知栏管理器
	private NotificationManager updateNotificationManager = null;
	// 通知栏通知
	private Notification updateNotification = null;
	// 通知栏点击时显示的提示
	private Intent updateIntent = null;
	/**
	 * Starts as an activity intent built from the start intent. On completion, it is replaced by
	 * the install intent.
	 */
	private PendingIntent updatePendingIntent = null;

	private String title;
	private String version_name;
	private String download_url;
	private String lastVersion;
	private String filename;
	/**
	 * Volatile because the worker thread clears it while onStartCommand reads it on the main
	 * thread.
	 */
	private volatile boolean isUpdating = false;

	// 三个状态
	private static final int DOWNLOAD_COMPLETE = 0;
	private static final int DOWNLOAD_FAIL = 1;
	/**
	 * These are Message.what codes handled by updateHandler. DOWNLOAD_TRANSPORT triggers no
	 * action.
	 */
	private static final int DOWNLOAD_TRANSPORT = 2;

	private static final String TAG = CfgMgr.instance().getTag() + "-updateService";

	/**
	 * Example: title "Game" with last_version 12 produces the file Game_12.apk in the update
	 * directory.
	 */
	public static void start(Context c, String title, String url, int last_version) {
		Intent updateIntent = new Intent(c, UpdateService.class);
		updateIntent.putExtra("title", title);
		updateIntent.putExtra("url", url);
		// 以字符串保存，onStartCommand中按字符串读取
		updateIntent.putExtra("version", String.valueOf(last_version));
		c.startService(updateIntent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		LogUtil.d(TAG, "onStart");
		super.onStart(intent, startId);
	}

	@Override
	public void onCreate() {
		LogUtil.d(TAG, "onCreate");
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		LogUtil.d(TAG, "onDestroy");
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtil.d(TAG, "onStartCommand");

		// A request that arrives during a download is ignored without reading its extras, so the
		// running download keeps its own URL and file.
		if (isUpdating) {
			return super.onStartCommand(intent, flags, startId);
		}
		if (intent == null) {
			// 进程被杀后系统重启服务时没有下载参数
			stopSelf();
			return START_NOT_STICKY;
		}
		// The intent is kept so the later stopService call targets this service.
		updateIntent = intent;
		download_url = intent.getStringExtra("url");
		lastVersion = intent.getStringExtra("version");
		// The title serves as both the notification title (version_name) and the file name prefix.
		title = version_name = intent.getStringExtra("title");

		// A null title or version becomes the text "null", for example null_null.apk.
		filename = title + "_" + lastVersion + ".apk";

		// An unmounted state is only logged, and the download is still attempted. Any I/O
		// exception in the worker is reported as DOWNLOAD_FAIL.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			Log.w(TAG, "mounted not equals " + Environment.getExternalStorageState());
		}

		updateDir = new File(Environment.getExternalStorageDirectory(), CfgUpdate.instance().getUpdateDir());
		updateFile = new File(updateDir.getPath(), filename);

		updateNotificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
		updateNotification = new Notification();

		// 设置下载过程中点击通知栏的PendingIntent
		updatePendingIntent = PendingIntent.getActivity(this, 0, updateIntent, 0);

		// 设置通知栏显示内容
		updateNotification.tickerText = String.valueOf(title);
		// The same notification object and id 0 are reused for every later update, so each notify
		// replaces this one.
		updateNotification.setLatestEventInfo(this, version_name, "已经下载 0%", updatePendingIntent);
		// 发出通知
		updateNotificationManager.notify(0, updateNotification);

		// 开启一个新的线程下载
		isUpdating = true;
		// isUpdating was set before the thread starts, so a later onStartCommand sees the download
		// as running.
		new Thread(new updateRunnable(download_url)).start();//这里新建了一个线程，

		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 更新UI
	 */
	private Handler updateHandler = new Handler() {
		// The handler was created without a looper argument, so it runs on the thread that
		// constructed the service. This lets the worker hand results back to it.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD_COMPLETE:
				// 点击安装PendingIntent
				Uri uri = Uri.fromFile(updateFile);
				Intent installIntent = new Intent(Intent.ACTION_VIEW);
				installIntent.setDataAndType(uri, "application/vnd.android.package-archive");

				// Tapping the final notification now opens an installer view for the downloaded
				// file.
				updatePendingIntent = PendingIntent.getActivity(UpdateService.this, 0, installIntent, 0);
				updateNotification.defaults = Notification.DEFAULT_SOUND;// 铃声提醒
				updateNotification.setLatestEventInfo(UpdateService.this, version_name, "下载完成,点击安装。", updatePendingIntent);
				updateNotificationManager.notify(0, updateNotification);

				// 停止服务
				stopService(updateIntent);
				break;
			// On failure, the download-time pending intent stays in place and the service is not
			// stopped.
			case DOWNLOAD_FAIL:
				// 下载失败
				updateNotification.setLatestEventInfo(UpdateService.this, version_name, "下载失败", updatePendingIntent);
				updateNotificationManager.notify(0, updateNotification);
				break;
			case DOWNLOAD_TRANSPORT:
				// 下载中
				break;
			// An unknown code stops the service without touching the notification.
			default:
				stopService(updateIntent);
			}
		}
	};

	class updateRunnable implements Runnable {
		Message message;
		String downloadUrl;

		updateRunnable(String dlUrl) {
			// obtainMessage ties the message to updateHandler, so the later sendMessage reaches
			// handleMessage.
			message = updateHandler.obtainMessage();
			downloadUrl = dlUrl;
		}

		public void run() {
			// The result defaults to failure, and only a positive byte count switches it to
			// complete. An empty body of zero bytes still reports failure.
			message.what = DOWNLOAD_FAIL;
			try {
				if (!updateDir.exists()) {
					updateDir.mkdirs();
				}
				if (!updateFile.exists()) {
					updateFile.createNewFile();
				}

				// 下载安装包
				long downloadSize = downloadUpdateFile(downloadUrl, updateFile);
				if (downloadSize > 0) {
					// 下载成功
					message.what = DOWNLOAD_COMPLETE;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				message.what = DOWNLOAD_FAIL;
			} finally {
				// A result message is sent whether the download returns or throws.
				updateHandler.sendMessage(message);
			}
			// The flag is cleared after the message is sent. Start requests arriving between the
			// two are still ignored.
			isUpdating = false;
		}

		/**
		 * Returns the number of bytes written. Exceptions propagate to run after the finally block
		 * has released the connection and streams.
		 */
		public long downloadUpdateFile(String downloadUrl, File saveFile) throws Exception {
			int downloadCount = 0;
			int currentSize = 0;
			long totalSize = 0;
			int updateTotalSize = 0;

			HttpURLConnection httpConnection = null;
			InputStream is = null;
			FileOutputStream fos = null;

			try {
				LogUtil.i(TAG, "start download:" + downloadUrl);
				URL url = new URL(downloadUrl);
				httpConnection = (HttpURLConnection) url.openConnection();
				httpConnection.setRequestProperty("User-Agent", "PacificHttpClient");
				if (currentSize > 0) {
					httpConnection.setRequestProperty("RANGE", "bytes=" + currentSize + "-");
				}
				httpConnection.setConnectTimeout(10000);
				httpConnection.setReadTimeout(20000);
				updateTotalSize = httpConnection.getContentLength();// 获取更新文件大小
				// Only a 404 is rejected here. Other error statuses reach getInputStream, which
				// throws for them, so they also end as failure.
				if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
					throw new Exception("fail!");
				}
				is = httpConnection.getInputStream();
				// Passing false overwrites the file, so any content left by an earlier attempt is
				// replaced rather than appended to.
				fos = new FileOutputStream(saveFile, false);// 文件保存
				byte buffer[] = new byte[4096];
				int readsize = 0;
				while ((readsize = is.read(buffer)) > 0) {
					fos.write(buffer, 0, readsize);
					totalSize += readsize;
					// 百分比增加10才通知一次
					if ((downloadCount == 0) || (int) (totalSize * 100 / updateTotalSize) - 10 > downloadCount) {
						downloadCount += 10;
						updateNotification.setLatestEventInfo(UpdateService.this, title, "已经下载 " + (int) (totalSize * 100
								/ updateTotalSize) + "%", updatePendingIntent);
						updateNotificationManager.notify(0, updateNotification);
						LogUtil.d(TAG, Thread.currentThread() + "download percent:" + downloadCount);
					}
				}
			} finally {
				// The connection and streams are released whether the loop finished or threw.
				if (httpConnection != null) {
					httpConnection.disconnect();
				}
				if (is != null) {
					is.close();
				}
				if (fos != null) {
					fos.close();
				}
			}
			return totalSize;
		}
	}

}
