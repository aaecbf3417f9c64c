/*
 * Plays through the library once as a game would, printing each stage. A crash on a thread named
 * game writes a log, and the main-menu hook starts the log upload. checkVersion offers an update
 * whose positive button queues UpdateService, which is then run by hand while its notification is
 * awaited. The run ends by waiting until the crash folder is empty. Every wait goes through await,
 * so with no server on 8090 the dialog wait fails after 15 seconds.
 */
package com.ixraren.android.vas.example;

import static com.ixraren.android.vas.common.TestServer.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;

import com.ixraren.android.vas.common.app.CrashHandler;
import com.ixraren.android.vas.common.app.GameApplication;
import com.ixraren.android.vas.common.data.model.CfgUpdate;
import com.ixraren.android.vas.common.service.UpdateService;
import com.ixraren.android.vas.common.util.UpdateUtil;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A game's run of the library, with Robolectric as the host that starts GameApplication from the manifest.
 * Run with the stub server up: mvn -B -q test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
	@Test
	public void play() throws Exception {
		File crashDir = CrashHandler.getCrashLogDir();
		Thread game = new Thread(() -> {
			throw new IllegalStateException("the boss fell through the floor");
		}, "game");
		game.start();
		game.join();
		System.out.println("crash logs written: " + Arrays.toString(crashDir.list()));

		Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
		GameApplication.appMainMenuOnCreate(menu);
		UpdateUtil.checkVersion(menu);

		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// A condition that is always true gives one idle pass, so the click's posted work starts
		// the service.
		await(() -> true);
		// Robolectric doesn't run started services itself, so the recorded intent is built into
		// one here.
		Robolectric.buildService(UpdateService.class, shadowOf(menu).getNextStartedService()).create().startCommand(0, 1);

		NotificationManager nm = (NotificationManager) menu.getSystemService(Context.NOTIFICATION_SERVICE);
		await(() -> {
			Notification n = shadowOf(nm).getNotification(0);
			// Waits until the notification text no longer starts with 已经下载.
			return n != null && !n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("已经下载");
		});
		Notification n = shadowOf(nm).getNotification(0);
		System.out.println("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
				+ n.extras.getCharSequence(Notification.EXTRA_TEXT));
		File updateDir = new File(Environment.getExternalStorageDirectory(), CfgUpdate.instance().getUpdateDir());
		for (File apk : updateDir.listFiles()) {
			System.out.println("saved apk: " + apk + ", " + apk.length() + " bytes");
		}

		// The uploads run on their own threads and may finish after the download; the folder
		// empties only if the server accepts every log.
		await(() -> crashDir.list().length == 0);
		System.out.println("crash logs left after the upload: " + Arrays.toString(crashDir.list()));
	}
}
