/*
 * Maps an ImageView's scale type to one of two modes: CENTER_INSIDE and the FIT_ types give
 * FIT_INSIDE, and all others, such as CENTER_CROP, give CROP.
 */
package com.ixraren.vas.common.utils.imageloader.core.assist;

import android.widget.ImageView;

public enum ViewScaleType {
	FIT_INSIDE, CROP;

	public static ViewScaleType fromImageView(ImageView imageView) {
		switch (imageView.getScaleType()) {
		case CENTER_INSIDE:
		case FIT_CENTER:
		case FIT_END:
		case FIT_START:
		case FIT_XY:
			return FIT_INSIDE;
		default:
			return CROP;
		}
	}
}
