package com.cyvenix.culturageneral;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example: Robolectric hosts the app and starts Home, its launcher activity, as a device
 * would; this prints the main screen's buttons and how many questions each pack holds.
 * Run it with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() {
		Home home = Host.startHome().get();
		printButtons(home.getWindow().getDecorView());
		DataBase db = new DataBase(home);
		db.open();
		// Packs 1 to 5 are listed; a pack with no questions shows 0.
		for (int pack = 1; pack <= 5; pack++)
			System.out.println("Pack " + pack + ": " + db.getPreguntasXPack(pack).getCount() + " questions");
		db.close();
	}

	private static void printButtons(View view) {
		// Only visible buttons are printed, so the hidden pack buttons are left out.
		if (view instanceof Button && view.getVisibility() == View.VISIBLE)
			System.out.println("Button: " + ((Button) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printButtons(((ViewGroup) view).getChildAt(i));
	}
}
