//	Stand-in for the AdMob banner size, which no registry serves.
package com.google.ads;

public class AdSize {

	/**
	 * Holds no width or height, unlike the real 320 by 50 banner.
	 */
	public static final AdSize BANNER = new AdSize();
}
