// Stand-in for the AdMob ad SDK's banner sizes.
package com.google.ads;

public class AdSize {

	/**
	 * This BANNER holds no size, unlike the SDK's 320 by 50 one.
	 */
	public static final AdSize BANNER = new AdSize();
}
