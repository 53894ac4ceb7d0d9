/*
 * Runs one quiz game of up to fifteen questions read through NewOfDBAdapter, with three lifelines:
 * fifty-fifty, phone and audience. questiondisplay loads each question's text, answers, correct
 * answer and lifeline data into fields that the click listeners read later. An answer click shows
 * a full-screen popup and starts a thread on run(), which waits 1.2 seconds and posts the verdict
 * in rw to the handler on the UI thread. The handler either moves to the next level, shows the
 * winner screen after level 15, or reveals the right answer after a miss. Both ending paths store
 * the elapsed play time; on SDK level 4 or later with a network, they also submit the score to a
 * leaderboard.
 */
package imob.supersant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.openfeint.api.resource.Achievement;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;
import com.openfeint.api.ui.Dashboard;

import java.util.Calendar;
import java.util.Random;

/**
 * Implements Runnable so the answer listeners can start a thread on the activity itself; run()
 * only sleeps and posts a message, and all view work stays in the handler on the UI thread.
 */
public class NewGame extends Activity implements Runnable {

	Button btnAtext, btnBtext, btnCtext, btnDtext;
	ImageButton imgA, imgB, imgC, imgD, img5050, imgaudiance, imghome, imgtel,imgweblink;
	TextView txtquestion, Aper, Bper, Cper, Dper;
	ImageView imvmeter, imgAbar, imgBbar, imgCbar, imgDbar;
	LinearLayout Abar_sep, Bbar_sep, Cbar_sep, Dbar_sep;
	Cursor question;
	/**
	 * S_* hold the start time of day and E_* the end time, as decimal strings that are parsed back
	 * to compute play time. cver is the SDK level as a string and is compared with 4.
	 */
	String coreectans, E_hour, E_min, E_sec, S_hour, S_min, S_sec, phoneanstext, cver;
	Calendar calendar;
	AlertDialog.Builder alt_bld;
	/**
	 * rw is the verdict that run() posts: 0 after a correct answer and 1 after a wrong one. It
	 * starts at 3, which the handler does not act on. fifty1 and fifty2 hold the two options, 1 to
	 * 4 for A to D, that fifty-fifty clears. scor grows by 10 each time a question is shown.
	 */
	int corans, scor = 0, level = 1, fifty1 = 0, fifty2 = 0, rw = 3, phoneans,
			phoneper, audA, audB, audC, audD;
	/**
	 * The one popup in use. Each answer or lifeline replaces it, and the handler and the OK
	 * buttons dismiss whichever popup is stored here at that moment.
	 */
	PopupWindow pw;
	/**
	 * Caller names for the phone lifeline; one is picked at random on each use.
	 */
	String[] pandit = { "Pandit Kush Nehi Pata", "Pandit Samosa Lover",
			"Pandit Ladoo Kha", "Pandit Motta Tidd", "Pandit Paise Dhe",
			"Pandit Khan Joga", "Pandit Tuttoo Ji", "Pandit Galla Joga",
			"Pandit Choraa Chor", "Pandit Rodaa Ji", "Pandit Give Me Your Cow",
			"Pandit Pakhandee Saadh", "Pandit Moo Kala", "Pandit Bulleh Bulleh",
			"Pandit Give Us A Job" };

	/**
	 * Runs on a worker thread. The pause keeps the correct or wrong popup on screen before the
	 * handler moves on, and rw is read only after the sleep. If the sleep throws, 2 is posted
	 * instead, and the handler has no branch for 2.
	 */
	@Override
	public void run() {
		try {
			Thread.sleep(1200);
			handler.sendEmptyMessage(rw);
		} catch (Exception e) {
			System.out.println("Error in List " + e);
			handler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question1);

		// The API level as a string; it is parsed later to choose the winner layout and to decide
		// whether the online calls run.
		cver = android.os.Build.VERSION.SDK;
		calendar = Calendar.getInstance();
		// Calendar is lenient by default, so a negative second rolls back into the previous
		// minute. The end time gets the same 27-second shift, so the shift cancels out of the
		// played-time difference.
		calendar.set(Calendar.SECOND, (calendar.get(Calendar.SECOND) - 27));
		S_hour = Integer.toString(calendar.get(Calendar.HOUR_OF_DAY));
		S_min = Integer.toString(calendar.get(Calendar.MINUTE));
		S_sec = Integer.toString(calendar.get(Calendar.SECOND));

		btnAtext = (Button) findViewById(R.id.que_btnA);
		btnBtext = (Button) findViewById(R.id.que_btnB);
		btnCtext = (Button) findViewById(R.id.que_btnC);
		btnDtext = (Button) findViewById(R.id.que_btnD);

		imgA = (ImageButton) findViewById(R.id.que_A);
		imgB = (ImageButton) findViewById(R.id.que_B);
		imgC = (ImageButton) findViewById(R.id.que_C);
		imgD = (ImageButton) findViewById(R.id.que_D);
		img5050 = (ImageButton) findViewById(R.id.que_5050);
		imgaudiance = (ImageButton) findViewById(R.id.que_audiance);
		imghome = (ImageButton) findViewById(R.id.que_home);
		imvmeter = (ImageView) findViewById(R.id.que_meter);
		txtquestion = (TextView) findViewById(R.id.que_quetion);
		imgtel = (ImageButton) findViewById(R.id.que_tel);
		imgweblink=(ImageButton)findViewById(R.id.que_weblink);

		// level starts at 1, so the first question shown is the level-1 row.
		try {
			questiondisplay();

		} catch (Exception e) {
		}

		// The text buttons and the letter image buttons answer the same way; the image buttons go
		// through answerimg, which looks up the text of the matching button.
		btnAtext.setOnClickListener(answer);
		btnBtext.setOnClickListener(answer);
		btnCtext.setOnClickListener(answer);
		btnDtext.setOnClickListener(answer);
		imgA.setOnClickListener(answerimg);
		imgB.setOnClickListener(answerimg);
		imgC.setOnClickListener(answerimg);
		imgD.setOnClickListener(answerimg);

		// Clears and disables the two options named by the current row's fifty1 and fifty2; for
		// example, 2 and 4 clear B and D. questiondisplay re-enables only the answer buttons, so
		// this lifeline stays disabled for the rest of the game.
		img5050.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MediaPlayer mplayer = MediaPlayer.create(NewGame.this,
						R.raw.fifty);
				mplayer.start();
				if (fifty1 == 1 || fifty2 == 1) {
					btnAtext.setText("");
					btnAtext.setEnabled(false);
					imgA.setEnabled(false);
				}
				if (fifty1 == 2 || fifty2 == 2) {
					btnBtext.setText("");
					btnBtext.setEnabled(false);
					imgB.setEnabled(false);
				}
				if (fifty1 == 3 || fifty2 == 3) {
					btnCtext.setText("");
					btnCtext.setEnabled(false);
					imgC.setEnabled(false);
				}
				if (fifty1 == 4 || fifty2 == 4) {
					btnDtext.setText("");
					btnDtext.setEnabled(false);
					imgD.setEnabled(false);
				}
				NewOfDBAdapter dbp = new NewOfDBAdapter(NewGame.this);
				dbp.open();
				dbp.fiftyused();
				dbp.close();
				img5050.setBackgroundResource(R.drawable.lifefifty_selected);
				img5050.setEnabled(false);
			}
		});

		// Shows a full-screen popup in which a randomly named caller suggests an answer; phoneper
		// from the current row decides how sure the message sounds.
		imgtel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MediaPlayer mplayer = MediaPlayer.create(NewGame.this,
						R.raw.phone);
				mplayer.start();
				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				View layout = inflater.inflate(R.layout.phone,
						(ViewGroup) findViewById(R.id.lytphone));
				ImageView imgback = (ImageView) layout
						.findViewById(R.id.imgback);
				imgback.setBackgroundResource(R.drawable.blackback);
				// MATCH_PARENT both ways, so the popup covers the whole screen. Focusable true lets
				// its OK button take touches.
				pw = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT, true);
				pw.showAtLocation(findViewById(R.id.lytquestionmain),
						Gravity.CENTER, 20, 0);
				ImageButton imgok = (ImageButton) layout
						.findViewById(R.id.phone_ok);

				imgok.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						pw.dismiss();
					}
				});

				TextView txtphonetext = (TextView) layout
						.findViewById(R.id.phone_txttext);

				Random r = new Random();
				// nextInt gives 0 to pandit.length-1, so any entry of pandit can be picked.
				int index = r.nextInt(pandit.length);
				// phoneper picks one of five messages. Below 25 no option is named; 25–49, 50–74
				// and 75–99 name option phoneans with growing confidence; exactly 100 claims
				// certainty. A value outside 0 to 100 leaves the layout's own text.
				if (phoneper >= 0 && phoneper < 25) {
					txtphonetext.setText(Html.fromHtml("<html><body>" + "<b>"
							+ "\"" + pandit[index]
							+ "\"</b> says I don't know?</body></html>"));
				} else if (phoneper >= 25 && phoneper < 50) {
					// phoneans + 64 turns the option number into its letter: 1 gives 'A' and 3
					// gives 'C'. phoneanstext is that option's answer text, loaded with the
					// question.
					txtphonetext.setText(Html.fromHtml("<html><body>" + "<b>"
							+ "\"" + pandit[index]
							+ "\"</b> says I don't know,<br>" + " <b><i>'"
							+ ((char) (phoneans + 64)) + " : " + phoneanstext
							+ "</b></i><br>" + "</body></html>"));
				} else if (phoneper >= 50 && phoneper < 75) {
					txtphonetext
							.setText(Html
									.fromHtml("<html><body>"
											+ "<b>"
											+ "\""
											+ pandit[index]
											+ "\"</b> says I think it is"
											+ " <br> <b><i>'"
											+ ((char) (phoneans + 64))
											+ " : "
											+ phoneanstext
											+ "</b></i><br>"
											+ " but I am not sure"
											+ "</body></html>"));
				} else if (phoneper >= 75 && phoneper < 100) {
					txtphonetext.setText(Html.fromHtml("<html><body>" + "<b>"
							+ "\"" + pandit[index]
							+ "\"</b> says I think it is" + " <br> <b><i>'"
							+ ((char) (phoneans + 64)) + " : " + phoneanstext
							+ "</b></i>," + "<br> I am quite sure"
							+ "</body></html>"));
				} else if (phoneper == 100) {
					txtphonetext.setText(Html.fromHtml("<html><body>" + "<b>"
							+ "\"" + pandit[index] + "\"</b> says It is"
							+ " <br> <b><i>'" + ((char) (phoneans + 64))
							+ " : " + phoneanstext + "'</b></i>,"
							+ "<br>I am <b>100%</b> sure!" + "</body></html>"));
				}
				// Records the use in the database, then changes the button's background and
				// disables it, so the lifeline works once per game.
				NewOfDBAdapter dbp = new NewOfDBAdapter(NewGame.this);
				dbp.open();
				dbp.phoneused();
				dbp.close();

				imgtel.setBackgroundResource(R.drawable.lifephone_selected);
				imgtel.setEnabled(false);
			}
		});

		// Shows the audience poll. Each option's percentage from the current row is written as
		// text and drawn as a bar by setlayoutparam. The bar views are looked up in the newly
		// inflated layout, because the popup is rebuilt on every use.
		imgaudiance.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MediaPlayer mplayer = MediaPlayer.create(NewGame.this,
						R.raw.audiance);
				mplayer.start();
				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				View layout = inflater.inflate(R.layout.audiance,
						(ViewGroup) findViewById(R.id.lytaudiance));
				ImageView imgback = (ImageView) layout
						.findViewById(R.id.imgback);
				imgback.setBackgroundResource(R.drawable.blackback);
				pw = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT, true);
				pw.showAtLocation(findViewById(R.id.lytquestionmain),
						Gravity.CENTER, 0, 0);
				ImageButton imgok = (ImageButton) layout
						.findViewById(R.id.aud_ok);
				imgok.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						pw.dismiss();

					}
				});
				imgAbar = (ImageView) layout.findViewById(R.id.aud_barA);
				imgBbar = (ImageView) layout.findViewById(R.id.aud_barB);
				imgCbar = (ImageView) layout.findViewById(R.id.aud_barC);
				imgDbar = (ImageView) layout.findViewById(R.id.aud_barD);
				Abar_sep = (LinearLayout) layout.findViewById(R.id.lytbarA_sep);
				Bbar_sep = (LinearLayout) layout.findViewById(R.id.lytbarB_sep);
				Cbar_sep = (LinearLayout) layout.findViewById(R.id.lytbarC_sep);
				Dbar_sep = (LinearLayout) layout.findViewById(R.id.lytbarD_sep);
				Aper = (TextView) layout.findViewById(R.id.aud_txtAper);
				Bper = (TextView) layout.findViewById(R.id.aud_txtBper);
				Cper = (TextView) layout.findViewById(R.id.aud_txtCper);
				Dper = (TextView) layout.findViewById(R.id.aud_txtDper);
				Aper.setText("" + audA + "%");
				Bper.setText("" + audB + "%");
				Cper.setText("" + audC + "%");
				Dper.setText("" + audD + "%");

				setlayoutparam(imgAbar, Abar_sep, audA);
				setlayoutparam(imgBbar, Bbar_sep, audB);
				setlayoutparam(imgCbar, Cbar_sep, audC);
				setlayoutparam(imgDbar, Dbar_sep, audD);

				NewOfDBAdapter dbp = new NewOfDBAdapter(NewGame.this);
				dbp.open();
				dbp.audianceused();
				dbp.close();
				imgaudiance
						.setBackgroundResource(R.drawable.lifeaudience_selected);
				imgaudiance.setEnabled(false);
			}
		});

		imgweblink.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the link in whatever app handles web URLs; the game activity stays
				// underneath.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
        				.parse("http://www.sikhitothemax.com")));
			}
		});
		
		imghome.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				 // Leaves the game without storing play time or submitting a score.
				 finish();
			}
		});
	}

	/**
	 * Compares the pressed button's text with the correct answer, ignoring case, so it relies on
	 * questiondisplay having set both from the same row. A correct answer is counted in the
	 * database. In both cases rw is set before the thread starts, because run() posts rw after its
	 * pause.
	 */
	private OnClickListener answer = new OnClickListener() {
		@SuppressWarnings("deprecation")
		public void onClick(View v) {
			Button buAnswer = (Button) v;
			if (buAnswer.getText().toString().equalsIgnoreCase(coreectans)) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				View layout = inflater.inflate(R.layout.coreect,
						(ViewGroup) findViewById(R.id.lytcoreect));
				ImageView imgvi = (ImageView) layout.findViewById(R.id.imgback);
				imgvi.setBackgroundResource(R.drawable.blackback);
				pw = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT, true);
				pw.showAtLocation(findViewById(R.id.lytquestionmain),
						Gravity.CENTER, 0, 0);

				// The handler treats 0 as correct; this must be set before the thread starts.
				rw = 0;
				MediaPlayer mplayer = MediaPlayer.create(NewGame.this,
						R.raw.timer);
				mplayer.start();
				NewOfDBAdapter dbp = new NewOfDBAdapter(NewGame.this);
				dbp.open();
				dbp.totalcorrect();
				dbp.close();
				Thread thread = new Thread(NewGame.this);
				thread.start();

			} else {
				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				View layout = inflater.inflate(R.layout.worng,
						(ViewGroup) findViewById(R.id.lytworng));
				ImageView imgvi = (ImageView) layout
						.findViewById(R.id.imgbackwrong);
				imgvi.setBackgroundResource(R.drawable.blackback);
				pw = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT, true);
				pw.showAtLocation(findViewById(R.id.lytquestionmain),
						Gravity.CENTER, 0, 0);
				rw = 1;
				MediaPlayer mplayer = MediaPlayer.create(NewGame.this,
						R.raw.wrong);
				mplayer.start();
				Thread thread = new Thread(NewGame.this);
				thread.start();

			}

		}
	};

	/**
	 * Maps the pressed letter image to its text button and checks that text the same way answer
	 * does. ans is a field of the listener, so it keeps the previous text if any other view
	 * reached this listener.
	 */
	private OnClickListener answerimg = new OnClickListener() {
		String ans = "";

		public void onClick(View v) {
			if (v.equals(imgA))
				ans = btnAtext.getText().toString();
			else if (v.equals(imgB))
				ans = btnBtext.getText().toString();
			else if (v.equals(imgC))
				ans = btnCtext.getText().toString();
			else if (v.equals(imgD))
				ans = btnDtext.getText().toString();

			if (ans.equalsIgnoreCase(coreectans)) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				View layout = inflater.inflate(R.layout.coreect,
						(ViewGroup) findViewById(R.id.lytcoreect));
				ImageView imgvi = (ImageView) layout.findViewById(R.id.imgback);
				imgvi.setBackgroundResource(R.drawable.blackback);
				pw = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT, true);
				pw.showAtLocation(findViewById(R.id.lytquestionmain),
						Gravity.BOTTOM, 0, 0);
				rw = 0;
				MediaPlayer mplayer = MediaPlayer.create(NewGame.this,
						R.raw.timer);
				mplayer.start();
				NewOfDBAdapter dbp = new NewOfDBAdapter(NewGame.this);
				dbp.open();
				dbp.totalcorrect();
				dbp.close();

				Thread thread = new Thread(NewGame.this);
				thread.start();

			} else {

				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				View layout = inflater.inflate(R.layout.worng,
						(ViewGroup) findViewById(R.id.lytworng));
				ImageView imgvi = (ImageView) layout
						.findViewById(R.id.imgbackwrong);
				imgvi.setBackgroundResource(R.drawable.blackback);
				pw = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT, true);
				pw.showAtLocation(findViewById(R.id.lytquestionmain),
						Gravity.CENTER, 0, 0);
				rw = 1;
				MediaPlayer mplayer = MediaPlayer.create(NewGame.this,
						R.raw.wrong);
				mplayer.start();
				Thread thread = new Thread(NewGame.this);
				thread.start();

			}
		}
	};

	/**
	 * Runs on the UI thread, so it can touch the views that run() must not. A message of 0
	 * advances or ends in a win; 1 ends the game after a miss.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				pw.dismiss();
				// Level 15 is the last one. A correct answer at level 14 loads level 15; a correct
				// answer at level 15 takes the else branch and shows the winner screen.
				if (level < 15) {
					level++;
					questiondisplay();
				} else {
					MediaPlayer mplayer = MediaPlayer.create(NewGame.this,
							R.raw.supersant);
					mplayer.start();
					LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
					View layout;
					// Below SDK level 4, an older winner layout without the dashboard button is
					// used. The online calls further down are skipped under the same test.
					if (Integer.parseInt(cver) < 4) {
						layout = inflater.inflate(R.layout.supersantold,
								(ViewGroup) findViewById(R.id.lytssupersant));

					}
					else{
						layout = inflater.inflate(R.layout.supersant,
								(ViewGroup) findViewById(R.id.lytssupersant));
						
						ImageButton imgopen = (ImageButton) layout
								.findViewById(R.id.supersant_gamecenter);
						imgopen.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// The dashboard opens only when there is a network; otherwise a
								// toast asks the user to check the connection.
								if(isOnline()){
									Dashboard.open();
								}else{
									Toast.makeText(NewGame.this, "Check Your Internet Connection", Toast.LENGTH_LONG).show();
								}
								
							}
						});
					}

					pw = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT, true);
					pw.showAtLocation(findViewById(R.id.lytquestionmain),
							Gravity.CENTER, 0, 0);
					ImageButton back = (ImageButton) layout
							.findViewById(R.id.super_back);
					ImageButton fb = (ImageButton) layout
							.findViewById(R.id.super_facebook);
					TextView txttime = (TextView) layout
							.findViewById(R.id.supersanttime);

					fb.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {

							startActivity(new Intent(Intent.ACTION_VIEW, Uri
									.parse("http://www.facebook.com")));

						}
					});
					back.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							pw.dismiss();
							finish();

						}
					});

					// The end time gets the same 27-second shift as the start, so the difference
					// is unaffected.
					calendar = Calendar.getInstance();
					calendar.set(Calendar.SECOND,
							(calendar.get(Calendar.SECOND) - 27));
					E_hour = Integer.toString(calendar.get(Calendar.HOUR_OF_DAY));
					E_min = Integer.toString(calendar.get(Calendar.MINUTE));
					E_sec = Integer.toString(calendar.get(Calendar.SECOND));

					NewOfDBAdapter dbp = new NewOfDBAdapter(NewGame.this);
					dbp.open();
					dbp.supersant();
					dbp.close();

					dbp.open();
					// Stored play time is the time of day from start to end in seconds, split into
					// hours, minutes and seconds. For example, 10:59:50 to 11:00:10 gives 20
					// seconds, and a game past midnight wraps around the day.
					int played = ((Integer.parseInt(E_hour) - Integer.parseInt(S_hour)) * 3600
							+ (Integer.parseInt(E_min) - Integer.parseInt(S_min)) * 60
							+ Integer.parseInt(E_sec) - Integer.parseInt(S_sec) + 86400) % 86400;
					// Seconds, minutes and hours are passed in separate open/close rounds. For
					// 3725 seconds played, that is 5 seconds, 2 minutes and 1 hour.
					dbp.totalsecond(played % 60);
					dbp.close();
					dbp.open();
					dbp.totalminute(played / 60 % 60);
					dbp.close();
					dbp.open();
					dbp.totalhour(played / 3600);
					dbp.close();

					// %02d pads each part to two digits, so 3725 seconds shows as 01:02:05.
					txttime.setText("Play Time :: "
							+ String.format(
									"%02d:%02d:%02d",
									played / 3600,
									played / 60 % 60,
									played % 60));
					// The online calls run only on SDK level 4 or later with a live connection;
					// otherwise nothing is sent.
					if (Integer.parseInt(cver) >= 4) {
						if (isOnline()) {

				            // The unlock and the score submission run independently. Each callback
				            // sets the activity result, so whichever reports last decides between
				            // RESULT_OK and RESULT_CANCELED.
				            Achievement achievement = new Achievement("990682");
				            achievement.unlock(new Achievement.UnlockCB() {

				                @Override
				                public void onSuccess(boolean newUnlock) {
				                	NewGame.this.setResult(RESULT_OK);
				                }

				                @Override
				                public void onFailure(String exceptionMessage) {
				                    Toast.makeText(NewGame.this, "Error ("  + exceptionMessage + ") unlocking achievement.", Toast.LENGTH_SHORT).show();
				                    NewGame.this.setResult(RESULT_CANCELED);
				                }
				            });

				            // After all 15 questions have been shown, scor is 150, at 10 per
				            // question.
				            Score s = new Score(scor, null);
				    		Leaderboard l = new Leaderboard("754856");
				    		s.submitTo(l, new Score.SubmitToCB() {
				    			@Override
				    			public void onSuccess(boolean newHighScore) {
				    				NewGame.this.setResult(RESULT_OK);
				    			}

				    			@Override
				    			public void onFailure(String exceptionMessage) {
				    				Toast.makeText(NewGame.this, "Error ("  + exceptionMessage + ") posting score.", Toast.LENGTH_SHORT).show();
				    				NewGame.this.setResult(RESULT_CANCELED);
				    			}
				    		});
						}
					}
				}
			} else if (msg.what == 1) {
				// After a miss, a dialog that cannot be cancelled reveals the correct answer; the
				// game ends only when OK is pressed.
				pw.dismiss();
				alt_bld = new AlertDialog.Builder(NewGame.this);
				alt_bld.setMessage("Correct Answer Is " + "\n" + "\""
						+ coreectans + "\"");
				alt_bld.setCancelable(false);
				alt_bld.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// finish() only schedules the activity to close, so the score
								// submission below still starts. The score includes 10 for the
								// question that was missed.
								finish();
								if (Integer.parseInt(cver) >= 4) {
									if (isOnline()) {

										Score s = new Score(scor, null);
										Leaderboard l = new Leaderboard("754856");
										s.submitTo(l, new Score.SubmitToCB() {
											@Override
											public void onSuccess(boolean newHighScore) {
												NewGame.this.setResult(RESULT_OK);
											}

											@Override
											public void onFailure(String exceptionMessage) {
												Toast.makeText(NewGame.this, "Error ("  + exceptionMessage + ") posting score.", Toast.LENGTH_SHORT).show();
												NewGame.this.setResult(RESULT_CANCELED);
												finish();
											}
										});
									}
								}
							}
						});
				AlertDialog alert = alt_bld.create();
				alert.setTitle("SuperSant");
				alert.setIcon(R.drawable.icon);
				alert.show();

				// Play time is taken when the dialog appears, not when OK is pressed, and is
				// stored the same way as on a win.
				calendar = Calendar.getInstance();
				calendar.set(Calendar.SECOND,
						(calendar.get(Calendar.SECOND) - 27));
				E_hour = Integer.toString(calendar.get(Calendar.HOUR_OF_DAY));
				E_min = Integer.toString(calendar.get(Calendar.MINUTE));
				E_sec = Integer.toString(calendar.get(Calendar.SECOND));

				NewOfDBAdapter dbp = new NewOfDBAdapter(NewGame.this);
				dbp.open();
				int played = ((Integer.parseInt(E_hour) - Integer.parseInt(S_hour)) * 3600
						+ (Integer.parseInt(E_min) - Integer.parseInt(S_min)) * 60
						+ Integer.parseInt(E_sec) - Integer.parseInt(S_sec) + 86400) % 86400;
				dbp.totalsecond(played % 60);
				dbp.close();
				dbp.open();
				dbp.totalminute(played / 60 % 60);
				dbp.close();
				dbp.open();
				dbp.totalhour(played / 3600);
				dbp.close();

			}
		}
	};

	/**
	 * Loads the question for the current level and re-enables the answer buttons that fifty-fifty
	 * may have disabled. Everything runs in one try with an empty catch, so any failure silently
	 * stops the rest of the loading, and fields not yet reached keep the previous question's
	 * values.
	 */
	public void questiondisplay() {
		try {
			NewOfDBAdapter dbp = new NewOfDBAdapter(NewGame.this);
			dbp.open();
			dbp.totalasked();

			btnAtext.setEnabled(true);
			imgA.setEnabled(true);
			btnBtext.setEnabled(true);
			imgB.setEnabled(true);
			btnCtext.setEnabled(true);
			imgC.setEnabled(true);
			btnDtext.setEnabled(true);
			imgD.setEnabled(true);
			scor = scor + 10;
			// The meter image name uses the level minus one: level 1 uses m_0 and level 15 uses
			// m_14.
			int id = getResources().getIdentifier(
					"imob.supersant:drawable/m_" + (level - 1), null, null);
			imvmeter.setBackgroundResource(id);

			question = dbp.getquestion(level);

			if (question != null) {
				question.moveToFirst();
				txtquestion.setText(question.getString(question
						.getColumnIndex("questiontext")));

				btnAtext.setText(question.getString(question
						.getColumnIndex("answer1")));

				btnBtext.setText(question.getString(question
						.getColumnIndex("answer2")));

				btnCtext.setText(question.getString(question
						.getColumnIndex("answer3")));

				btnDtext.setText(question.getString(question
						.getColumnIndex("answer4")));

				// correctanswer holds the option number, so the column read is answer1 to answer4;
				// a value of 3 reads answer3. coreectans becomes that text, which the listeners
				// compare with the button text.
				coreectans = question.getString(question
						.getColumnIndex("answer"
								+ question.getString(question
										.getColumnIndex("correctanswer"))));
				// Marks this row as asked, identified by its rowid.
				dbp.updateisasked(question.getInt(question
						.getColumnIndex("rowid")));

				fifty1 = question.getInt(question.getColumnIndex("fifty1"));
				fifty2 = question.getInt(question.getColumnIndex("fifty2"));

				phoneans = question.getInt(question
						.getColumnIndex("phoneanswer"));
				phoneper = question.getInt(question
						.getColumnIndex("phonepercent"));
				// The phone lifeline's suggested text is read the same way, from the column
				// "answer" plus phoneans.
				phoneanstext = question.getString(question
						.getColumnIndex("answer" + phoneans));

				audA = question.getInt(question.getColumnIndex("auda"));
				audB = question.getInt(question.getColumnIndex("audb"));
				audC = question.getInt(question.getColumnIndex("audc"));
				audD = question.getInt(question.getColumnIndex("audd"));

			}
			question.close();

			dbp.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Returns true only when an active network exists and reports itself connected or connecting,
	 * available and connected. With no active network, getActiveNetworkInfo returns null and the
	 * result is false.
	 */
	private boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected()) {
			return true;
		} else {

			return false;
		}

	}

	/**
	 * Sizes one audience bar by splitting its parent between two views with layout weights: the
	 * separator gets per - 0.1 and the bar image gets 99.99 - per. For per = 40 the weights are
	 * 39.9 and 59.99, so the separator takes about 40% of the leftover space and the image about
	 * 60%.
	 */
	public void setlayoutparam(ImageView imgv, LinearLayout lyt, int per) {
		float fper;
		fper = (float) (per - .1);

		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		params1.weight = fper;

		lyt.setLayoutParams(params1);
		float fimg;
		fimg = (float) (99.99 - per);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		params.weight = fimg;
		imgv.setLayoutParams(params);
	}

}
