/*
 * Start screen whose main layout fades in over 1.5 seconds. When the fade begins, OpenFeint is
 * initialized, but only if the device reports API level 4 or higher and isOnline finds a connected
 * network. The start button opens Home and finishes this activity. The four constants feed
 * OpenFeintSettings, so changing them changes which game the SDK registers.
 */
package imob.supersant;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintDelegate;
import com.openfeint.api.OpenFeintSettings;

public class Startgame extends Activity {
	ImageView imgs;
	private AlphaAnimation alphaUp;
	static final String gameID = "YOUR_GAME_ID";
	static final String gameKey = "YOUR_GAME_KEY";
	static final String gameSecret = "YOUR_GAME_SECRET";
	static final String gameName = "SuperSant";

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);
		// Build.VERSION.SDK is the API level as a string. It is parsed inside the listener, and it
		// is final so the anonymous class can read it.
		final String cver=Build.VERSION.SDK;
		 alphaUp = new AlphaAnimation(0,1); 
		   alphaUp.setDuration(1500);
		   // Keeps the end alpha of 1 applied after the fade finishes.
		   alphaUp.setFillAfter(true); 
		   LinearLayout l=(LinearLayout)findViewById(R.id.startgame_lytmain);
		   l.setAnimation(alphaUp);
		   // Set after setAnimation but before the animation is drawn, so onAnimationStart still
		   // fires for this fade.
		   alphaUp.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				// OpenFeint is only set up on API level 4+ with a network connection
				if(Integer.parseInt(cver)>=4){
					if (isOnline()) {
						OpenFeintSettings settings = new OpenFeintSettings(
								gameName, gameKey, gameSecret, gameID);
						// The delegate overrides nothing, so no OpenFeint callbacks are handled
						// here.
						OpenFeint.initialize(Startgame.this, settings,
								new OpenFeintDelegate() {
								});
					}
				}
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
			}
		});
		ImageButton btn=(ImageButton)findViewById(R.id.stratgame_startgame);
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(Startgame.this,Home.class);
				startActivity(intent);
				// Finishing removes this screen from the back stack, so Back from Home does not
				// return to it.
				finish();
			}
		});
	}
	private boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// Requires a non-null active network that is both connected-or-connecting and fully
		// connected. A network that is only connecting therefore yields false.
		if (netInfo != null && netInfo.isConnectedOrConnecting()
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected()) {
			return true;
		}
		return false;
	}
}
