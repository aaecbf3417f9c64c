/*
 * Names a file by the decimal hashCode of its URI, which can be negative.
 */
package com.ixraren.vas.common.utils.imageloader.cache.disc.naming;

public class HashCodeFileNameGenerator implements FileNameGenerator {

	@Override
	public String generate(String imageUri) {
		return String.valueOf(imageUri.hashCode());
	}
}
