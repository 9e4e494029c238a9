/*
 * Screen that lists up to ten ranking entries read from the local DataBase, showing each as its
 * name plus a prize string. onCreate loads the layout, prepares the background track and starts it
 * only when Home.getSonido() returns 1, then fills the list through getRanking, which turns each
 * row's number into money text with getDinero. The exit button stops the track and closes the
 * screen, and onDestroy stops and releases the player.
 */
package com.cyvenix.culturageneral;

import android.app.Activity;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Ranking extends Activity {

	/**
	 * Created in onCreate and stopped both by the exit button and in onDestroy, but released only
	 * in onDestroy.
	 */
	private MediaPlayer mp;

	@Override
	public void onDestroy() {
		super.onDestroy();
		mp.stop();
		mp.release();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ranking);
		mp = MediaPlayer.create(this, R.raw.ranking);
		mp.setVolume(5, 5);
		// The player is always created, so onDestroy can stop and release it even when sound is
		// off and it never started.
		if(Home.getSonido()==1) mp.start();

		Button Salir = (Button) findViewById(R.id.botonSalir);
		Salir.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.colormenu));

		// Must run after setContentView, because getRanking looks up the R1 to R10 views in that
		// layout.
		getRanking();

		Salir.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mp.stop();
				finish();
			}
		});
	}

	/**
	 * Reads column 0 as the entry's text and column 1 as an int prize step. The text is appended
	 * to whatever each view already shows, so it keeps any label from the layout.
	 */
	public void getRanking() {
		DataBase db = new DataBase(Ranking.this);

		TextView R1 = (TextView) findViewById(R.id.R1);
		TextView R2 = (TextView) findViewById(R.id.R2);
		TextView R3 = (TextView) findViewById(R.id.R3);
		TextView R4 = (TextView) findViewById(R.id.R4);
		TextView R5 = (TextView) findViewById(R.id.R5);
		TextView R6 = (TextView) findViewById(R.id.R6);
		TextView R7 = (TextView) findViewById(R.id.R7);
		TextView R8 = (TextView) findViewById(R.id.R8);
		TextView R9 = (TextView) findViewById(R.id.R9);
		TextView R10 = (TextView) findViewById(R.id.R10);

		db.open();
		Cursor CRanking = db.getRanking();

		// With fewer than ten rows, moveToNext turns false and the remaining views stay unchanged.
		// Rows past the tenth are never read.
		for (int C = 1; C <= 10; C++) {
			if (CRanking.moveToNext()) {
				switch (C) {
				case 1:
					R1.setText(R1.getText() + CRanking.getString(0) + " - "
							+ getDinero(CRanking.getInt(1)));
					break;
				case 2:
					R2.setText(R2.getText() + CRanking.getString(0) + " - "
							+ getDinero(CRanking.getInt(1)));
					break;
				case 3:
					R3.setText(R3.getText() + CRanking.getString(0) + " - "
							+ getDinero(CRanking.getInt(1)));
					break;
				case 4:
					R4.setText(R4.getText() + CRanking.getString(0) + " - "
							+ getDinero(CRanking.getInt(1)));
					break;
				case 5:
					R5.setText(R5.getText() + CRanking.getString(0) + " - "
							+ getDinero(CRanking.getInt(1)));
					break;
				case 6:
					R6.setText(R6.getText() + CRanking.getString(0) + " - "
							+ getDinero(CRanking.getInt(1)));
					break;
				case 7:
					R7.setText(R7.getText() + CRanking.getString(0) + " - "
							+ getDinero(CRanking.getInt(1)));
					break;
				case 8:
					R8.setText(R8.getText() + CRanking.getString(0) + " - "
							+ getDinero(CRanking.getInt(1)));
					break;
				case 9:
					R9.setText(R9.getText() + CRanking.getString(0) + " - "
							+ getDinero(CRanking.getInt(1)));
					break;
				case 10:
					R10.setText(R10.getText() + CRanking.getString(0) + " - "
							+ getDinero(CRanking.getInt(1)));
					break;

				}

			}

		}
		CRanking.close();
		db.close();
	}

	/**
	 * Turns a prize step from 1 to 15 into a dot-grouped amount, e.g. 8 gives "$10.000" and 15
	 * gives "$1.000.000". Zero, negative or larger values fall to "$0".
	 */
	private String getDinero(int idSecuencia) {
		String Devolver;
		switch (idSecuencia) {
		case 1:
			Devolver = "$100";
			break;
		case 2:
			Devolver = "$500";
			break;
		case 3:
			Devolver = "$1.000";
			break;
		case 4:
			Devolver = "$2.000";
			break;
		case 5:
			Devolver = "$3.000";
			break;
		case 6:
			Devolver = "$5.000";
			break;
		case 7:
			Devolver = "$7.000";
			break;
		case 8:
			Devolver = "$10.000";
			break;
		case 9:
			Devolver = "$15.000";
			break;
		case 10:
			Devolver = "$25.000";
			break;
		case 11:
			Devolver = "$50.000";
			break;
		case 12:
			Devolver = "$100.000";
			break;
		case 13:
			Devolver = "$250.000";
			break;
		case 14:
			Devolver = "$500.000";
			break;
		case 15:
			Devolver = "$1.000.000";
			break;
		default:
			Devolver = "$0";
			break;
		}
		return Devolver;
	}

}
