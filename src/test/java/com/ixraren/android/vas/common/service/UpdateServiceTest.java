/*
 * Drives UpdateService through UpdateService.start and a service built by Robolectric. Each test
 * takes the queued start intent, runs startCommand with it, and waits until notification 0 shows
 * the title fun and the expected text. JUnit makes a new instance for each test method, so the
 * constructor binds a fresh server each time and tearDown frees the port.
 */
package com.ixraren.android.vas.common.service;

import static com.ixraren.android.vas.common.TestServer.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;

import com.ixraren.android.vas.common.TestServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final byte[] apk = new byte[50000];
	private final TestServer server;

	public UpdateServiceTest() throws Exception {
		// One non-zero byte keeps a file that is merely the right length of zeros from matching.
		apk[123] = 7;
		// The context matches only this path, so other /apk paths get the JDK server's 404.
		server = new TestServer().reply("/apk/fun_2.apk", 200, apk);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void download(String url, String expectedText) throws Exception {
		// Title fun and version 2 lead to the saved name fun_2.apk under CfgUpdate's update
		// folder, as downloadsTheApk checks.
		UpdateService.start(app, "fun", url, 2);
		// Robolectric only records started services, so the queued intent is taken and the service
		// is run by hand.
		Robolectric.buildService(UpdateService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		await(() -> {
			Notification n = shadowOf(nm).getNotification(0);
			return n != null && "fun".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))
					&& expectedText.equals(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		});
	}

	@Test
	public void downloadsTheApk() throws Exception {
		download("http://localhost:8090/apk/fun_2.apk", "下载完成,点击安装。");
		File saved = new File(Environment.getExternalStorageDirectory(), "vasgame/update/fun_2.apk");
		assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
	}

	@Test
	public void missingApkFails() throws Exception {
		// gone.apk matches no context, so the download gets a 404 and ends with the failure text.
		download("http://localhost:8090/apk/gone.apk", "下载失败");
	}

	@Test
	public void systemRestartWithoutIntentStops() {
		UpdateService service = Robolectric.buildService(UpdateService.class).create().get();
		// A null intent is what the system passes when it restarts a sticky service; the service
		// is expected to stop itself.
		service.onStartCommand(null, 0, 1);
		assertTrue(shadowOf(service).isStoppedBySelf());
	}
}
