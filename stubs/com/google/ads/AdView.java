// Stand-in for the AdMob ad SDK's banner view: it takes the place of the banner on screen and
// fetches and shows no ad.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	/**
	 * The size and unit id are ignored; the SDK's view uses them.
	 */
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	/** Asks for an ad; the stand-in has none to give, so the banner stays empty. */
	public void loadAd(AdRequest request) {
	}
}
