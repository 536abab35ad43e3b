/*
 * Names the song table, its nine columns and the SQL that creates it, as string constants the
 * database helper builds its queries from.
 */
package com.quanotra.core.dbhelper;

public class Tables {

	public static class SONGINFO {
		public static final String TABLE_NAME = "SongTbl";

		/** Column order that Dbhelper reads by index. */
		public static final String[] PROJECT_ALL = { "_id", "_title",
				"_song_best_score", "_song_current_score", "_song_json",
				"_song_star_number", "_song_type", "_song_condition_show",
				"_song_show_flag" };

		/**
		 * SQLite assigns _id itself when an insert leaves it out; the other eight columns follow
		 * the same order as PROJECT_ALL.
		 */
		public static final String QUERY_CREATE_TABLE = "CREATE TABLE "
				+ TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " _title TEXT, _song_best_score INTEGER,"
				+ " _song_current_score INTEGER, _song_json TEXT,"
				+ " _song_star_number INTEGER, _song_type INTEGER,"
				+ " _song_condition_show INTEGER, _song_show_flag INTEGER)";
	}
}
