package com.cytera.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

//Draws text as the digits of a seven segment display: lit segments in mOnColour, unlit ones in mOffColour
public class MxSevenSegment
{
	//Segments lit for each character, a bit a segment: a (top), b (top right), c, d (bottom), e, f (top left), g (middle)
	private static final String SEGMENT_CHARS = "0123456789-";
	private static final int[] SEGMENT_BITS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F, 0x40};

	protected static final float CELL_WIDTH = 0.6f; //Width of a character as a share of its height
	protected static final float CELL_GAP = 0.2f; //Space between characters as a share of their height

	public int mOnColour = Color.WHITE;
	public int mOffColour = Color.TRANSPARENT;

	protected Paint mPaint = new Paint();

	//Height of text that fills the rect with at least MinDigits characters, but not below MinHeight
	public float GetTextHeight(Canvas canvas, String Text, Rect rcBounds, int MinDigits, float MinHeight)
	{
		// A cell with its gap is 0.8 of the height wide. Five cells in a 400 wide rect fit 100
		// high, so a 40 high rect gives 40 and a 100 wide one gives 25.
		float Height = Math.min(rcBounds.height(), rcBounds.width() / GetTextWidth(Math.max(Text.length(), MinDigits), 1));
		// MinHeight wins over the fit, so the text can spill out of a small rect.
		return Math.max(Height, MinHeight);
	}

	public void DrawText(Canvas canvas, String Text, Rect rcBounds, int Alignment, int MinDigits, int MinHeight)
	{
		DrawText(canvas, Text, rcBounds, GetTextHeight(canvas, Text, rcBounds, MinDigits, MinHeight), Alignment, MinDigits, MinHeight);
	}

	//Draws the text at the given height, placed in the rect by the alignment
	public void DrawText(Canvas canvas, String Text, Rect rcBounds, float CapHeight, int Alignment, int MinDigits, float MinHeight)
	{
		float Height = Math.max(CapHeight, MinHeight);
		String Cells = PadText(Text, MinDigits);
		float Width = GetTextWidth(Cells.length(), Height);

		DrawCells(canvas, Cells, GetLeft(rcBounds, Width, Alignment), GetTop(rcBounds.top, rcBounds.bottom, Height, Alignment), Height);
	}

	//The seven segment twin of TextOutAutoSize with small text digits: the last RDigits characters drawn smaller by SmallSizeRatio,
	//placed at the top, middle or bottom of the large text as RAlignment says
	public void DrawNumber(Canvas canvas, String Text, Rect rcBounds, int LAlignment, int RAlignment, int MinDigits, int RDigits,
			float SmallSizeRatio, int MinHeight, boolean Reduce)
	{
		// RDigits must not exceed the text's length, or substring throws. Only the large part is
		// padded.
		String TextL = PadText(Text.substring(0, Text.length() - RDigits), MinDigits);
		String TextR = Text.substring(Text.length() - RDigits);

		//Fill the rect's height, reduced to fit its width when asked
		float HeightL = rcBounds.height();
		// At 40 high, with 3 large cells and 2 small ones at ratio 0.5, the width is 96 + 32 =
		// 128.
		float Width = GetTextWidth(TextL.length(), HeightL) + GetTextWidth(TextR.length(), HeightL*SmallSizeRatio);
		// A width that overflows scales the height by rect width over text width: at 80 wide that
		// is 40*80/128 = 25.
		if (Reduce && Width > rcBounds.width())
			HeightL *= rcBounds.width() / Width;

		// Both widths are worked out again below, since MinHeight may have raised either height.
		HeightL = Math.max(HeightL, MinHeight);
		float HeightR = Math.max(HeightL*SmallSizeRatio, MinHeight);
		float WidthL = GetTextWidth(TextL.length(), HeightL);
		Width = WidthL + GetTextWidth(TextR.length(), HeightR);

		float Left = GetLeft(rcBounds, Width, LAlignment);
		float Top = GetTop(rcBounds.top, rcBounds.bottom, HeightL, LAlignment);
		DrawCells(canvas, TextL, Left, Top, HeightL);
		// The small text is placed within the large text's height, not within the rect's.
		DrawCells(canvas, TextR, Left + WidthL, GetTop(Top, Top + HeightL, HeightR, RAlignment), HeightR);
	}

	//Draws one character with its top left corner at the origin: every segment, lit or unlit
	protected void DrawChar(Canvas canvas, char Character, float Width, float Height)
	{
		int Index = SEGMENT_CHARS.indexOf(Character);
		int Lit = (Index < 0) ? 0 : SEGMENT_BITS[Index];
		// At 40 high a segment is 4 thick and Middle is 18, so the middle bar spans 18 to 22,
		// centred.
		float Thickness = Height/10;
		float Middle = (Height - Thickness)/2;

		// '.' is not in SEGMENT_CHARS. It draws only its dot, with no unlit segments around it.
		if (Character == '.')
		{
			//A decimal point alone: a lit dot at the foot of its cell
			DrawSegment(canvas, 1, (Width - Thickness)/2, Height - Thickness, (Width + Thickness)/2, Height);
			return;
		}

		DrawSegment(canvas, Lit & 0x01, Thickness, 0, Width - Thickness, Thickness);
		// Upright segments run between the bars rather than over their ends, so no two segments
		// overlap.
		DrawSegment(canvas, Lit & 0x02, Width - Thickness, Thickness, Width, Middle);
		DrawSegment(canvas, Lit & 0x04, Width - Thickness, Middle + Thickness, Width, Height - Thickness);
		DrawSegment(canvas, Lit & 0x08, Thickness, Height - Thickness, Width - Thickness, Height);
		DrawSegment(canvas, Lit & 0x10, 0, Middle + Thickness, Thickness, Height - Thickness);
		DrawSegment(canvas, Lit & 0x20, 0, Thickness, Thickness, Middle);
		DrawSegment(canvas, Lit & 0x40, Thickness, Middle, Width - Thickness, Middle + Thickness);
	}

	private void DrawSegment(Canvas canvas, int Lit, float Left, float Top, float Right, float Bottom)
	{
		// A part whose colour is fully transparent makes no draw call at all.
		if (SetPaint(Lit != 0))
			canvas.drawRect(Left, Top, Right, Bottom, mPaint);
	}

	//Sets the paint for a lit or unlit part, false when that part is not to be seen
	protected boolean SetPaint(boolean Lit)
	{
		int Colour = Lit ? mOnColour : mOffColour;

		// Style and colour are set for every part, since mPaint may be a paint handed in by
		// MxNumberSeven.Draw.
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Colour);
		return Color.alpha(Colour) != 0;
	}

	//Draws each character in a cell of its own, from left to right
	private void DrawCells(Canvas canvas, String Text, float Left, float Top, float Height)
	{
		// The pitch is 0.8 of the height. Each character sits half a gap, 0.1 of the height, into
		// its pitch.
		float Pitch = (CELL_WIDTH + CELL_GAP)*Height;

		for (int i = 0; i < Text.length(); i++)
		{
			// Save and restore keep each translate to its own character instead of adding up
			// across the row.
			canvas.save();
			canvas.translate(Left + i*Pitch + CELL_GAP*Height/2, Top);
			DrawChar(canvas, Text.charAt(i), CELL_WIDTH*Height, Height);
			canvas.restore();
		}
	}

	//Pads the text on the left with blank cells to at least MinDigits characters
	private static String PadText(String Text, int MinDigits)
	{
		StringBuilder Padded = new StringBuilder();
		// Text longer than MinDigits is left as it is, never cut.
		for (int i = Text.length(); i < MinDigits; i++)
			Padded.append(' ');
		return Padded.append(Text).toString();
	}

	private static float GetTextWidth(int Cells, float Height)
	{
		return Cells*(CELL_WIDTH + CELL_GAP)*Height;
	}

	private static float GetLeft(Rect rcBounds, float Width, int Alignment)
	{
		// The column comes from Alignment/3: 0 is left, 1 is centre, anything higher is right.
		switch (Alignment/3)
		{
		case 0: //Left
			return rcBounds.left;
		case 1: //Centre
			return rcBounds.left + (rcBounds.width() - Width)/2;
		default: //Right
			return rcBounds.right - Width;
		}
	}

	//Top of text of the given height placed between Top and Bottom
	private static float GetTop(float Top, float Bottom, float Height, int Alignment)
	{
		// The row comes from the remainder: 0 is bottom, 1 is middle, anything else is top.
		switch (Alignment%3)
		{
		case 0: //Bottom
			return Bottom - Height;
		case 1: //Middle
			return (Top + Bottom - Height)/2;
		default: //Top
			return Top;
		}
	}
}
