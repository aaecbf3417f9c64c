/*
 * Turns an image URI into the name of its disk cache file.
 */
package com.ixraren.vas.common.utils.imageloader.cache.disc.naming;

public interface FileNameGenerator {

	String generate(String imageUri);
}
