/*
 * Checks prize labels: contabilizarPuntos on a bare Pantalla for rungs 0, 1, 15 and the
 * out-of-range 16, and the share text of a Comprobacion built straight from an intent that reports
 * a miss.
 */
package com.cyvenix.culturageneral;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The prize labels of the question screen's bank and of the shared result, at rung 0 and 15. */
@RunWith(RobolectricTestRunner.class)
public class PrizeTest {

	/**
	 * Puntos is the rung missed, so the share names the question before it. Puntos 1 gives
	 * question 0 with no amount, and 16 gives question 15 with 1.000.000$.
	 */
	private static String shareAfterMissing(int puntos) {
		Host.allowSounds();
		Intent intent = new Intent().putExtra("Respuesta", 0).putExtra("Puntos", puntos);
		Comprobacion over = Robolectric.buildActivity(Comprobacion.class, intent).setup().get();
		over.findViewById(R.id.shareResults).performClick();
		return Host.sharedText(over);
	}

	@Test
	public void ladderLabels() {
		Pantalla game = new Pantalla();
		assertEquals("$0", game.contabilizarPuntos(0));
		assertEquals("$100", game.contabilizarPuntos(1));
		assertEquals("$1.000.000", game.contabilizarPuntos(15));
		// Rung 16 lies past the ladder and gives $0.
		assertEquals("$0", game.contabilizarPuntos(16));
	}

	@Test
	public void sharedResultLabels() {
		assertEquals("I have come to the question number: 0 and I managed   \u00bfCan you beat me?"
				+ " by General Knowledge Trivia Quiz (Android)", shareAfterMissing(1));
		assertEquals("I have come to the question number: 15 and I managed 1.000.000$  \u00bfCan you beat me?"
				+ " by General Knowledge Trivia Quiz (Android)", shareAfterMissing(16));
	}
}
