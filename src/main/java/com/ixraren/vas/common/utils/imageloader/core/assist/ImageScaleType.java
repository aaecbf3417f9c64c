/*
 * Options for how a decoded image is scaled down or fitted.
 */
package com.ixraren.vas.common.utils.imageloader.core.assist;

public enum ImageScaleType {
	NONE, IN_SAMPLE_POWER_OF_2, IN_SAMPLE_INT, EXACTLY, EXACTLY_STRETCHED,
}
