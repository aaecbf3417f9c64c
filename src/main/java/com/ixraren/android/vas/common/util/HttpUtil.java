/*
 * Runs one HTTP request per call on a new background thread and hands the outcome to the listener
 * on the main thread, through a Handler bound to the main looper. A call with a body is sent as
 * POST and one without as GET. Only the body of a 200 reply counts as data, so every other status
 * and every IOException reach onError. When CfgDebug asks for it, each request first sleeps two
 * seconds.
 */
package com.ixraren.android.vas.common.util;

import android.os.Handler;
import android.os.Looper;

import com.ixraren.android.vas.common.data.model.CfgDebug;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 异步http请求, 结果在主线程回调
 */
public class HttpUtil {
	// 异步请求延迟发送的时间(毫秒), 见CfgDebug.isSleepInAsync
	private static final long SLEEP_IN_ASYNC = 2000;

	public interface OnHttpListener {
		void onResp(byte[] data);

		void onError(int error_code, String msg);
	}

	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public void reqGetAsync(String url, OnHttpListener l) {
		reqAsync(url, null, l);
	}

	public void reqPostAsync(String url, byte[] body, OnHttpListener l) {
		reqAsync(url, body, l);
	}

	private void reqAsync(final String url, final byte[] body, final OnHttpListener l) {
		new Thread(new Runnable() {
			// code stays at -1 when the request fails before any reply, so onError then gets -1
			// and the exception's message.
			int code = -1;
			String msg;
			byte[] data;

			public void run() {
				if (CfgDebug.instance().isSleepInAsync()) {
					try {
						Thread.sleep(SLEEP_IN_ASYNC);
					} catch (InterruptedException e) {
					}
				}
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(20000);
					if (body != null) {
						conn.setDoOutput(true);
						conn.setRequestMethod("POST");
						OutputStream os = conn.getOutputStream();
						os.write(body);
						os.close();
					}
					code = conn.getResponseCode();
					msg = conn.getResponseMessage();
					// A 404 leaves data null, so onError(404, reply message) is called. A 200 with
					// an empty body gives an empty array, which still goes to onResp.
					if (code == HttpURLConnection.HTTP_OK) {
						InputStream is = conn.getInputStream();
						ByteArrayOutputStream bos = new ByteArrayOutputStream();
						byte[] buffer = new byte[4096];
						int n;
						while ((n = is.read(buffer)) > 0) {
							bos.write(buffer, 0, n);
						}
						is.close();
						data = bos.toByteArray();
					}
				} catch (IOException e) {
					code = -1;
					msg = e.getMessage();
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
				// Listeners always run on the main thread, so they may touch the UI; tests must
				// idle the main looper to see them.
				mHandler.post(new Runnable() {
					public void run() {
						if (data != null) {
							l.onResp(data);
						} else {
							l.onError(code, msg);
						}
					}
				});
			}
		}).start();
	}
}
