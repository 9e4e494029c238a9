package com.cyvenix.culturageneral;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.view.View;

/**
 * Plays the animated GIF R.drawable.dancing in a loop: each draw shows the frame for the time
 * elapsed since the first draw, then asks to be drawn again.
 */
public class MYGIFView extends View {

	private final Movie movie;
	/**
	 * Zero means no frame has been drawn yet; the first draw sets the start time.
	 */
	private long inicio = 0;

	public MYGIFView(Context context) {
		super(context);
		movie = Movie.decodeStream(context.getResources().openRawResource(R.drawable.dancing));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// decodeStream gives null where no GIF decoder is at hand (as under Robolectric): the
		// view then stays empty.
		if (movie == null)
			return;
		long ahora = SystemClock.uptimeMillis();
		if (inicio == 0)
			inicio = ahora;
		// A GIF of a single frame has no duration; it is then shown as one frame a second.
		int duracion = movie.duration() > 0 ? movie.duration() : 1000;
		// The elapsed time wraps at the GIF's length: with a 2000 ms GIF, 4500 ms after the first
		// draw shows the frame at 500 ms.
		movie.setTime((int) ((ahora - inicio) % duracion));
		movie.draw(canvas, 0, 0);
		// Asks for the next draw at once, so the animation keeps running for as long as the view
		// is shown.
		invalidate();
	}
}
