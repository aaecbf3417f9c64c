/*
 * Starts PullService under Robolectric and waits for notification 0, once with TestServer
 * answering /upload with flag 1 and once with nothing listening on 8090. A notification is
 * expected whichever way the request ends.
 */
package com.ixraren.android.vas.common.service;

import static com.ixraren.android.vas.common.TestServer.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.ixraren.android.vas.common.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PullServiceTest {
	private void pullAndAwaitNotification() throws Exception {
		// Creates the service and delivers one start command, with flags 0 and startId 1.
		Robolectric.buildService(PullService.class).create().startCommand(0, 1);
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Fails with "timed out" if no notification appears within 15 seconds.
		await(() -> shadowOf(nm).getNotification(0) != null);
	}

	@Test
	public void notifiesAfterAReply() throws Exception {
		TestServer server = new TestServer().reply("/upload", 200, "<resp><flag>1</flag></resp>".getBytes());
		try {
			pullAndAwaitNotification();
		} finally {
			server.stop();
		}
	}

	@Test
	public void notifiesAfterAConnectionError() throws Exception {
		pullAndAwaitNotification();
	}
}
