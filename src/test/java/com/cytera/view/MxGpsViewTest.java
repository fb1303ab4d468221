/*
 * Checks MxGpsView's drawing methods through ShadowRecordingCanvas, which records every canvas
 * call in a static list that the assertions read back as texts, rotations and circles. Each
 * section clears that list before it draws, so each check sees only its own calls. The fixed
 * density of 1 makes the expected coordinates plain dial pixels.
 */
package com.cytera.view;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;

import com.cytera.fieldcompass.R;
import com.cytera.fieldcompass.ShadowRecordingCanvas;

import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowRecordingCanvas.class})
public class MxGpsViewTest {

	private MxGpsView mView;
	private Canvas mCanvas;
	
	// Fixes the density and colour scheme before building the view, and empties the recording left
	// by any earlier test.
	@Before
	public void NewView() {
		
		MxCellView.SetDensity(1);
		MxCellView.SetColourScheme(4);
		mView = new MxGpsView(RuntimeEnvironment.getApplication());
		mCanvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
		ShadowRecordingCanvas.mCalls.clear();
	}
	
	@Test
	public void DrawsInstruments() {
		
		Rect dial = new Rect(0, 0, 200, 200);
		
		//	Compass dials: the pointers turn against the heading
		mView.DrawCompass(mCanvas, dial, 0x0E, 30);
		// A heading of 30 turns the pointers by -30, and by 150 for the half turned 180 degrees
		// beyond it.
		assertTrue(ShadowRecordingCanvas.Rotations().containsAll(List.of(-30f, 150f)));
		assertTrue(ShadowRecordingCanvas.Texts().containsAll(List.of("N", "E", "S", "W", "NE", "SW")));
		ShadowRecordingCanvas.mCalls.clear();
		mView.DrawCompass2(mCanvas, dial, 0x0E, 30, 0, 0);
		assertTrue(ShadowRecordingCanvas.Rotations().contains(-30f));
		ShadowRecordingCanvas.mCalls.clear();
		mView.DrawMarineCompass(mCanvas, dial, 0, 30);
		assertTrue(ShadowRecordingCanvas.Rotations().contains(-150f));
		assertTrue(ShadowRecordingCanvas.Texts().containsAll(List.of("0", "90", "180", "270")));
		
		//	Speedometer: a quarter of the top speed is a quarter of the way round its 270 degree scale
		ShadowRecordingCanvas.mCalls.clear();
		mView.DrawSpeedo(mCanvas, dial, 0, 25, MxGpsView.UNITS_METRIC, 5, 20, 100);
		assertEquals(List.of("0", "20", "40", "60", "80", "100", "Speed", "km/h"), ShadowRecordingCanvas.Texts());
		// The expected rotation is 112.5: a speed of 25 against a top of 100 is 67.5 of the 270
		// degrees, added to 225 and less 180.
		assertTrue(ShadowRecordingCanvas.Rotations().contains(225 + 67.5f - 180));
		
		//	Satellite radar: one overhead in the fix, one on the eastern horizon out of it
		ShadowRecordingCanvas.mCalls.clear();
		// The arguments run constellation, number, signal, elevation, azimuth, then flags.
		// Satellite 5 is at 90 degrees elevation and used in the fix; satellite 7 is at 0
		// elevation and azimuth 90, and not used.
		GnssStatus gnss = new GnssStatus.Builder()
			.addSatellite(GnssStatus.CONSTELLATION_GPS, 5, 35, 90, 0, true, true, true, false, 0, false, 0)
			.addSatellite(GnssStatus.CONSTELLATION_GPS, 7, 15, 0, 90, true, true, false, false, 0, false, 0)
			.build();
		mView.DrawSatellitePositions(mCanvas, dial, 3, GpsStatus.create(gnss, 0), 0);
		assertEquals(2, mView.mSatsInView);
		assertEquals(1, mView.mSatsInUse);
		assertTrue(HasCircle(100, 100, MxCellView.MX_COLOUR_GPSSNR4));
		// In the 200 pixel dial centred on (100, 100), the overhead satellite sits at the centre
		// and the horizon one at the right-hand edge.
		assertTrue(HasCircle(200, 100, MxCellView.MX_COLOUR_GPSSNR0));
		assertTrue(ShadowRecordingCanvas.Texts().containsAll(List.of("05", "07")));
		
		//	World map: the square placeholder map centred in a wide cell, the sun over its point, a marker on a place
		MxGpsView.InitialiseWorldMap(RuntimeEnvironment.getApplication(), R.drawable.btn_info_small);
		// A 100 by 100 map in a 200 by 100 cell leaves 50 pixels on each side.
		assertEquals(new Rect(50, 0, 150, 100), mView.DrawWorldMap(mCanvas, new Rect(0, 0, 200, 100)));
		Rect map = new Rect(0, 0, 360, 180);
		mView.DrawDayNightTerminator(mCanvas, map, 10, 45);
		// On this 360 by 180 map, one pixel per degree, the sun is expected at (135, 80).
		assertTrue(HasCircle(180 - 45, 90 - 10, MxCellView.MX_COLOUR_SUN));
		mView.DrawPositionMarker(mCanvas, map, 45, 90, 6, 2, MxCellView.MX_COLOUR_MARKER_BORDER, MxCellView.MX_COLOUR_MARKER_FILL);
		// The marker is expected at (270, 45), that is 180 + 90 across and 90 - 45 down.
		assertTrue(HasCircle(270, 45, MxCellView.MX_COLOUR_MARKER_FILL));
		
		//	Local time on the 24 and 12 hour clocks, and speed in each unit
		TimeZone zone = TimeZone.getDefault();
		// UTC makes the clock read the same on any host; the old zone is put back before the
		// check.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		Location fix = new Location("gps");
		// 13 hours, 5 minutes and 9 seconds after the epoch: 13:05:09, or 01:05 on the 12 hour
		// clock.
		fix.setTime(13 * 3600000L + 5 * 60000L + 9000L);
		fix.setSpeed(10);
		ShadowRecordingCanvas.mCalls.clear();
		mView.DrawLocalTime(mCanvas, dial, fix, true, 0, 0);
		mView.DrawLocalTime(mCanvas, dial, fix, false, 1, 0);
		mView.DrawLocalTime(mCanvas, dial, null, true, 0, 0);
		mView.DrawSpeed(mCanvas, dial, fix, MxGpsView.UNITS_IMPERIAL, 0);
		mView.DrawSpeed(mCanvas, dial, fix, MxGpsView.UNITS_METRIC, 0);
		mView.DrawSpeed(mCanvas, dial, fix, MxGpsView.UNITS_NAUTICAL, 0);
		mView.DrawSpeed(mCanvas, dial, null, MxGpsView.UNITS_METRIC, 0);
		TimeZone.setDefault(zone);
		// 10 m/s is 22.4 mph, 36 km/h and 19.4 knots, shown whole; no fix shows zero time and
		// speed.
		assertEquals(List.of("13:05:09", "01:05", "00:00:00", "22", "36", "19", "0"), ShadowRecordingCanvas.Texts());
		
		//	SNR legend: its thresholds from low to high, or high to low
		ShadowRecordingCanvas.mCalls.clear();
		mView.DrawSNRLegend(mCanvas, 0, 0, dial, 0);
		mView.DrawSNRLegend(mCanvas, 1, 0, dial, 2);
		assertEquals(List.of("SNR", "00", "10", "20", "30", "40", "99", "SNR", "00", "99", "40", "30", "20", "10"), ShadowRecordingCanvas.Texts());
	}
	
	// Matches a recorded circle of the given colour whose centre lies within one pixel of the
	// point.
	private static boolean HasCircle(float X, float Y, int Colour) {
		
		for ( ShadowRecordingCanvas.Call call : ShadowRecordingCanvas.Calls("circle") )
			if ( call.mColour == Colour && Math.abs(call.mValues[0] - X) < 1 && Math.abs(call.mValues[1] - Y) < 1 )
				return true;
		return false;
	}
}
