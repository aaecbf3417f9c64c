/*
 * Order for taking queued work: first-in-first-out or last-in-first-out.
 */
package com.ixraren.vas.common.utils.imageloader.core.assist;

public enum QueueProcessingType {
	FIFO, LIFO
}
