package imob.supersant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Menu screen that Startgame opens: readies the question database, then opens a new game, the
 * statistics or the rules.
 */
public class Home extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);

		// createDataBase queries the open database, so it runs between open() and close().
		NewOfDBAdapter dbp = new NewOfDBAdapter(this);
		dbp.open();
		dbp.createDataBase();
		dbp.close();

		opens(R.id.home_newgame, NewGame.class);
		opens(R.id.home_gamestart, GameState.class);
		opens(R.id.home_gamerule, GameRule.class);
	}

	private void opens(int button, final Class<?> screen) {
		Button btn = (Button) findViewById(button);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Home.this, screen));
			}
		});
	}
}
