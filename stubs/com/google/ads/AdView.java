//	Stand-in for the AdMob banner, which no registry serves: a view that takes no room and shows nothing.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize size, String adUnitId) {
		
		super(activity);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		setMeasuredDimension(0, 0);
	}
	
	/**
	 * Requests nothing; the real loadAd fetches an ad over the network.
	 */
	public void loadAd(AdRequest request) {
		
	}
	
	public void destroy() {
		
	}
}
