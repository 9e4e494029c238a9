/*
 * Builds a plain-text ACTION_SEND intent that carries the subject and the text, then starts it
 * through a chooser titled with the same subject.
 */
package com.cyvenix.culturageneral;

import android.app.Activity;
import android.content.Intent;

/**
 * Sends the player's result through the system share sheet.
 */
public class Social {

	public static void share(Activity activity, String subject, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(intent, subject));
	}
}
