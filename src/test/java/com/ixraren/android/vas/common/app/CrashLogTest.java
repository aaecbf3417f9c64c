/*
 * Exercises CrashHandler and LogUtil end to end under Robolectric. crash throws on a thread named
 * game so that the default handler writes a log. The upload tests call the main-menu hook against
 * a TestServer and then watch the crash folder. They never call init, so they rely on the handler
 * already being installed when the application starts.
 */
package com.ixraren.android.vas.common.app;

import static com.ixraren.android.vas.common.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildActivity;

import android.app.Activity;

import com.ixraren.android.vas.common.TestServer;
import com.ixraren.android.vas.common.data.model.DeviceInfo;
import com.ixraren.android.vas.common.data.model.LogUploadResp;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrashLogTest {
	private final File dir = CrashHandler.getCrashLogDir();

	private void crash(String what) throws InterruptedException {
		// The default handler runs on the dying thread before it ends, so the log file exists once
		// join returns.
		Thread game = new Thread(() -> {
			throw new IllegalStateException(what);
		}, "game");
		game.start();
		game.join();
	}

	@Test
	public void crashIsLoggedAndOldestDroppedPastRecordMax() throws Exception {
		dir.mkdirs();
		// Ten old files are stamped one second apart. The new crash makes eleven, and recordMax 10
		// drops exactly old0, the oldest.
		for (int i = 0; i < 10; i++) {
			new File(dir, "old" + i + ".log").createNewFile();
			new File(dir, "old" + i + ".log").setLastModified(1000000000000L + i * 1000);
		}
		crash("boss died");
		assertEquals(10, dir.list().length);
		assertFalse(new File(dir, "old0.log").exists());
		assertTrue(new File(dir, "old1.log").exists());
		// Log names are random, so all contents are joined and searched.
		String found = "";
		for (File f : dir.listFiles()) {
			found += new String(Files.readAllBytes(f.toPath()));
		}
		assertTrue(found.contains("thread: game"));
		assertTrue(found.contains("IllegalStateException: boss died"));
	}

	@Test
	public void mainMenuUploadsLogsAndDeletesTheAccepted() throws Exception {
		crash("one");
		crash("two");
		// A flag of 1 counts as acceptance, so both logs are expected to be deleted.
		TestServer server = new TestServer().reply("/upload", 200, "<resp><flag>1</flag><msg>ok</msg></resp>".getBytes());
		Activity menu = buildActivity(Activity.class).setup().get();
		try {
			GameApplication.appMainMenuOnCreate(menu);
			await(() -> dir.list().length == 0);
		} finally {
			server.stop();
		}
		assertEquals(2, server.requests.size());
		String uuid = DeviceInfo.instance(menu).getUUID();
		// Checks the order of the query and the encoding of the UUID, followed by the space that
		// TestServer puts before the body.
		assertTrue(server.requests.get(0).startsWith("/upload?platform=android&uuid=" + uuid + " "));
		assertTrue(String.join("", server.requests).contains("IllegalStateException: two"));
	}

	@Test
	public void refusedLogsStay() throws Exception {
		crash("one");
		// A flag of 0 is a refusal. After the request arrives, settle lets its callback run before
		// the file count is checked.
		TestServer server = new TestServer().reply("/upload", 200, "<resp><flag>0</flag><msg>no</msg></resp>".getBytes());
		try {
			GameApplication.appMainMenuOnCreate(buildActivity(Activity.class).setup().get());
			await(() -> server.requests.size() == 1);
			TestServer.settle();
		} finally {
			server.stop();
		}
		assertEquals(1, dir.list().length);
	}

	@Test
	public void replyThatIsNotXmlIsNoSuccess() {
		LogUploadResp resp = new LogUploadResp("<html>oops".getBytes());
		// A reply that isn't XML is expected to give flag "2" and no success.
		assertEquals("2", resp.getFlg());
		assertFalse(resp.isSuccess());
	}
}
