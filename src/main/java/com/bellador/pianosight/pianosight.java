/*
 * Runs a timed note-reading quiz: each question shows a note on a treble or bass staff, plays its
 * sound through a JetPlayer, and waits for one of twelve note buttons. Each button stores its
 * answer key in input and calls checkAnswer, which scores the guess against answer and then asks
 * checkMode and question for the next note, so those two string fields carry state between clicks.
 * A 61-second timer started at construction ends the round with a dialog offering restart or the
 * menu, and updates the high score, which is saved to shared preferences on leaving. The static
 * mode limits which questions can be drawn.
 */
package com.bellador.pianosight;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.JetPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

public class pianosight extends Activity {
	public static final String PREFS_NAME = "MyPrefsFile";
    private TextView clock;
	private TextView scoreC;
	private TextView scoreW;
	private ImageView clef;
	private ImageView correct;
	public int highscore;
	private ImageView quest;
	private ImageView line;
	/**
	 * correctCount and wrongCount are reset together by onCreate, newGame and the clef picker;
	 * only correctCount feeds the high score.
	 */
	private int correctCount;
	private int wrongCount;
	public int dwidth;
	public int dheight;
	public int in;
	/**
	 * answer holds the expected key set by setAnswer and input the key from the last button; both
	 * are string literals from this class, e.g. "c#db" for either C sharp or D flat.
	 */
	private String answer;
	private String input;
	/**
	 * Static so the menu can set it before launch; mainmenu.tandb, treble and bass are both clefs,
	 * treble only and bass only. Any other value makes every question 1.
	 */
	public static int mode;
	public JetPlayer myJet;
	private AssetFileDescriptor jetFile;
	/**
	 * 1 when the phone is silent or on vibrate, which stops playNote from playing; 0 otherwise.
	 */
	private int ringerMode = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// Read here so onFinish can compare against the best score so far; 0 before any score is
		// stored.
		highscore = settings.getInt("High Score", 0);
		setContentView(R.layout.main);
		
		// Loaded from the app's assets and applied only to the clock.
		Typeface candara = Typeface.createFromAsset(getAssets(), "candara.ttf");
		quest = (ImageView) findViewById(R.id.question);
		line = (ImageView) findViewById(R.id.line);
		clock = (TextView) findViewById(R.id.clock);
		clock.setTypeface(candara);
		clef = (ImageView) findViewById(R.id.manuscript);
		correct = (ImageView) findViewById(R.id.correct);
		scoreC = (TextView) findViewById(R.id.scorecorret);
		scoreW = (TextView) findViewById(R.id.scorewrong);

		clef.setImageResource(R.drawable.treblemanuscript);
		// The result image starts as the question drawable and switches to tick or cross after the
		// first answer.
		correct.setImageResource(R.drawable.question);
		
		//Setup Jet Player
		myJet = JetPlayer.getJetPlayer();
		// The descriptor stays open for the life of the activity and is closed in onDestroy after
		// the player closes the file.
		jetFile = this.getApplicationContext().getResources().openRawResourceFd(R.raw.piano);
		myJet.loadJetFile(jetFile);
		// Read once, so a ringer change during play only takes effect on the next onCreate.
		ringerMode = setRingMode();

		//create listeners for button
		Button c = (Button) findViewById(R.id.c);
		Button cs = (Button) findViewById(R.id.cs);
		Button d = (Button) findViewById(R.id.d);
		Button ds = (Button) findViewById(R.id.ds);
		Button e = (Button) findViewById(R.id.e);
		Button f = (Button) findViewById(R.id.f);
		Button fs = (Button) findViewById(R.id.fs);
		Button g = (Button) findViewById(R.id.g);
		Button gs = (Button) findViewById(R.id.gs);
		Button a = (Button) findViewById(R.id.a);
		Button as = (Button) findViewById(R.id.as);
		Button b = (Button) findViewById(R.id.b);
		
		c.setOnClickListener(cNoteListener);
		cs.setOnClickListener(cSharpNoteListener);
		d.setOnClickListener(dNoteListener);
		ds.setOnClickListener(dSharpNoteListener);
		e.setOnClickListener(eNoteListener);
		f.setOnClickListener(fNoteListener);
		fs.setOnClickListener(fSharpNoteListener);
		g.setOnClickListener(gNoteListener);
		gs.setOnClickListener(gSharpNoteListener);
		a.setOnClickListener(aNoteListener);
		as.setOnClickListener(aSharpNoteListener);
		b.setOnClickListener(bNoteListener);
		
		scoreC.setText("0");
		scoreW.setText("0");
		correctCount = 0;
		wrongCount = 0;
		// The first question is drawn only after the player and views are ready, since question
		// plays a sound and sets images.
		int r = checkMode();
		question(r);
		Display display = getWindowManager().getDefaultDisplay();
		dwidth = display.getWidth();
		dheight = display.getHeight();
		in = 2;
		Log.v("ringMode", String.valueOf(ringerMode));
	}

	//Create Countdown Timer 60 seconds per game
	CountDownTimer timr;
	{
		// Built and started in an instance initializer, so the count begins when the activity
		// object is constructed, before onCreate runs. Each tick shows whole seconds left by
		// integer division, e.g. 45,300 ms shows 45.
		timr = new CountDownTimer(61000,1000) {

			public void onTick(long millisUntilFinished) {
				clock.setText(String.valueOf(millisUntilFinished/1000));
			}

			public void onFinish() {
				clock.setText("0");
				AlertDialog.Builder finishalert = new AlertDialog.Builder(quest.getContext());
				finishalert.setTitle("Game Over!!");
				finishalert.setMessage("Your score is "+scoreC.getText());
				finishalert.setPositiveButton("Restart", Rstart);
				finishalert.setNegativeButton("Main Menu", MMenu);
				finishalert.setOnCancelListener(cancelDialog);
				finishalert.show();
				timr.cancel();
				// >= lets a tie count; the new value reaches preferences only later, in onStop or
				// mainMenu.
				if(correctCount >= highscore) {
					highscore = correctCount;
				}
			}
		}.start();
	}

	private DialogInterface.OnCancelListener cancelDialog = new DialogInterface.OnCancelListener() {
		// Backing out of the game-over dialog counts as choosing Main Menu.
		public void onCancel(DialogInterface dialog) {
			mainMenu();
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Only the first press of Back goes to the menu; held-key repeats fall through to the
		// default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			mainMenu();
			handled = true;
		}
		else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	/**
	 * Runs whenever the screen is hidden, including after mainMenu starts the menu, so it saves
	 * the score, stops the timer and finishes, ending the game rather than pausing it.
	 */
	protected void onStop() {
		super.onStop();
		//saving highscore to sharedpreferences
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("High Score", highscore);
		editor.commit();
		// Stopping the timer keeps onFinish from running once the screen is gone.
		timr.cancel();
		finish();
	}	

	/**
	 * Both games share one JetPlayer, so its file is closed and it is released here, before the
	 * next game screen gets a new one and loads its own file.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		myJet.closeJetFile();
		myJet.release();
		try {
			jetFile.close();
		} catch (IOException e) {
			// Nothing is left to release.
		}
	}
	
	/**
	 * Maps silent and vibrate to 1 and normal to 0; any other ringer value also gives 0.
	 */
	private int setRingMode() {
	    AudioManager am = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
	    int j = 0;
	    switch (am.getRingerMode()) {
	        case AudioManager.RINGER_MODE_SILENT:
	        	j = 1;
	            break;
	        case AudioManager.RINGER_MODE_VIBRATE:
	            j = 1;
	            break;
	        case AudioManager.RINGER_MODE_NORMAL:
	        	break;
	    }
	    return j;
	}
	
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
    	// Item ids 1, 2 and 3 are the cases matched in onOptionsItemSelected; the add order sets
    	// the display order, so Select Clef appears second.
    	menu.add(Menu.NONE, 1, Menu.NONE, "New Game").setIcon(R.drawable.ngicon);
    	menu.add(Menu.NONE, 3, Menu.NONE, "Select Clef").setIcon(R.drawable.chmode);
    	menu.add(Menu.NONE, 2, Menu.NONE, "Main Menu").setIcon(R.drawable.mmicon);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		switch(item.getItemId()) {
		case 1: 
			newGame();
			handled = true;
			break;
				
		case 2: 
			mainMenu();
			handled = true;
			break;
				
		case 3:
			// Opens the clef picker, which restarts the round once a clef is chosen.
			showMenu();
		}
		return handled;
	}

	private void mainMenu() {
		// The timer is cancelled first so onFinish cannot show its dialog over the menu; the score
		// is saved here, and onStop saves it again once the menu covers this screen.
		timr.cancel();
		Intent i = new Intent(this, mainmenu.class);
		startActivity(i);
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("High Score", highscore);
		editor.commit();
	}
	
	/**
	 * Every note listener follows the same pattern: store this button's key in input, then
	 * checkAnswer scores it and moves on. Sharp buttons use combined keys like "c#db" so one
	 * button matches both enharmonic spellings.
	 */
	private View.OnClickListener cNoteListener = new View.OnClickListener() {
		public void onClick(View v)	{
			input = "c";
			checkAnswer();
		}
	};

	private View.OnClickListener cSharpNoteListener = new View.OnClickListener() {
		public void onClick(View v)	{
			input = "c#db";
			checkAnswer();
		}
	};

	private View.OnClickListener dNoteListener = new View.OnClickListener() {
		public void onClick(View v)	{
			input = "d";
			checkAnswer();
		}
	};

	private View.OnClickListener dSharpNoteListener = new View.OnClickListener() {
		public void onClick(View v)	{
			input = "d#eb";
			checkAnswer();
		}
	};

	private View.OnClickListener eNoteListener = new View.OnClickListener() {
		public void onClick(View v)	{
			input = "e";
			checkAnswer();
		}
	};

	private View.OnClickListener fNoteListener = new View.OnClickListener() {
		public void onClick(View v)	{
			input = "f";
			checkAnswer();
		}
	};
	
	private View.OnClickListener fSharpNoteListener = new View.OnClickListener() {
		public void onClick(View v)	{
			input = "f#gb";
			checkAnswer();
		}
	};

	private View.OnClickListener gNoteListener = new View.OnClickListener() {
		public void onClick(View v)	{
			input = "g";
			checkAnswer();
		}
	};

	private View.OnClickListener gSharpNoteListener = new View.OnClickListener() {
		public void onClick(View v)	{
			input = "g#ab";
			checkAnswer();
		}
	};

	private View.OnClickListener aNoteListener = new View.OnClickListener() {
		public void onClick(View v)	{
			input = "a";
			checkAnswer();
		}
	};

	private View.OnClickListener aSharpNoteListener = new View.OnClickListener() {
		public void onClick(View v)	{
			input = "a#bb";
			checkAnswer();
		}
	};

	private View.OnClickListener bNoteListener = new View.OnClickListener() {
		public void onClick(View v)	{
			input = "b";
			checkAnswer();
		}
	};

	//assign questions to number
	private void question(int note) {
		// Each number maps to one note: 1 to 42 use the bass staff (clef 2) and 43 to 81 the
		// treble staff (clef 1). Enharmonic pairs share a key and a sound, e.g. 3 and 4 both
		// expect "c#db" and play segment 2 with different images. Numbers outside 1..81 change
		// nothing.
		if(note == 1) setNote("c",2,"n1",1,"C1",1);
		if(note == 2) setNote("c",2,"n1",1,"C1",1);
		if(note == 3) setNote("c#db",2,"n1s",1,"C#1",2);
		if(note == 4) setNote("c#db",2,"n2b",2,"Db1",2);
		if(note == 5) setNote("d",2,"n2",2,"D1",3);
		if(note == 6) setNote("d#eb",2,"n2s",2,"D#1",4);
		if(note == 7) setNote("d#eb",2,"n3b",2,"Eb1",4);
		if(note == 8) setNote("e",2,"n3",2,"E1",5);
		if(note == 9) setNote("f",2,"n4",0,"F1",6);
		if(note == 10) setNote("f#gb",2,"n4s",0,"F#1",7);
		if(note == 11) setNote("f#gb",2,"n5b",0,"Gb1",7);
		if(note == 12) setNote("g",2,"n5",0,"G1",8);
		if(note == 13) setNote("g#ab",2,"n5s",0,"G#1",9);
		if(note == 14) setNote("g#ab",2,"n6b",0,"Ab1",9);
		if(note == 15) setNote("a",2,"n6",0,"A1",10);
		if(note == 16) setNote("a#bb",2,"n6s",0,"A#1",11);
		if(note == 17) setNote("a#bb",2,"n7b",0,"Bb1",11);
		if(note == 18) setNote("b",2,"n7",0,"B1",12);
		if(note == 19) setNote("c",2,"n8",0,"C2",13);
		if(note == 20) setNote("c#db",2,"n8s",0,"C#2",14);
		if(note == 21) setNote("c#db",2,"n9b",0,"Db2",14);
		if(note == 22) setNote("d",2,"n9",0,"D2",15);
		if(note == 23) setNote("d#eb",2,"n9s",0,"D#2",16);
		if(note == 24) setNote("d#eb",2,"n10b",0,"Eb2",16);
		if(note == 25) setNote("e",2,"n10",0,"E2",17);
		if(note == 26) setNote("f",2,"n11",0,"F2",18);
		if(note == 27) setNote("f#gb",2,"n11s",0,"F#2",19);
		if(note == 28) setNote("f#gb",2,"n12b",0,"Gb2",19);
		if(note == 29) setNote("g",2,"n12",0,"G2",20);
		if(note == 30) setNote("g#ab",2,"n12s",0,"G#2",21);
		if(note == 31) setNote("g#ab",2,"n13b",0,"Ab2",21);
		if(note == 32) setNote("a",2,"n13",0,"A2",22);
		if(note == 33) setNote("a#bb",2,"n13s",0,"A#2",23);
		if(note == 34) setNote("a#bb",2,"n14b",0,"Bb2",23);
		if(note == 35) setNote("b",2,"n14",0,"B2",24);
		if(note == 36) setNote("c",2,"n15",3,"C3",25);
		if(note == 37) setNote("c#db",2,"n15s",3,"C#3",26);
		if(note == 38) setNote("c#db",2,"n16b",3,"Db3",26);
		if(note == 39) setNote("d",2,"n16",3,"D3",27);
		if(note == 40) setNote("d#eb",2,"n16s",3,"D#3",28);
		if(note == 41) setNote("d#eb",2,"n17b",4,"Eb3",28);
		if(note == 42) setNote("e",2,"n17",4,"E3",29);
		if(note == 43) setNote("a",1,"n1",1,"A2",22);
		if(note == 44) setNote("a#bb",1,"n1s",1,"A#2",23);
		if(note == 45) setNote("a#bb",1,"n2b",2,"Bb2",23);
		if(note == 46) setNote("b",1,"n2",2,"B2",24);
		if(note == 47) setNote("c",1,"n3",2,"C3",25);
		if(note == 48) setNote("c#db",1,"n3s",2,"C#3",26);
		if(note == 49) setNote("c#db",1,"n4b",0,"Db3",26);
		if(note == 50) setNote("d",1,"n4",0,"D3",27);
		if(note == 51) setNote("d#eb",1,"n4s",0,"D#3",28);
		if(note == 52) setNote("d#eb",1,"n5b",0,"Eb3",28);
		if(note == 53) setNote("e",1,"n5",0,"E3",29);
		if(note == 54) setNote("f",1,"n6",0,"F3",30);
		if(note == 55) setNote("f#gb",1,"n6s",0,"F#3",31);
		if(note == 56) setNote("f#gb",1,"n7b",0,"Gb3",31);
		if(note == 57) setNote("g",1,"n7",0,"G3",32);
		if(note == 58) setNote("g#ab",1,"n7s",0,"G#3",33);
		if(note == 59) setNote("g#ab",1,"n8b",0,"Ab3",33);
		if(note == 60) setNote("a",1,"n8",0,"A3",34);
		if(note == 61) setNote("a#bb",1,"n8s",0,"A#3",35);
		if(note == 62) setNote("a#bb",1,"n9b",0,"Bb3",35);
		if(note == 63) setNote("b",1,"n9",0,"B3",36);
		if(note == 64) setNote("c",1,"n10",0,"C4",37);
		if(note == 65) setNote("c#db",1,"n10s",0,"C#4",38);
		if(note == 66) setNote("c#db",1,"n11b",0,"Db4",38);
		if(note == 67) setNote("d",1,"n11",0,"D4",39);
		if(note == 68) setNote("d#eb",1,"n11s",0,"D#4",40);
		if(note == 69) setNote("d#eb",1,"n12b",0,"Eb4",40);
		if(note == 70) setNote("e",1,"n12",0,"E4",41);
		if(note == 71) setNote("f",1,"n13",0,"F4",42);
		if(note == 72) setNote("f#gb",1,"n13s",0,"F#4",43);
		if(note == 73) setNote("f#gb",1,"n14b",0,"Gb4",43);
		if(note == 74) setNote("g",1,"n14",0,"G4",44);
		if(note == 75) setNote("g#ab",1,"n14s",0,"G#4",45);
		if(note == 76) setNote("g#ab",1,"n15b",3,"Ab4",45);
		if(note == 77) setNote("a",1,"n15",3,"A4",46);
		if(note == 78) setNote("a#bb",1,"n15s",3,"A#4",47);
		if(note == 79) setNote("a#bb",1,"n16b",3,"Bb4",47);
		if(note == 80) setNote("b",1,"n16",3,"B4",48);
		if(note == 81) setNote("c",1,"n17",4,"C5",49);
	}

	/**
	 * Applies one question: answer key, staff image from clf, note image named by note, line image
	 * code from ln, a log label, and the 1-based sound segment, which is queued last after all
	 * images are set.
	 */
	private void setNote(String ans, int clf, String note, int ln, String ref, int sgID) {
		setAnswer(ans);
		setClef(clf);
		setNote(note);
		setLine(ln);
		Log.v("Note =",ref);
		playNote(sgID);
	}
	
	private void playNote(int ID)	{
		Log.v("sgID",String.valueOf(ID));
		// Clearing the queue first drops any segment still waiting from an earlier question.
		// Segments are 0-based, so sgID 1 queues segment 0; libNum -1 uses no extra sound bank and
		// repeat count 0 plays it once.
		myJet.clearQueue();
		myJet.queueJetSegment(ID-1,-1,0,0,0,(byte)0);
		// When silent or vibrating the segment is still queued, but play is not called.
		if(ringerMode != 1)	{
			myJet.play();
		}
	}
	
	private void checkAnswer() {
		// Both strings come from literals in this class, so equal text is the same interned String
		// and == matches it.
		if(input == answer) {
			correctCount += 1;
			scoreC.setText(String.valueOf(correctCount));
			correct.setImageResource(R.drawable.tick);
		}
		else {
			wrongCount += 1;
			scoreW.setText(String.valueOf(wrongCount));
			correct.setImageResource(R.drawable.cross);
		}
		// A new question follows every click, right or wrong, and may repeat the one just
		// answered.
		int r = checkMode();
		question(r);
		Log.v("r =",String.valueOf(r));
		Log.v("mode =",String.valueOf(mode));
	}

	// Set the answer to the correct value
	private void setAnswer(String ans) {
		answer = ans;
	}

	// Set the correct clef
	private void setClef(int c) {
		// Clef 1 is the treble staff and 2 the bass staff; any other value keeps the current
		// image.
		if(c == 1) {
			clef.setImageResource(R.drawable.treblemanuscript);
		}
		if(c == 2) {
			clef.setImageResource(R.drawable.bassmanuscript);
		}
	}

	private void setNote(String nt) {
		// Looks up the drawable by name in this package, e.g. "n8s"; getIdentifier returns 0 when
		// no such name exists.
		int resID = getResources().getIdentifier(nt,"drawable","com.bellador.pianosight");
		quest.setImageResource(resID);
		Log.v("resID =",String.valueOf(resID));
	}

	/**
	 * Clears the scores, shows a fresh question and restarts the timer; used by the Restart button
	 * and the New Game menu item.
	 */
	private void newGame()
	{
		correctCount = 0;
		wrongCount = 0;
		scoreC.setText(String.valueOf(correctCount));
		scoreW.setText(String.valueOf(wrongCount));
		int r = checkMode();
		question(r);
		Log.v("r",String.valueOf(r));
		timr.start();
		correct.setImageResource(R.drawable.question);
	}

	/**
	 * Restart button on the game-over dialog.
	 */
	private DialogInterface.OnClickListener Rstart = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog,int which) {
			newGame();
		}
	};

	/**
	 * Main Menu button on the game-over dialog, taking the same path as the Back key.
	 */
	private DialogInterface.OnClickListener MMenu = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog,int which) {
			mainMenu();

		}
	};

	private void setLine(int s)
	{
		// Line codes come from the fourth setNote argument; 0 clears the line image, and values
		// above 4 leave it unchanged.
		if(s == 1) line.setImageResource(R.drawable.dubbln);
		if(s == 2) line.setImageResource(R.drawable.sglbln);
		if(s == 3) line.setImageResource(R.drawable.sglaln);
		if(s == 4) line.setImageResource(R.drawable.dubaln);
		if(s == 0) line.setImageResource(R.drawable.emptyln);
	}

	/**
	 * Math.random() is in [0,1), so ceil gives 1..81 for both clefs, 43..81 for treble and 1..42
	 * for bass. A result of exactly 0.0 would give 0 or 42.
	 */
	private int checkMode() {
		int j = 1;
		if(mode == mainmenu.tandb) {
			// For example, a random value of 0.5 gives ceil(40.5) = 41, a bass Eb3 question.
			j = (int) Math.ceil(Math.random()*81);
		}
		if(mode == mainmenu.treble) {
			// For example, a random value of 0.5 gives ceil(19.5) + 42 = 62, a treble Bb3
			// question.
			j = (int) Math.ceil(Math.random()*39) + 42;
		}
		if(mode == mainmenu.bass) {
			j = (int) Math.ceil(Math.random()*42);
		}
		return j;
	}
	
	/**
	 * Unlike the menu version, this restarts the current game in place.
	 */
	public void showMenu() {
		Log.v("test","test");
		final CharSequence[] items = {"Treble & Bass", "Treble", "Bass"};

		AlertDialog.Builder builder = new AlertDialog.Builder(quest.getContext());
		builder.setTitle("Select Clef");
		builder.setCancelable(true);
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				// Picking a clef sets the static mode, then resets the scores, draws a question in
				// the new range and restarts the timer, the same steps as newGame.
				switch(item) {
		        case 0:
		        	mode = mainmenu.tandb;
		        	break;
		        case 1:
		        	mode = mainmenu.treble;
		        	break;
		        case 2:
		        	mode = mainmenu.bass;
		        	break;
				}
		        // These steps run for every pick, so choosing the current clef again still
		        // restarts the round.
		        correctCount = 0;
				wrongCount = 0;
				scoreC.setText(String.valueOf(correctCount));
				scoreW.setText(String.valueOf(wrongCount));
				int r = checkMode();
				question(r);
				Log.v("r",String.valueOf(r));
				timr.start();
				correct.setImageResource(R.drawable.question);
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
}
