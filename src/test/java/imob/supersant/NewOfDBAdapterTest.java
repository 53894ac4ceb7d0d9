/*
 * Checks two adapter rules on the database Home copies in: how questions are picked and reset by
 * level, and how the play-time counters carry seconds into minutes and minutes into hours.
 */
package imob.supersant;

import static imob.supersant.NewGameTest.stat;
import static imob.supersant.ScreensTest.database;
import static imob.supersant.ScreensTest.openHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The adapter's rules, on the database that Home readies. */
@RunWith(RobolectricTestRunner.class)
public class NewOfDBAdapterTest {

	/**
	 * Counts every question marked asked, on a separate connection.
	 */
	private static long asked(Home home) {
		SQLiteDatabase db = database(home);
		long asked = DatabaseUtils.longForQuery(db, "SELECT count(*) FROM Questions WHERE isasked = 1", null);
		db.close();
		return asked;
	}

	private static int rowid(Cursor question) {
		question.moveToFirst();
		int rowid = question.getInt(question.getColumnIndex("rowid"));
		question.close();
		return rowid;
	}

	@Test
	public void unaskedQuestionsFirstThenEveryLevelStartsOver() {
		Home home = openHome();
		NewOfDBAdapter dbp = new NewOfDBAdapter(home);
		dbp.open();
		int first = rowid(dbp.getquestion(1));
		dbp.updateisasked(first);
		// Marking a level-7 question between the two level-1 picks shows that the reset below is
		// not per level.
		dbp.updateisasked(rowid(dbp.getquestion(7)));
		int second = rowid(dbp.getquestion(1));
		dbp.updateisasked(second);
		assertEquals(3, asked(home));
		assertNotEquals(first, second);

		// Level 1 has no unasked question left, so this call clears every isasked flag, the
		// level-7 one included, and still returns a level-1 row.
		Cursor again = dbp.getquestion(1);
		again.moveToFirst();
		assertEquals(1, again.getInt(again.getColumnIndex("levelid")));
		again.close();
		assertEquals(0, asked(home));
		dbp.close();
	}

	@Test
	public void secondsAndMinutesCarry() {
		Home home = openHome();
		NewOfDBAdapter dbp = new NewOfDBAdapter(home);
		dbp.open();
		// 50 + 15 = 65 s carries to 1 min 5 s.
		dbp.totalsecond(50);
		dbp.totalsecond(15);
		assertEquals(5, stat(home, "totalsecond"));
		assertEquals(1, stat(home, "totalminute"));
		// 58 + 1 = 59 min; then 5 + 55 = 60 s carries a minute, giving 60 min, which carries to 1
		// h 0 min 0 s.
		dbp.totalminute(58);
		dbp.totalsecond(55);
		dbp.close();
		assertEquals(0, stat(home, "totalsecond"));
		assertEquals(0, stat(home, "totalminute"));
		assertEquals(1, stat(home, "totalhour"));
	}
}
