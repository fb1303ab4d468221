/*
 * Robolectric tests that drive the compass activity as a user would, through its life cycle,
 * orientation sensor events, taps on the root layout, the back key, the settings screen and
 * simulated GPS fixes. After each step the whole window is drawn into a bitmap, and the shadow
 * canvas records what was drawn, so the checks read back the texts, seven segment digits and
 * rotations that reached the screen. Stored bearings and settings are seeded into the default
 * SharedPreferences before Start. Start sets mController and mActivity, which every other helper
 * then uses. OpenSettings leaves mSettingsRequest for CloseSettings to answer.
 */
package com.cytera.fieldcompass;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytera.view.MxCellView;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowRecordingCanvas.class, ShadowGpsLocationManager.class})
public class FieldCompassActivityTest {

	// The colour the heading digits are expected to be drawn in with the day scheme.
	private static final int DAY_TEXT = Color.argb(255, 0, 255, 255);
	// The colour the heading digits are expected to be drawn in with the night scheme.
	private static final int NIGHT_TEXT = Color.argb(255, 180, 0, 0);
	// What a bearing row shows when it holds no bearing. The tests count these to see how many of
	// the three rows are still free.
	private static final String EMPTY_TIME = "--- 00:00:00";
	
	private SharedPreferences mPrefs;
	private Sensor mOrientation;
	private ActivityController<FieldCompassActivity> mController;
	private FieldCompassActivity mActivity;
	private ShadowActivity.IntentForResult mSettingsRequest;
	
	@Before
	public void FreshProcess() throws Exception {
		
		//	The app keeps its screen and back bearings in statics: start each test as a new process would
		SetStatic("mCurrentView", 0);
		SetStatic("mPreviousView", 0);
		SetStatic("mBackBearing", new float[3]);
		SetStatic("mLocationValid", false);
		
		mPrefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// A registered orientation sensor lets the activity find one, and lets Orientation deliver
		// events to its listener.
		mOrientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE)).addSensor(mOrientation);
		// Granted up front so that GPS listeners can register; the GPS test counts them.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
	}
	
	@Test
	public void CompassScreenOpensAtStart() {
		
		List<String> texts = Start();
		
		assertTrue(Root().getChildAt(0).getClass().getName().endsWith("CompassView"));
		for ( String caption : new String[] { "Orientation", "Declination", "Pitch", "Roll", "Heading", "degrees", "Local Time Taken" } )
			assertTrue(caption, texts.contains(caption));
		// All three bearing rows start empty.
		assertEquals(3, Collections.frequency(texts, EMPTY_TIME));
		// With no sensor event yet the heading is 0, zero padded to three digits.
		assertEquals("000", ShadowRecordingCanvas.SevenSegmentText(DAY_TEXT, DAY_TEXT));
	}
	
	@Test
	public void OrientationEventTurnsDialAndSetsFields() {
		
		Start();
		Orientation(45, 10, -5);
		
		List<String> texts = DrawScreen();
		// The dial turns the opposite way to the azimuth, so 45 degrees shows as a rotation of
		// -45.
		assertTrue(ShadowRecordingCanvas.Rotations().contains(-45f));
		assertEquals("045", ShadowRecordingCanvas.SevenSegmentText(DAY_TEXT, DAY_TEXT));
		assertTrue(texts.contains("NE"));
		assertTrue(texts.contains("M"));
		// Pitch 10 is shown with its sign as a word, "down".
		assertTrue(texts.contains("\u00B0010") && texts.contains("down"));	//	Pitch
		// A roll of -5 is shown as 5 with the word "right".
		assertTrue(texts.contains("005\u00B0") && texts.contains("right"));	//	Roll
	}
	
	@Test
	public void OrientationInMilsToTrueNorth() {
		
		// Units "1" are mils and reference "0" is true north, with a 12 degree declination, so the
		// magnetic 45 becomes 57 true. At 6400 mils a turn: 57 gives 1013.3, pitch 10 gives 177.8,
		// roll 5 gives 88.9 and declination 12 gives 213.3, as the four digit fields below show.
		mPrefs.edit().putString("compass_units", "1").putString("north_ref", "0").putFloat("declination", 12).commit();
		Start();
		Orientation(45, 10, -5);
		
		List<String> texts = DrawScreen();
		assertTrue(ShadowRecordingCanvas.Rotations().contains(-57f));
		assertEquals("1013", ShadowRecordingCanvas.SevenSegmentText(DAY_TEXT, DAY_TEXT));	//	57 degrees true
		assertTrue(texts.contains("ENE"));
		assertTrue(texts.contains("T") && texts.contains("mils"));
		assertTrue(texts.contains("0178") && texts.contains("0089"));	//	Pitch and roll
		assertTrue(texts.contains("0213"));								//	Declination
	}
	
	@Test
	public void BearingButtonTakesBearingOrCloses() {
		
		Start();
		Orientation(52, 0, 0);
		
		// This point lies on the button for the first bearing; it opens the sighting screen, which
		// shows the bearing with its back bearing, 52 + 180 = 232.
		Tap(96, 24);	//	Bearing 1
		assertTrue(Root().getChildAt(0).getClass().getName().endsWith("SightingView"));
		List<String> texts = DrawScreen();
		assertTrue(texts.contains("052\u00B0 M") && texts.contains("232\u00B0 M"));
		
		// In the bearing table the same values lose the space before M, and one of the empty rows
		// is used.
		Tap(160, 300);	//	Anywhere but the close button stores the bearing
		texts = DrawScreen();
		assertTrue(Root().getChildAt(0).getClass().getName().endsWith("CompassView"));
		assertTrue(texts.contains("052\u00B0M") && texts.contains("232\u00B0M"));
		assertEquals(2, Collections.frequency(texts, EMPTY_TIME));
		assertTrue(ShadowRecordingCanvas.Rotations().contains(52f));	//	Its symbol on the dial
		
		Tap(160, 24);	//	Bearing 2
		DrawScreen();
		// Closing through the close button stores nothing, so two rows stay empty.
		Tap(286, 33);	//	Close
		texts = DrawScreen();
		assertTrue(Root().getChildAt(0).getClass().getName().endsWith("CompassView"));
		assertEquals(2, Collections.frequency(texts, EMPTY_TIME));
	}
	
	@Test
	public void DayNightButtonSwitchesColours() {
		
		Start();
		
		Tap(32, 24);
		DrawScreen();
		assertEquals("000", ShadowRecordingCanvas.SevenSegmentText(NIGHT_TEXT, NIGHT_TEXT));
		// The menu is the last child of the root, so two children means only the screen and the
		// menu.
		assertEquals(2, Root().getChildCount());	//	No banner at night
		
		Tap(32, 24);
		DrawScreen();
		assertEquals("000", ShadowRecordingCanvas.SevenSegmentText(DAY_TEXT, DAY_TEXT));
		
		//	The first scheme sets all its own colours, whichever scheme came before
		MxCellView.SetColourScheme(1);
		MxCellView.SetColourScheme(0);
		assertEquals(Color.argb(255, 0, 30, 60), MxCellView.MX_COLOUR_IMG_BUTTON_BACK);
		assertEquals(Color.WHITE, MxCellView.MX_COLOUR_DIALOG_FORE);
	}
	
	@Test
	public void MenuOpensAndClosesByTouchOrBackKey() {
		
		Start();
		
		// The menu button; a tap anywhere off the menu hides it again.
		Tap(288, 24);
		assertEquals(View.VISIBLE, Menu().getVisibility());
		assertTrue(DrawScreen().containsAll(List.of("Settings", "Clear Bearings", "Upgrade Now", "About")));
		Tap(50, 400);
		assertEquals(View.GONE, Menu().getVisibility());
		
		Tap(288, 24);
		DrawScreen();
		// While the menu is open, the back key only closes it and leaves the activity running.
		PressBack();
		assertEquals(View.GONE, Menu().getVisibility());
		assertFalse(mActivity.isFinishing());
	}
	
	@Test
	public void ClearBearingsEmptiesTable() {
		
		// Three stored bearings fill every row. The menu item at height 70 clears them, both from
		// the table and from the screen.
		mPrefs.edit().putFloat("bearing_0", 45).putFloat("bearing_1", 100).putFloat("bearing_2", 200).commit();
		assertEquals(0, Collections.frequency(Start(), EMPTY_TIME));
		
		ChooseMenuItem(70);
		List<String> texts = DrawScreen();
		assertEquals(3, Collections.frequency(texts, EMPTY_TIME));
		assertFalse(texts.contains("045\u00B0M"));
	}
	
	@Test
	public void SettingsAreAppliedOnReturn() {
		
		Start();
		AppSettings settings = OpenSettings();
		for ( String key : new String[] { "backlight", "showbearings", "usegps", "nightmode", "fullscreen" } )
			assertTrue(key, settings.findPreference(key) instanceof CheckBoxPreference);
		// The default north reference "1" is the one shown as M at start.
		assertEquals("1", ((ListPreference) settings.findPreference("north_ref")).getValue());
		((ListPreference) settings.findPreference("compass_units")).setValue("1");
		
		CloseSettings(settings);
		List<String> texts = DrawScreen();
		assertTrue(texts.contains("mils"));
		// After the change to mils the heading is zero padded to four digits.
		assertEquals("0000", ShadowRecordingCanvas.SevenSegmentText(DAY_TEXT, DAY_TEXT));
	}
	
	@Test
	public void UpgradeNowAsksForStorePage() {
		
		Start();
		ChooseMenuItem(164);
		
		// The menu item at height 164 asks the platform to view the store page of the other app.
		Intent intent = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.cytera.fieldcompassplus", intent.getDataString());
	}
	
	@Test
	public void AboutOpensAndBackKeyReturns() {
		
		Start();
		ChooseMenuItem(211);
		
		// About replaces the content view, so the compass layout is gone until the back key
		// restores it.
		assertNull(mActivity.findViewById(R.id.layout_root));
		ViewGroup content = mActivity.findViewById(android.R.id.content);
		assertEquals("Field Compass", ((TextView) content.getChildAt(0)).getText().toString());
		
		PressBack();
		assertTrue(Root().getChildAt(0).getClass().getName().endsWith("CompassView"));
		assertTrue(DrawScreen().contains("Heading"));
	}
	
	@Test
	public void BackKeyOnCompassEndsApp() {
		
		Start();
		PressBack();
		
		assertTrue(mActivity.isFinishing());
	}
	
	@Test
	public void GpsFixSetsDeclinationUntilGpsTurnedOff() {
		
		mPrefs.edit().putFloat("bearing_0", 45).commit();
		Start();
		// GPS use is on by default, so one status listener exists right after start.
		assertEquals(1, Gps().mGpsStatusListeners.size());	//	On from the start, as usegps is by default
		mController.pause();
		// Pausing removes both the status listener and the location listeners; resuming registers
		// a single location listener for the GPS provider.
		assertEquals(0, Gps().mGpsStatusListeners.size() + Gps().getLocationUpdateListeners().size());
		mController.resume();
		assertEquals(1, Gps().getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
		
		ReturnFromSettings(true, "0");
		assertEquals(1, Gps().mGpsStatusListeners.size());
		Orientation(45, 0, 0);
		
		// Declination is worked out here at the fix's own time, the time the app sees. The check
		// on its size keeps the true heading well apart from the magnetic one.
		Location greenland = Fix(72, -40);
		float declination = new GeomagneticField(72, -40, 0, greenland.getTime()).getDeclination();
		assertTrue(Math.abs(declination) > 15);
		
		List<String> texts = DrawScreen();
		// The large digits floor the heading, while the bearing table rounds it. For a declination
		// of -25.3: the digits show 019, the table shows 020 and 200, and the declination field
		// shows -floor(-25.3) = 026 with "west".
		int trueHeading = (int) Math.floor(45 + declination);
		assertEquals(String.format("%03d", trueHeading), ShadowRecordingCanvas.SevenSegmentText(DAY_TEXT, DAY_TEXT));
		assertTrue(ShadowRecordingCanvas.Rotations().contains(-(45 + declination)));
		assertTrue(texts.contains(String.format("%03d\u00B0T", Math.round(45 + declination))));
		assertTrue(texts.contains(String.format("%03d\u00B0T", Math.round(225 + declination))));
		String declinationField = String.format("\u00B0%03d", (int) -Math.floor(declination));
		assertTrue(texts.contains(declinationField) && texts.contains("west"));
		
		// With GPS turned off, a fix at 0,0 must not reach the app. Heading and declination keep
		// the values from the earlier fix.
		ReturnFromSettings(false, "0");
		assertEquals(0, Gps().mGpsStatusListeners.size());
		Orientation(45, 0, 0);
		Fix(0, 0);
		texts = DrawScreen();
		assertEquals(String.format("%03d", trueHeading), ShadowRecordingCanvas.SevenSegmentText(DAY_TEXT, DAY_TEXT));
		assertTrue(texts.contains(declinationField));
	}
	
	@Test
	public void SavedBearingsComeBackWithBackBearings() {
		
		mPrefs.edit().putFloat("bearing_0", 45).putFloat("bearing_1", 200).commit();
		List<String> texts = Start();
		
		// Each saved bearing comes back with its back bearing, 45 + 180 and 200 - 180, and the two
		// saved bearings fill two of the three rows.
		assertTrue(texts.contains("045\u00B0M") && texts.contains("225\u00B0M"));
		assertTrue(texts.contains("200\u00B0M") && texts.contains("020\u00B0M"));
		assertEquals(1, Collections.frequency(texts, EMPTY_TIME));
	}
	
	//	Starts the app and shows its first screen, as the window would before any touch
	private List<String> Start() {
		
		// setup() takes the activity through create, start and resume and makes it visible.
		mController = Robolectric.buildActivity(FieldCompassActivity.class).setup();
		mActivity = mController.get();
		return DrawScreen();
	}
	
	private ViewGroup Root() {
		
		return mActivity.findViewById(R.id.layout_root);
	}
	
	private View Menu() {
		
		return Root().getChildAt(Root().getChildCount() - 1);
	}
	
	//	Draws the whole screen, as the window would, and returns the texts drawn
	private List<String> DrawScreen() {
		
		// Runs work posted to the main thread first, so that the draw sees the latest state.
		shadowOf(Looper.getMainLooper()).idle();
		View screen = mActivity.getWindow().getDecorView();
		// The shadow keeps its calls in a static list, so it is cleared before drawing; the result
		// then holds this frame alone.
		ShadowRecordingCanvas.mCalls.clear();
		screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
		return ShadowRecordingCanvas.Texts();
	}
	
	private void Tap(float x, float y) {
		
		// A full press is a down and an up at the same point. Idling afterwards runs whatever the
		// tap posted.
		Root().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		Root().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	//	Opens the pop-up menu and taps the item at that height
	private void ChooseMenuItem(float y) {
		
		Tap(288, 24);
		// The menu is drawn open before its item is tapped, as it would be on the screen.
		DrawScreen();
		Tap(220, y);
	}
	
	//	Taps Settings in the menu: the settings screen covers the compass, which the platform pauses and stops
	private AppSettings OpenSettings() {
		
		ChooseMenuItem(117);
		// Kept for CloseSettings, which answers this request.
		mSettingsRequest = shadowOf(mActivity).getNextStartedActivityForResult();
		assertEquals(AppSettings.class.getName(), mSettingsRequest.intent.getComponent().getClassName());
		// The settings screen is then built from the very intent the activity asked for.
		mController.pause().stop();
		return Robolectric.buildActivity(AppSettings.class, mSettingsRequest.intent).setup().get();
	}
	
	//	Leaves the settings screen with the back key: the compass restarts, gets the result and resumes
	private void CloseSettings(AppSettings Settings) {
		
		// The preference setters used by the tests have already stored their values by this point;
		// finishing only ends the settings screen.
		Settings.finish();
		mController.restart();
		// The result is delivered after restart and before resume, as the back key would leave it,
		// with RESULT_CANCELED and no data.
		shadowOf(mActivity).receiveResult(mSettingsRequest.intent, Activity.RESULT_CANCELED, null);
		mController.resume();
	}
	
	private void ReturnFromSettings(boolean UseGps, String NorthReference) {
		
		AppSettings settings = OpenSettings();
		((CheckBoxPreference) settings.findPreference("usegps")).setChecked(UseGps);
		((ListPreference) settings.findPreference("north_ref")).setValue(NorthReference);
		CloseSettings(settings);
	}
	
	private void PressBack() {
		
		mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
	
	private void Orientation(float Azimuth, float Pitch, float Roll) {
		
		SensorManager sensors = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
		// Sends azimuth, pitch and roll, in that order, to every listener on the orientation
		// sensor.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(mOrientation).setValues(new float[] { Azimuth, Pitch, Roll }).build());
	}
	
	private Location Fix(double Latitude, double Longitude) {
		
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(Latitude);
		location.setLongitude(Longitude);
		// A fixed time, so the declination the test computes uses the same date as the app.
		location.setTime(1735689600000L);	//	2025-01-01
		Gps().simulateLocation(location);
		return location;
	}
	
	private ShadowGpsLocationManager Gps() {
		
		return Shadow.extract(mActivity.getSystemService(Context.LOCATION_SERVICE));
	}
	
	private static void SetStatic(String Name, Object Value) throws Exception {
		
		// getDeclaredField throws when the activity has no field of that name, which fails the
		// test in FreshProcess.
		Field field = FieldCompassActivity.class.getDeclaredField(Name);
		field.setAccessible(true);
		field.set(null, Value);
	}
}
