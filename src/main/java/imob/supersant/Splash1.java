/*
 * Shows the splash screen: the layout's view flipper starts cycling through its children and the
 * intro sound plays from raw resources. The player is kept in a field until the activity is
 * destroyed.
 */
package imob.supersant;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.widget.ViewFlipper;

public class Splash1 extends Activity {
	int currentapiVersion=0;
	MediaPlayer mplayer;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash1);
		ViewFlipper vf=(ViewFlipper)findViewById(R.id.viewFlipper1);
		vf.startFlipping();
		mplayer = MediaPlayer.create(this, R.raw.intro);

		// Any exception from prepare is ignored, so start still runs on the player that create
		// returned.
		try {
		mplayer.prepare();
		} catch (Exception e) {
		}
		mplayer.start();
		 currentapiVersion = Build.VERSION.SDK_INT;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the native player held since onCreate.
		mplayer.release();
	}
	
}
