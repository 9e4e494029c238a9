/*
 * Drives the question screen Pantalla and the result screen Comprobacion from start to end, always
 * starting the main game from Home on pack 1. Each answer goes through Host.answerAndCheck, which
 * clicks a button, pauses Pantalla and builds Comprobacion from the intent it started.
 * Host.nextQuestion then clicks Siguiente and resumes Pantalla, so every step keeps the order
 * answer, check, next. The tests read results back from the app's database through Host.query,
 * from the "Respuesta" and "Puntos" extras, and from Robolectric's shadows of media players,
 * dialogs and started activities.
 */
package com.cyvenix.culturageneral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * Matches the question on screen by its text in Preguntas and returns the dificultad of the
	 * first matching row.
	 */
	private String difficulty(Pantalla game) {
		return Host.query(game, "select dificultad from Preguntas where Pregunta = ?", Host.text(game, R.id.pregunta));
	}

	@Test
	public void mainGameAsksOneQuestionPerDifficultyStep() {
		ActivityController<Pantalla> game = Host.play(Host.startHome());
		// The main game opens on a difficulty-1 question with the bank at $0.
		assertEquals("1", difficulty(game.get()));
		assertEquals("$0", Host.text(game.get(), R.id.Bank));

		List<ShadowMediaPlayer> players = new ArrayList<>();
		// The listener is registered before answering, so the result screen's players are recorded
		// in the order they are created.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		ActivityController<Comprobacion> check = Host.answerAndCheck(game, true);
		// "Respuesta" 1 marks a right answer, and "Puntos" is the rung reached, which is 1 after
		// the first question.
		assertEquals(1, check.getIntent().getIntExtra("Respuesta", -1));
		assertEquals(1, check.getIntent().getIntExtra("Puntos", -1));
		// The last player created while Comprobacion was set up is its ranking music.
		ShadowMediaPlayer music = players.get(players.size() - 1);
		assertEquals(R.raw.ranking, music.getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, music.getState());

		Host.nextQuestion(check, game);
		// After Siguiente and resume, the game asks a rung-2 question and the bank shows $100, the
		// prize of rung 1.
		assertEquals("2", difficulty(game.get()));
		assertEquals("$100", Host.text(game.get(), R.id.Bank));
		// The result screen's players, the ranking music and Siguiente's sound, go with the screen.
		check.pause().stop().destroy();
		// The subList runs from the music's index for two entries, the music and the next player
		// created, and destroying the screen leaves both in END.
		for (ShadowMediaPlayer player : players.subList(players.indexOf(music), players.indexOf(music) + 2))
			assertEquals(ShadowMediaPlayer.State.END, player.getState());
	}

	@Test
	public void rightAnswerMarksTheRungAndWithdrawingStoresTheRanking() {
		ActivityController<Pantalla> game = Host.play(Host.startHome());
		Comprobacion check = Host.answerAndCheck(game, true).get();
		// At rung 1, the A100 and A500 labels are black and A1000 is not.
		assertEquals(Color.BLACK, ((TextView) check.findViewById(R.id.A100)).getCurrentTextColor());
		assertEquals(Color.BLACK, ((TextView) check.findViewById(R.id.A500)).getCurrentTextColor());
		assertTrue(Color.BLACK != ((TextView) check.findViewById(R.id.A1000)).getCurrentTextColor());

		// The first dialog is cancelled and the button is pressed again, so withdrawing still
		// works after a cancel.
		check.findViewById(R.id.botonRetirarse).performClick();
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		check.findViewById(R.id.botonRetirarse).performClick();
		Host.enterName("Ana");
		// Withdrawing after one right answer stores 1 point, which the ranking then lists as $100.
		assertEquals("1", Host.query(check, "select puntos from Ranking where Nombre = 'Ana'"));
		assertTrue(check.isFinishing());
		Ranking ranking = Host.next(check, Ranking.class).get();
		assertEquals("1. Ana - $100", Host.text(ranking, R.id.R1));
	}

	@Test
	public void wrongAnswerEndsTheGameStoresOneLessAndShares() {
		ActivityController<Pantalla> game = Host.play(Host.startHome());
		// One right answer brings the game to rung 2, so a miss there reports Puntos 2 and
		// finishes Pantalla.
		Host.nextQuestion(Host.answerAndCheck(game, true), game);
		ActivityController<Comprobacion> check = Host.answerAndCheck(game, false);
		assertEquals(0, check.getIntent().getIntExtra("Respuesta", -1));
		assertEquals(2, check.getIntent().getIntExtra("Puntos", -1));
		assertTrue(game.get().isFinishing());

		Comprobacion over = check.get();
		assertEquals(View.VISIBLE, over.findViewById(R.id.BotonRanking).getVisibility());
		over.findViewById(R.id.shareResults).performClick();
		// With Puntos 2 after a miss, the share names question 1 and 100$, and the ranking below
		// stores 1, one less than the rung missed.
		assertEquals("I have come to the question number: 1 and I managed 100$   ¿Can you beat me?"
				+ " by General Knowledge Trivia Quiz (Android)", Host.sharedText(over));

		over.findViewById(R.id.BotonRanking).performClick();
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		over.findViewById(R.id.BotonRanking).performClick();
		Host.enterName("Bea");
		assertEquals("1", Host.query(over, "select puntos from Ranking where Nombre = 'Bea'"));
		Host.next(over, Ranking.class);
	}

	@Test
	public void nothingWonHidesTheRankingButtonAndTheStoreLinkOpens() {
		ActivityController<Pantalla> game = Host.play(Host.startHome());
		Comprobacion over = Host.answerAndCheck(game, false).get();
		// A miss on the first question wins nothing, so the ranking button is INVISIBLE.
		assertEquals(View.INVISIBLE, over.findViewById(R.id.BotonRanking).getVisibility());
		// The fcbarcelona button starts an ACTION_VIEW intent whose URI has the market scheme.
		over.findViewById(R.id.fcbarcelona).performClick();
		Intent store = shadowOf(over).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market", store.getData().getScheme());
	}

	@Test
	public void lifelinesHelpOnTheFirstQuestion() {
		Pantalla game = Host.play(Host.startHome()).get();
		// Gets the right answer's 0-based button index from its _id, since question p owns answer
		// ids p*4-3 to p*4. For example, question 1 with its right answer at _id 2 gives 2 - 1 =
		// 1, the second button.
		String correct = Host.query(game, "select r._id - (p._id * 4 - 3) from Respuestas r join Preguntas p"
				+ " on r.idpregunta = p._id where r.correcto = 1 and p.Pregunta = ?", Host.text(game, R.id.pregunta));
		int right = Integer.parseInt(correct);
		int[] answers = Host.ANSWER_BUTTONS;

		// The 50:50 lifeline hides exactly two of the four buttons and leaves the right one
		// visible.
		game.findViewById(R.id.comodin50).performClick();
		int hidden = 0;
		for (int i = 0; i < 4; i++)
			if (game.findViewById(answers[i]).getVisibility() == View.INVISIBLE)
				hidden++;
		assertEquals(2, hidden);
		assertEquals(View.VISIBLE, game.findViewById(answers[right]).getVisibility());

		game.findViewById(R.id.comodinPublico).performClick();
		// After the audience lifeline, the right letter's bar text, less three characters, must be
		// at least 13 long.
		String bar = Host.text(game, new int[] {R.id.A, R.id.B, R.id.C, R.id.D}[right]);
		assertTrue(bar, bar.length() - 3 >= 13);

		// The phone lifeline writes the right letter into vin and hides its own button.
		game.findViewById(R.id.comodinLLamada).performClick();
		int[] letters = {R.string.a, R.string.b, R.string.c, R.string.d};
		assertEquals(game.getString(letters[right]), Host.text(game, R.id.vin));
		assertEquals(View.INVISIBLE, game.findViewById(R.id.comodinLLamada).getVisibility());
	}

	@Test
	public void withdrawFromTheMenuStoresTheNameAndShares() {
		Pantalla game = Host.play(Host.startHome()).get();
		// Menu item 0 withdraws. The name dialog stores 0 points, and the share text is in Spanish
		// and names question 0 and $0.
		shadowOf(game).clickMenuItem(0);
		Host.enterName("Carla");
		assertEquals("0", Host.query(game, "select puntos from Ranking where Nombre = 'Carla'"));
		assertTrue(Host.sharedText(game).contains("He llegado hasta la pregunta n\u00famero: 0 y he acomulado: $0"));
		assertTrue(game.isFinishing());
	}

	@Test
	public void clearingTheLadderShowsTheAnimationAndTheNameDialog() {
		ActivityController<Pantalla> game = Host.play(Host.startHome());
		// Gives fifteen right answers in a row. Each question's difficulty equals the step, Puntos
		// equals the step, and the fifteenth answer turns A1000000 black.
		for (int step = 1; step <= 15; step++) {
			assertEquals(String.valueOf(step), difficulty(game.get()));
			ActivityController<Comprobacion> check = Host.answerAndCheck(game, true);
			assertEquals(step, check.getIntent().getIntExtra("Puntos", -1));
			if (step == 15)
				assertEquals(Color.BLACK, ((TextView) check.get().findViewById(R.id.A1000000)).getCurrentTextColor());
			Host.nextQuestion(check, game);
		}
		// After rung 15, MYGIFView takes the place of Pantalla's content.
		ViewGroup content = game.get().findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof MYGIFView);
		Host.enterName("Dani");
		assertEquals("15", Host.query(game.get(), "select puntos from Ranking where Nombre = 'Dani'"));
		assertTrue(Host.sharedText(game.get()).contains("$1.000.000"));
		// Clearing the ladder, unlike withdrawing, leaves Pantalla running.
		assertFalse(game.get().isFinishing());
		// Back from the share sheet, the screen asks no name again.
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		// Pause and resume stand for coming back from the share sheet, and the latest dialog stays
		// the same one.
		game.pause().resume();
		assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void bannersArePlacedOnTheQuestionAndResultScreens() {
		ActivityController<Pantalla> game = Host.play(Host.startHome());
		ViewGroup space = game.get().findViewById(R.id.EspacioPublicidad);
		// The first child of EspacioPublicidad is an AdView banner on both screens.
		assertTrue(space.getChildAt(0) instanceof AdView);
		Comprobacion check = Host.answerAndCheck(game, true).get();
		assertTrue(((ViewGroup) check.findViewById(R.id.EspacioPublicidad)).getChildAt(0) instanceof AdView);
	}
}
