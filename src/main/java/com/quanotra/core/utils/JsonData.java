/*
 * Provides the chart strings that song rows are built from; every array is filled with the same
 * placeholder.
 */
package com.quanotra.core.utils;

import java.util.Arrays;

/**
 * Song charts. The real charts are not part of this source: every entry holds the same short
 * placeholder chart, in the format ResourceLoader parses.
 */
public class JsonData {
	/**
	 * {"musics":[{"baseBeats": seconds per row, "scores": [melody, bass]}]}: segments split by
	 * ';', notes by ','; a note is "c1[L]" (sound music/c1.mp3, L one row, K two, J four), a
	 * chord "(c1.e1)[L]", a fast-play run "(c1~e1~g1)[L]".
	 */
	public static final String PLACEHOLDER_CHART = "{\"musics\":[{\"baseBeats\":0.3,\"scores\":["
			+ "\"c1[L],e1[L],g1[K],(c1.e1)[L],e1[L];(c1~e1~g1)[L],g1[L],c1[J]\","
			+ "\"c[K],g[K],c[K];c[L],g[L],c[J]\"]}]}";

	public static String[] jsons = placeholders(67);
	public static String[] jsons2 = placeholders(63);
	public static String[] jsons3 = placeholders(4);

	/**
	 * Every slot refers to the same String object.
	 */
	static String[] placeholders(int count) {
		String[] charts = new String[count];
		Arrays.fill(charts, PLACEHOLDER_CHART);
		return charts;
	}
}
