/*
 * Installs a process-wide handler for uncaught exceptions that writes each crash to a file under
 * external storage and then passes the exception on to the handler that was installed before. init
 * must run before any crash can be caught. uncaughtException first writes the file through
 * saveCrashLog, which also trims the folder to CfgCrash's record maximum, and only then delegates,
 * so the log exists before a previous handler that may end the process runs. LogUtil reads and
 * deletes the same folder through getCrashLogDir.
 */
package com.ixraren.android.vas.common.app;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.ixraren.android.vas.common.CfgMgr;
import com.ixraren.android.vas.common.data.model.CfgCrash;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常写入崩溃日志, 之后交给原来的默认处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final String TAG = CfgMgr.instance().getTag() + "-CrashHandler";
	private static final CrashHandler sInstance = new CrashHandler();

	/**
	 * The default handler that was installed before init ran. When it is null, a crash is only
	 * logged and not passed on.
	 */
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return sInstance;
	}

	public void init(Context c) {
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// Skipping itself keeps a second init call from making the handler delegate to itself and
		// recurse without end.
		if (current != this) {
			mDefaultHandler = current;
		}
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	public static File getCrashLogDir() {
		// The path is relative to the external storage root; with this project's config it is
		// vasgame/crash.
		return new File(Environment.getExternalStorageDirectory(), CfgCrash.instance().getCrashLogPath());
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			saveCrashLog(thread, ex);
		} catch (IOException e) {
			Log.e(TAG, "save crash log failed", e);
		}
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}

	private void saveCrashLog(Thread thread, Throwable ex) throws IOException {
		File dir = getCrashLogDir();
		dir.mkdirs();
		String time = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).format(new Date());
		// createTempFile adds random digits, so two crashes stamped in the same millisecond still
		// get different files.
		File log = File.createTempFile("crash-" + time + "-", ".log", dir);
		PrintWriter pw = new PrintWriter(new FileWriter(log));
		pw.println("time: " + time);
		pw.println("thread: " + thread.getName());
		ex.printStackTrace(pw);
		pw.close();

		// 只保留最新的 RecordMax 个日志
		File[] logs = dir.listFiles();
		// The files are ordered oldest first, so the fresh log, being newest, survives. With
		// recordMax 10 and 11 files, only i = 0 runs, which deletes the oldest; when the count is
		// at or below recordMax, nothing is deleted.
		Arrays.sort(logs, Comparator.comparingLong(File::lastModified));
		for (int i = 0; i < logs.length - CfgCrash.instance().getRecordMax(); i++) {
			logs[i].delete();
		}
	}
}
