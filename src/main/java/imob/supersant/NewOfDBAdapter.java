/*
 * Wraps the app's SQLite database, which holds a Questions table and a Stats table of running
 * totals. A caller builds it with a Context, must call open() before any other method because
 * every query goes through the db field that open() sets, and calls close() when done.
 * createDataBase hands off to copydb.copyDataBase when the file or its Questions table is missing,
 * getquestion draws a random unasked question for a level, and the Stats methods bump counters and
 * add play time with carries from seconds to minutes to hours.
 */
package imob.supersant;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class NewOfDBAdapter {
	private static final String TAG = "DBAdapter";
	private static final String DATABASE_NAME = "SuperSant";
	private static final int DATABASE_VERSION = 1;
	private DatabaseHelper DBHelper;
	private SQLiteDatabase db;
	private final Context context;

	/**
	 * onCreate creates no tables, so the schema must already be in the database file; with version
	 * 1, onUpgrade runs only once the version constant is raised.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {			
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");
			db.execSQL("DROP TABLE IF EXISTS titles");
		}
	}

	public NewOfDBAdapter(Context ctx) {
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
	}

	public NewOfDBAdapter open() {
		db = DBHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		DBHelper.close();
	}

	/**
	 * Needs open() first when the file already exists, because the table check runs on db.
	 * Example: file present but no table named Questions gives a count of 0, so copyDataBase runs;
	 * file present with that table means nothing is copied.
	 */
	public void createDataBase() {
		copydb cop = new copydb(context);

		boolean dbExist = checkDataBase();

		if (dbExist) {
			
			Cursor mCourser = db
					.rawQuery(
							"SELECT count() FROM sqlite_master WHERE type='table'AND name='Questions'",
							null);

			if (mCourser != null) {
				mCourser.moveToFirst();
				if (mCourser.getInt(0) == 0) {
					cop = new copydb(context);
					cop.copyDataBase();
				}
				mCourser.close();
			}
		} else {
			cop.copyDataBase();
		}
	}

	/**
	 * Opening read-only at the fixed path throws SQLiteException when no usable file is there; the
	 * exception is swallowed and becomes false.
	 */
	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {

			checkDB = SQLiteDatabase.openDatabase("/data/data/imob.supersant/databases/SuperSant", null,
					SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
		}
		if (checkDB != null) {
			checkDB.close();
		}
		return checkDB != null;
	}

	/**
	 * The level id is concatenated into the SQL as an int, so no quoting is needed. If level 3 has
	 * no question with isasked = 0, resetisasked clears the flag on every level, not only level 3,
	 * before the random pick; the returned cursor holds at most one row.
	 */
	public Cursor getquestion(int lid) throws SQLException {

		Cursor mCourser = db
				.rawQuery(
						"SELECT count(*) FROM Questions WHERE isasked = 0 AND levelid="
								+ lid, null);

		if (mCourser != null) {
			mCourser.moveToFirst();
			// all questions of this level were asked: start over
			if (mCourser.getInt(0) == 0) {
				resetisasked();
				Log.i("Reset", "Is ASked Reset");
			}
			mCourser.close();
		}

		return db
				.rawQuery(
						"select * from Questions WHERE isasked = 0 AND levelid="
								+ lid + " ORDER BY RANDOM() LIMIT 1", null);
	}

	public void updateisasked(int rowid) throws SQLException {
		db.execSQL("UPDATE Questions SET isasked=1 where rowid=" + rowid);
	}

	public void resetisasked() throws SQLException {
		db.execSQL("UPDATE Questions SET isasked=0");
	}

	public void totalasked() throws SQLException {
		db.execSQL("UPDATE Stats SET totalquestion= totalquestion + 1 ");
	}

	public void totalcorrect() throws SQLException {
		db.execSQL("UPDATE Stats SET totalcorrect= totalcorrect + 1 ");
	}

	public void fiftyused() throws SQLException {
		db.execSQL("UPDATE Stats SET fiftyused= fiftyused + 1 ");
	}

	public void phoneused() throws SQLException {
		db.execSQL("UPDATE Stats SET phoneused= phoneused + 1 ");
	}

	public void audianceused() throws SQLException {
		db.execSQL("UPDATE Stats SET audianceused= audianceused + 1 ");
	}

	public void supersant() throws SQLException {
		db.execSQL("UPDATE Stats SET supersant= supersant + 1 ");
	}

	/**
	 * Example: stored 50 plus sec 25 gives 75, so one minute is carried and totalsecond becomes
	 * 15; each call carries at most a single minute.
	 */
	public void totalsecond(int sec) throws SQLException {		
		Cursor mCourser = db
				.rawQuery("SELECT totalsecond FROM Stats", null);
		if (mCourser != null) {
			mCourser.moveToFirst();
			// carry a full minute over into totalminute
			if (mCourser.getInt(0) + sec >= 60) {
				totalminute(1);
				db.execSQL("UPDATE Stats SET totalsecond=" + (mCourser.getInt(0) + sec - 60));
			} else
				db.execSQL("UPDATE Stats SET totalsecond=totalsecond +" + sec);
			mCourser.close();
		}
	}

	public void totalminute(int min) throws SQLException {			 
		Cursor mCourser = db
						.rawQuery("SELECT totalminute FROM Stats", null);
		if (mCourser != null) {
			mCourser.moveToFirst();
			// carry a full hour over into totalhour
			if (mCourser.getInt(0) + min >= 60) {
				totalhour(1);
				db.execSQL("UPDATE Stats SET totalminute=" + (mCourser.getInt(0) + min - 60));
			} else
				db
						.execSQL("UPDATE Stats SET totalminute=totalminute +"
								+ min);
			mCourser.close();
		}
	}

	public void totalhour(int hour) throws SQLException {
		db.execSQL("UPDATE Stats SET totalhour= totalhour+" + hour);
	}

	public Cursor getState() throws SQLException {

		return db.rawQuery("select * from Stats", null);
	}
}
