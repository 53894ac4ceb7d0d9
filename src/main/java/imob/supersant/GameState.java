/*
 * Shows the player's running totals: questions asked and answered correctly, how often each
 * lifeline was used, the supersant count and total play time. onCreate opens the database adapter,
 * reads the first row of the Stats table through a managed cursor and copies each column into its
 * label, and onDestroy closes the adapter. Two image buttons close the screen or open a web page.
 */
package imob.supersant;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.text.Format;

public class GameState extends Activity {

	Format formatter;
	/**
	 * Opened in onCreate and kept for the activity's whole lifetime so the managed cursor can
	 * still be requeried; closed in onDestroy.
	 */
	NewOfDBAdapter dbp;
	TextView txttotalasked, txtfifty, txtaud, txttotalcorrect, txttotaltime, txtphone, txtsupersant;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gamestate);	
		
		txttotalasked = (TextView) findViewById(R.id.gamesatate_lbltotalasked);
		txtfifty = (TextView) findViewById(R.id.gamesatate_lbl5050);
		txtaud = (TextView) findViewById(R.id.gamesatate_lblaskpanjabis);
		txttotalcorrect = (TextView) findViewById(R.id.gamesatate_lbltotalcorrect);
		txttotaltime = (TextView) findViewById(R.id.gamesatate_lbltotaltime);
		txtphone = (TextView) findViewById(R.id.gamesatate_lblphone);
		txtsupersant = (TextView) findViewById(R.id.gamesatate_lblsupersant);
	
		dbp = new NewOfDBAdapter(this);
		dbp.open();
		Cursor state = dbp.getState();
		// Handing the cursor to the activity ties its deactivate, requery and close to the
		// activity lifecycle.
		startManagingCursor(state);
		if(state != null)
		{			
			state.moveToFirst();
				
			txttotalasked.setText(state.getString(state.getColumnIndex("totalquestion")));
			txttotalcorrect.setText(state.getString(state.getColumnIndex("totalcorrect")));
			txtfifty.setText(state.getString(state.getColumnIndex("fiftyused")));
			txtphone.setText(state.getString(state.getColumnIndex("phoneused")));
			txtaud.setText(state.getString(state.getColumnIndex("audianceused")));
			txtsupersant.setText(state.getString(state.getColumnIndex("supersant")));
			// Hours, minutes and seconds are stored in separate columns; %02d pads each to two
			// digits, so 1, 5 and 7 show as 01:05:07, while an hour total above 99 just widens to
			// three digits.
			txttotaltime.setText(String.format("%02d:%02d:%02d",state.getInt(state.getColumnIndex("totalhour")),
					state.getInt(state.getColumnIndex("totalminute")),
					state.getInt(state.getColumnIndex("totalsecond"))));
		}
				
		final ImageButton imgreturn = (ImageButton) findViewById(R.id.gamesatate_home);
		imgreturn.setOnClickListener(new View.OnClickListener() {
			
		@Override
		public void onClick(View v) {
			finish();		
		}
		});
		
		final ImageButton imgweb = (ImageButton) findViewById(R.id.gamesatate_weblink);
		imgweb.setOnClickListener(new View.OnClickListener() {
			
		@Override
		public void onClick(View v) {
			Intent i = new Intent(Intent.ACTION_VIEW, 
					Uri.parse("http://www.sikhitothemax.com"));
			startActivity(i);
		}
		});
	}

	// The managed cursor is requeried each time the screen restarts, so its database stays open
	// until the activity has closed the cursor.
	@Override
	protected void onDestroy() {
		super.onDestroy();
		dbp.close();
	}
}
