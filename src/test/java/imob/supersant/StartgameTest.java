/*
 * Checks what happens at process start and on the title screen, found through the manifest's
 * launcher intent. OpenFeint calls are counted from the log lines under that tag: one at process
 * start, and one more when the title's fade begins, but only while a network is active. The start
 * button must open Home and close the title.
 */
package imob.supersant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.animation.Transformation;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Process start and the title screen, started as the manifest's launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class StartgameTest {

	static List<ShadowLog.LogItem> openFeintCalls() {
		return ShadowLog.getLogsForTag("OpenFeint");
	}

	/** Starts the activity that the manifest names as the launcher, as a device's home screen does. */
	static Activity launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class named by the launcher component is loaded and built with that same intent.
		Class<? extends Activity> cls = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, launcher).setup().get();
	}

	@Test
	public void processStartInitialisesOpenFeint() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof OpenFeintApplication);
		// The application's start makes exactly one call, before any activity exists.
		assertEquals(1, openFeintCalls().size());
		assertTrue(openFeintCalls().get(0).msg.startsWith("initialize SuperSant"));
	}

	@Test
	public void fadeStartInitialisesOpenFeintOnlyOnline() throws Exception {
		Activity title = launch();
		assertTrue(title instanceof Startgame);
		startFade(title);
		// The first frame of the fade adds the second initialize call.
		assertEquals(2, openFeintCalls().size());

		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// With no active network, a second title's fade adds no call, so the count stays 2.
		startFade(Robolectric.buildActivity(Startgame.class).setup().get());
		assertEquals(2, openFeintCalls().size());
	}

	private static void startFade(Activity title) {
		// Asking for the frame at time 0 starts the animation, which calls its start listener, so
		// no real frame timing is needed.
		title.findViewById(R.id.startgame_lytmain).getAnimation().getTransformation(0, new Transformation());
	}

	@Test
	public void startButtonOpensHomeAndClosesTitle() throws Exception {
		Activity title = launch();
		title.findViewById(R.id.stratgame_startgame).performClick();
		assertEquals(Home.class.getName(), shadowOf(title).getNextStartedActivity().getComponent().getClassName());
		assertTrue(title.isFinishing());
	}
}
