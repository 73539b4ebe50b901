/*
 * Enumerates three attribution sources, one of which is UNKNOWN.
 */
package com.zenberel.delivery.analytics.attribution.local;

public enum AttributionSource {
	APPSFLYER,
	ADJUST,
	UNKNOWN,
}
