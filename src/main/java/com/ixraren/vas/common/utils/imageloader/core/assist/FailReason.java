/*
 * Enumerates five fixed failure kinds, declared from IO_ERROR through UNKNOWN.
 */
package com.ixraren.vas.common.utils.imageloader.core.assist;

public enum FailReason {
	IO_ERROR, OUT_OF_MEMORY, NETWORK_DENIED, UNSUPPORTED_URI_SCHEME, UNKNOWN
}
