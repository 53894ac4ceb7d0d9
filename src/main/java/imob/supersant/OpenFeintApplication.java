/*
 * Starts the OpenFeint library once, when the application process is created and before any
 * activity runs, passing the game's name, key, secret and ID.
 */
package imob.supersant;

import android.app.Application;

import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintDelegate;
import com.openfeint.api.OpenFeintSettings;

public class OpenFeintApplication extends Application
{
	static final String gameName = "SuperSant";
	static final String gameKey = "YOUR_GAME_KEY";
	static final String gameSecret = "YOUR_GAME_SECRET";
	static final String gameID = "YOUR_GAME_ID";

	@Override
	public void onCreate()
	{
		super.onCreate();
		{
			// Set the game variables here
			OpenFeintSettings settings = new OpenFeintSettings(gameName, gameKey, gameSecret, gameID);
	
			// The anonymous delegate overrides nothing, so the library's default callbacks apply.
			OpenFeint.initialize(this, settings, new OpenFeintDelegate() {
				
			});
		}
	}
}
