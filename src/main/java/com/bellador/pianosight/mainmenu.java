/*
 * Shows the stored high score and starts one of two game screens: the guitar button launches its
 * screen at once, while the piano button first opens a clef picker. The picker writes the chosen
 * clef code into the static pianosight.mode before starting the piano screen, which reads that
 * code when drawing questions, so the code must be set before startActivity. On each launch path
 * the menu finishes itself after starting the game.
 */
package com.bellador.pianosight;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class mainmenu extends Activity {
    public static final String PREFS_NAME = "MyPrefsFile";
    private TextView highscoreText;
    public int highscore;
    public static int ringerMode;
    /**
     * Clef mode codes written into pianosight.mode and tested in pianosight.checkMode.
     */
    public static int tandb = 1;
    public static int treble = 2;
    public static int bass = 3;
    Intent pianoIntent;
    Intent guitarIntent;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu);
        pianoIntent = new Intent(this,pianosight.class);
        guitarIntent = new Intent(this,guitarsight.class);
        // Same preferences file and key that the piano screen writes its best score to; 0 is shown
        // until a score has been saved.
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        highscore = settings.getInt("High Score", 0);
        
        highscoreText = (TextView) findViewById(R.id.highscore);
        highscoreText.setText(String.valueOf(highscore));
        
        Button piano = (Button) findViewById(R.id.piano);
        piano.setOnClickListener(startpiano);
        Button guitar = (Button) findViewById(R.id.guitar);
        guitar.setOnClickListener(startguitar);
    }
    
    /**
     * Piano needs a clef choice first, so this only opens the picker.
     */
    private View.OnClickListener startpiano = new View.OnClickListener() {
        public void onClick(View v) {
            showMenu();
        }
    };
    
    private View.OnClickListener startguitar = new View.OnClickListener() {
        public void onClick(View v) {
            startActivity(guitarIntent);
            finish();
        }
    };
    
    public void showMenu() {
        Log.v("test","test");
        final CharSequence[] items = {"Treble & Bass", "Treble", "Bass"};

        // The dialog is built on the activity context held by the text view; cancelling it
        // launches nothing and leaves the menu open.
        AlertDialog.Builder builder = new AlertDialog.Builder(highscoreText.getContext());
        builder.setTitle("Select Clef");
        builder.setCancelable(true);
        builder.setItems(items, new DialogInterface.OnClickListener() {
        	public void onClick(DialogInterface dialog, int item) {
        	// The item index follows the items array: 0 is both clefs, 1 treble only, 2 bass only.
        	switch(item) {
		        case 0:
		        	pianosight.mode = tandb;
		        	startActivity(pianoIntent);
		        	finish();
		        	break;
		        case 1:
		        	pianosight.mode = treble;
		        	startActivity(pianoIntent);
		        	finish();
		        	break;
		        case 2:
		        	pianosight.mode = bass;
		        	startActivity(pianoIntent);
		        	finish();
		        	break;
        	}
        	}
        });
        AlertDialog alert = builder.create();
        alert.show();
}
}
