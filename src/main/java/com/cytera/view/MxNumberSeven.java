package com.cytera.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

//A number in seven segment digits, such as the heading inside the compass dial
public class MxNumberSeven extends MxSevenSegment
{
	public boolean mShowOff = true; //Show the unlit segments too

	private String mText = "";
	private int mDigits = 1;

	public void SetColour(int Colour)
	{
		mOnColour = Colour;
	}

	//Zero pads the whole part to Digits and shows Decimals places
	public void SetValue(float Value, int Digits, int Decimals)
	{
		// The width counts the point: 2 digits and 1 decimal make 4, so 12.5 formats as "12.5".
		mDigits = (Decimals > 0) ? Digits + 1 + Decimals : Digits;
		// Zero padding never cuts: 977 at 3 digits stays "977".
		mText = String.format("%0" + mDigits + "." + Decimals + "f", Value);
	}

	//Draws the number with the given paint, as large as fits the rect and centred in it
	public void Draw(Canvas canvas, Paint paint, Rect rcBounds)
	{
		// The unlit colour is derived from the on colour on every draw. When it is transparent,
		// SetPaint skips the unlit segments.
		if (mShowOff)
			mOffColour = Color.argb(MxCellView.mSegmentAlpha, Color.red(mOnColour), Color.green(mOnColour), Color.blue(mOnColour));
		else
			mOffColour = Color.TRANSPARENT;

		mPaint = paint;
		DrawText(canvas, mText, rcBounds, MxCellView.ALIGN_MIDDLE_CENTRE, mDigits, 0);
	}
}
