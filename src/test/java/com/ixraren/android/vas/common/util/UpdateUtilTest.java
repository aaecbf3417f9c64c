/*
 * Tests UpdateUtil.checkVersion against an /update XML served by TestServer. A served last_version
 * of 2 is expected to offer an update that starts UpdateService with the reply's fields, 1 is
 * expected to show nothing, and a 404 or a refused connection is expected to show a failure toast.
 */
package com.ixraren.android.vas.common.util;

import static com.ixraren.android.vas.common.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.ixraren.android.vas.common.TestServer;
import com.ixraren.android.vas.common.service.UpdateService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateUtilTest {
	private Activity activity;
	private TestServer server;

	@Before
	public void setUp() {
		// UpdateUtil.flag is static, so without this reset it would carry over from an earlier
		// test.
		UpdateUtil.flag = false;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		if (server != null) {
			server.stop();
		}
	}

	private void serve(int lastVersion) throws Exception {
		String xml = "<update><last_version>" + lastVersion + "</last_version><version_name>fun</version_name>"
				+ "<msg>boss fix</msg><download_url>http://localhost:8090/apk/fun_2.apk</download_url></update>";
		server = new TestServer().reply("/update", 200, xml.getBytes("UTF-8"));
	}

	@Test
	public void newerVersionOffersTheUpdate() throws Exception {
		serve(2);
		UpdateUtil.checkVersion(activity);
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog text is a fixed prefix followed by the served msg.
		assertEquals("发现新版本,建议立即更新使用.boss fix", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// A condition that is always true gives exactly one idle pass, letting work posted by the
		// click run.
		await(() -> true);
		Intent started = shadowOf(activity).getNextStartedService();
		assertEquals(UpdateService.class.getName(), started.getComponent().getClassName());
		assertEquals("fun", started.getStringExtra("title"));
		assertEquals("http://localhost:8090/apk/fun_2.apk", started.getStringExtra("url"));
		// The version reaches the intent as a string, not an int.
		assertEquals("2", started.getStringExtra("version"));
	}

	@Test
	public void sameVersionShowsNothing() throws Exception {
		serve(1);
		UpdateUtil.checkVersion(activity);
		// Waits for the request, then settle lets the reply's callback run, so a missing dialog is
		// not just a late one.
		await(() -> server.requests.size() == 1);
		TestServer.settle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void failedCheckToasts() throws Exception {
		server = new TestServer().reply("/update", 404, "no apk".getBytes());
		UpdateUtil.checkVersion(activity);
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("检查版本更新失败", ShadowToast.getTextOfLatestToast());

		// With the server stopped the connection is refused, which takes the IOException path.
		// flag is reset again so that checkVersion runs a second time.
		server.stop();
		server = null;
		ShadowToast.reset();
		UpdateUtil.flag = false;
		UpdateUtil.checkVersion(activity);
		await(() -> "检查版本更新失败".equals(ShadowToast.getTextOfLatestToast()));
	}
}
