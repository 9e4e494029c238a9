/*
 * Tests the InsertDatos form that Home's Boton2 opens. It covers the limits and blanks that each
 * field refuses, storing questions with their four answers in a new pack, and playing that pack in
 * order. The insert helper fills every field, clears the error left by the previous attempt, ticks
 * the box of the right answer and presses Aceptar. Results are read back through Host.query: the
 * new pack is Pack 2, and new questions take ids after the bank's 20.
 */
package com.cyvenix.culturageneral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InsertDatosTest {

	/**
	 * Answer fields in order, so index i holds answer i+1.
	 */
	private static final int[] ANSWERS = {R.id.EditRespuesta1, R.id.EditRespuesta2, R.id.EditRespuesta3, R.id.EditRespuesta4};

	private static ActivityController<InsertDatos> open(ActivityController<Home> home) {
		home.get().findViewById(R.id.Boton2).performClick();
		return Host.next(home.get(), InsertDatos.class);
	}

	/** Fills the form, the right answer's box checked (none for 0), and presses Accept. */
	private static void insert(InsertDatos screen, String pack, String question, int right, String... answers) {
		fill(screen, R.id.nombrePack, pack);
		fill(screen, R.id.EditPregunta, question);
		int[] boxes = {R.id.Validez1, R.id.Validez2, R.id.Validez3, R.id.Validez4};
		// answers must hold four entries, and right 0 leaves every box unticked.
		for (int i = 0; i < 4; i++) {
			fill(screen, ANSWERS[i], answers[i]);
			((CheckBox) screen.findViewById(boxes[i])).setChecked(i + 1 == right);
		}
		screen.findViewById(R.id.Aceptar).performClick();
	}

	private static void fill(InsertDatos screen, int field, String text) {
		EditText edit = screen.findViewById(field);
		edit.setText(text);
		// Clears the previous attempt's error, so each assertion sees only the error raised by the
		// current attempt.
		edit.setError(null);
	}

	private static String count(InsertDatos screen, String sql) {
		return Host.query(screen, "select count(*) from " + sql);
	}

	@Test
	public void questionsGoIntoANewPackWithTheirAnswers() {
		InsertDatos screen = open(Host.startHome()).get();
		// An empty question is refused with an error on EditPregunta, and nothing is stored in
		// pack 2.
		insert(screen, "Capitals", "", 1, "Lima", "Quito", "Bogota", "La Paz");
		assertNotNull(((EditText) screen.findViewById(R.id.EditPregunta)).getError());
		assertEquals("0", count(screen, "Preguntas where Pack = 2"));

		insert(screen, "Capitals", "Capital of Peru?", 1, "Lima", "Quito", "Bogota", "La Paz");
		// The first accepted question gets _id 21, after the bank's 20, and pack 2 under the typed
		// name. Its four answers follow, with box 1 marking Lima as correct.
		assertEquals("Capitals", Host.query(screen, "select nombrePack from Preguntas where _id = 21 and Pack = 2"));
		assertEquals("4", count(screen, "Respuestas where idpregunta = 21"));
		assertEquals("Lima", Host.query(screen, "select respuesta from Respuestas where idpregunta = 21 and correcto = 1"));
		// After the first question the pack-name field hides and txtNextQuestion shows, so later
		// questions join the same pack.
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.nombrePack).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.txtNextQuestion).getVisibility());

		insert(screen, "Capitals", "Capital of Chile?", 3, "Lima", "Quito", "Santiago", "Caracas");
		assertEquals("2", count(screen, "Preguntas where Pack = 2"));
		assertEquals("Santiago", Host.query(screen, "select respuesta from Respuestas where idpregunta = 22 and correcto = 1"));
	}

	@Test
	public void fieldLimits() {
		InsertDatos screen = open(Host.startHome()).get();
		// Traced limits: a question of 85 characters passes and 86 fails, an answer of 12 passes
		// and 13 fails, and a pack name of 25 passes and 26 fails. A blank question or answer is
		// refused, and no ticked box gives the faltaAlgunDato toast.
		String q85 = "Q".repeat(85);
		String a12 = "A".repeat(12);
		String p25 = "P".repeat(25);

		insert(screen, p25, q85 + "Q", 1, a12, a12, a12, a12);
		assertNotNull(((EditText) screen.findViewById(R.id.EditPregunta)).getError());
		insert(screen, p25, "   ", 1, a12, a12, a12, a12);
		assertNotNull(((EditText) screen.findViewById(R.id.EditPregunta)).getError());
		for (int i = 0; i < 4; i++) {
			String[] answers = {a12, a12, a12, a12};
			answers[i] = a12 + "A";
			insert(screen, p25, q85, 1, answers);
			assertNotNull(((EditText) screen.findViewById(ANSWERS[i])).getError());
		}
		insert(screen, p25, q85, 1, a12, " ", a12, a12);
		assertNotNull(((EditText) screen.findViewById(R.id.EditRespuesta2)).getError());
		insert(screen, p25 + "P", q85, 1, a12, a12, a12, a12);
		assertNotNull(((EditText) screen.findViewById(R.id.nombrePack)).getError());
		insert(screen, p25, q85, 0, a12, a12, a12, a12);
		assertEquals(screen.getString(R.string.faltaAlgunDato), ShadowToast.getTextOfLatestToast());
		// None of the refused attempts stored a row; only the final valid attempt stores one.
		assertEquals("0", count(screen, "Preguntas where Pack = 2"));

		insert(screen, p25, q85, 4, a12, a12, a12, a12);
		assertEquals("1", count(screen, "Preguntas where Pack = 2"));
	}

	@Test
	public void aPlayerPackIsPlayedInOrderToItsEnd() {
		ActivityController<Home> home = Host.startHome();
		ActivityController<InsertDatos> form = open(home);
		insert(form.get(), "Capitals", "Capital of Peru?", 1, "Lima", "Quito", "Bogota", "La Paz");
		insert(form.get(), "Capitals", "Capital of Chile?", 3, "Lima", "Quito", "Santiago", "Caracas");
		// Cancelar finishes the form, and Home, refreshed by pause and resume, shows the new pack.
		form.get().findViewById(R.id.Cancelar).performClick();
		assertTrue(form.get().isFinishing());
		home.pause().resume();

		assertEquals("Play Capitals", Host.text(home.get(), R.id.Pack1));
		home.get().findViewById(R.id.Pack1).performClick();
		ActivityController<Pantalla> game = Host.next(home.get(), Pantalla.class);
		// The pack's questions are played in the order they were inserted.
		assertEquals("Capital of Peru?", Host.text(game.get(), R.id.pregunta));
		Host.nextQuestion(Host.answerAndCheck(game, true), game);
		assertEquals("Capital of Chile?", Host.text(game.get(), R.id.pregunta));
		Host.nextQuestion(Host.answerAndCheck(game, true), game);

		// Once the pack's last question is answered, MYGIFView replaces the content and the
		// preguntasDisponibles toast is shown.
		ViewGroup content = game.get().findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof MYGIFView);
		assertEquals(game.get().getString(R.string.preguntasDisponibles), ShadowToast.getTextOfLatestToast());
	}
}
