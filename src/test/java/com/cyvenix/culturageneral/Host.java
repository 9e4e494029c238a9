package com.cyvenix.culturageneral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part of a run (the device's audio, the start of Home and the wait for its first-run
 * loading), and the steps that a player takes.
 */
final class Host {

	private Host() {
	}

	/** Robolectric's media player accepts every sound of the app, as the device's audio would. */
	static void allowSounds() {
		// Gives every data source media info, so Robolectric's player accepts the app's sounds
		// instead of treating them as unknown.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
	}

	static ActivityController<Home> startHome() {
		allowSounds();
		// setup runs Home through create, start and resume, which also starts its first-run
		// loading.
		ActivityController<Home> home = Robolectric.buildActivity(Home.class).setup();
		waitForLoading();
		return home;
	}

	/** Idles the main looper until the loading dialog that Home shows has closed. */
	static void waitForLoading() {
		// Capped at 60 seconds, so a dialog that never closes ends the wait rather than hanging;
		// later checks then fail.
		long end = System.currentTimeMillis() + 60000;
		// Only the latest dialog is watched; with no dialog shown, this returns at once.
		Dialog dialog = ShadowDialog.getLatestDialog();
		while (dialog != null && dialog.isShowing() && System.currentTimeMillis() < end) {
			// Idling runs the work posted to the main thread, such as closing the dialog; the
			// sleep gives the loading thread time.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Starts the activity that the given one started last, from the intent it started. */
	static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails when the activity started last is not of the type asked for.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Home's play button: the main game, pack 1. */
	static ActivityController<Pantalla> play(ActivityController<Home> home) {
		home.get().findViewById(R.id.Boton).performClick();
		return next(home.get(), Pantalla.class);
	}

	/** The question screen's answer buttons, A to D. */
	static final int[] ANSWER_BUTTONS = {R.id.respuesta1, R.id.respuesta2, R.id.respuesta3, R.id.respuesta4};

	/** The text of the answer marked right for a question. */
	static String rightAnswer(Context context, String question) {
		return query(context, "select r.respuesta from Respuestas r join Preguntas p"
				+ " on r.idpregunta = p._id where r.correcto = 1 and p.Pregunta = ?", question);
	}

	/** Clicks the right, or a wrong, answer of the question on screen. */
	static void answer(Activity game, boolean right) {
		String correct = rightAnswer(game, text(game, R.id.pregunta));
		for (int id : ANSWER_BUTTONS) {
			Button button = game.findViewById(id);
			// The first button whose match with the right text equals the wish is clicked; for a
			// wrong answer, that is the first button that is not right.
			if (button.getText().toString().equals(correct) == right) {
				button.performClick();
				return;
			}
		}
		throw new AssertionError("no such answer on screen");
	}

	/** Answers, then opens the result screen from the intent that the question screen started. */
	static ActivityController<Comprobacion> answerAndCheck(ActivityController<Pantalla> game, boolean right) {
		answer(game.get(), right);
		// Pausing the question screen stands for it leaving the foreground once the result screen
		// starts.
		game.pause();
		return next(game.get(), Comprobacion.class);
	}

	/** Siguiente on the right-answer screen, back to the question screen. */
	static void nextQuestion(ActivityController<Comprobacion> check, ActivityController<Pantalla> game) {
		check.get().findViewById(R.id.botonSiguiente).performClick();
		// The question screen is resumed, which moves it on to the next question.
		game.resume();
	}

	/** Types a name into the latest ranking dialog and presses Ok. */
	static void enterName(String name) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		((EditText) shadowOf(dialog).getView()).setText(name);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Lets the work posted by Ok run before the caller checks the database or the next screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text that the share sheet was given, from the chooser that the activity started. */
	static String sharedText(Activity activity) {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("Trivia Quiz (Android)"));
		return send.getStringExtra(Intent.EXTRA_TEXT);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The first column of the first row that a query on the app's database gives, or null. */
	static String query(Context context, String sql, String... args) {
		// Opens the app's database read-only apart from the app, and closes it after each query.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("BBDD").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		try (Cursor cursor = db.rawQuery(sql, args)) {
			// An empty result gives null, which callers use to check that no row matched.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			db.close();
		}
	}
}
