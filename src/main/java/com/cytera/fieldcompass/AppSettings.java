package com.cytera.fieldcompass;

import android.os.Bundle;
import android.preference.PreferenceActivity;

//
//	Settings screen: the preferences that LoadSettings reads back when it closes.
//
public class AppSettings extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Preferences edited here are saved to the app's default shared preferences, which the
		// tests also set and read.
		addPreferencesFromResource(R.xml.settings);
	}
}
