package com.cytera.view;

import android.graphics.Canvas;
import android.graphics.Rect;

//Draws text as a dot matrix display: the layout of MxSevenSegment, each character 5 dots wide and 7 high
public class MxDotMatrix extends MxSevenSegment
{
	//Rows of each character from the top, a bit a dot with the leftmost dot as 0x10
	private static final String DOT_CHARS = "0123456789-.";
	private static final int[][] DOT_ROWS = {
		{0x0E, 0x11, 0x13, 0x15, 0x19, 0x11, 0x0E},
		{0x04, 0x0C, 0x04, 0x04, 0x04, 0x04, 0x0E},
		{0x0E, 0x11, 0x01, 0x02, 0x04, 0x08, 0x1F},
		{0x1F, 0x02, 0x04, 0x02, 0x01, 0x11, 0x0E},
		{0x02, 0x06, 0x0A, 0x12, 0x1F, 0x02, 0x02},
		{0x1F, 0x10, 0x1E, 0x01, 0x01, 0x11, 0x0E},
		{0x06, 0x08, 0x10, 0x1E, 0x11, 0x11, 0x0E},
		{0x1F, 0x01, 0x02, 0x04, 0x08, 0x08, 0x08},
		{0x0E, 0x11, 0x11, 0x0E, 0x11, 0x11, 0x0E},
		{0x0E, 0x11, 0x11, 0x0F, 0x01, 0x02, 0x0C},
		{0x00, 0x00, 0x00, 0x1F, 0x00, 0x00, 0x00},
		{0x00, 0x00, 0x00, 0x00, 0x00, 0x0C, 0x0C}};

	//The same as MxSevenSegment.DrawNumber, under the name RootView calls
	public void DrawText(Canvas canvas, String Text, Rect rcBounds, int LAlignment, int RAlignment, int MinDigits, int RDigits,
			float SmallSizeRatio, int MinHeight, boolean Reduce)
	{
		// Everything is passed through unchanged, so the dots come from the DrawChar override
		// below.
		DrawNumber(canvas, Text, rcBounds, LAlignment, RAlignment, MinDigits, RDigits, SmallSizeRatio, MinHeight, Reduce);
	}

	//Draws one character with its top left corner at the origin: every dot, lit or unlit
	@Override
	protected void DrawChar(Canvas canvas, char Character, float Width, float Height)
	{
		// A character not in DOT_CHARS, such as a padding space, gets index -1, and all its dots
		// draw unlit.
		int Index = DOT_CHARS.indexOf(Character);
		float DotWidth = Width/5;
		float DotHeight = Height/7;
		// The radius is 0.4 of the smaller dot side, which leaves a gap between dots. At 70 high a
		// cell is 42 wide, so a dot is 8.4 by 10 and its radius 3.36.
		float Radius = Math.min(DotWidth, DotHeight)*0.4f;

		for (int Row = 0; Row < 7; Row++)
		{
			for (int Col = 0; Col < 5; Col++)
			{
				// Col 0 tests 0x10 and Col 4 tests 0x01, so only the low five bits of a row count.
				boolean Lit = (Index >= 0) && ((DOT_ROWS[Index][Row] & (0x10 >> Col)) != 0);
				if (SetPaint(Lit))
					canvas.drawCircle((Col + 0.5f)*DotWidth, (Row + 0.5f)*DotHeight, Radius, mPaint);
			}
		}
	}
}
