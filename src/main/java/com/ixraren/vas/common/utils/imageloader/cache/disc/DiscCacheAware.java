/*
 * Contract for caching image files on disk, keyed by image URI.
 */
package com.ixraren.vas.common.utils.imageloader.cache.disc;

import java.io.File;

public interface DiscCacheAware {

	void 			put(String imageUri, File file);
	File 			get(String imageUri);

	void clear();
}
