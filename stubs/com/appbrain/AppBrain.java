//	Stand-in for the AppBrain ad service, which no registry serves: its interstitial shows nothing.
package com.appbrain;

import android.content.Context;

public class AppBrain {

	private static final Ads mAds = new Ads();
	
	/**
	 * Does nothing here; the real init starts the AppBrain SDK.
	 */
	public static void init(Context context) {
		
	}
	
	public static Ads getAds() {
		
		return mAds;
	}
	
	public static class Ads {
		
		public void showInterstitial(Context context) {
			
		}
	}
}
