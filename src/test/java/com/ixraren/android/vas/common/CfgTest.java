/*
 * Checks that CfgMgr resolves to CfgAdapterImpl and that CfgCrash.instance() keeps returning the
 * same object, since a value set through it is read back. The original URL is restored so that
 * later tests still reach the local server.
 */
package com.ixraren.android.vas.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixraren.android.vas.common.data.model.CfgCrash;
import com.ixraren.android.vas.project.cfg.CfgAdapterImpl;

import org.junit.Test;

public class CfgTest {
	@Test
	public void cfgMgrLoadsTheProjectConfigAndKeepsItsObjects() {
		assertTrue(CfgMgr.instance() instanceof CfgAdapterImpl);
		String api = CfgCrash.instance().getUploadApi();
		CfgCrash.instance().setUploadApi("http://localhost:1/x");
		assertEquals("http://localhost:1/x", CfgCrash.instance().getUploadApi());
		CfgCrash.instance().setUploadApi(api);
	}
}
