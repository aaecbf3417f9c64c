/*
 * Checks that DeviceInfo's UUID is non-empty and stays the same across calls on one instance and
 * after sInstance is cleared to force a new one. The value must therefore outlive the instance.
 */
package com.ixraren.android.vas.common.data.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
	@Test
	public void uuidStaysTheSame() {
		Application app = RuntimeEnvironment.getApplication();
		// Clears the singleton so that the first instance is built inside this test.
		DeviceInfo.sInstance = null;
		String uuid = DeviceInfo.instance(app).getUUID();
		assertFalse(uuid.isEmpty());
		assertEquals(uuid, DeviceInfo.instance(app).getUUID());
		DeviceInfo.sInstance = null;
		assertEquals(uuid, DeviceInfo.instance(app).getUUID());
	}
}
