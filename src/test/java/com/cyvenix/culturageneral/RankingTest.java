/*
 * Seeds Ranking with twelve rows through DataBase, opens the Ranking screen from Home's verRanking
 * button, and checks that rows are listed best first with their prize labels and that botonSalir
 * finishes the screen.
 */
package com.cyvenix.culturageneral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {

	@Test
	public void listsTheBestRowsFirstWithTheirPrizes() {
		ActivityController<Home> home = Host.startHome();
		DataBase db = new DataBase(home.get());
		db.open();
		db.setRanking("One", 1);
		// The ten rows tie at 0, so their order is open and the tenth line accepts any of them.
		for (int row = 0; row < 10; row++)
			db.setRanking("Zero" + row, 0);
		db.setRanking("Top", 15);
		db.close();

		home.get().findViewById(R.id.verRanking).performClick();
		Ranking ranking = Host.next(home.get(), Ranking.class).get();
		assertEquals("1. Top - $1.000.000", Host.text(ranking, R.id.R1));
		assertEquals("2. One - $100", Host.text(ranking, R.id.R2));
		String tenth = Host.text(ranking, R.id.R10);
		assertTrue(tenth, tenth.matches("10\\. Zero\\d - \\$0"));

		ranking.findViewById(R.id.botonSalir).performClick();
		assertTrue(ranking.isFinishing());
	}
}
