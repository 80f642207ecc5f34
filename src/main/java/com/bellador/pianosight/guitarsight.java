/*
 * Runs a timed note-reading quiz for guitar: a random note from a table of 34 is drawn on the
 * staff and played through a shared JetPlayer, and the player answers by tapping one of 36 fret
 * buttons. Each button stores a pitch string in input and calls checkAnswer, which compares it
 * with the answer set by question, updates the right and wrong tallies and asks the next note. A
 * 61-second CountDownTimer ends the round with a dialog that restarts or leaves, and a higher
 * score replaces the stored high score. The high score is read from shared preferences in onCreate
 * and written back in onStop and mainMenu. The JET file must be loaded in onCreate before the
 * first question plays a segment.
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
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

public class guitarsight extends Activity{
		
	// name of the shared preferences file holding the high score
	public static final String PREFS_NAME = "MyPrefsFile";
	
	// window size
	public int dwidth, dheight;
	
	// set ring mode
	private int ringerMode = 1;
	
	// used to store highscore between launches
	public int highscore, in;
	
	// used to play the notes
	public JetPlayer myJet;	
	
	// the JET file the player reads, closed with the player at destroy
	private AssetFileDescriptor jetFile;

	// current mode, logged after each answer
	public static int mode;	
	
	// question button id
	private ImageView quest;
	// line button id
	private ImageView line;
	// clock button id
	private TextView clock;
	// clef button id
	private ImageView clef;
	// correct button id
	private ImageView correct;
	// score correct button id
	private TextView scoreC;
	// score wrong button id
	private TextView scoreW;
		
	// score variables
	private int scc, scw;
	
	// will hold the answer of the current question and the user's input
	private String answer, input;
	
	/**
	 * Counts down from 61 seconds in 1-second ticks; because start() is chained onto the
	 * initializer, the countdown begins when the activity object is built, and newGame restarts
	 * it.
	 */
	CountDownTimer timr = new CountDownTimer(61000,1000){
		
		// Integer division truncates the remaining time, so 45500 ms left shows "45".
		public void onTick(long millisUntilFinished) {
			// set the text message
			clock.setText(String.valueOf(millisUntilFinished/1000));	
		}

		// Ends the round: shows the score and offers a restart or a return to the menu, and
		// cancelling the dialog also goes to the menu.
		public void onFinish() {
	        clock.setText(String.valueOf(0));
			AlertDialog.Builder finishalert = new AlertDialog.Builder(quest.getContext());
			finishalert.setTitle("Game Over!!");
			finishalert.setMessage("Your score is " + scoreC.getText());
 	        finishalert.setPositiveButton("Restart", Rstart);
 	        finishalert.setNegativeButton("Main Menu", MMenu);
 	       finishalert.setOnCancelListener(cancelDialog);
 	        finishalert.show();
 	        timr.cancel();
			
			// Only the in-memory high score is raised here; it reaches storage when onStop or
			// mainMenu writes it.
			if (scc >= highscore){
				
				highscore = scc;
			}
		}
	}.start();
	
	/**
	 * Runs when the game-over dialog is dismissed without pressing either button, so leaving the
	 * dialog always leads to the main menu.
	 */
	private DialogInterface.OnCancelListener cancelDialog = new DialogInterface.OnCancelListener(){

		@Override
		public void onCancel(DialogInterface dialog) {
			mainMenu();
		}
		
	};
	
	/**
	 * The "Restart" button of the game-over dialog, which resets the scores and the timer through
	 * newGame.
	 */
	private DialogInterface.OnClickListener Rstart = new DialogInterface.OnClickListener(){
		
		public void onClick(DialogInterface dialog,int which){
			newGame();
		}	
	};
	
	private DialogInterface.OnClickListener MMenu = new DialogInterface.OnClickListener(){
		
		public void onClick(DialogInterface dialog,int which){
			mainMenu();
		}	
	};
	
	// input new strings
	private View.OnClickListener inse0 = new View.OnClickListener() {
		// The six se buttons give six rising semitones from e4 to a4; sharps and flats share one
		// answer string such as "f#gb4", so either spelling of the note counts.
		public void onClick(View v){
			input = "e4";
			checkAnswer();
		}
	};
	
	private View.OnClickListener inse1 = new View.OnClickListener() {
		public void onClick(View v){
			input = "f4";
			checkAnswer();
		}
	};
	
	private View.OnClickListener inse2 = new View.OnClickListener() {
		public void onClick(View v){
			input = "f#gb4";
			checkAnswer();
		}
	};
	
	private View.OnClickListener inse3 = new View.OnClickListener() {
		public void onClick(View v){
			input = "g4";
			checkAnswer();
		}
	};
	
	private View.OnClickListener inse4 = new View.OnClickListener() {
		public void onClick(View v){
			input = "g#ab4";
			checkAnswer();
		}
	};
	
	private View.OnClickListener inse5 = new View.OnClickListener() {
		public void onClick(View v){
			input = "a4";
			checkAnswer();
		}
	};
	
	/**
	 * The b row runs b3 to e4; its last button gives the same "e4" as se0, so two buttons can be
	 * right for one note.
	 */
	private View.OnClickListener inb0 = new View.OnClickListener() {
		public void onClick(View v){
			input = "b3";
			checkAnswer();
		}
	};
	
	private View.OnClickListener inb1 = new View.OnClickListener() {
		public void onClick(View v){
			input = "c4";
			checkAnswer();
		}
	};
	
	private View.OnClickListener inb2 = new View.OnClickListener() {
		public void onClick(View v){
			input = "c#db4";
			checkAnswer();
		}
	};
	
	private View.OnClickListener inb3 = new View.OnClickListener() {
		public void onClick(View v){
			input = "d4";
			checkAnswer();
		}
	};
	
	private View.OnClickListener inb4 = new View.OnClickListener() {
		public void onClick(View v){
			input = "d#eb4";
			checkAnswer();
		}
	};
	
	private View.OnClickListener inb5 = new View.OnClickListener() {
		public void onClick(View v){
			input = "e4";
			checkAnswer();
		}
	};
	
	/**
	 * The g row runs g3 to c4, overlapping the b row at b3 and c4.
	 */
	private View.OnClickListener ing0 = new View.OnClickListener() {
		public void onClick(View v){
			input = "g3";
			checkAnswer();
		}
	};
	
	private View.OnClickListener ing1 = new View.OnClickListener() {
		public void onClick(View v){
			input = "g#ab3";
			checkAnswer();
		}
	};
	
	private View.OnClickListener ing2 = new View.OnClickListener() {
		public void onClick(View v){
			input = "a3";
			checkAnswer();
		}
	};
	
	private View.OnClickListener ing3 = new View.OnClickListener() {
		public void onClick(View v){
			input = "a#bb3";
			checkAnswer();
		}
	};
	
	private View.OnClickListener ing4 = new View.OnClickListener() {
		public void onClick(View v){
			input = "b3";
			checkAnswer();
		}
	};
	
	private View.OnClickListener ing5 = new View.OnClickListener() {
		public void onClick(View v){
			input = "c4";
			checkAnswer();
		}
	};
	
	/**
	 * The d row runs d3 to g3.
	 */
	private View.OnClickListener ind0 = new View.OnClickListener() {
		public void onClick(View v){
			input = "d3";
			checkAnswer();
		}
	};
	
	private View.OnClickListener ind1 = new View.OnClickListener() {
		public void onClick(View v){
			input = "d#eb3";
			checkAnswer();
		}
	};
	
	private View.OnClickListener ind2 = new View.OnClickListener() {
		public void onClick(View v){
			input = "e3";
			checkAnswer();
		}
	};
	
	private View.OnClickListener ind3 = new View.OnClickListener() {
		public void onClick(View v){
			input = "f3";
			checkAnswer();
		}
	};
	
	private View.OnClickListener ind4 = new View.OnClickListener() {
		public void onClick(View v){
			input = "f#gb3";
			checkAnswer();
		}
	};
	
	private View.OnClickListener ind5 = new View.OnClickListener() {
		public void onClick(View v){
			input = "g3";
			checkAnswer();
		}
	};
	
	/**
	 * The a row runs a2 to d3.
	 */
	private View.OnClickListener ina0 = new View.OnClickListener() {
		public void onClick(View v){
			input = "a2";
			checkAnswer();
		}
	};
	
	private View.OnClickListener ina1 = new View.OnClickListener() {
		public void onClick(View v){
			input = "a#bb2";
			checkAnswer();
		}
	};
	
	private View.OnClickListener ina2 = new View.OnClickListener() {
		public void onClick(View v){
			input = "b2";
			checkAnswer();
		}
	};
	
	private View.OnClickListener ina3 = new View.OnClickListener() {
		public void onClick(View v){
			input = "c3";
			checkAnswer();
		}
	};
	
	private View.OnClickListener ina4 = new View.OnClickListener() {
		public void onClick(View v){
			input = "c#db3";
			checkAnswer();
		}
	};
	
	private View.OnClickListener ina5 = new View.OnClickListener() {
		public void onClick(View v){
			input = "d3";
			checkAnswer();
		}
	};
	
	/**
	 * The e row runs e2 to a2, which holds the lowest answer the question table can ask.
	 */
	private View.OnClickListener ine0 = new View.OnClickListener() {
		public void onClick(View v){
			input = "e2";
			checkAnswer();
		}
	};
	
	private View.OnClickListener ine1 = new View.OnClickListener() {
		public void onClick(View v){
			input = "f2";
			checkAnswer();
		}
	};
	
	private View.OnClickListener ine2 = new View.OnClickListener() {
		public void onClick(View v){
			input = "f#gb2";
			checkAnswer();
		}
	};
	
	private View.OnClickListener ine3 = new View.OnClickListener() {
		public void onClick(View v){
			input = "g2";
			checkAnswer();
		}
	};
	
	private View.OnClickListener ine4 = new View.OnClickListener() {
		public void onClick(View v){
			input = "g#ab2";
			checkAnswer();
		}
	};
	
	private View.OnClickListener ine5 = new View.OnClickListener() {
		public void onClick(View v){
			input = "a2";
			checkAnswer();
		}
	};
	
    /**
     * Sets up the round: loads the high score, the JET file and the views, wires the 36 buttons to
     * their pitch listeners, zeroes the scores and asks the first note.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //restore values between launches
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // With no stored value yet, the high score starts at 0.
        highscore = settings.getInt("High Score", 0);
        
        setContentView(R.layout.guitar);
         
        // Get the application's JetPlayer instance 
        myJet = JetPlayer.getJetPlayer();
        // The JET file has to be loaded before question runs below, since each question queues a
        // segment from it.
        jetFile = getApplicationContext().getResources().openRawResourceFd(R.raw.guitar);
        myJet.loadJetFile(jetFile);
        
        // The ringer state is read once here, so a change of silent mode while playing does not
        // affect sound until the screen is created again.
        ringerMode = setRingMode();
        
        //font
        Typeface candara = Typeface.createFromAsset(getAssets(),"candara.ttf");
        
        // find ids
        quest = (ImageView) findViewById(R.id.question);
        line = (ImageView) findViewById(R.id.line);
        clock = (TextView) findViewById(R.id.clock);
        clock.setTypeface(candara);
        clef = (ImageView) findViewById(R.id.manuscript);
        correct = (ImageView) findViewById(R.id.correct);
        scoreC = (TextView) findViewById(R.id.scorecorret);
        scoreW = (TextView) findViewById(R.id.scorewrong);
        
        // start conditions
        clef.setImageResource(R.drawable.treblemanuscript);
        // The question image marks that no answer has been given yet; checkAnswer swaps it for a
        // tick or a cross.
        correct.setImageResource(R.drawable.question);
        
        //set up the buttons
        Button se0 = (Button) findViewById(R.id.se0);
    	Button se1 = (Button) findViewById(R.id.se1);
    	Button se2 = (Button) findViewById(R.id.se2);
    	Button se3 = (Button) findViewById(R.id.se3);
    	Button se4 = (Button) findViewById(R.id.se4);
    	Button se5 = (Button) findViewById(R.id.se5);
    	Button b0  = (Button) findViewById(R.id.b0);
    	Button b1  = (Button) findViewById(R.id.b1);
    	Button b2  = (Button) findViewById(R.id.b2);
    	Button b3  = (Button) findViewById(R.id.b3);
    	Button b4  = (Button) findViewById(R.id.b4);
    	Button b5  = (Button) findViewById(R.id.b5);
    	Button g0  = (Button) findViewById(R.id.g0);
    	Button g1  = (Button) findViewById(R.id.g1);
    	Button g2  = (Button) findViewById(R.id.g2);
    	Button g3  = (Button) findViewById(R.id.g3);
    	Button g4  = (Button) findViewById(R.id.g4);
    	Button g5  = (Button) findViewById(R.id.g5);
    	Button d0  = (Button) findViewById(R.id.d0);
    	Button d1  = (Button) findViewById(R.id.d1);
    	Button d2  = (Button) findViewById(R.id.d2);
    	Button d3  = (Button) findViewById(R.id.d3);
    	Button d4  = (Button) findViewById(R.id.d4);
    	Button d5  = (Button) findViewById(R.id.d5);
    	Button a0  = (Button) findViewById(R.id.a0);
    	Button a1  = (Button) findViewById(R.id.a1);
    	Button a2  = (Button) findViewById(R.id.a2);
    	Button a3  = (Button) findViewById(R.id.a3);
    	Button a4  = (Button) findViewById(R.id.a4);
    	Button a5  = (Button) findViewById(R.id.a5);
    	Button e0  = (Button) findViewById(R.id.e0);
    	Button e1  = (Button) findViewById(R.id.e1);
    	Button e2  = (Button) findViewById(R.id.e2);
    	Button e3  = (Button) findViewById(R.id.e3);
    	Button e4  = (Button) findViewById(R.id.e4);
    	Button e5  = (Button) findViewById(R.id.e5);
    	//set on touch listener
    	se0.setOnClickListener(inse0);
    	se1.setOnClickListener(inse1);
    	se2.setOnClickListener(inse2);
    	se3.setOnClickListener(inse3);
    	se4.setOnClickListener(inse4);
    	se5.setOnClickListener(inse5);
    	b0.setOnClickListener(inb0);
    	b1.setOnClickListener(inb1);
    	b2.setOnClickListener(inb2);
    	b3.setOnClickListener(inb3);
    	b4.setOnClickListener(inb4);
    	b5.setOnClickListener(inb5);
    	g0.setOnClickListener(ing0);
    	g1.setOnClickListener(ing1);
    	g2.setOnClickListener(ing2);
    	g3.setOnClickListener(ing3);
    	g4.setOnClickListener(ing4);
    	g5.setOnClickListener(ing5);
    	d0.setOnClickListener(ind0);
    	d1.setOnClickListener(ind1);
    	d2.setOnClickListener(ind2);
    	d3.setOnClickListener(ind3);
    	d4.setOnClickListener(ind4);
    	d5.setOnClickListener(ind5);
    	a0.setOnClickListener(ina0);
    	a1.setOnClickListener(ina1);
    	a2.setOnClickListener(ina2);
    	a3.setOnClickListener(ina3);
    	a4.setOnClickListener(ina4);
    	a5.setOnClickListener(ina5);
    	e0.setOnClickListener(ine0);
    	e1.setOnClickListener(ine1);
    	e2.setOnClickListener(ine2);
    	e3.setOnClickListener(ine3);
    	e4.setOnClickListener(ine4);
    	e5.setOnClickListener(ine5);
    	
    	// Shown and stored scores start at zero together so that the first checkAnswer shows 1 on
    	// the right counter.
    	scoreC.setText("0");
    	scoreW.setText("0");
    	
    	scc = 0;
    	scw = 0;
    	
    	// Asks the first note; the timer is already running from field initialization.
    	int noteNumber = random();
    	
    	question(noteNumber);

    	in = 2;
    }
	
  //This will be performed when the user clicks the back button 
    public boolean onKeyDown(int keyCode, KeyEvent event) {
       boolean back = false;
    	// Only the first press of Back is handled, so a held key does not start the main menu more
    	// than once.
    	if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
    		mainMenu();
    		back = true;
       }
       	// Any other key goes to the default handling and its result is returned.
       	if (back != true)  back = super.onKeyDown(keyCode, event);   
       return back;
    }
    
    //Saves the data when closing the application
    @Override
   	protected void onStop() {
   		// The high score is saved every time the screen stops, which also covers leaving by the
   		// Home key.
   		super.onStop();
   	    
   	    // save highscore
   	    SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
   	    SharedPreferences.Editor editor = settings.edit();
   	    editor.putInt("High Score", highscore);

   	    // Commit the edits!
   	    editor.commit();
   	    
   		// The timer is stopped and the activity finished, so a round never resumes after the
   		// screen is left; coming back starts a new one.
   		timr.cancel();
   		finish();
   	}
    
    // Both games share one JetPlayer: close its file and release it, so that the next game
    // screen gets a new one and loads its own file.
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	myJet.closeJetFile();
    	myJet.release();
    	try {
    		jetFile.close();
    	} catch (IOException e) {
    		// nothing is left to release
    	}
    }
    
    // returns 1 when the phone is silent or on vibrate, else 0
    private int setRingMode(){
        AudioManager am = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        int ringer = 0;

        // Silent and vibrate both give 1, which playNote treats as mute; normal mode and anything
        // else give 0.
        switch (am.getRingerMode()){
     		case AudioManager.RINGER_MODE_SILENT: ringer = 1; break;
     		case AudioManager.RINGER_MODE_VIBRATE: ringer = 1; break;
     		default: break;
     	}
        return ringer;
    }
    
    //creates the options menu.
	 public boolean onCreateOptionsMenu(Menu menu) {
	        
	        // Item ids 1 and 2 are the cases matched in onOptionsItemSelected.
	        menu.add(Menu.NONE, 1, Menu.NONE, "New Game").setIcon(R.drawable.ngicon);
	        menu.add(Menu.NONE, 2, Menu.NONE, "Main Menu").setIcon(R.drawable.mmicon);
	      
	        
	        return true;
	    }
	 
	 //performs function based on the button id pressed in the options menu.
	 public boolean onOptionsItemSelected(MenuItem item) {
	    
		 boolean used = false;
		 
	    // Returns true only for the two known ids so other items fall to default handling.
	    switch (item.getItemId()) {
	    case 1:
	    	 newGame();
	    	 used = true;
	        break;
	    case 2:
	    	 mainMenu();
	    	 used = true;
	        break;
	   
	    default:
	    	used = false;
	    }
		return used;
	    
	 }
	 
	 /**
	  * Stops the timer, opens the main menu and saves the high score; the activity itself is
	  * finished afterwards by onStop once the menu covers it.
	  */
	 private void mainMenu(){
		 
		 timr.cancel();
			
		 // Creates an intent with which the main menu activity can be called. 
		 Intent intent = new Intent(this,mainmenu.class);
		 
		 // Start the activity with the above defined intent. 
		 startActivity(intent);
		 
		// save highscore
 	    SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
 	    SharedPreferences.Editor editor = settings.edit();
 	    editor.putInt("High Score", highscore);
		    
 	    // Commit the edits!
 	    editor.commit();
 	   	 
	 }
	 
	 /**
	  * Maps a note number from 1 to 34 to its answer string, image resource name, ledger-line
	  * type, log label and 1-based JET segment, all on the treble staff; a number outside 1 to 34
	  * matches no line and leaves the previous question showing.
	  */
	 private void question(int note) {
		 
		 //TREBLE Clef
		 if (note ==  1) setNote("e2", 1, "n00", 5, "E2", 5);
		 if (note ==  2) setNote("f2", 1, "n01", 5, "F2", 6);
		 // Enharmonic pairs such as 3 (F#2) and 4 (Gb2) share the answer "f#gb2" and segment 7 but
		 // use different images and ledger lines.
		 if (note ==  3) setNote("f#gb2", 1, "n01s", 5, "F#2", 7);
		 if (note ==  4) setNote("f#gb2", 1, "n02b", 1, "Gb2", 7);
		 if (note ==  5) setNote("g2", 1, "n02", 1, "G2", 8);
		 if (note ==  6) setNote("g#ab2", 1, "n02s", 1, "G#2", 9);
		 if (note ==  7) setNote("a2", 1, "n1", 1, "A2", 10);
		 if (note ==  8) setNote("a#bb2", 1, "n1s", 1, "A#2", 11);
		 if (note ==  9) setNote("a#bb2", 1, "n2b", 2, "Bb2", 11);
		 if (note == 10) setNote("b2", 1, "n2", 2, "B2", 12);
		 if (note == 11) setNote("c3", 1, "n3", 2, "C3", 13);
		 if (note == 12) setNote("c#db3", 1, "n3s", 2, "C#3", 14);
		 if (note == 13) setNote("c#db3", 1, "n4b", 0, "Db3", 14);
		 if (note == 14) setNote("d3", 1, "n4", 0, "D3", 15);
		 if (note == 15) setNote("d#eb3", 1, "n4s", 0, "D#3", 16);
		 if (note == 16) setNote("d#eb3", 1, "n5b", 0, "Eb3", 16);
		 if (note == 17) setNote("e3", 1, "n5", 0, "E3", 17);
		 if (note == 18) setNote("f3", 1, "n6", 0, "F3", 18);
		 if (note == 19) setNote("f#gb3", 1, "n6s", 0, "F#3", 19);
		 if (note == 20) setNote("f#gb3", 1, "n7b", 0, "Gb3", 19);
		 if (note == 21) setNote("g3", 1, "n7", 0, "G3", 20);
		 if (note == 22) setNote("g#ab3", 1, "n7s", 0, "G#3", 21);
		 if (note == 23) setNote("g#ab3", 1, "n8b", 0, "Ab3", 21);
		 if (note == 24) setNote("a3", 1, "n8", 0, "A3", 22);
		 if (note == 25) setNote("a#bb3", 1, "n8s", 0, "A#3", 23);
		 if (note == 26) setNote("a#bb3", 1, "n9b", 0, "Bb3", 23);
		 if (note == 27) setNote("b3", 1, "n9", 0, "B3", 24);
		 if (note == 28) setNote("c4", 1, "n10", 0, "C4", 25);
		 if (note == 29) setNote("c#db4", 1, "n10s", 0, "C#4", 26);
		 if (note == 30) setNote("c#db4", 1, "n11b", 0, "Db4", 26);
		 if (note == 31) setNote("d4", 1, "n11", 0, "D4", 27);
		 if (note == 32) setNote("d#eb4", 1, "n11s", 0, "D#4", 28);
		 if (note == 33) setNote("d#eb4", 1, "n12b", 0, "Eb4", 28);
		 if (note == 34) setNote("e4", 1, "n12", 0, "E4", 29);
	 }

	 /**
	  * Applies one table row: sets the expected answer, the staff image, the note image and the
	  * ledger-line image, then plays the segment.
	  */
	 private void setNote(String ans, int clf, String note, int ln, String ref, int sgID) {
		 
		 setAnswer(ans);
		 setClef(clf);
		 setNote(note);
		 setLine(ln);
		 Log.v("Note =", ref);
		 
		 playNote(sgID);
		 
	 }
	 
	 /**
	  * Plays one note: ID 7 queues segment 6, since the table counts segments from 1 while
	  * JetPlayer counts from 0.
	  */
	 private void playNote(int ID) {
		 
		 Log.v("sgID", String.valueOf(ID));
		 
		 // Clearing first leaves only the new note queued, so a fast answer does not stack up
		 // earlier notes.
		 myJet.clearQueue();
		 // Library -1 means no DLS library; repeat count 0 plays the segment once, with no
		 // transpose, no muted tracks and user id 0.
		 myJet.queueJetSegment(ID - 1, -1, 0, 0, 0, (byte)0);
		 
		 // The segment is queued in both cases but play is only called when the phone is not
		 // silent or on vibrate.
		 if (ringerMode != 1){
		 	    myJet.play();	// gets the jet player to play the sound, but only if the sound setting isn't mute.
		 	}
	 }
	 
	 /**
	  * Scores the tapped button against the current note and moves straight on to the next
	  * question, so each tap counts once.
	  */
	 private void checkAnswer(){
		 
		 // Both strings come from literals in this class, and equal literals share one interned
		 // String, so == matches exactly when the spellings match.
		 if (input == answer){
				 scc = scc + 1;
				 scoreC.setText(String.valueOf(scc));
				 correct.setImageResource(R.drawable.tick);
			 } else {
				 scw = scw + 1;
				 scoreW.setText(String.valueOf(scw));
				 correct.setImageResource(R.drawable.cross);
			 }
		 
		 // get a new question
		 int noteNumber = random();
		 // The next note is random, so the same note can be asked twice in a row.
		 question(noteNumber);
		 Log.v("r =", String.valueOf(noteNumber));
		 Log.v("mode =", String.valueOf(mode));
		 
	 }
	 
	 private void setAnswer(String ans) {
		 answer = ans;
	 }
	 
	 /**
	  * Type 1 shows the treble staff and 2 the bass staff; any other value leaves the current
	  * image.
	  */
	 private void setClef(int clefType) {
		 if (clefType ==  1) clef.setImageResource(R.drawable.treblemanuscript);
		 if (clefType ==  2) clef.setImageResource(R.drawable.bassmanuscript);
	 }
	 
	 private void setNote(String resName) {
		 
		 // Looks up the drawable by its name in the app package, so a name in the question table
		 // must match a drawable resource.
		 int resID = getResources().getIdentifier(resName, "drawable", "com.bellador.pianosight");
		 quest.setImageResource(resID);
		 Log.v("resID =", String.valueOf(resID));
	 }
	 
	 /**
	  * Resets both tallies and the tick image, asks a new note and starts a fresh 61-second
	  * countdown; the high score is kept.
	  */
	 private void newGame() {

		 	scc = 0;
		 	scw = 0;
		 	scoreC.setText(String.valueOf(scc));
	    	scoreW.setText(String.valueOf(scw));
	    	
	    	// get a new question
			int noteNumber = random();
			question(noteNumber);

			timr.start();
			correct.setImageResource(R.drawable.question);
	 }
	 
	 /**
	  * Scales Math.random into 0 to 34 and rounds up, so 0.5 gives 17 and 0.01 gives ceil(0.34) =
	  * 1; 0 only results when Math.random returns exactly 0.0.
	  */
	 private int random() {
		 return (int)Math.ceil(Math.random()*34);
	 }
	 
	 /**
	  * Shows the ledger-line overlay for types 0 to 5, with 0 as the empty image; the question
	  * table uses types 0, 1, 2 and 5.
	  */
	 private void setLine(int lineType) {
		 
		 if (lineType ==  1) line.setImageResource(R.drawable.dubbln);
		 if (lineType ==  2) line.setImageResource(R.drawable.sglbln);
		 if (lineType ==  3) line.setImageResource(R.drawable.sglaln);
		 if (lineType ==  4) line.setImageResource(R.drawable.dubaln);
		 if (lineType ==  5) line.setImageResource(R.drawable.tribln);
		 if (lineType ==  0) line.setImageResource(R.drawable.emptyln);
	 }
    
}
