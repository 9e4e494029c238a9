// Stand-in for the madvertise ad SDK's banner view: it fetches and shows no ad, so no callback is
// ever made to its listener.
package de.madvertise.android.sdk;

import android.content.Context;
import android.view.View;

public class MadvertiseView extends View {

	public interface MadvertiseViewCallbackListener {
		void onLoaded(boolean success, MadvertiseView madView);

		void onError(Exception exception);

		void onIllegalHttpStatusCode(int statusCode, String message);

		void onAdClicked();

		void onApplicationPause();

		void onApplicationResume();
	}

	public MadvertiseView(Context context) {
		super(context);
	}

	/**
	 * The listener is dropped, unlike the SDK's view, which keeps it for its callbacks.
	 */
	public void setMadvertiseViewCallbackListener(MadvertiseViewCallbackListener listener) {
	}
}
