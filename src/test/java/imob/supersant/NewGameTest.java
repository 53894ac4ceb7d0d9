/*
 * Plays real games started from Home's new-game button, on the database Home copies in. Each
 * answer is checked against the question's row, read back from that database by the text on
 * screen. The setup fakes the wall clock by swapping the default time zone, so the game starts at
 * hh:59:50; once a test moves the clock to the next hour's 00:10, the game ends about 20 seconds
 * later. The teardown puts the zone back. shown, answerRight and waitFor form the loop most tests
 * use: read the row on screen, press its correct button, wait for the popup to pass, then check
 * that the level rose.
 */
package imob.supersant;

import static imob.supersant.ScreensTest.assertHomeAndWebLink;
import static imob.supersant.ScreensTest.assertOpensPage;
import static imob.supersant.ScreensTest.database;
import static imob.supersant.ScreensTest.nextStarted;
import static imob.supersant.ScreensTest.openHome;
import static imob.supersant.ScreensTest.recordSounds;
import static imob.supersant.ScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** A game started from Home's new-game button, on the shipped database. */
@RunWith(RobolectricTestRunner.class)
public class NewGameTest {
	/**
	 * Index i holds option i + 1, so a 1-based answer number n from the database picks the button
	 * at n - 1; both rows of buttons answer the same way.
	 */
	private static final int[] TEXT_BUTTONS = { R.id.que_btnA, R.id.que_btnB, R.id.que_btnC, R.id.que_btnD };
	private static final int[] LETTER_BUTTONS = { R.id.que_A, R.id.que_B, R.id.que_C, R.id.que_D };

	/**
	 * Kept before any test changes it, since TimeZone.setDefault acts on the whole JVM and later
	 * tests would otherwise see the shifted clock.
	 */
	private static final TimeZone ZONE = TimeZone.getDefault();
	/**
	 * The start of the current UTC hour in epoch milliseconds, rounded down; clockAt offsets from
	 * it, so the seconds it is given count from that hour's boundary.
	 */
	private final long hour = System.currentTimeMillis() / 3600000 * 3600000;
	private NewGame game;

	/** Sets the zone so that the game's clock, which reads 27 s back, shows this many seconds past the hour. */
	private void clockAt(int seconds) {
		// The instant whose fields the local clock should show; the zone's offset is that instant
		// minus now, so local time reads it and then keeps running. E.g. clockAt(3610) gives shown
		// = hour + 3637 s, and the game's reading 27 s back is the next hour's 00:10.
		long shown = hour + (seconds + 27) * 1000L;
		TimeZone.setDefault(new SimpleTimeZone((int) (shown - System.currentTimeMillis()), "clock"));
	}

	@Before
	public void startGame() {
		// Lets the game's sounds be created and started during the test.
		recordSounds();
		Home home = openHome();
		home.findViewById(R.id.home_newgame).performClick();
		// Set before the game is built, so the start time it takes reads hh:59:50.
		clockAt(59 * 60 + 50);
		// Builds NewGame with the exact intent that Home's click sent.
		game = Robolectric.buildActivity(NewGame.class, nextStarted(home)).setup().get();
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(ZONE);
	}

	/** The row of the question on screen, read from the database rather than from the game. */
	private ContentValues shown() {
		SQLiteDatabase db = database(game);
		Cursor c = db.rawQuery("SELECT * FROM Questions WHERE questiontext = ?",
				new String[] { text(game, R.id.que_quetion) });
		// Fails the test when no question row has the text on screen.
		assertTrue(c.moveToFirst());
		ContentValues row = new ContentValues();
		for (String column : c.getColumnNames()) {
			// Every column is kept as a string, so callers parse numbers with getAsInteger and
			// compare isasked with "1".
			row.put(column, c.getString(c.getColumnIndex(column)));
		}
		c.close();
		db.close();
		return row;
	}

	/**
	 * Reads one counter from the first row of Stats on a fresh connection; the column name goes
	 * straight into the SQL, so only known column names belong here. Other test classes use it
	 * too.
	 */
	static int stat(Context context, String column) {
		SQLiteDatabase db = database(context);
		Cursor c = db.rawQuery("SELECT " + column + " FROM Stats", null);
		c.moveToFirst();
		int value = c.getInt(0);
		c.close();
		db.close();
		return value;
	}

	private void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls up to 50 times, 100 ms apart, so about five seconds at most; each pass runs what
		// the main looper has queued, so work the game posts back to it gets done. The final
		// assertion fails the test if the condition never held.
		for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** Answers the question on screen rightly and waits for the next level. */
	private void answerRight(int[] buttons) throws InterruptedException {
		// Captured before the click, since the answer and the popup's end advance it.
		int level = game.level;
		// correctanswer is 1-based, so an answer of 3 presses the third button of the set given.
		game.findViewById(buttons[shown().getAsInteger("correctanswer") - 1]).performClick();
		assertEquals(R.id.lytcoreect, game.pw.getContentView().getId());
		// Done when the popup closes or shows another layout, as the super-sant popup does after
		// the last question.
		waitFor(() -> !game.pw.isShowing() || game.pw.getContentView().getId() != R.id.lytcoreect);
		// The level stops at 15: a right answer there leaves it at min(16, 15) = 15.
		assertEquals(Math.min(level + 1, 15), game.level);
	}

	@Test
	public void playRightThenWrong() throws InterruptedException {
		ContentValues first = shown();
		// The first question comes from level 1 and is marked asked as soon as it is shown.
		assertEquals(1, (int) first.getAsInteger("levelid"));
		assertEquals("1", first.getAsString("isasked"));
		// The meter starts on its first art; after two right answers it shows m_2.
		assertEquals(R.drawable.m_0, shadowOf(game.findViewById(R.id.que_meter).getBackground()).getCreatedFromResId());

		answerRight(TEXT_BUTTONS);
		assertEquals(2, (int) shown().getAsInteger("levelid"));
		assertEquals(1, stat(game, "totalcorrect"));
		answerRight(LETTER_BUTTONS);
		ContentValues third = shown();
		assertEquals(3, (int) third.getAsInteger("levelid"));
		assertEquals(R.drawable.m_2, shadowOf(game.findViewById(R.id.que_meter).getBackground()).getCreatedFromResId());

		// fifty1 names an option the 50-50 removes, so pressing it gives a wrong answer.
		int wrong = third.getAsInteger("fifty1");
		// Moving the clock to 00:10 of the next hour makes the game about 20 s long.
		clockAt(3600 + 10);
		game.findViewById(TEXT_BUTTONS[wrong - 1]).performClick();
		assertEquals(R.id.lytworng, game.pw.getContentView().getId());
		// The wrong-answer popup gives way to a dialog naming the right answer.
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The right option's text sits in the column answer1 to answer4 picked by correctanswer.
		String right = third.getAsString("answer" + third.getAsString("correctanswer"));
		assertEquals("Correct Answer Is \n\"" + right + "\"", shadowOf(dialog).getMessage().toString());
		// The dialog's positive button ends the game, after which three asked and two correct are
		// counted.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
		assertEquals(3, stat(game, "totalquestion"));
		assertEquals(2, stat(game, "totalcorrect"));
		assertPlayedAbout20Seconds();
	}

	/** The game ran from hh:59:50 to the next hour's 00:10, and the answer's popup took a second or two. */
	private void assertPlayedAbout20Seconds() {
		// Hour and minute stay 0 across the hh:59 to 00 roll-over; dividing totalsecond by 10
		// accepts any 20 to 29 s, leaving room for the popups.
		assertEquals(0, stat(game, "totalhour"));
		assertEquals(0, stat(game, "totalminute"));
		assertEquals(2, stat(game, "totalsecond") / 10);
	}

	/**
	 * Checks a used lifeline: its button is disabled, shows the used art, and its Stats counter is
	 * 1, as after the first use.
	 */
	private void assertUsed(int lifeline, int usedArt, String counter) {
		View button = game.findViewById(lifeline);
		assertFalse(button.isEnabled());
		assertEquals(usedArt, shadowOf(button.getBackground()).getCreatedFromResId());
		assertEquals(1, stat(game, counter));
	}

	@Test
	public void fiftyFiftyBlanksTheTwoWrongOptions() {
		ContentValues q = shown();
		game.findViewById(R.id.que_5050).performClick();
		for (int option = 1; option <= 4; option++) {
			// The two options named by fifty1 and fifty2 lose their text and both buttons; the
			// other two keep their text and stay enabled.
			boolean removed = option == q.getAsInteger("fifty1") || option == q.getAsInteger("fifty2");
			TextView answer = (TextView) game.findViewById(TEXT_BUTTONS[option - 1]);
			assertEquals(removed ? "" : q.getAsString("answer" + option), answer.getText().toString());
			assertEquals(!removed, answer.isEnabled());
			assertEquals(!removed, game.findViewById(LETTER_BUTTONS[option - 1]).isEnabled());
		}
		assertUsed(R.id.que_5050, R.drawable.lifefifty_selected, "fiftyused");
	}

	@Test
	public void phoneAPanditGivesThePhoneAnswer() {
		ContentValues q = shown();
		game.findViewById(R.id.que_tel).performClick();
		assertTrue(game.pw.isShowing());
		String said = ((TextView) game.pw.getContentView().findViewById(R.id.phone_txttext)).getText().toString();
		int answer = q.getAsInteger("phoneanswer");
		assertTrue(said, said.startsWith("\"Pandit "));
		// The phone answer is 1-based, so e.g. 3 gives the letter C followed by the third answer's
		// text.
		assertTrue(said, said.contains((char) ('A' + answer - 1) + " : " + q.getAsString("answer" + answer)));
		assertUsed(R.id.que_tel, R.drawable.lifephone_selected, "phoneused");
	}

	@Test
	public void askTheAudienceShowsPercentages() {
		ContentValues q = shown();
		game.findViewById(R.id.que_audiance).performClick();
		View popup = game.pw.getContentView();
		String[] columns = { "auda", "audb", "audc", "audd" };
		int[] texts = { R.id.aud_txtAper, R.id.aud_txtBper, R.id.aud_txtCper, R.id.aud_txtDper };
		int[] bars = { R.id.lytbarA_sep, R.id.lytbarB_sep, R.id.lytbarC_sep, R.id.lytbarD_sep };
		for (int i = 0; i < 4; i++) {
			int percent = q.getAsInteger(columns[i]);
			assertEquals(percent + "%", ((TextView) popup.findViewById(texts[i])).getText().toString());
			float weight = ((LinearLayout.LayoutParams) popup.findViewById(bars[i]).getLayoutParams()).weight;
			// Each bar's layout weight is its percentage less 0.1, e.g. 40 % gives 39.9.
			assertEquals(percent - 0.1, weight, 0.001);
		}
		assertUsed(R.id.que_audiance, R.drawable.lifeaudience_selected, "audianceused");
	}

	@Test
	public void webLinkAndHome() {
		assertHomeAndWebLink(game, R.id.que_home, R.id.que_weblink);
	}

	@Test
	public void fifteenRightAnswersMakeASuperSant() throws InterruptedException {
		for (int level = 1; level <= 15; level++) {
			if (level == 15) {
				// The clock jumps to 00:10 of the next hour just before the last answer, so the
				// play time reads 00:00:2x.
				clockAt(3600 + 10);
			}
			// Odd levels use the text buttons and even ones the letter buttons, so both rows get
			// pressed.
			answerRight(level % 2 == 0 ? LETTER_BUTTONS : TEXT_BUTTONS);
		}
		View popup = game.pw.getContentView();
		// After the fifteenth right answer the popup is the super-sant layout rather than another
		// question.
		assertEquals(R.id.lytssupersant, popup.getId());
		assertTrue(((TextView) popup.findViewById(R.id.supersanttime)).getText().toString()
				.matches("Play Time :: 00:00:2\\d"));
		assertEquals(1, stat(game, "supersant"));
		assertEquals(15, stat(game, "totalcorrect"));
		assertPlayedAbout20Seconds();
		List<String> reported = new ArrayList<>();
		// The achievement and the score are reported as log lines under the OpenFeint tag.
		ShadowLog.getLogsForTag("OpenFeint").forEach(l -> reported.add(l.msg));
		assertTrue(reported.contains("achievement 990682 unlocked"));
		assertTrue(reported.contains("score 150 submitted to leaderboard 754856"));

		// With a network the game-center button opens the dashboard; once the active network is
		// null it shows a toast instead.
		popup.findViewById(R.id.supersant_gamecenter).performClick();
		assertTrue(ShadowLog.getLogsForTag("OpenFeint").stream().anyMatch(l -> l.msg.equals("dashboard opened")));
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		popup.findViewById(R.id.supersant_gamecenter).performClick();
		assertEquals("Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
		assertOpensPage(game, popup.findViewById(R.id.super_facebook), "http://www.facebook.com");
		// Back on the popup ends the game.
		popup.findViewById(R.id.super_back).performClick();
		assertTrue(game.isFinishing());
	}
}
