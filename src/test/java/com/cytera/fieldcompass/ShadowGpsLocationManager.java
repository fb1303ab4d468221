package com.cytera.fieldcompass;

import android.location.GpsStatus;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

//
//	Test shadow: takes GpsStatus listeners as the platform does for an app that targets SDK 30 or below,
//	where Robolectric refuses them on every SDK above 30. A listener added twice is held once.
//
@Implements(LocationManager.class)
public class ShadowGpsLocationManager extends ShadowLocationManager {

	/**
	 * Public, so that tests can read which listeners are held.
	 */
	public final List<GpsStatus.Listener> mGpsStatusListeners = new ArrayList<>();
	
	@Implementation
	protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
		
		// An ArrayList accepts duplicates, so contains is checked first; a listener already held
		// gives true without a second add, as add always returns true.
		return mGpsStatusListeners.contains(listener) || mGpsStatusListeners.add(listener);
	}
	
	@Implementation
	protected void removeGpsStatusListener(GpsStatus.Listener listener) {
		
		mGpsStatusListeners.remove(listener);
	}
}
