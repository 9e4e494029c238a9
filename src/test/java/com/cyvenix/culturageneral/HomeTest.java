/*
 * Checks Home's first run, which loads the question bank in the device language. It also checks
 * that pack buttons appear only for packs that hold questions, that packs can be deleted from the
 * menu, the about dialog, and the two speaker buttons. After each test the default Locale is
 * restored and Home's sound is set back to 1, so a test that changes the language or mutes the
 * sound leaves no trace for the next one.
 */
package com.cyvenix.culturageneral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * Captured when the test instance is built, before any test changes the default.
	 */
	private final Locale locale = Locale.getDefault();

	@After
	public void restore() {
		Locale.setDefault(locale);
		Home.setSonido(1);
	}

	/** Pack 1 holds the whole bank, a question for each rung, each with one right answer of four. */
	private static void assertBank(Home screen, String question, String right) {
		// Pack 1 has 20 questions that cover all 15 difficulties. The grouped query gives null
		// only when every question has exactly four answers with exactly one marked correcto.
		assertEquals("20", Host.query(screen, "select count(*) from Preguntas where Pack = 1"));
		assertEquals("15", Host.query(screen, "select count(distinct dificultad) from Preguntas where dificultad between 1 and 15"));
		assertNull(Host.query(screen, "select idpregunta from Respuestas group by idpregunta"
				+ " having count(*) != 4 or sum(correcto) != 1"));
		assertEquals(right, Host.rightAnswer(screen, question));
	}

	@Test
	public void firstRunLoadsTheBankAndShowsOnlyExistingPacks() {
		ActivityController<Home> home = Host.startHome();
		Home screen = home.get();
		assertBank(screen, "What is the capital of France?", "Paris");
		// While only pack 1 exists, all four pack buttons stay INVISIBLE.
		for (int id : new int[] {R.id.Pack1, R.id.Pack2, R.id.Pack3, R.id.Pack4})
			assertEquals(View.INVISIBLE, screen.findViewById(id).getVisibility());

		DataBase db = new DataBase(screen);
		db.open();
		// The new question goes into pack 2, named Capitals. After pause and resume, the first
		// pack button shows it as "Play Capitals" and the second stays hidden.
		db.insertaPreguntas("Capital of Peru?", 2, "Capitals", 0);
		db.close();
		home.pause().resume();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.Pack1).getVisibility());
		assertEquals("Play Capitals", Host.text(screen, R.id.Pack1));
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.Pack2).getVisibility());
	}

	@Test
	public void spanishDevicesLoadTheSpanishBank() {
		// Set before Home starts, so that the first run loads the Spanish bank.
		Locale.setDefault(new Locale("es", "ES"));
		assertBank(Host.startHome().get(), "\u00bfCu\u00e1l es la capital de Francia?", "Par\u00eds");
	}

	@Test
	public void deletingPacksReloadsTheBankAndKeepsTheRanking() {
		ActivityController<Home> home = Host.startHome();
		Home screen = home.get();
		DataBase db = new DataBase(screen);
		db.open();
		db.insertaPreguntas("Capital of Peru?", 2, "Capitals", 0);
		db.setRanking("Eva", 3);
		db.close();

		// Menu item 1 reloads the bank behind a loading dialog, so the test waits for it to close.
		// Afterwards there are 20 questions and 80 answers, pack 2 is gone, and Eva's ranking row
		// is kept.
		shadowOf(screen).clickMenuItem(1);
		Host.waitForLoading();
		assertEquals("20", Host.query(screen, "select count(*) from Preguntas"));
		assertEquals("80", Host.query(screen, "select count(*) from Respuestas"));
		assertEquals("3", Host.query(screen, "select puntos from Ranking where Nombre = 'Eva'"));
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.Pack1).getVisibility());

		// Menu item 0 opens the about dialog, and its cerrar button closes it.
		shadowOf(screen).clickMenuItem(0);
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		about.findViewById(R.id.cerrar).performClick();
		assertFalse(about.isShowing());
	}

	/**
	 * True only when the player has the given sound as its source and is STARTED.
	 */
	private static boolean playing(ShadowMediaPlayer player, int sound) {
		return player.getSourceResId() == sound && player.getState() == ShadowMediaPlayer.State.STARTED;
	}

	@Test
	public void speakerTurnsSoundOffAndOn() {
		List<ShadowMediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		ActivityController<Home> home = Host.startHome();
		assertTrue(playing(players.get(players.size() - 1), R.raw.intro));

		// Each answer plays a sound through the newest player: acierto for a right answer, fallo
		// for a wrong one.
		Host.answer(Host.play(home).get(), true);
		assertTrue(playing(players.get(players.size() - 1), R.raw.acierto));
		Host.answer(Host.play(home).get(), false);
		assertTrue(playing(players.get(players.size() - 1), R.raw.fallo));

		home.pause().resume();
		ShadowMediaPlayer music = players.get(players.size() - 1);
		assertTrue(playing(music, R.raw.intro));
		// sonidoActivado stops the intro music, and no player created when the game starts
		// afterwards reaches STARTED.
		home.get().findViewById(R.id.sonidoActivado).performClick();
		assertEquals(ShadowMediaPlayer.State.STOPPED, music.getState());
		int before = players.size();
		Host.play(home);
		for (ShadowMediaPlayer player : players.subList(before, players.size()))
			assertTrue(player.getState() != ShadowMediaPlayer.State.STARTED);

		home.pause().resume();
		// sonidoDesactivado turns sound back on and starts the intro again.
		home.get().findViewById(R.id.sonidoDesactivado).performClick();
		assertTrue(playing(players.get(players.size() - 1), R.raw.intro));
	}
}
