/*
 * Checks the plain screens and holds the helpers the other test classes import: opening Home,
 * which copies the question database in, reading that database on a fresh connection, taking the
 * next started intent, and checking a view link or a home button. Each screen test builds its
 * activity with Robolectric, presses its buttons and reads what it started or shows.
 */
package imob.supersant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Home, the rules, the statistics, the splash and the SuperSant screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/** Lets MediaPlayer.create play, as a device would, and collects the players it makes. */
	static List<ShadowMediaPlayer> recordSounds() {
		final List<ShadowMediaPlayer> players = new ArrayList<>();
		// Every media source gets 300 ms of media info with no delay, so players made by
		// MediaPlayer.create can be prepared and started; the list fills as players are created,
		// so callers read it after building their activity.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		return players;
	}

	static Home openHome() {
		// setup runs Home's onCreate, which readies the database before any test reads it.
		return Robolectric.buildActivity(Home.class).setup().get();
	}

	/** The app's question database, as Home readies it. */
	static SQLiteDatabase database(Context context) {
		// Flag 0 opens the file read-write; the caller closes the connection.
		return SQLiteDatabase.openDatabase(context.getDatabasePath("SuperSant").getPath(), null, 0);
	}

	static Intent nextStarted(Activity activity) {
		// Robolectric removes the intent from its queue, so each call gives the next one started
		// and a second call does not see the same intent.
		return shadowOf(activity).getNextStartedActivity();
	}

	static void assertOpensPage(Activity activity, View button, String url) {
		button.performClick();
		Intent view = nextStarted(activity);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(url, view.getDataString());
		// A view link must leave the screen open.
		assertFalse(activity.isFinishing());
	}

	static void assertHomeAndWebLink(Activity activity, int home, int weblink) {
		// The link is checked first because the home button finishes the activity.
		assertOpensPage(activity, activity.findViewById(weblink), "http://www.sikhitothemax.com");
		activity.findViewById(home).performClick();
		assertTrue(activity.isFinishing());
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void homeReadiesDatabaseAndOpensEachScreen() {
		Home home = openHome();
		SQLiteDatabase db = database(home);
		// Home's copy holds 30 questions over 15 levels and a single Stats row, the row that stat
		// reads.
		assertEquals(30, DatabaseUtils.queryNumEntries(db, "Questions"));
		assertEquals(15, DatabaseUtils.longForQuery(db, "SELECT count(DISTINCT levelid) FROM Questions", null));
		assertEquals(1, DatabaseUtils.queryNumEntries(db, "Stats"));
		db.close();

		int[] buttons = { R.id.home_newgame, R.id.home_gamestart, R.id.home_gamerule };
		Class<?>[] screens = { NewGame.class, GameState.class, GameRule.class };
		// Each click's intent is taken at once, so the i-th intent matches the i-th button.
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), nextStarted(home).getComponent().getClassName());
		}
	}

	@Test
	public void gameRuleShowsRules() {
		GameRule rules = Robolectric.buildActivity(GameRule.class).setup().get();
		String shown = text(rules, R.id.GR_text);
		assertTrue(shown.startsWith("- The object of the game is to complete the test"));
		// No literal <br> tag may remain in the text shown.
		assertFalse(shown.contains("<br>"));
		assertHomeAndWebLink(rules, R.id.GR_home, R.id.GR_weblink);
	}

	@Test
	public void gameStateShowsCounters() {
		NewOfDBAdapter dbp = new NewOfDBAdapter(openHome());
		dbp.open();
		// Two asks, one correct, one phone and 1 h 2 min 3 s; the untouched counters stay 0 and
		// the time is shown with two digits per field.
		dbp.totalasked();
		dbp.totalasked();
		dbp.totalcorrect();
		dbp.phoneused();
		dbp.totalhour(1);
		dbp.totalminute(2);
		dbp.totalsecond(3);
		dbp.close();

		GameState state = Robolectric.buildActivity(GameState.class).setup().get();
		assertEquals("2", text(state, R.id.gamesatate_lbltotalasked));
		assertEquals("1", text(state, R.id.gamesatate_lbltotalcorrect));
		assertEquals("0", text(state, R.id.gamesatate_lbl5050));
		assertEquals("1", text(state, R.id.gamesatate_lblphone));
		assertEquals("0", text(state, R.id.gamesatate_lblaskpanjabis));
		assertEquals("0", text(state, R.id.gamesatate_lblsupersant));
		assertEquals("01:02:03", text(state, R.id.gamesatate_lbltotaltime));
		assertHomeAndWebLink(state, R.id.gamesatate_home, R.id.gamesatate_weblink);
	}

	@Test
	public void splashFlipsAndPlaysIntro() {
		List<ShadowMediaPlayer> players = recordSounds();
		ActivityController<Splash1> screen = Robolectric.buildActivity(Splash1.class).setup();
		Splash1 splash = screen.get();
		// The flipper runs on its own and the first player made plays the intro sound.
		assertTrue(((ViewFlipper) splash.findViewById(R.id.viewFlipper1)).isFlipping());
		assertEquals(R.raw.intro, players.get(0).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		// Destroying the splash leaves the player in END, the state after release.
		screen.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
	}

	@Test
	public void superSantBackAndFacebook() {
		SuperSant screen = Robolectric.buildActivity(SuperSant.class).setup().get();
		assertOpensPage(screen, screen.findViewById(R.id.super_facebook), "http://www.facebook.com");
		screen.findViewById(R.id.super_back).performClick();
		assertTrue(screen.isFinishing());
	}
}
