package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's banner size; only the size MainActivity uses.
 */
public final class AdSize {

	/**
	 * BANNER has no dimensions here, unlike the real AdSize.BANNER, which is 320 by 50 dp.
	 */
	public static final AdSize BANNER = new AdSize();

	private AdSize() {}
}
