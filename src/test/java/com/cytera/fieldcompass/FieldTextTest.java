/*
 * Robolectric tests of how RootView draws field text in each of its fonts (standard text, seven
 * segment and dot matrix), and of MxNumberSeven. A recording canvas shadow groups the drawing
 * calls by character cell. The first call in each cell holds the cell's origin, and its segments
 * or dots follow, as the 1 + 35 calls per dot matrix cell show. Most checks work back from the
 * layout rules of MxSevenSegment: a cell is 0.6 of the height wide, with a gap of 0.2, so the
 * pitch is 0.8 of the height.
 */
package com.cytera.fieldcompass;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.cytera.view.MxCellView;
import com.cytera.view.MxNumberSeven;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowRecordingCanvas.class})
public class FieldTextTest {

	private static final int ON = Color.argb(255, 0, 255, 0);
	
	private RootView mView;
	private Canvas mCanvas;
	private int mOff;
	
	@Before
	public void NewView() {
		
		// Density and colour scheme are set through static methods, so each test sets them again
		// before drawing.
		MxCellView.SetDensity(1);
		MxCellView.SetColourScheme(4);
		// The unlit colour is the lit colour at the segment alpha, which is the same rule
		// MxNumberSeven.Draw uses.
		mOff = Color.argb(MxCellView.mSegmentAlpha, 0, 255, 0);
		mView = new RootView(RuntimeEnvironment.getApplication());
		mCanvas = new Canvas(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888));
		ShadowRecordingCanvas.mCalls.clear();
	}
	
	@Test
	public void StandardFontFollowsAlignment() {
		
		RootView.mFieldTextFont = RootView.FONT_STANDARD;
		mView.DrawFieldText(mCanvas, new Rect(0, 0, 400, 50), "123", MxCellView.ALIGN_MIDDLE_LEFT, 3, ON, false);
		mView.DrawFieldText(mCanvas, new Rect(0, 0, 400, 50), "123", MxCellView.ALIGN_TOP_RIGHT, 3, ON, false);
		
		List<ShadowRecordingCanvas.Call> texts = ShadowRecordingCanvas.Calls("text");
		assertEquals("123", texts.get(0).mText);
		assertEquals(ON, texts.get(0).mColour);
		// The right aligned copy must start more than 200 pixels further right in the 400 wide
		// field.
		assertTrue(texts.get(1).mValues[0] > texts.get(0).mValues[0] + 200);
		
		float height = mView.GetFieldTextHeight(mCanvas, new Rect(0, 0, 400, 50), "123", 3, false);
		assertTrue(height > 12 && height <= 50);
		
		//	The number form: large and small text, both filled as all text is
		ShadowRecordingCanvas.mCalls.clear();
		mView.DrawFieldText(mCanvas, new Rect(0, 0, 400, 50), "12345", MxCellView.ALIGN_MIDDLE_LEFT, MxCellView.ALIGN_TOP_LEFT, 3, 2, 0.5f, 0, ON, false, false, false);
		texts = ShadowRecordingCanvas.Calls("text");
		assertEquals(List.of("123", "45"), ShadowRecordingCanvas.Texts());
		assertEquals(Paint.Style.FILL, texts.get(0).mStyle);
		assertEquals(Paint.Style.FILL, texts.get(1).mStyle);
	}
	
	@Test
	public void SevenSegmentPadsWithUnlitDigits() {
		
		RootView.mFieldTextFont = RootView.FONT_SEVENSEG;
		mView.DrawFieldText(mCanvas, new Rect(0, 0, 400, 40), "-12", MxCellView.ALIGN_MIDDLE_RIGHT, 5, ON, false);
		
		assertEquals("  -12", ShadowRecordingCanvas.SevenSegmentText(ON, mOff));
		// Five cells of seven segments make 35. Of these, '-' lights 1, '1' lights 2 and '2'
		// lights 5, and the two blank padding cells light none, which leaves 27 unlit.
		assertEquals(35 - 8, Colours(mOff));	//	Every segment not lit shows unlit
		
		//	Fitted to the height of the field and placed at its right
		List<List<ShadowRecordingCanvas.Call>> cells = ShadowRecordingCanvas.Cells("rect");
		// Five cells at height 40 have a pitch of 32, so the text spans 160 and ends at the right
		// edge. Half a gap, 0.2 * 40 / 2 = 4, puts the first cell at 244.
		assertEquals(400 - 5 * 32 + 4, cells.get(0).get(0).mValues[0], 0.01);
		// The height is min(40, 400 / (5 * 0.8)) = 40.
		assertEquals(40, mView.GetFieldTextHeight(mCanvas, new Rect(0, 0, 400, 40), "-12", 5, false), 0.01);
		
		//	Narrower than the digits: fitted to the width, but never below the least height
		assertEquals(25, mView.GetFieldTextHeight(mCanvas, new Rect(0, 0, 100, 40), "-12", 5, false), 0.01);
		// The fitted 5 is below the least height, so the least height is returned.
		assertEquals(MxCellView.GetDipF(12), mView.GetFieldTextHeight(mCanvas, new Rect(0, 0, 20, 5), "-12", 5, false), 0.01);
	}
	
	@Test
	public void SevenSegmentAtGivenHeightFollowsAlignment() {
		
		RootView.mFieldTextFont = RootView.FONT_SEVENSEG;
		Rect field = new Rect(0, 0, 400, 100);
		mView.DrawFieldText(mCanvas, field, 20f, "7.5", MxCellView.ALIGN_BOTTOM_RIGHT, 3, ON, false);
		mView.DrawFieldText(mCanvas, field, 20f, "7.5", MxCellView.ALIGN_MIDDLE_CENTRE, 3, ON, false);
		mView.DrawFieldText(mCanvas, field, 20f, "7.5", MxCellView.ALIGN_TOP_LEFT, 3, ON, false);
		
		assertEquals("7.57.57.5", ShadowRecordingCanvas.SevenSegmentText(ON, mOff));
		List<List<ShadowRecordingCanvas.Call>> cells = ShadowRecordingCanvas.Cells("rect");
		float[][] origins = { cells.get(0).get(0).mValues, cells.get(3).get(0).mValues, cells.get(6).get(0).mValues };
		// Three cells at height 20 span 48, and half a gap is 2. Right and bottom give 354 and 80;
		// centre gives (400 - 48) / 2 = 176 and (100 - 20) / 2 = 40; top left gives 2 and 0. Cells
		// 0, 3 and 6 are the first cell of each call.
		assertArrayEquals(new float[] { 400 - 48 + 2, 80 }, origins[0], 0.01f);
		assertArrayEquals(new float[] { 176 + 2, 40 }, origins[1], 0.01f);
		assertArrayEquals(new float[] { 2, 0 }, origins[2], 0.01f);
	}
	
	@Test
	public void SevenSegmentNumberDrawsLastDigitsSmaller() {
		
		RootView.mFieldTextFont = RootView.FONT_SEVENSEG;
		mView.DrawFieldText(mCanvas, new Rect(0, 0, 400, 40), "12345", MxCellView.ALIGN_MIDDLE_LEFT, MxCellView.ALIGN_TOP_LEFT, 3, 2, 0.5f, 0, ON, true, false, false);
		
		assertEquals("12345", ShadowRecordingCanvas.SevenSegmentText(ON, mOff));
		List<List<ShadowRecordingCanvas.Call>> cells = ShadowRecordingCanvas.Cells("rect");
		// Cell 2 is the last large digit, at height 40 with thickness 4. Cell 3 is the first small
		// digit, at 40 * 0.5 = 20 with thickness 2.
		assertEquals(4, Thickness(cells.get(2)), 0.01);
		assertEquals(2, Thickness(cells.get(3)), 0.01);
		// The total width 96 + 32 fits in 400, so nothing is reduced. The top alignment puts the
		// small digits level with the large ones, which are centred in a field of their own
		// height.
		assertEquals(cells.get(0).get(0).mValues[1], cells.get(3).get(0).mValues[1], 0.01);	//	At the top of the large digits
		
		//	Reduced to fit a narrow field
		ShadowRecordingCanvas.mCalls.clear();
		mView.DrawFieldText(mCanvas, new Rect(0, 0, 80, 40), "12345", MxCellView.ALIGN_MIDDLE_LEFT, MxCellView.ALIGN_BOTTOM_LEFT, 3, 2, 0.5f, 0, ON, true, false, false);
		// At height 40 the text would be 3 * 32 + 2 * 16 = 128 wide. It is scaled by 80 / 128 to a
		// height of 25, which gives a thickness of 2.5.
		assertEquals(80 / (3 * 0.8f + 2 * 0.4f) / 10, Thickness(ShadowRecordingCanvas.Cells("rect").get(0)), 0.01);
	}
	
	@Test
	public void DotMatrixLightsEachCharactersDots() {
		
		RootView.mFieldTextFont = RootView.FONT_DOTMATRIX;
		mView.DrawFieldText(mCanvas, new Rect(0, 0, 400, 70), "-1", MxCellView.ALIGN_MIDDLE_LEFT, 3, ON, false);
		
		List<List<ShadowRecordingCanvas.Call>> cells = ShadowRecordingCanvas.Cells("circle");
		assertEquals(3, cells.size());
		int[] lit = new int[3];
		for ( int i = 0 ; i < 3 ; ++i ) {
			assertEquals(1 + 35, cells.get(i).size());
			for ( ShadowRecordingCanvas.Call dot : cells.get(i) )
				if ( dot.mColour == ON ) ++lit[i];
		}
		// The blank padding cell lights nothing, '-' lights its row of 5, and '1' lights 1 + 2 + 1
		// + 1 + 1 + 1 + 3 = 10.
		assertArrayEquals(new int[] { 0, 5, 10 }, lit);
		for ( ShadowRecordingCanvas.Call dot : cells.get(1) )
			if ( dot.mColour == ON ) assertEquals(3.5f * 10, dot.mValues[1], 0.01);	//	The middle row of '-'
		
		// The height is min(70, 400 / (3 * 0.8)) = 70.
		assertEquals(70, mView.GetFieldTextHeight(mCanvas, new Rect(0, 0, 400, 70), "-1", 3, false), 0.01);
		
		//	At a given height: the same dots, that high
		ShadowRecordingCanvas.mCalls.clear();
		mView.DrawFieldText(mCanvas, new Rect(0, 0, 400, 70), 35f, "-1", MxCellView.ALIGN_MIDDLE_LEFT, 3, ON, false);
		cells = ShadowRecordingCanvas.Cells("circle");
		assertEquals(3, cells.size());
		// At height 35 a row is 5 high, so the first dot of the last cell is centred at 2.5 within
		// its cell.
		assertEquals(0.5f * 5, cells.get(2).get(1).mValues[1], 0.01);
		
		//	The number form: the last digit smaller
		ShadowRecordingCanvas.mCalls.clear();
		mView.DrawFieldText(mCanvas, new Rect(0, 0, 400, 70), "12", MxCellView.ALIGN_MIDDLE_LEFT, MxCellView.ALIGN_BOTTOM_LEFT, 1, 1, 0.5f, 0, ON, false, true, false);
		cells = ShadowRecordingCanvas.Cells("circle");
		// The dot radius is 0.4 of the smaller dot pitch, which grows with height, so the half
		// height digit has half the radius.
		assertEquals(cells.get(0).get(1).mValues[2] / 2, cells.get(1).get(1).mValues[2], 0.01);
	}
	
	@Test
	public void NumberSevenShowsUnlitSegmentsOnlyWhenAsked() {
		
		MxNumberSeven number = new MxNumberSeven();
		number.SetColour(ON);
		number.SetValue(45, 3, 0);
		number.mShowOff = false;
		number.Draw(mCanvas, new android.graphics.Paint(), new Rect(0, 0, 400, 100));
		assertEquals("045", ShadowRecordingCanvas.SevenSegmentText(ON, mOff));
		// With mShowOff false the unlit colour is transparent, so SetPaint skips every unlit
		// segment.
		assertEquals(0, Colours(mOff));
		
		ShadowRecordingCanvas.mCalls.clear();
		number.SetValue(977, 4, 0);
		number.mShowOff = true;
		number.Draw(mCanvas, new android.graphics.Paint(), new Rect(0, 0, 400, 100));
		assertEquals("0977", ShadowRecordingCanvas.SevenSegmentText(ON, mOff));
		// Four cells give 28 segments. '0' lights 6, '9' lights 6 and each '7' lights 3, which
		// makes 18 lit.
		assertEquals(28 - 18, Colours(mOff));
		
		ShadowRecordingCanvas.mCalls.clear();
		// The width is 2 + 1 + 1 = 4, so the format "%04.1f" gives "12.5".
		number.SetValue(12.5f, 2, 1);
		number.Draw(mCanvas, new android.graphics.Paint(), new Rect(0, 0, 400, 100));
		assertEquals("12.5", ShadowRecordingCanvas.SevenSegmentText(ON, mOff));
	}
	
	private static int Colours(int Colour) {
		
		int count = 0;
		for ( ShadowRecordingCanvas.Call call : ShadowRecordingCanvas.Calls("rect") )
			if ( call.mColour == Colour ) ++count;
		return count;
	}
	
	//	A segment's thickness: a tenth of its character's height
	private static float Thickness(List<ShadowRecordingCanvas.Call> Cell) {
		
		// Call 0 is the cell origin, so call 1 is segment a, whose height is the thickness.
		float[] segment = Cell.get(1).mValues;
		return Math.min(segment[2] - segment[0], segment[3] - segment[1]);
	}
}
