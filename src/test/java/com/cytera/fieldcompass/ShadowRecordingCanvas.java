package com.cytera.fieldcompass;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyCanvas;

//
//	Test shadow: records what every canvas is asked to draw, in order, so that tests can read back the screen.
//
@Implements(Canvas.class)
public class ShadowRecordingCanvas extends ShadowLegacyCanvas {

	//	One drawing call: "text", "rotate", "save", "translate", "restore", "rect" or "circle", with its numbers and paint colour
	public static class Call {
		
		public final String mKind;
		public final String mText;
		public final float[] mValues;
		public final int mColour;
		public Paint.Style mStyle;	//	Of text alone
		
		Call(String Kind, String Text, int Colour, float... Values) {
			
			mKind = Kind;
			mText = Text;
			mColour = Colour;
			mValues = Values;
		}
	}
	
	/**
	 * Static and shared by every canvas, so it builds up across tests until a test clears it.
	 */
	public static final List<Call> mCalls = new ArrayList<>();
	
	//	Segments of each seven-segment character, as MxSevenSegment lights them
	private static final String SEGMENT_CHARS = "0123456789- .";
	/**
	 * Entry i gives the lit segments of character i of SEGMENT_CHARS; a pattern not in this table
	 * reads back as '?'.
	 */
	private static final int[] SEGMENT_BITS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F, 0x40, 0x00, 0x80};
	
	@Implementation
	protected void drawText(String text, float x, float y, Paint paint) {
		
		Call call = new Call("text", text, paint.getColor(), x, y);
		call.mStyle = paint.getStyle();
		mCalls.add(call);
		super.drawText(text, x, y, paint);
	}
	
	@Implementation
	protected void rotate(float degrees) {
		
		mCalls.add(new Call("rotate", null, 0, degrees));
	}
	
	@Implementation
	protected int save() {
		
		mCalls.add(new Call("save", null, 0));
		return super.save();
	}
	
	@Implementation
	protected void restore() {
		
		mCalls.add(new Call("restore", null, 0));
		super.restore();
	}
	
	@Implementation
	protected void translate(float dx, float dy) {
		
		mCalls.add(new Call("translate", null, 0, dx, dy));
		super.translate(dx, dy);
	}
	
	@Implementation
	protected void drawRect(float left, float top, float right, float bottom, Paint paint) {
		
		mCalls.add(new Call("rect", null, paint.getColor(), left, top, right, bottom));
		super.drawRect(left, top, right, bottom, paint);
	}
	
	@Implementation
	protected void drawCircle(float cx, float cy, float radius, Paint paint) {
		
		mCalls.add(new Call("circle", null, paint.getColor(), cx, cy, radius));
		super.drawCircle(cx, cy, radius, paint);
	}
	
	public static List<Call> Calls(String Kind) {
		
		List<Call> calls = new ArrayList<>();
		for ( Call call : mCalls )
			if ( call.mKind.equals(Kind) ) calls.add(call);
		return calls;
	}
	
	public static List<String> Texts() {
		
		List<String> texts = new ArrayList<>();
		for ( Call call : Calls("text") ) texts.add(call.mText);
		return texts;
	}
	
	public static List<Float> Rotations() {
		
		List<Float> rotations = new ArrayList<>();
		for ( Call call : Calls("rotate") ) rotations.add(call.mValues[0]);
		return rotations;
	}
	
	//	Reads back the seven-segment characters drawn in the given lit and unlit colours. Each character is drawn
	//	as save, translate to its origin, its segments, restore; a segment is a rectangle ten times thinner than
	//	the character is high; a decimal point is a square alone.
	public static String SevenSegmentText(int OnColour, int OffColour) {
		
		StringBuilder text = new StringBuilder();
		for ( List<Call> cell : Cells("rect") ) {
			
			// Starting at -1 means a cell with no shape in either colour adds nothing. Any such
			// shape lifts it to 0, which reads as a blank if none is lit.
			int bits = -1;
			// Skips the translate, which is always first in a cell.
			for ( Call call : cell.subList(1, cell.size()) ) {
				if ( call.mColour == OnColour || call.mColour == OffColour ) bits = Math.max(bits, 0);
				// A size of 2 is the translate plus one shape, so only a lone shape can be the
				// decimal point.
				if ( call.mColour == OnColour ) bits |= SegmentBit(call.mValues, cell.size() == 2);
			}
			if ( bits >= 0 ) text.append(SegmentChar(bits));
		}
		return text.toString();
	}
	
	//	Each character cell drawn as save, translate, shapes of that kind alone, restore: its translate, then its shapes
	public static List<List<Call>> Cells(String Kind) {
		
		List<List<Call>> cells = new ArrayList<>();
		List<Call> cell = null;
		for ( int i = 0 ; i < mCalls.size() ; ++i ) {
			
			Call call = mCalls.get(i);
			// A cell opens only on a translate that comes straight after a save.
			if ( call.mKind.equals("translate") && i > 0 && mCalls.get(i - 1).mKind.equals("save") ) {
				cell = new ArrayList<>(List.of(call));
			} else if ( call.mKind.equals("restore") && cell != null ) {
				cells.add(cell);
				cell = null;
			} else if ( call.mKind.equals(Kind) && cell != null ) {
				cell.add(call);
			} else {
				// Any other call drops the open cell, so a character drawn with other shapes or
				// calls in between is never read.
				cell = null;
			}
		}
		return cells;
	}
	
	private static char SegmentChar(int Bits) {
		
		for ( int i = 0 ; i < SEGMENT_BITS.length ; ++i )
			if ( SEGMENT_BITS[i] == Bits ) return SEGMENT_CHARS.charAt(i);
		return '?';
	}
	
	private static int SegmentBit(float[] Rect, boolean Alone) {
		
		// A lone square, with width and height within 0.01 of each other, is the decimal point.
		if ( Alone && Math.abs(( Rect[2] - Rect[0] ) - ( Rect[3] - Rect[1] )) < 0.01 ) return 0x80;
		float width = Rect[2] - Rect[0];
		float height = Rect[3] - Rect[1];
		float thickness = Math.min(width, height);
		// Coordinates are in the cell's own frame after its translate. With a thickness of 2 the
		// character is 20 high: a flat bar with a centre of 1 is a, 10 is g, and 19 is d.
		float charHeight = thickness * 10;
		float cy = ( Rect[1] + Rect[3] ) / 2;
		
		if ( width > height ) {
			if ( cy < charHeight / 4 ) return 0x01;				//	a: top
			return ( cy > 3 * charHeight / 4 ) ? 0x08 : 0x40;	//	d: bottom, g: middle
		}
		boolean upper = cy < charHeight / 2;
		// In the left column if its left edge is within half a thickness of the cell origin.
		if ( Rect[0] < thickness / 2 ) return upper ? 0x20 : 0x10;	//	f, e: left
		return upper ? 0x02 : 0x04;									//	b, c: right
	}
}
