/*
 * Info screen with two buttons. Back finishes the activity and returns to whatever screen launched
 * it. The Facebook button sends an ACTION_VIEW intent for the Facebook site, which a browser or a
 * matching app handles.
 */
package imob.supersant;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

public class SuperSant extends Activity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.supersant);
		ImageButton back = (ImageButton) findViewById(R.id.super_back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ImageButton facebook = (ImageButton) findViewById(R.id.super_facebook);
		facebook.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// If no installed app handles this intent, startActivity throws
				// ActivityNotFoundException.
				Intent t = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com"));  
				startActivity(t);
			}
		});

	}

}
