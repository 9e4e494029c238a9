package com.cyvenix.culturageneral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that the game rests on: picking a question by difficulty and checking an answer. */
@RunWith(RobolectricTestRunner.class)
public class DataBaseTest {

	@Test
	public void questionsByDifficultyAndRightAnswers() {
		DataBase db = new DataBase(Host.startHome().get());
		db.open();
		// Rung 16 is past the ladder, so there is no question and 0 comes back.
		assertEquals(0, db.getPreguntasXDificultad(16));
		// Difficulty 15 has one question, the last of the bank; difficulty 1 has questions 1 and 2.
		assertEquals(20, db.getPreguntasXDificultad(15));
		int first = db.getPreguntasXDificultad(1);
		// Difficulty 1 has two questions and either may be picked, so both are accepted.
		assertTrue(first == 1 || first == 2);

		// Question 1 (the capital of France) has its right answer second; question 20 first.
		assertTrue(db.EsCorrecto(1, 2, true).moveToFirst());
		// EsCorrecto gives rows only for a right answer, so an empty cursor means a wrong one.
		assertFalse(db.EsCorrecto(1, 1, true).moveToFirst());
		assertTrue(db.EsCorrecto(20, 1, true).moveToFirst());
		assertFalse(db.EsCorrecto(20, 4, true).moveToFirst());
		db.close();
	}
}
