/*
 * Adds a further set of thirty charts, made by JsonData.placeholders.
 */
package com.quanotra.core.utils;

/** More song charts; placeholders like those in JsonData. */
public class JsonData2 {
	public static String[] jsons = JsonData.placeholders(30);
}
