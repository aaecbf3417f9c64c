/*
 * Checks two image-loader helpers under Robolectric. ViewScaleType.fromImageView maps FIT_CENTER
 * to FIT_INSIDE and CENTER_CROP to CROP. HashCodeFileNameGenerator gives equal names for equal
 * URIs and different names for these two.
 */
package com.ixraren.vas.common.utils.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.ImageView;

import com.ixraren.vas.common.utils.imageloader.cache.disc.naming.FileNameGenerator;
import com.ixraren.vas.common.utils.imageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.ixraren.vas.common.utils.imageloader.core.assist.ViewScaleType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTypesTest {
	@Test
	public void scaleTypeOfAnImageView() {
		// A real ImageView needs a Context, which is why the Robolectric runner is used.
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		view.setScaleType(ImageView.ScaleType.FIT_CENTER);
		assertEquals(ViewScaleType.FIT_INSIDE, ViewScaleType.fromImageView(view));
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		assertEquals(ViewScaleType.CROP, ViewScaleType.fromImageView(view));
	}

	@Test
	public void fileNamesFollowTheUri() {
		FileNameGenerator names = new HashCodeFileNameGenerator();
		assertEquals(names.generate("http://a/1.png"), names.generate("http://a/1.png"));
		assertNotEquals(names.generate("http://a/1.png"), names.generate("http://a/2.png"));
	}
}
