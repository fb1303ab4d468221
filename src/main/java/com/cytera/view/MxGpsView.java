/*
 * Draws GPS instrument graphics onto an Android Canvas: a world map with day/night shading and
 * position markers, compass and marine compass dials, a speedometer, a satellite sky plot with its
 * SNR colour legend, and text readouts of local time and speed. Most drawing methods paint through
 * the inherited mPaint and reset stroke width, colour filter and path effect after use, but leave
 * colour, style and anti-aliasing as they last set them. Directions are compass bearings: a point
 * is placed with cos/sin of (90 − bearing) and Y is subtracted because screen Y grows downward.
 * DrawCompass2 and DrawSatellitePositions share one static backdrop bitmap and its invalidate
 * flag, rebuilding it only when the flag is set or the cell size changes.
 */
package com.cytera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.text.format.Time;

import java.util.Iterator;

/**
 * Builds on MxCellView for the shared mPaint, the GetDip/GetDipF sizes, TextOut and the MX_COLOUR_
 * and ALIGN_ constants, and adds GPS-specific dials and plots. The Style arguments are bit sets
 * read differently by each method, so the same bit can switch on different parts when one value is
 * passed to two methods.
 */
public class MxGpsView extends MxCellView
{
	// --------------------------------------------------------------------
	// Constants
	// --------------------------------------------------------------------
	
	// Units for speed measurements
	public  final static int UNITS_IMPERIAL  = 0;	// mph
	/**
	 * The unit codes choose the label in DrawSpeedo and the m/s conversion factor in DrawSpeed; a
	 * value outside these three gets no unit label in DrawSpeedo and falls back to mph in
	 * DrawSpeed.
	 */
	public  final static int UNITS_METRIC    = 1;	// km/h
	public  final static int UNITS_NAUTICAL  = 2;	// knots
	
	// The range of Glonass PRNs (Glonass satellites are drawn as triangles)
	public  final static int GLONASS_MIN_PRN = 60;
	/**
	 * DrawSatelliteSymbol compares against both bounds with strict inequalities, so only PRNs 61
	 * through 98 are drawn as triangles; 60 and 99 themselves draw as circles.
	 */
	public  final static int GLONASS_MAX_PRN = 99;
	
	// --------------------------------------------------------------------
	// Static variables
	// --------------------------------------------------------------------
	
	// Cache of world map image and backdrop image (shared between all class users)
	protected static Bitmap mWorldMap     = null;
	/**
	 * Static, so one bitmap serves every instance and both DrawCompass2 and
	 * DrawSatellitePositions; whichever of them runs rebuilds it when its size does not match the
	 * cell being drawn.
	 */
	protected static Bitmap mImageBuffer  = null;
	/**
	 * Setting this true makes the next cached draw rebuild the backdrop even if the size still
	 * matches; the cache key is otherwise only width and height, so a change of Style or colours
	 * at the same size keeps the old image until this is set.
	 */
	public  static boolean  mInvalidateImage = false;

	// --------------------------------------------------------------------
	// Instance variables
	// --------------------------------------------------------------------

	// SNR levels for use in satellite radar views
	protected int[] mSNRThreshold = {10, 20, 30, 40, 99};
	
	// Satellite info, updated when DrawSatellitePositions is called
	protected int mSatsInUse;
	/**
	 * Both counts are zeroed at the start of every DrawSatellitePositions call and then counted
	 * per satellite, so they describe only the last status drawn; a null status leaves both at
	 * zero.
	 */
	protected int mSatsInView;
	
	// --------------------------------------------------------------------
	// Constructor
	// --------------------------------------------------------------------
	
	// Constructor, passes context to MxCellView
	public MxGpsView(Context context)
	{
		super(context);
	}
	
	// --------------------------------------------------------------------
	// Static methods
	// --------------------------------------------------------------------
	
	// There is just a single global copy of the world map
	public static void InitialiseWorldMap(Context context, int ResourceID)
	{
		// Replaces the map shared by all instances; BitmapFactory returns null when the resource
		// cannot be decoded, in which case DrawWorldMap draws nothing and returns null.
		mWorldMap = BitmapFactory.decodeResource(context.getResources(), ResourceID);
	}

	// --------------------------------------------------------------------
	// Drawing methods
	// --------------------------------------------------------------------

	// Draw world map in the space given to fill as much as possible (retaining aspect ratio)
	public Rect DrawWorldMap(Canvas canvas, Rect rcCell)
	{
		// Fits the shared map inside rcCell without distortion, centres it on the axis with spare
		// room, tints it, and returns the integer rectangle it occupies so callers can place
		// markers and shading on the map itself; returns null when no map is loaded.
		RectF rcCellF;
		Rect  rcDest;
		int   TargetX      = rcCell.left;
		int   TargetY      = rcCell.top;
		int   TargetWidth  = rcCell.right  - rcCell.left;
		int   TargetHeight = rcCell.bottom - rcCell.top;
		
		// Draw world map as large as possible (maintaining aspect ratio) 
		if (mWorldMap != null)
		{
			// Comparing height/width ratios decides which axis limits the fit; when the two are
			// equal neither branch runs and the map fills the whole cell.
			double HWRatioViewport = (double)TargetHeight / (double)TargetWidth;
			double HWRatioMap      = (double)mWorldMap.getHeight() / (double)mWorldMap.getWidth();
			
			// Maximise image width
			if (HWRatioViewport < HWRatioMap)
			{
				// Cell too wide for the map: keep full height and shrink width. Example: cell
				// 400x100 with a 2000x1000 map gives ratios 0.25 < 0.5, width = 2000*100/1000 =
				// 200, and TargetX moves right by (400 − 200)/2 = 100.
				TargetWidth = (mWorldMap.getWidth() * TargetHeight) / mWorldMap.getHeight();
				TargetX    += ((rcCell.right - rcCell.left) - TargetWidth) / 2;
			}
			
			// Maximise image height
			if (HWRatioViewport > HWRatioMap)
			{
				// Cell too tall for the map: keep full width and shrink height. Example: cell
				// 400x300 with a 2000x1000 map gives 0.75 > 0.5, height = 1000*400/2000 = 200, and
				// TargetY moves down by (300 − 200)/2 = 50.
				TargetHeight = (mWorldMap.getHeight() * TargetWidth) / mWorldMap.getWidth();
				TargetY     += ((rcCell.bottom - rcCell.top) - TargetHeight) / 2;
			}
			
			// The same box is kept twice: the float form is the drawBitmap destination and the
			// integer form is the return value.
			rcCellF      = new RectF();
			rcDest       = new Rect();
			rcCellF.top  = TargetY;
			rcCellF.left = TargetX;
			rcCellF.bottom = TargetY + TargetHeight;
			rcCellF.right  = TargetX + TargetWidth;
			rcDest.top     = TargetY;
			rcDest.left    = TargetX;
			rcDest.bottom  = TargetY + TargetHeight;
			rcDest.right   = TargetX + TargetWidth;
			
			// Create the colour filter for the image
			ColorMatrixColorFilter cm = new ColorMatrixColorFilter( new float[] 
			{
				  1.0f, 0.0f, 0.0f, 0.0f, Color.red  (MX_COLOUR_WORLD_FORE),
				  0.0f, 1.0f, 0.0f, 0.0f, Color.green(MX_COLOUR_WORLD_FORE),
				  0.0f, 0.0f, 1.0f, 0.0f, Color.blue (MX_COLOUR_WORLD_FORE),
				  0.0f, 0.0f, 0.0f, 1.0f, 0
			} 
			);

			// Apply the colour filter while drawing the bitmap
			mPaint.setColorFilter(cm);
			// The colour matrix set above keeps each RGB channel and adds the matching channel of
			// MX_COLOUR_WORLD_FORE as an offset, leaving alpha unchanged; the whole bitmap is the
			// source, scaled into the fitted box.
			Rect srcRect = new Rect(0, 0, mWorldMap.getWidth(), mWorldMap.getHeight());
			canvas.drawBitmap(mWorldMap, srcRect, rcCellF, mPaint);
			// mPaint is shared with every other drawer, so the filter must be swapped back or all
			// later drawing would be tinted too.
			mPaint.setColorFilter(mOldColorFilter);
		}
		else
			rcDest = null;

		// Null signals that InitialiseWorldMap has not supplied a decodable map.
		return rcDest;
	}
	
	// Draw compass rose background
	public void DrawCompassBackground(Canvas canvas, float XPos, float YPos, float Radius, int Style)
	{
		// Draws the static part of a compass dial centred at (XPos, YPos). Style bits: 1 picks the
		// smaller sizes, 2 draws a filled rim disc, 4 draws the tick ring with cardinal letters
		// and (large size only) bearing numbers, 8 draws the rose with intercardinal labels and
		// centre hub, 0x400 scales the numbers by 17.778. Each part is drawn only when its bit is
		// set, so Style 0 draws nothing.
		float MinorTickWidth, MinorTickLength, MajorTickWidth, LargeTextSize, SmallTextSize;
		float TextOffset, NumberOffset, RoseOffset, RimSize;
		boolean BoldText;
		double CosAngle, SinAngle;
		
		// Set pens and brushes for small radius if specified
		if ((Style & 1) == 0)
		{
			// Large dial sizes; only the second LargeTextSize assignment takes effect.
			MinorTickWidth  = GetDipF(1);
			MinorTickLength = GetDipF(5);
			MajorTickWidth  = GetDipF(3);
			LargeTextSize   = GetDipF(20);
			LargeTextSize   = GetDipF(30);
			SmallTextSize   = GetDipF(8);
			TextOffset      = GetDipF(40);
			NumberOffset    = MinorTickLength + SmallTextSize;
			RoseOffset      = GetDipF(60);
			RimSize         = GetDipF(1);
			BoldText        = true;
		}
		else
		{
			// Small dial sizes; the minor tick width here is a plain 1 pixel rather than a GetDipF
			// value.
			MinorTickWidth  = 1;
			MinorTickLength = GetDipF(5);
			MajorTickWidth  = GetDipF(2);
			LargeTextSize   = GetDipF(10);
			LargeTextSize   = GetDipF(18);
			SmallTextSize   = GetDipF(8);
			TextOffset      = GetDipF(20);
			NumberOffset    = MinorTickLength + SmallTextSize;
			RoseOffset      = GetDipF(30);
			RimSize         = GetDipF(2);
			BoldText        = false;
		}
		
		// Two filled circles form the rim: the foreground disc at full radius, then the background
		// disc RimSize smaller, leaving a ring RimSize thick.
		if ((Style & 2) == 2)
		{
			mPaint.setAntiAlias(true);
			mPaint.setColor(MX_COLOUR_DIAL_DFORE1);
			mPaint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(XPos, YPos, Radius, mPaint);
			mPaint.setColor(MX_COLOUR_DIAL_DBACK);
			mPaint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(XPos, YPos, Radius- RimSize, mPaint);
		}
		
		// Draw major and minor tick marks
		if ((Style & 4) == 4)
		{
			// Tick marks are stroked lines; the minor width replaces the 1-pixel width set just
			// before.
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeWidth(1);

			mPaint.setColor(MX_COLOUR_DIAL_DFORE1);
			mPaint.setStrokeWidth(MinorTickWidth);
			for (int i = 0; i < 216; i += 1)
			{
				// 0.01745329 converts degrees to radians. Bearing i*3 becomes the screen angle 90
				// − bearing, so i = 0 points straight up and i = 30 (bearing 90) gives cos 1, sin
				// 0, a tick at the right edge.
				CosAngle = Math.cos((90 - (i * 3)) * 0.01745329);
				SinAngle = Math.sin((90 - (i * 3)) * 0.01745329);
				// The (int) casts round the offsets toward zero, so tick ends snap to whole
				// pixels; DrawCompassBackground2 keeps them as floats.
				float X1 = XPos + (int)((Radius - MinorTickLength) * CosAngle);
				float Y1 = YPos - (int)((Radius - MinorTickLength) * SinAngle);
				float X2 = XPos + (int)(Radius * CosAngle);
				float Y2 = YPos - (int)(Radius * SinAngle);
				canvas.drawLine(X1, Y1, X2, Y2, mPaint);
			}
			
			mPaint.setStrokeWidth(MajorTickWidth);
			// Major ticks every 15 degrees over the same span, drawn thicker on top of the minor
			// ones.
			for (int i = 0; i < 24; i += 1)
			{
				CosAngle = Math.cos((90 - (i * 15)) * 0.01745329);
				SinAngle = Math.sin((90 - (i * 15)) * 0.01745329);
				float X1 = XPos + (int)((Radius - MinorTickLength) * CosAngle);
				float Y1 = YPos - (int)((Radius - MinorTickLength) * SinAngle);
				float X2 = XPos + (int)(Radius * CosAngle);
				float Y2 = YPos - (int)(Radius * SinAngle);
				canvas.drawLine(X1, Y1, X2, Y2, mPaint);
			}
			
			mPaint.setColor(MX_COLOUR_DIAL_DFORE1);
			mPaint.setStyle(Paint.Style.FILL);
			// The foreground disc at the ticks' inner radius, overlaid by a background disc 1 dip
			// smaller, leaves a thin ring joining the tick bases and clears the inside of the dial
			// for the labels.
			canvas.drawCircle(XPos, YPos, Radius - MinorTickLength, mPaint);
			mPaint.setColor(MX_COLOUR_DIAL_DBACK);
			mPaint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(XPos, YPos, Radius - MinorTickLength - GetDipF(1), mPaint);
			
			// Stroke width 0 is Android's hairline, which the text and later fills expect.
			mPaint.setStrokeWidth(0);
			
			// Draw numbers and N, E, S, W
			mPaint.setColor(MX_COLOUR_DIAL_DFORE1);
			for (int i = 0; i < 24; i += 1)
			{
				// Label anchors sit TextOffset inside the rim on the same 15-degree spokes as the
				// major ticks.
				CosAngle = Math.cos((90 - (i * 15)) * 0.01745329);
				SinAngle = Math.sin((90 - (i * 15)) * 0.01745329);
				float X1 = XPos + (int)((Radius-TextOffset) * CosAngle);
				float Y1 = YPos - (int)((Radius-TextOffset) * SinAngle);

				// Each label rotates the canvas about its own anchor by its bearing so the text
				// lines up with its spoke; restore then save gives the number below a fresh,
				// unrotated canvas.
				canvas.save();
				if (i == 0)
				{
					canvas.rotate((i * 15), X1, Y1);
					TextOut("N", canvas, X1, Y1, ALIGN_MIDDLE_CENTRE, LargeTextSize, BoldText);
				}
				else if (i == 6)
				{
					canvas.rotate((i * 15), X1, Y1);
					TextOut("E", canvas, X1, Y1, ALIGN_MIDDLE_CENTRE, LargeTextSize, BoldText);
				}
				else if (i == 12)
				{					
					canvas.rotate((i * 15), X1, Y1);
					TextOut("S", canvas, X1, Y1, ALIGN_MIDDLE_CENTRE, LargeTextSize, BoldText);
				}
				else if (i == 18)
				{
					canvas.rotate((i * 15), X1, Y1);
					TextOut("W", canvas, X1, Y1, ALIGN_MIDDLE_CENTRE, LargeTextSize, BoldText);
				}
				canvas.restore();
				canvas.save();

				// Bearing numbers appear only on the large dial. With 0x400 the bearing is scaled
				// by 17.778 and truncated: 90 degrees becomes 1600, 15 degrees becomes 266.
				if ((Style & 1) == 0)
				{
					if ((Style & 0x400) == 0x400)
					{
						X1 = XPos + (int)((Radius-NumberOffset) * CosAngle);
						Y1 = YPos - (int)((Radius-NumberOffset) * SinAngle);
						canvas.rotate((i * 15), X1, Y1);
						String s = String.format("%d", (int)((i * 15) * 17.778));
						TextOut(s, canvas, X1, Y1, ALIGN_MIDDLE_CENTRE, SmallTextSize, false);
					}
					else
					{
						X1 = XPos + (int)((Radius-NumberOffset) * CosAngle);
						Y1 = YPos - (int)((Radius-NumberOffset) * SinAngle);
						canvas.rotate((i * 15), X1, Y1);
						String s = String.format("%d", (i * 15));
						TextOut(s, canvas, X1, Y1, ALIGN_MIDDLE_CENTRE, SmallTextSize, true);
					}
				}
				canvas.restore();
			}
		}
		
		// Draw rose
		if ((Style & 8) == 8)
		{
			// Draw NE, SE, SW, NW
			canvas.save();
			// The four intercardinal labels use the second foreground colour at 70% of the letter
			// size; each pair of save and restore keeps its rotation from affecting the next
			// label.
			mPaint.setColor(MX_COLOUR_DIAL_DFORE2);
			// 0.78539805 rad is 45 degrees, the screen angle of bearing 45, and the text is
			// rotated by that same bearing; SE, SW and NW below use screen angles −45, −135 and
			// −225 with rotations 135, 225 and 315.
			CosAngle = Math.cos(0.78539805);
			SinAngle = Math.sin(0.78539805);
			float X1 = XPos + (int)((Radius-TextOffset) * CosAngle);
			float Y1 = YPos - (int)((Radius-TextOffset) * SinAngle);
			canvas.rotate(45, X1, Y1);
			TextOut("NE", canvas, X1, Y1, ALIGN_MIDDLE_CENTRE, (int)(LargeTextSize*0.7), BoldText);
			canvas.restore();
			
			canvas.save();
			CosAngle = Math.cos(-0.78539805);
			SinAngle = Math.sin(-0.78539805);
			X1 = XPos + (int)((Radius-TextOffset) * CosAngle);
			Y1 = YPos - (int)((Radius-TextOffset) * SinAngle);
			canvas.rotate(135, X1, Y1);
			TextOut("SE", canvas, X1, Y1, ALIGN_MIDDLE_CENTRE, (int)(LargeTextSize*0.7), BoldText);
			canvas.restore();
			
			canvas.save();
			CosAngle = Math.cos(-2.35619415);
			SinAngle = Math.sin(-2.35619415);
			X1 = XPos + (int)((Radius-TextOffset) * CosAngle);
			Y1 = YPos - (int)((Radius-TextOffset) * SinAngle);
			canvas.rotate(225, X1, Y1);
			TextOut("SW", canvas, X1, Y1, ALIGN_MIDDLE_CENTRE, (int)(LargeTextSize*0.7), BoldText);
			canvas.restore();
			
			canvas.save();
			CosAngle = Math.cos(-3.92699025);
			SinAngle = Math.sin(-3.92699025);
			X1 = XPos + (int)((Radius-TextOffset) * CosAngle);
			Y1 = YPos - (int)((Radius-TextOffset) * SinAngle);
			canvas.rotate(315, X1, Y1);
			TextOut("NW", canvas, X1, Y1, ALIGN_MIDDLE_CENTRE, (int)(LargeTextSize*0.7), BoldText);
			canvas.restore();
			
			// Draw rose
			for (int i = 0; i < 8; i += 1)
			{
				// 360/8 is integer division giving exactly 45, so the eight spokes fall on the
				// cardinal and intercardinal bearings.
				CosAngle = Math.cos((90 - (i * (360/8))) * 0.01745329);
				SinAngle = Math.sin((90 - (i * (360/8))) * 0.01745329);
				X1 = XPos;
				Y1 = YPos;
				// Even indices are the cardinal spokes and get the thick major width; odd ones get
				// the thin minor width.
				if ((i == 0) || (i == 2) || (i == 4) || (i == 6))
				{
					mPaint.setStrokeWidth(MajorTickWidth);
					float X2 = XPos + (int)((Radius-RoseOffset) * CosAngle);
					float Y2 = YPos - (int)((Radius-RoseOffset) * SinAngle);
					canvas.drawLine(X1, Y1, X2, Y2, mPaint);
				}
				else
				{
					mPaint.setStrokeWidth(MinorTickWidth);
					float X2 = XPos + (int)((Radius-RoseOffset) * CosAngle);
					float Y2 = YPos - (int)((Radius-RoseOffset) * SinAngle);
					canvas.drawLine(X1, Y1, X2, Y2, mPaint);
				}
			}
	
			// Three concentric discs form the hub over the spoke ends: background, a
			// second-foreground ring, background again; the small dial uses smaller radii.
			if ((Style & 1) == 0)
			{
				mPaint.setColor(MX_COLOUR_DIAL_DBACK);
				mPaint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(XPos, YPos, GetDip(12), mPaint);
				mPaint.setColor(MX_COLOUR_DIAL_DFORE2);
				mPaint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(XPos, YPos, GetDip(10), mPaint);
				mPaint.setColor(MX_COLOUR_DIAL_DBACK);
				mPaint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(XPos, YPos, GetDip(8), mPaint);
			}
			else
			{
				mPaint.setColor(MX_COLOUR_DIAL_DBACK);
				mPaint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(XPos, YPos, GetDip(8), mPaint);
				mPaint.setColor(MX_COLOUR_DIAL_DFORE2);
				mPaint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(XPos, YPos, GetDip(7), mPaint);
				mPaint.setColor(MX_COLOUR_DIAL_DBACK);
				mPaint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(XPos, YPos, GetDip(6), mPaint);
			}
		}

		// Restore stroke width
		mPaint.setStrokeWidth(0);
	}
	
	// Draw compass rose background
	public void DrawCompassBackground2(Canvas canvas, float XPos, float YPos, float Radius, int Style)
	{
		// Same Style bits and overall layout as DrawCompassBackground, but coordinates stay as
		// floats, all eight compass letters sit in the tick ring, and bearing numbers are drawn
		// only at the 15-degree positions that carry no letter.
		float MinorTickWidth, MinorTickLength, MajorTickWidth, LargeTextSize, SmallTextSize;
		float TextOffset, NumberOffset, RoseOffset, RimSize;
		boolean BoldText;
		double CosAngle, SinAngle;
		
		// Set pens and brushes for small radius if specified
		if ((Style & 1) == 0)
		{
			MinorTickWidth  = GetDipF(1);
			MinorTickLength = GetDipF(5);
			MajorTickWidth  = GetDipF(3);
			LargeTextSize   = GetDipF(15);
			SmallTextSize   = GetDipF(8);
			// On the large dial the letters sit just inside the ticks, 10 dip in (5 dip tick plus
			// 5 dip gap), rather than at a fixed 20 dip.
			TextOffset      = MinorTickLength + GetDipF(5);
			NumberOffset    = MinorTickLength + SmallTextSize;
			RoseOffset      = GetDipF(60);
			RimSize         = GetDipF(1);
			BoldText        = true;
		}
		else
		{
			MinorTickWidth  = 1;
			MinorTickLength = GetDipF(5);
			MajorTickWidth  = GetDipF(2);
			LargeTextSize   = GetDipF(18);
			SmallTextSize   = GetDipF(8);
			TextOffset      = GetDipF(20);
			NumberOffset    = MinorTickLength + SmallTextSize;
			RoseOffset      = GetDipF(30);
			RimSize         = GetDipF(2);
			BoldText        = false;
		}
		
		if ((Style & 2) == 2)
		{
			mPaint.setColor(MX_COLOUR_DIAL_DFORE1);
			mPaint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(XPos, YPos, Radius, mPaint);
			mPaint.setColor(MX_COLOUR_DIAL_DBACK);
			mPaint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(XPos, YPos, Radius- RimSize, mPaint);
		}
		
		// Draw major and minor tick marks
		if ((Style & 4) == 4)
		{
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeWidth(1f);

			mPaint.setColor(MX_COLOUR_DIAL_DFORE1);
			mPaint.setStrokeWidth(MinorTickWidth);
			for (int i = 0; i < 216; i += 1)
			{
				CosAngle = Math.cos((90 - (i * 3)) * 0.01745329);
				SinAngle = Math.sin((90 - (i * 3)) * 0.01745329);
				// Float casts keep sub-pixel tick positions, which stay smooth when the result is
				// cached and rotated in DrawCompass2.
				float X1 = XPos + (float)((Radius - MinorTickLength) * CosAngle);
				float Y1 = YPos - (float)((Radius - MinorTickLength) * SinAngle);
				float X2 = XPos + (float)(Radius * CosAngle);
				float Y2 = YPos - (float)(Radius * SinAngle);
				canvas.drawLine(X1, Y1, X2, Y2, mPaint);
			}
			
			mPaint.setStrokeWidth(MajorTickWidth);
			for (int i = 0; i < 24; i += 1)
			{
				CosAngle = Math.cos((90 - (i * 15)) * 0.01745329);
				SinAngle = Math.sin((90 - (i * 15)) * 0.01745329);
				float X1 = XPos + (float)((Radius - MinorTickLength) * CosAngle);
				float Y1 = YPos - (float)((Radius - MinorTickLength) * SinAngle);
				float X2 = XPos + (float)(Radius * CosAngle);
				float Y2 = YPos - (float)(Radius * SinAngle);
				canvas.drawLine(X1, Y1, X2, Y2, mPaint);
			}
			
			mPaint.setColor(MX_COLOUR_DIAL_DFORE1);
			mPaint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(XPos, YPos, Radius - MinorTickLength, mPaint);
			mPaint.setColor(MX_COLOUR_DIAL_DBACK);
			mPaint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(XPos, YPos, Radius - MinorTickLength - GetDipF(1), mPaint);
			
			mPaint.setStrokeWidth(0);
			
			// Draw numbers and N, NE, E, SE, S, SW, W, NW
			mPaint.setColor(MX_COLOUR_DIAL_DFORE1);
			// The else-if chain gives every multiple of 45 degrees (i = 0, 3, 6, … 21) a letter
			// and leaves numbers for the other sixteen positions, and only on the large dial.
			for (int i = 0; i < 24; i += 1)
			{
				CosAngle = Math.cos((90 - (i * 15.0f)) * 0.01745329);
				SinAngle = Math.sin((90 - (i * 15.0f)) * 0.01745329);
				float X1 = XPos + (float)((Radius-TextOffset) * CosAngle);
				float Y1 = YPos - (float)((Radius-TextOffset) * SinAngle);

				canvas.save();
				if (i == 0)
				{
					canvas.rotate((i * 15.0f), X1, Y1);
					TextOut("N", canvas, X1, Y1, ALIGN_TOP_CENTRE, LargeTextSize, BoldText);
				}
				else if (i == 3)
				{
					canvas.rotate((i * 15.0f), X1, Y1);
					TextOut("NE", canvas, X1, Y1, ALIGN_TOP_CENTRE, LargeTextSize, BoldText);
				}
				else if (i == 6)
				{
					canvas.rotate((i * 15.0f), X1, Y1);
					TextOut("E", canvas, X1, Y1, ALIGN_TOP_CENTRE, LargeTextSize, BoldText);
				}
				else if (i == 9)
				{					
					canvas.rotate((i * 15.0f), X1, Y1);
					TextOut("SE", canvas, X1, Y1, ALIGN_TOP_CENTRE, LargeTextSize, BoldText);
				}
				else if (i == 12)
				{					
					canvas.rotate((i * 15.0f), X1, Y1);
					TextOut("S", canvas, X1, Y1, ALIGN_TOP_CENTRE, LargeTextSize, BoldText);
				}
				else if (i == 15)
				{
					canvas.rotate((i * 15.0f), X1, Y1);
					TextOut("SW", canvas, X1, Y1, ALIGN_TOP_CENTRE, LargeTextSize, BoldText);
				}
				else if (i == 18)
				{		
					canvas.rotate((i * 15.0f), X1, Y1);
					TextOut("W", canvas, X1, Y1, ALIGN_TOP_CENTRE, LargeTextSize, BoldText);
				}
				else if (i == 21)
				{
					canvas.rotate((i * 15.0f), X1, Y1);
					TextOut("NW", canvas, X1, Y1, ALIGN_TOP_CENTRE, LargeTextSize, BoldText);
				}
				else if ((Style & 1) == 0)
				{
					// Number anchors move in to NumberOffset, inside the letter ring; the 0x400
					// scaling works as in DrawCompassBackground, e.g. 30 degrees gives 533.
					if ((Style & 0x400) == 0x400)
					{
						X1 = XPos + (int)((Radius-NumberOffset) * CosAngle);
						Y1 = YPos - (int)((Radius-NumberOffset) * SinAngle);
						canvas.rotate((i * 15.0f), X1, Y1);
						String s = String.format("%d", (int)((i * 15) * 17.778));
						TextOut(s, canvas, X1, Y1, ALIGN_MIDDLE_CENTRE, SmallTextSize, false);
					}
					else
					{
						X1 = XPos + (int)((Radius-NumberOffset) * CosAngle);
						Y1 = YPos - (int)((Radius-NumberOffset) * SinAngle);
						canvas.rotate((i * 15.0f), X1, Y1);
						String s = String.format("%d", i * 15);
						TextOut(s, canvas, X1, Y1, ALIGN_MIDDLE_CENTRE, SmallTextSize, true);
					}
				}

				canvas.restore();
			}
		}
		
		// Draw rose
		if ((Style & 8) == 8)
		{
			// Draw NE, SE, SW, NW
			canvas.save();
			// The rose part matches DrawCompassBackground but keeps float positions and float text
			// sizes.
			mPaint.setColor(MX_COLOUR_DIAL_DFORE2);
			CosAngle = Math.cos(0.78539805);
			SinAngle = Math.sin(0.78539805);
			float X1 = XPos + (float)((Radius-TextOffset) * CosAngle);
			float Y1 = YPos - (float)((Radius-TextOffset) * SinAngle);
			canvas.rotate(45, X1, Y1);
			TextOut("NE", canvas, X1, Y1, ALIGN_MIDDLE_CENTRE, LargeTextSize*0.7f, BoldText);
			canvas.restore();
			
			canvas.save();
			CosAngle = Math.cos(-0.78539805);
			SinAngle = Math.sin(-0.78539805);
			X1 = XPos + (float)((Radius-TextOffset) * CosAngle);
			Y1 = YPos - (float)((Radius-TextOffset) * SinAngle);
			canvas.rotate(135, X1, Y1);
			TextOut("SE", canvas, X1, Y1, ALIGN_MIDDLE_CENTRE, LargeTextSize*0.7f, BoldText);
			canvas.restore();
			
			canvas.save();
			CosAngle = Math.cos(-2.35619415);
			SinAngle = Math.sin(-2.35619415);
			X1 = XPos + (float)((Radius-TextOffset) * CosAngle);
			Y1 = YPos - (float)((Radius-TextOffset) * SinAngle);
			canvas.rotate(225, X1, Y1);
			TextOut("SW", canvas, X1, Y1, ALIGN_MIDDLE_CENTRE, LargeTextSize*0.7f, BoldText);
			canvas.restore();
			
			canvas.save();
			CosAngle = Math.cos(-3.92699025);
			SinAngle = Math.sin(-3.92699025);
			X1 = XPos + (float)((Radius-TextOffset) * CosAngle);
			Y1 = YPos - (float)((Radius-TextOffset) * SinAngle);
			canvas.rotate(315, X1, Y1);
			TextOut("NW", canvas, X1, Y1, ALIGN_MIDDLE_CENTRE, LargeTextSize*0.7f, BoldText);
			canvas.restore();
			
			// Draw rose
			for (int i = 0; i < 8; i += 1)
			{
				CosAngle = Math.cos((90 - (i * (360/8))) * 0.01745329);
				SinAngle = Math.sin((90 - (i * (360/8))) * 0.01745329);
				X1 = XPos;
				Y1 = YPos;
				if ((i == 0) || (i == 2) || (i == 4) || (i == 6))
				{
					mPaint.setStrokeWidth(MajorTickWidth);
					float X2 = XPos + (float)((Radius-RoseOffset) * CosAngle);
					float Y2 = YPos - (float)((Radius-RoseOffset) * SinAngle);
					canvas.drawLine(X1, Y1, X2, Y2, mPaint);
				}
				else
				{
					mPaint.setStrokeWidth(MinorTickWidth);
					float X2 = XPos + (float)((Radius-RoseOffset) * CosAngle);
					float Y2 = YPos - (float)((Radius-RoseOffset) * SinAngle);
					canvas.drawLine(X1, Y1, X2, Y2, mPaint);
				}
			}
	
			if ((Style & 1) == 0)
			{
				mPaint.setColor(MX_COLOUR_DIAL_DBACK);
				mPaint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(XPos, YPos, GetDip(12), mPaint);
				mPaint.setColor(MX_COLOUR_DIAL_DFORE2);
				mPaint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(XPos, YPos, GetDip(10), mPaint);
				mPaint.setColor(MX_COLOUR_DIAL_DBACK);
				mPaint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(XPos, YPos, GetDip(8), mPaint);
			}
			else
			{
				mPaint.setColor(MX_COLOUR_DIAL_DBACK);
				mPaint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(XPos, YPos, GetDip(8), mPaint);
				mPaint.setColor(MX_COLOUR_DIAL_DFORE2);
				mPaint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(XPos, YPos, GetDip(7), mPaint);
				mPaint.setColor(MX_COLOUR_DIAL_DBACK);
				mPaint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(XPos, YPos, GetDip(6), mPaint);
			}
		}

		// Restore stroke width
		mPaint.setStrokeWidth(0);
	}
	
	// Draw magnetic or true compass
	public void DrawCompass(Canvas canvas, Rect rcBounds, int Style, float Angle)
	{
		// Determine size of compass
		int CellWidth  = rcBounds.right  - rcBounds.left;
		// Draws a fixed dial with a rotating two-colour needle. The radius is half the smaller
		// side of rcBounds and the centre is the middle of the rectangle; Style is passed
		// unchanged to DrawCompassBackground, so its bits mean the same here.
		int CellHeight = rcBounds.bottom - rcBounds.top;
		int Radius     = 0;
		if (CellHeight > CellWidth)
			Radius = CellWidth/2;
		else
			Radius = CellHeight/2;

		// Determine dial centre
		int XPos = rcBounds.left + (CellWidth /2);
		int YPos = rcBounds.top  + (CellHeight/2);

		// Draw compass background (dial)
		DrawCompassBackground(canvas, XPos, YPos, Radius, Style);

		// Calculate pointer length
		int PointerSize;
		// Without the rim bit (2) the needle reaches the full radius; with a rim it is shortened
		// by 10 dip on the large dial or 5 dip on the small one so it stops inside the rim.
		if ((Style & 2) == 0)
			PointerSize = Radius;
		else if ((Style & 1) == 0)
			PointerSize = Radius - GetDip(10);
		else
			PointerSize = Radius - GetDip(5);

		// Draw direction pointer
		if ((Style & 1) == 0)
		{
			// DrawDialPointer builds its shapes pointing down, so the +180 red needle points up
			// when Angle is 0; negating Angle turns both needles counter-clockwise, e.g. Angle 90
			// puts the red needle pointing left. The half-triangle pass (index 4) repaints one
			// side of each full triangle in a second shade.
			DrawDialPointer(canvas, 3, XPos, YPos, GetDip(45), PointerSize, (float)(-(Angle) + 0.0),   MX_COLOUR_DARKBLUE);
			DrawDialPointer(canvas, 3, XPos, YPos, GetDip(45), PointerSize, (float)(-(Angle) + 180.0), MX_COLOUR_RED);
			DrawDialPointer(canvas, 4, XPos, YPos, GetDip(45), PointerSize, (float)(-(Angle) + 0.0),   MX_COLOUR_MIDBLUE);
			DrawDialPointer(canvas, 4, XPos, YPos, GetDip(45), PointerSize, (float)(-(Angle) + 180.0), MX_COLOUR_DARKRED);
			mPaint.setColor(MX_COLOUR_DIAL_DFORE1);
			mPaint.setStyle(Paint.Style.FILL);
			// Hub drawn last so it covers where the needles meet; the background disc and
			// second-foreground disc share radius 10, so only the latter shows.
			canvas.drawCircle(XPos, YPos, GetDip(16), mPaint);
			mPaint.setColor(MX_COLOUR_DIAL_DBACK);
			mPaint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(XPos, YPos, GetDip(10), mPaint);
			mPaint.setColor(MX_COLOUR_DIAL_DFORE2);
			mPaint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(XPos, YPos, GetDip(10), mPaint);
		}
		else
		{
			DrawDialPointer(canvas, 3, XPos, YPos, GetDip(20), PointerSize, (float)(-(Angle) + 0.0),   MX_COLOUR_DARKBLUE);
			DrawDialPointer(canvas, 3, XPos, YPos, GetDip(20), PointerSize, (float)(-(Angle) + 180.0), MX_COLOUR_RED);
			DrawDialPointer(canvas, 4, XPos, YPos, GetDip(20), PointerSize, (float)(-(Angle) + 0.0),   MX_COLOUR_MIDBLUE);
			DrawDialPointer(canvas, 4, XPos, YPos, GetDip(20), PointerSize, (float)(-(Angle) + 180.0), MX_COLOUR_DARKRED);
			mPaint.setColor(MX_COLOUR_DIAL_DBACK);
			mPaint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(XPos, YPos, GetDip(8), mPaint);
			mPaint.setColor(MX_COLOUR_DIAL_DFORE2);
			mPaint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(XPos, YPos, GetDip(6), mPaint);
			mPaint.setColor(MX_COLOUR_DIAL_DBACK);
			mPaint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(XPos, YPos, GetDip(4), mPaint);
		}
	}

	// Draw compass with cached rotating dial, returns the radius left inside the dial
	public float DrawCompass2(Canvas canvas, Rect rcBounds, int Style, float Angle, float DirectionTo, int CentreColour)
	{
		// Draws a dial that rotates by −Angle around fixed overlays: a vehicle marker at the top
		// and an optional direction-to pointer at DirectionTo. Returns the radius left inside the
		// tick and label ring for the caller to use. Style bits: 1 small, 4 vehicle marker, 0x10
		// direction pointer, 0x200 disabled colours; the same value goes to DrawCompassBackground,
		// where bit 4 also draws the ticks. CentreColour is not read here.
		float InnerRadiusOffset;
		int   CellWidth, CellHeight;
		float Radius, XPos, YPos;

		// Determine small or large indicator pointer size
		if ((Style & 1) == 0)
			InnerRadiusOffset = GetDipF(50);
		else
			InnerRadiusOffset = GetDipF(28);

		// Determine size of compass
		CellWidth  = rcBounds.right  - rcBounds.left;
		// Radius is half the smaller side as a float, so odd sizes keep the half pixel.
		CellHeight = rcBounds.bottom - rcBounds.top;
		Radius     = 0;
		if (CellHeight > CellWidth)
			Radius = CellWidth/2f;
		else
			Radius = CellHeight/2f;

		// Determine dial centre
		XPos = rcBounds.left + (CellWidth /2f);
		YPos = rcBounds.top  + (CellHeight/2f);

		// Check if we have a cached static backdrop image
		if (mImageBuffer != null)
		{
			// The shared backdrop is reused only when its size equals this cell; any mismatch,
			// including one left by DrawSatellitePositions, triggers a rebuild.
			if ((mImageBuffer.getWidth() != CellWidth) || (mImageBuffer.getHeight() != CellHeight))
				mInvalidateImage = true;
		}
		else
			mInvalidateImage = true;
		
		// Rebuild backdrop
		if (mInvalidateImage)
		{
			// The flag is cleared before redrawing so a rebuild happens once per invalidation.
			// Bitmap.createBitmap throws if either side is zero, so rcBounds must not be empty.
			mInvalidateImage = false;
			mImageBuffer = Bitmap.createBitmap(rcBounds.right-rcBounds.left, rcBounds.bottom-rcBounds.top, Bitmap.Config.ARGB_8888);
			// The backdrop is drawn in bitmap coordinates, centred at half its width and height,
			// so it can be placed at rcBounds later.
			Canvas    bmpCanvas = new Canvas(mImageBuffer);
			
			// Draw compass background (dial)
			DrawCompassBackground(bmpCanvas, CellWidth/2f, CellHeight/2f, Radius, Style);
		}

		// Display static background, rotated as necessary
		if (mImageBuffer != null)
		{
			// Rotation is about the centre of the placed bitmap, which is the dial centre, so the
			// dial turns in place.
			float cx = rcBounds.left + mImageBuffer.getWidth()/2f;
			float cy = rcBounds.top  + mImageBuffer.getHeight()/2f;
			canvas.save();
			canvas.rotate(-Angle, cx, cy);
			mPaint.setAntiAlias(true);
			mPaint.setFilterBitmap(true);
			mPaint.setDither(true);
			mPaint.setColor(Color.BLACK);
			// The paint colour is set to opaque black so the bitmap is drawn with full alpha;
			// filtering smooths the rotated image.
			canvas.drawBitmap(mImageBuffer, rcBounds.left, rcBounds.top, mPaint);
			canvas.restore();
		}
		
		// Determine length of indicator pointer
		float PointerHeight     = 0.15f * Radius;
		float PointerWidth      = 0.15f * Radius;
		
		// Draw vehicle pointer
		if ((Style & 4) == 4)
		{
			// Angle 180 turns the downward-built triangle to point up; its base sits PointerHeight
			// plus 9 dip (7 on the small dial) below the top of the dial, so the tip stops that
			// many dip inside the edge.
			if ((Style & 1) == 0)
				DrawDialPointer(canvas, 3, XPos, YPos-Radius+PointerHeight+GetDipF(9), PointerWidth, PointerHeight, 180, MX_COLOUR_GREEN, MX_COLOUR_GREEN_VDIM, GetDipF(2));
			else
				DrawDialPointer(canvas, 3, XPos, YPos-Radius+PointerHeight+GetDipF(7), PointerWidth, PointerHeight, 180, MX_COLOUR_GREEN, MX_COLOUR_GREEN_VDIM, GetDipF(2));
		}

		// Draw direction to
		if ((Style & 0x10) == 0x10)
		{
			// Draw direction to pointer
			if ((Style & 0x200) == 0x200)
				DrawDirectionToPointer(canvas, XPos, YPos, Radius-PointerHeight-GetDipF(34), DirectionTo, MX_COLOUR_DISABLED, MX_COLOUR_DISABLED_DARK, GetDipF(3));
			else
				DrawDirectionToPointer(canvas, XPos, YPos, Radius-PointerHeight-GetDipF(34), DirectionTo, MX_COLOUR_RED, MX_COLOUR_DARKRED, GetDipF(3));
			
			// Three discs cover the pointer pivot: background at 10 dip, second foreground at 8,
			// background at 6.
			mPaint.setColor(MX_COLOUR_DIAL_DBACK);
			mPaint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(XPos, YPos, GetDipF(10), mPaint);
			mPaint.setColor(MX_COLOUR_DIAL_DFORE2);
			mPaint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(XPos, YPos, GetDipF(8), mPaint);
			mPaint.setColor(MX_COLOUR_DIAL_DBACK);
			mPaint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(XPos, YPos, GetDipF(6), mPaint);
		}

		// Example: a 300x400 cell gives Radius 150, so the large dial returns 150 − GetDipF(50)
		// and the small one 150 − GetDipF(28).
		return Radius - InnerRadiusOffset;
	}
	
	// Draw marine style compass
	public void DrawMarineCompass(Canvas canvas, Rect rcBounds, int Style, float Angle)
	{
		// Set pens and brushes for small case
		int MinorTickWidth, MinorTickLength, MajorTickWidth, MajorTickLength, DigitTextSize;
		// Draws a complete marine-style dial and needle in one pass, with no caching. Only Style
		// exactly 0 gets the large sizes; any other value, including 0x400 alone, gets the small
		// ones.
		int DigitOffset, DigitOffset2, RimSize;
		boolean BoldText;
		if (Style == 0)
		{
			MinorTickWidth  = GetDip(3);
			MinorTickLength = GetDip(10);
			MajorTickWidth  = GetDip(3);
			MajorTickLength = GetDip(20);
			DigitTextSize   = GetDip(24);
			DigitOffset     = GetDip(40);
			DigitOffset2    = GetDip(45);
			RimSize         = GetDip(3);
			BoldText        = true;
		}
		else
		{
			MinorTickWidth  = GetDip(2);
			MinorTickLength = GetDip(5);
			MajorTickWidth  = GetDip(2);
			MajorTickLength = GetDip(10);
			DigitTextSize   = GetDip(11);
			DigitOffset     = GetDip(20);
			DigitOffset2    = GetDip(22);
			RimSize         = GetDip(2);
			BoldText        = false;
		}

		// Determine size of compass
		int CellWidth  = rcBounds.right  - rcBounds.left;
		int CellHeight = rcBounds.bottom - rcBounds.top;
		int Radius     = 0;
		if (CellHeight > CellWidth)
			Radius = CellWidth/2;
		else
			Radius = CellHeight/2;

		// Determine dial centre
		int XPos = rcBounds.left + (CellWidth /2);
		int YPos = rcBounds.top  + (CellHeight/2);

		// Anti-aliasing is switched on here and left on for whatever draws next.
		mPaint.setAntiAlias(true);

		// Draw dial
		mPaint.setColor(MX_COLOUR_DIAL_DFORE1);
		mPaint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(XPos, YPos, Radius, mPaint);
		mPaint.setColor(MX_COLOUR_DIAL_DBACK);
		mPaint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(XPos, YPos, Radius- RimSize, mPaint);

		// Draw major and minor tick marks
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(1f);
		mPaint.setColor(MX_COLOUR_DIAL_DFORE1);
		for (int i = 0; i < 72; i += 1)
		{
			// Minor ticks every 5 degrees at a 1-pixel stroke; MinorTickWidth is not applied.
			double CosAngle = Math.cos((90 - (i * 5)) * 0.01745329);
			double SinAngle = Math.sin((90 - (i * 5)) * 0.01745329);
			int X1 = XPos + (int)((Radius - MinorTickLength) * CosAngle);
			int Y1 = YPos - (int)((Radius - MinorTickLength) * SinAngle);
			int X2 = XPos + (int)(Radius * CosAngle);
			int Y2 = YPos - (int)(Radius * SinAngle);
			canvas.drawLine(X1, Y1, X2, Y2, mPaint);
		}

		mPaint.setStrokeWidth(MajorTickWidth);
		for (int i = 0; i < 12; i += 1)
		{
			double CosAngle = Math.cos((90 - (i * 30)) * 0.01745329);
			double SinAngle = Math.sin((90 - (i * 30)) * 0.01745329);
			// Major ticks every 30 degrees reach MajorTickLength in from the rim, twice the minor
			// length, and are stroked on top of the minor ticks.
			int X1 = XPos + (int)((Radius - MajorTickLength) * CosAngle);
			int Y1 = YPos - (int)((Radius - MajorTickLength) * SinAngle);
			int X2 = XPos + (int)(Radius * CosAngle);
			int Y2 = YPos - (int)(Radius * SinAngle);
			canvas.drawLine(X1, Y1, X2, Y2, mPaint);
		}

		// Draw large degree numbers
		mPaint.setStrokeWidth(0);
		for (int i = 0; i < 12; i += 1)
		{
			double CosAngle = Math.cos((90 - (i * 30)) * 0.01745329);
			double SinAngle = Math.sin((90 - (i * 30)) * 0.01745329);
			int X1, Y1;
			// The labels for 240, 270 and 300 (i = 8, 9, 10) sit at DigitOffset2, slightly further
			// in than the rest.
			if ((i > 7) && (i < 11))
			{
				X1 = XPos + (int)((Radius-DigitOffset2) * CosAngle);
				Y1 = YPos - (int)((Radius-DigitOffset2) * SinAngle);
			}
			else
			{
				X1 = XPos + (int)((Radius-DigitOffset) * CosAngle);
				Y1 = YPos - (int)((Radius-DigitOffset) * SinAngle);
			}
			String s;
			// With 0x400 the labels are bearings times 17.778, truncated, e.g. 30 becomes 533.
			if ((Style & 0x400) == 0x400)
				s = String.format("%d", (int)((i * 30) * 17.778));
			else
				s = String.format("%d", (i * 30));
			TextOut(s, canvas, X1, Y1, ALIGN_MIDDLE_CENTRE, DigitTextSize, BoldText);
		}

		// Draw direction pointer
		if (Style == 0)
		{
			// The tapered needle is 17/20 of the radius (85 pixels at Radius 100); Angle − 180
			// turns the downward-built shape so Angle 0 points up and Angle 90 points right.
			DrawDialPointer(canvas, 2, XPos, YPos, GetDip(20), (Radius * 17) / 20, (float)(Angle-180.0), MX_COLOUR_ORANGE_SDIM);
			mPaint.setColor(MX_COLOUR_ORANGE);
			mPaint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(XPos, YPos, GetDip(18), mPaint);
			mPaint.setColor(MX_COLOUR_DIAL_DBACK);
			mPaint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(XPos, YPos, GetDip(12), mPaint);
		}
		else
		{
			DrawDialPointer(canvas, 2, XPos, YPos, GetDip(16), (Radius * 17) / 20, (float)(Angle-180.0), MX_COLOUR_ORANGE_SDIM);
			mPaint.setColor(MX_COLOUR_ORANGE);
			mPaint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(XPos, YPos, GetDip(10), mPaint);
			mPaint.setColor(MX_COLOUR_DIAL_DBACK);
			mPaint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(XPos, YPos, GetDip(6), mPaint);
		}
	}

	// Draw speedo
	public void DrawSpeedo(Canvas canvas, Rect rcBounds, int Style, double Speed, int Units, int MajorTicks, int MinorTicks, int MaxSpeed)
	{
		// Set pens and brushes for small case
		int MinorTickWidth, MinorTickStart, MinorTickEnd, MajorTickWidth, MajorTickStart, MajorTickEnd, DigitTextSize, DigitOffset, RimSize;
		// Draws a 270-degree speedometer from bearing 225 (lower left) clockwise to bearing 135
		// (lower right), with the gap at the bottom. MinorTicks and MajorTicks are the number of
		// intervals, MaxSpeed is the full-scale value, and Speed is in the same units as the
		// labels. Only Style exactly 0 uses the large sizes.
		boolean BoldText;
		if (Style == 0)
		{
			MinorTickWidth  = GetDip(3);
			MinorTickStart  = GetDip(5);
			MinorTickEnd    = GetDip(13);
			MajorTickWidth  = GetDip(6);
			MajorTickStart  = GetDip(5);
			MajorTickEnd    = GetDip(19);
			DigitTextSize   = GetDip(26);
			DigitOffset     = GetDip(38);
			RimSize         = GetDip(3);
			BoldText        = true;
		}
		else
		{
			MinorTickWidth  = GetDip(2);
			MinorTickStart  = GetDip(1);
			MinorTickEnd    = GetDip(5);
			MajorTickWidth  = GetDip(4);
			MajorTickStart  = GetDip(1);
			MajorTickEnd    = GetDip(7);
			DigitTextSize   = GetDip(12);
			DigitOffset     = GetDip(20);
			RimSize         = GetDip(2);
			BoldText        = false;
		}

		// Determine size of speedo
		int CellWidth  = rcBounds.right  - rcBounds.left;
		int CellHeight = rcBounds.bottom - rcBounds.top;
		int Radius     = 0;
		if (CellHeight > CellWidth)
			Radius = CellWidth/2;
		else
			Radius = CellHeight/2;

		// Determine dial centre
		int XPos = rcBounds.left + (CellWidth /2);
		int YPos = rcBounds.top  + (CellHeight/2);

		mPaint.setAntiAlias(true);

		// Draw dial
		mPaint.setColor(MX_COLOUR_DIAL_DFORE1);
		mPaint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(XPos, YPos, Radius, mPaint);
		mPaint.setColor(MX_COLOUR_DIAL_DBACK);
		mPaint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(XPos, YPos, Radius- RimSize, mPaint);

		// Draw minor tick marks
		double AngleInc = 270.0f / (double)MinorTicks;
		// Minor ticks use the second foreground colour; each interval spans 270/MinorTicks
		// degrees, e.g. 30 intervals give 9 degrees apiece.
		mPaint.setColor(MX_COLOUR_DIAL_DFORE2);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(MinorTickWidth);
		// The loop runs to MinorTicks inclusive, so both ends of the arc get a mark: MinorTicks +
		// 1 lines in all.
		for (int i = 0; i <= MinorTicks; i += 1)
		{
			// Adding 225 starts the sweep at the lower left; bearings past 360 wrap naturally in
			// cos/sin, so the last tick at 495 lands at bearing 135.
			double CosAngle = Math.cos((90 - ((i * AngleInc) + 225)) * 0.01745329);
			double SinAngle = Math.sin((90 - ((i * AngleInc) + 225)) * 0.01745329);
			int X1 = XPos + (int)((Radius - MinorTickEnd)   * CosAngle);
			int Y1 = YPos - (int)((Radius - MinorTickEnd)   * SinAngle);
			int X2 = XPos + (int)((Radius - MinorTickStart) * CosAngle);
			int Y2 = YPos - (int)((Radius - MinorTickStart) * SinAngle);
			canvas.drawLine(X1, Y1, X2, Y2, mPaint);
		}

		// Draw major tick marks
		AngleInc = 270.0f / (double)MajorTicks;
		mPaint.setColor(MX_COLOUR_DIAL_DFORE1);
		mPaint.setStrokeWidth(MajorTickWidth);
		for (int i = 0; i <= MajorTicks; i += 1)
		{
			double CosAngle = Math.cos((90 - ((i * AngleInc) + 225)) * 0.01745329);
			double SinAngle = Math.sin((90 - ((i * AngleInc) + 225)) * 0.01745329);
			int X1 = XPos + (int)((Radius - MajorTickEnd)   * CosAngle);
			int Y1 = YPos - (int)((Radius - MajorTickEnd)   * SinAngle);
			int X2 = XPos + (int)((Radius - MajorTickStart) * CosAngle);
			int Y2 = YPos - (int)((Radius - MajorTickStart) * SinAngle);
			canvas.drawLine(X1, Y1, X2, Y2, mPaint);
		}

		// Draw large speed numbers
		mPaint.setStrokeWidth(0);
		AngleInc             = 270.0f / (double)MajorTicks;
		// SpeedInc is integer division, and MajorTicks must not be zero or it throws
		// ArithmeticException. Example: MaxSpeed 120 with 6 major intervals labels 0, 20, … 120.
		int SpeedInc         = MaxSpeed / MajorTicks;
		for (int i = 0; i <= MajorTicks; i += 1)
		{
			double CosAngle = Math.cos((90 - ((i * AngleInc) + 225)) * 0.01745329);
			double SinAngle = Math.sin((90 - ((i * AngleInc) + 225)) * 0.01745329);
			int X1, Y1;

			// Labels of 100 or more have three digits and are moved 1.2 times further in so they
			// clear the ticks.
			if ((i*SpeedInc) < 100)
			{
				X1 = XPos + (int)((Radius - DigitOffset) * CosAngle);
				Y1 = YPos - (int)((Radius - DigitOffset) * SinAngle);
			}
			else
			{
				X1 = XPos + (int)((Radius - (DigitOffset * 1.2)) * CosAngle);
				Y1 = YPos - (int)((Radius - (DigitOffset * 1.2)) * SinAngle);
			}
			
			String sNumber = String.format("%d", (i * SpeedInc));
			TextOut(sNumber, canvas, X1, Y1, ALIGN_MIDDLE_CENTRE, DigitTextSize, BoldText);
		}

		// Draw speed units
		if (Style == 0)
		{
			// "Speed" is centred a third of the radius above the centre and the unit a third
			// below; an unknown Units value leaves the lower label empty.
			TextOut("Speed", canvas, XPos, YPos - ((Radius * 1) / 3), ALIGN_MIDDLE_CENTRE, GetDip(14), false);
			switch (Units)
			{
			case UNITS_IMPERIAL:
				TextOut("mph", canvas, XPos, ((Radius * 1) / 3) + YPos, ALIGN_MIDDLE_CENTRE, GetDip(14), false);
				break;
			case UNITS_METRIC:
				TextOut("km/h", canvas, XPos, ((Radius * 1) / 3) + YPos, ALIGN_MIDDLE_CENTRE, GetDip(14), false);
				break;
			case UNITS_NAUTICAL:
				TextOut("knots", canvas, XPos, ((Radius * 1) / 3) + YPos, ALIGN_MIDDLE_CENTRE, GetDip(14), false);
				break;
			}
		}
		else
		{
			TextOut("Speed", canvas, XPos, YPos - ((Radius * 1) / 3), ALIGN_MIDDLE_CENTRE, GetDip(10), false);
			switch (Units)
			{
			case UNITS_IMPERIAL:
				TextOut("mph", canvas, XPos, ((Radius * 1) / 3) + YPos, ALIGN_MIDDLE_CENTRE, GetDip(10), false);
				break;
			case UNITS_METRIC:
				TextOut("km/h", canvas, XPos, ((Radius * 1) / 3) + YPos, ALIGN_MIDDLE_CENTRE, GetDip(10), false);
				break;
			case UNITS_NAUTICAL:
				TextOut("knots", canvas, XPos, ((Radius * 1) / 3) + YPos, ALIGN_MIDDLE_CENTRE, GetDip(10), false);
				break;
			}
		}

		// Calculate speed pointer position
		float SpeedAngle;
		// Speed maps linearly onto the arc and is clamped at full scale, so anything above
		// MaxSpeed points at bearing 495. Example: Speed 60 of 120 gives 225 + 135 = 360, straight
		// up.
		if (Speed > MaxSpeed)
			SpeedAngle = 225 + 270;
		else
			SpeedAngle = (float)(225.0 + ((270.0 / (double)MaxSpeed) * Speed));

		// Draw speed pointer
		if (Style == 0)
		{
			// Subtracting 180 turns the downward-built needle to the bearing, matching the tick
			// positions.
			DrawDialPointer(canvas, 2, XPos, YPos, GetDip(20), (Radius * 17) / 20, (float)(SpeedAngle-180.0), MX_COLOUR_ORANGE_SDIM);
			mPaint.setColor(MX_COLOUR_ORANGE);
			mPaint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(XPos, YPos, GetDip(18), mPaint);
			mPaint.setColor(MX_COLOUR_DIAL_DBACK);
			mPaint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(XPos, YPos, GetDip(12), mPaint);
		}
		else
		{
			DrawDialPointer(canvas, 2, XPos, YPos, GetDip(16), (Radius * 17) / 20, (float)(SpeedAngle-180.0), MX_COLOUR_ORANGE_SDIM);
			mPaint.setColor(MX_COLOUR_ORANGE);
			mPaint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(XPos, YPos, GetDip(10), mPaint);
			mPaint.setColor(MX_COLOUR_DIAL_DBACK);
			mPaint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(XPos, YPos, GetDip(6), mPaint);
		}
	}
	
	// Draw a dial pointer
	public void DrawDialPointer(Canvas canvas, int Index, float XPos, float YPos, float Width, float Height, float Angle, int Colour)
	{
		// The shape is only filled, in one colour: with equal fore and back colours the outline
		// pass is skipped, so the pen width of 1 has no visible effect.
		DrawDialPointer(canvas, Index, XPos, YPos, Width, Height, Angle, Colour, Colour, 1);
	}

	// Draw a dial pointer given size, position and angle
	public void DrawDialPointer(Canvas canvas, int Index, float XPos, float YPos, float Width, float Height, float Angle, int ForeColour, int BackColour, float PenWidth)
	{
		// Builds the shape with its pivot at (XPos, YPos) and its length running toward +Y, then
		// rotates the canvas by Angle degrees clockwise about the pivot, so Angle 180 points it
		// up. Index picks the shape; any unlisted index gets the plain arrow.
		Path PointerPath = new Path();
		
		canvas.save();
		// The rotation is undone by the restore at the end, so the caller's canvas transform is
		// unchanged.
		canvas.rotate(Angle, XPos, YPos);

		// Define the path for the pointer
		switch (Index)
		{
		// A quadrilateral with its full Width at the pivot narrowing to Width/3 at the tip, Height
		// away.
		case 2: // Tapered needle
			{
				PointerPath.moveTo(XPos, YPos);
				PointerPath.lineTo(XPos - (Width/2), YPos);
				PointerPath.lineTo(XPos - (Width/6), YPos + Height);
				PointerPath.lineTo((Width/6) + XPos, YPos + Height);
				PointerPath.lineTo((Width/2) + XPos, YPos);
				PointerPath.lineTo(XPos, YPos);
			}
			break;

		// An isosceles triangle with its base of Width centred on the pivot and its apex Height
		// away.
		case 3: // Triangle
			{
				PointerPath.moveTo(XPos, YPos);
				PointerPath.lineTo(XPos - (Width/2), YPos);
				PointerPath.lineTo(XPos, YPos + Height);
				PointerPath.lineTo((Width/2) + XPos, YPos);
				PointerPath.lineTo(XPos, YPos);
			}
			break;

		// Only the left half of the triangle, with the tip offset 2 pixels left; drawn over a full
		// triangle in another colour, it gives a two-tone needle.
		case 4: // Half triangle
			{
				PointerPath.moveTo(XPos, YPos);
				PointerPath.lineTo(XPos - (Width/2), YPos);
				PointerPath.lineTo(XPos - 2, YPos + Height);
				PointerPath.lineTo(XPos, YPos + Height);
				PointerPath.lineTo(XPos, YPos);
			}
			break;

		// Unlike the other shapes this one is centred on the pivot: the tip is Height/2 on the −Y
		// side, the wings Height/4 on the +Y side, and the notch at the pivot.
		case 5: // Arrow head
			{
				PointerPath.moveTo(XPos, YPos - (Height/2));
				PointerPath.lineTo(XPos - (Width/2), (Height/4) + YPos);
				PointerPath.lineTo(XPos, YPos);
				PointerPath.lineTo((Width/2) + XPos, (Height/4) + YPos);
				PointerPath.lineTo(XPos, YPos - (Height/2));
			}
			break;

		// A shaft of full Width ending in a point; the head is a fixed 12 pixels long whatever
		// Height is, so Height should be above 12.
		default: // Arrow
			{
				PointerPath.moveTo(XPos, YPos);
				PointerPath.lineTo(XPos - (Width/2), YPos);
				PointerPath.lineTo(XPos - (Width/2), YPos + Height-12);
				PointerPath.lineTo(XPos, YPos + Height);
				PointerPath.lineTo((Width/2) + XPos, YPos + Height-12);
				PointerPath.lineTo((Width/2) + XPos, YPos);
				PointerPath.lineTo(XPos, YPos);
			}
			break;
		}

		// Draw path
		PointerPath.close();
		// Filled first in BackColour; PenWidth only affects the outline drawn afterwards.
		mPaint.setStrokeWidth(PenWidth);
		mPaint.setColor(BackColour);
		mPaint.setStyle(Paint.Style.FILL);
		canvas.drawPath(PointerPath, mPaint);
		// The outline is stroked in ForeColour only when the two colours differ.
		if (BackColour != ForeColour)
		{
			mPaint.setColor(ForeColour);
			mPaint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(PointerPath, mPaint);
		}
		mPaint.setStrokeWidth(0);
		
		// Restore graphics context
		canvas.restore();
	}
	
	// Draw a pointer indicating the direction to the next waypoint
	public void DrawDirectionToPointer(
		Canvas canvas,
		float XPos, float YPos,
		float Radius,
		float Angle,
		int ForeColour, int BackColour,
		float PenWidth)
	{
		// A fixed angle in radians; scaled by Radius it places the two side corners of the kite,
		// so they keep the same proportions at any size.
		double CosSlope = Math.cos(5.323254218582705);
		double SinSlope = Math.sin(5.323254218582705);
		
		Path PointerPath = new Path();
		
		// Save graphics context
		canvas.save();

		// Rotate context to pointer angle
		canvas.rotate(Angle, XPos, YPos);

		// Draw pointer
		PointerPath.moveTo(XPos,                        YPos - (Radius));
		// The kite runs from its tip Radius above the pivot, to the side corners, to a tail
		// Radius/4 below the pivot; the corner offsets are truncated to whole pixels.
		PointerPath.lineTo(XPos + (int)(Radius*CosSlope), YPos - (int)(Radius*SinSlope));
		PointerPath.lineTo(XPos,                        YPos + (Radius/4));
		PointerPath.lineTo(XPos - (int)(Radius*CosSlope), YPos - (int)(Radius*SinSlope));
		PointerPath.lineTo(XPos,                        YPos - (Radius));
		PointerPath.close();

		// Fill whole pointer with the background colour
		mPaint.setStrokeWidth(PenWidth);
		mPaint.setColor(BackColour);
		mPaint.setStyle(Paint.Style.FILL);
		canvas.drawPath(PointerPath, mPaint);

		// Begin drawing half pointer (right side only)
		PointerPath.rewind();
		// After filling the whole kite in BackColour, the right half alone is refilled in
		// ForeColour, giving a two-tone pointer; rewind clears the path so it can be reused.
		PointerPath.moveTo(XPos,                          YPos - (Radius));
		PointerPath.lineTo(XPos + (int)(Radius*CosSlope), YPos - (int)(Radius*SinSlope));
		PointerPath.lineTo(XPos,                          YPos + (Radius/4.0f));
		PointerPath.lineTo(XPos,                          YPos - (Radius));
		PointerPath.close();

		mPaint.setStrokeWidth(PenWidth);
		mPaint.setColor(ForeColour);
		mPaint.setStyle(Paint.Style.FILL);
		canvas.drawPath(PointerPath, mPaint);

		// Reset pen and restore graphics context
		mPaint.setStrokeWidth(0);
		canvas.restore();
	}

	// Draw satellite radar background image
	public void DrawSatelliteBackground(Canvas canvas, float centerX, float centerY, float radius, int Style)
	{
		// Draw background
		mPaint.setAntiAlias(true);
		// Draws the sky-plot backdrop: outer disc, range circles, spokes and optional bearing
		// labels. Style bit 4 selects the detailed, dashed look with circles at 1/3 and 2/3 radius
		// and spokes every 30 degrees; otherwise it draws solid lines, one circle at half radius
		// and spokes every 45 degrees. Bit 2 adds labels and bit 0x10 makes them smaller.
		mPaint.setColor(MX_COLOUR_SAT_FORE);
		mPaint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(centerX, centerY, radius, mPaint);
		// The background disc is inset 2 pixels on the detailed style and 1 on the plain one,
		// leaving a foreground rim of that width.
		if ((Style & 4) == 4)
		{
			mPaint.setColor(MX_COLOUR_SAT_BACK);
			mPaint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(centerX, centerY, radius-2f, mPaint);
		}
		else
		{
			mPaint.setColor(MX_COLOUR_SAT_BACK);
			mPaint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(centerX, centerY, radius-1f, mPaint);
		}

		// Draw cross hairs and circles
		float x1, y1;
		double cosa, sina;

		if ((Style & 4) == 4)
		{
			mPaint.setStrokeWidth(1);
			// Dashes are 3 dip on and 3 dip off for the range circles.
			DashPathEffect Dashes = new DashPathEffect(new float[]{GetDipF(3), GetDipF(3)}, 0);
			mPaint.setPathEffect(Dashes);

			// Draw circles
			mPaint.setColor(MX_COLOUR_SAT_FORE);
			mPaint.setStyle(Paint.Style.STROKE);
			canvas.drawCircle(centerX, centerY, (2*radius)/3, mPaint);
			canvas.drawCircle(centerX, centerY, radius/3, mPaint);

			// The path effect is cleared at once because mPaint is shared; leaving it set would
			// dash every later line and outline.
			mPaint.setPathEffect(null);
			mPaint.setStrokeWidth(0);
		}
		else
		{
			mPaint.setStrokeWidth(1);
			mPaint.setPathEffect(null);

			// Draw circles
			mPaint.setColor(MX_COLOUR_SAT_FORE);
			mPaint.setStyle(Paint.Style.STROKE);
			// The plain style has a single solid range circle at half the radius.
			canvas.drawCircle(centerX, centerY, radius/2, mPaint);

			mPaint.setStrokeWidth(0);
		}

		if ((Style & 4) == 4)
		{
			mPaint.setStrokeWidth(1);
			DashPathEffect Dashes = new DashPathEffect(new float[]{GetDipF(3), GetDipF(3)}, 0);
			mPaint.setPathEffect(Dashes);

			// Draw cross hairs
			canvas.drawLine(centerX, centerY-radius, centerX, centerY+radius, mPaint);
			canvas.drawLine(centerX-radius, centerY, centerX+radius, centerY, mPaint);

			// Draw diagonals every 30 degrees
			cosa = Math.cos(1.0471974);
			// The cross hairs cover 0, 90, 180 and 270 degrees; these eight spokes at screen
			// angles 60, 30, −30, −60, −120, −150, −210 and −240 degrees fill in every other
			// multiple of 30.
			sina = Math.sin(1.0471974);
			x1   = centerX + (float)(radius*cosa);
			y1   = centerY - (float)(radius*sina);
			canvas.drawLine(centerX, centerY, x1, y1, mPaint);

			cosa = Math.cos(0.5235987);
			sina = Math.sin(0.5235987);
			x1   = centerX + (float)(radius*cosa);
			y1   = centerY - (float)(radius*sina);
			canvas.drawLine(centerX, centerY, x1, y1, mPaint);

			cosa = Math.cos(-0.5235987);
			sina = Math.sin(-0.5235987);
			x1   = centerX + (float)(radius*cosa);
			y1   = centerY - (float)(radius*sina);
			canvas.drawLine(centerX, centerY, x1, y1, mPaint);

			cosa = Math.cos(-1.0471974);
			sina = Math.sin(-1.0471974);
			x1   = centerX + (float)(radius*cosa);
			y1   = centerY - (float)(radius*sina);
			canvas.drawLine(centerX, centerY, x1, y1, mPaint);

			cosa = Math.cos(-2.0943948);
			sina = Math.sin(-2.0943948);
			x1   = centerX + (float)(radius*cosa);
			y1   = centerY - (float)(radius*sina);
			canvas.drawLine(centerX, centerY, x1, y1, mPaint);

			cosa = Math.cos(-2.6179935);
			sina = Math.sin(-2.6179935);
			x1   = centerX + (float)(radius*cosa);
			y1   = centerY - (float)(radius*sina);
			canvas.drawLine(centerX, centerY, x1, y1, mPaint);

			cosa = Math.cos(-3.6651909);
			sina = Math.sin(-3.6651909);
			x1   = centerX + (float)(radius*cosa);
			y1   = centerY - (float)(radius*sina);
			canvas.drawLine(centerX, centerY, x1, y1, mPaint);

			cosa = Math.cos(-4.1887896);
			sina = Math.sin(-4.1887896);
			x1   = centerX + (float)(radius*cosa);
			y1   = centerY - (float)(radius*sina);
			canvas.drawLine(centerX, centerY, x1, y1, mPaint);

			mPaint.setPathEffect(null);
			mPaint.setStrokeWidth(0);
		}
		else
		{
			mPaint.setStrokeWidth(1);

			// Draw cross hairs
			canvas.drawLine(centerX, centerY-radius, centerX, centerY+radius, mPaint);
			canvas.drawLine(centerX-radius, centerY, centerX+radius, centerY, mPaint);

			// Draw diagonals
			cosa = Math.cos(0.78539805);
			// Four spokes at screen angles 45, −45, −135 and −225 degrees add the diagonals to the
			// cross hairs.
			sina = Math.sin(0.78539805);
			x1   = centerX + (float)(radius*cosa);
			y1   = centerY - (float)(radius*sina);
			canvas.drawLine(centerX, centerY, x1, y1, mPaint);
			cosa = Math.cos(-0.78539805);
			sina = Math.sin(-0.78539805);
			x1   = centerX + (float)(radius*cosa);
			y1   = centerY - (float)(radius*sina);
			canvas.drawLine(centerX, centerY, x1, y1, mPaint);
			cosa = Math.cos(-2.35619415);
			sina = Math.sin(-2.35619415);
			x1   = centerX + (float)(radius*cosa);
			y1   = centerY - (float)(radius*sina);
			canvas.drawLine(centerX, centerY, x1, y1, mPaint);
			cosa = Math.cos(-3.92699025);
			sina = Math.sin(-3.92699025);
			x1   = centerX + (float)(radius*cosa);
			y1   = centerY - (float)(radius*sina);
			canvas.drawLine(centerX, centerY, x1, y1, mPaint);

			mPaint.setStrokeWidth(0);
		}

		// Draw labels
		if ((Style & 2) == 2)
		{
			// Twelve labels at 5/6 of the radius, one every 30 degrees, starting with bearing 0 at
			// the top.
			for (int i = 0; i < 12; i += 1)
			{
				cosa = Math.cos((90 - (i * 30)) * 0.01745329);
				sina = Math.sin((90 - (i * 30)) * 0.01745329);
				x1 = centerX + (float)(((5*radius)/6) * cosa);
				y1 = centerY - (float)(((5*radius)/6) * sina);

				if (i == 0)
				{
					String s = "N";
					// The N label is bold and larger than the bearing numbers: 18 or 32 dip
					// depending on bit 0x10.
					if ((Style & 0x10) == 0x10)
						TextOut(s, canvas, x1, y1, ALIGN_MIDDLE_CENTRE, GetDipF(18), true);
					else
						TextOut(s, canvas, x1, y1, ALIGN_MIDDLE_CENTRE, GetDipF(32), true);
				}
				else
				{
					String s;
					// With 0x400 the numbers are bearings times 17.778, truncated and without a
					// unit sign; otherwise degrees followed by the degree sign, e.g. "30°".
					if ((Style & 0x400) == 0x400)
						s = String.format("%d", (int)((i * 30) * 17.778));
					else
						s = String.format("%d\u00b0", (i * 30));

					if ((Style & 0x10) == 0x10)
						TextOut(s, canvas, x1, y1, ALIGN_MIDDLE_CENTRE, GetDipF(10), false);
					else
						TextOut(s, canvas, x1, y1, ALIGN_MIDDLE_CENTRE, GetDipF(14), false);
				}
			}
		}
	}
	
	// Draw satellite positions on radar
	public void DrawSatellitePositions(Canvas canvas, Rect rcBounds, int Style, GpsStatus SatStatus, float Angle)
	{
		// Determine radar panel dimensions
		float RadarPanelWidth  = (rcBounds.right  - rcBounds.left);
		// Draws the sky-plot backdrop and then one symbol per satellite in SatStatus, counting
		// satellites in view and in use as it goes. The plot is rotated by −Angle so satellite
		// bearings stay consistent with the backdrop. The radius is half the smaller side of
		// rcBounds.
		float RadarPanelHeight = (rcBounds.bottom - rcBounds.top);
		float RadarRadius = 0;
		if (RadarPanelWidth < RadarPanelHeight)
			RadarRadius = RadarPanelWidth/2;
		else
			RadarRadius = RadarPanelHeight/2;
		
		// Bit 8 shrinks the plot by 5 dip to leave a margin inside the bounds.
		if ((Style & 8) == 8)
			RadarRadius -= GetDipF(5);
		
		float RadarCenterXPos = rcBounds.left + (RadarPanelWidth /2);
		float RadarCenterYPos = rcBounds.top  + (RadarPanelHeight/2);

		// Bit 4 draws the backdrop through the shared cached bitmap, rotated; without it the
		// backdrop is redrawn directly every call and does not rotate.
		if ((Style & 4) == 4)
		{
			// Check if we have a cached static backdrop image
			if (mImageBuffer != null)
			{
				// The cached bitmap is reused only if its integer size equals the panel size; the
				// same cache serves DrawCompass2, so a size change between the two forces a
				// rebuild.
				if ((mImageBuffer.getWidth() != RadarPanelWidth) || (mImageBuffer.getHeight() != RadarPanelHeight))
					mInvalidateImage = true;
			}
			else
				mInvalidateImage = true;
			
			// Rebuild backdrop
			if (mInvalidateImage)
			{
				mInvalidateImage = false;
				mImageBuffer = Bitmap.createBitmap(rcBounds.right-rcBounds.left, rcBounds.bottom-rcBounds.top, Bitmap.Config.ARGB_8888);
				Canvas bmpCanvas = new Canvas(mImageBuffer);
				
				// Draw background
				DrawSatelliteBackground(bmpCanvas, RadarPanelWidth/2f, RadarPanelHeight/2f, RadarRadius, Style);
			}
	
			// Display static background
			if (mImageBuffer != null)
			{
				float cx = rcBounds.left + mImageBuffer.getWidth()/2f;
				float cy = rcBounds.top  + mImageBuffer.getHeight()/2f;
				canvas.save();
				// Negative rotation turns the backdrop counter-clockwise by Angle about the plot
				// centre, matching the + Angle added to each satellite's direction below.
				canvas.rotate(-Angle, cx, cy);
				mPaint.setAntiAlias(true);
				mPaint.setFilterBitmap(true);
				mPaint.setDither(true);
				mPaint.setColor(Color.BLACK);
				canvas.drawBitmap(mImageBuffer, rcBounds.left, rcBounds.top, mPaint);
				canvas.restore();
			}
		}
		else
		{
			// The uncached backdrop is drawn at the real plot centre instead of bitmap
			// coordinates.
			DrawSatelliteBackground(canvas, RadarCenterXPos, RadarCenterYPos, RadarRadius, Style);
		}

		// Draw satellites
		float x1, y1;
		Iterable<GpsSatellite> Satellites;
		// A null status is treated as no satellites, so only the backdrop is drawn and both counts
		// end at zero.
		if (SatStatus != null)
			Satellites = SatStatus.getSatellites();
		else
			Satellites = null;
		// Counts reset before the loop so they always reflect this call only.
		mSatsInView = 0;
		mSatsInUse  = 0;
		if (Satellites != null)
		{
			Iterator<GpsSatellite> it = Satellites.iterator();
			while (it.hasNext())
			{
				GpsSatellite oSat = it.next();
				// Elevation 90 degrees plots at the centre and 0 degrees on the rim; e.g.
				// elevation 45 sits at half the radius.
				float DistanceFromCenter    = (1-(oSat.getElevation()/90)) * RadarRadius;
				// Azimuth becomes a screen angle the same way as compass bearings, plus Angle for
				// the rotation: azimuth 90 with Angle 0 gives 0 radians, a point to the right of
				// centre.
				double DirectionFromCenter  = (90.0 - oSat.getAzimuth() + Angle) * 0.01745329;
				double cosa       = Math.cos(DirectionFromCenter);
				double sina       = Math.sin(DirectionFromCenter);
				x1 = RadarCenterXPos + (float)(DistanceFromCenter * cosa);
				y1 = RadarCenterYPos - (float)(DistanceFromCenter * sina);
	
				int SNRColour;
				
				mSatsInView += 1;
				
				// Satellites not used in the fix get the SNR0 colour and are not counted as in
				// use; the rest are counted and banded by the thresholds. Example: SNR 25 falls in
				// 20 to under 30 and gets SNR3; anything 40 or above gets SNR5, as the last
				// threshold of 99 is not tested here.
				if (oSat.usedInFix() == false)
					SNRColour = MX_COLOUR_GPSSNR0;
				else if (oSat.getSnr() < mSNRThreshold[0])
				{
					mSatsInUse += 1;
					SNRColour = MX_COLOUR_GPSSNR1;
				}
				else if ((oSat.getSnr() >= mSNRThreshold[0]) && (oSat.getSnr() < mSNRThreshold[1]))
				{
					mSatsInUse += 1;
					SNRColour = MX_COLOUR_GPSSNR2;
				}
				else if ((oSat.getSnr() >= mSNRThreshold[1]) && (oSat.getSnr() < mSNRThreshold[2]))
				{
					mSatsInUse += 1;
					SNRColour = MX_COLOUR_GPSSNR3;
				}
				else if ((oSat.getSnr() >= mSNRThreshold[2]) && (oSat.getSnr() < mSNRThreshold[3]))
				{
					mSatsInUse += 1;
					SNRColour = MX_COLOUR_GPSSNR4;
				}
				else
				{
					mSatsInUse += 1;
					SNRColour = MX_COLOUR_GPSSNR5;
				}
	
				// Both branches make the same call; the style bits reach DrawSatelliteSymbol,
				// which reads bit 0x10 itself.
				if ((Style & 0x10) == 0x10)
					DrawSatelliteSymbol(canvas, mPaint, SNRColour, x1, y1, oSat.getPrn(), Style);
				else
					DrawSatelliteSymbol(canvas, mPaint, SNRColour, x1, y1, oSat.getPrn(), Style);
			}
		}
	}

	// Draw satellite symbol on radar (called by DrawSatellitePositions)
	private void DrawSatelliteSymbol(Canvas canvas, Paint paint, int Colour, float XPos, float YPos, long SatelliteNumber, long Style)
	{
		// Draws one satellite at (XPos, YPos) on the given paint. Bit 1 selects an outlined
		// symbol, 7 dip in size or 5 dip with bit 0x10; otherwise a plain 4 dip symbol in the SNR
		// colour. Bit 2 adds the PRN below the symbol. Style arrives as an int widened to long.
		if ((1L & Style) == 1L)
		{
			if ((0x10L & Style) == 0x10L)
			{
				paint.setAntiAlias(true);
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(MX_COLOUR_FIELD_FORE);
				// PRNs strictly between GLONASS_MIN_PRN and GLONASS_MAX_PRN draw as triangles
				// through DrawTriangle; all others draw as circles.
				if ((SatelliteNumber > GLONASS_MIN_PRN) && (SatelliteNumber < GLONASS_MAX_PRN))
					DrawTriangle(canvas, XPos, YPos, GetDipF(5), GetDipF(5), MX_COLOUR_FIELD_FORE, Colour, 0);
				else
				{
					// An outer circle in the field colour with a circle 1 pixel smaller in the SNR
					// colour on top, leaving a 1-pixel outline.
					canvas.drawCircle(XPos, YPos, GetDipF(5), paint);
					paint.setColor(Colour);
					canvas.drawCircle(XPos, YPos, GetDipF(5)-1, paint);
				}
				paint.setAntiAlias(false);
			}
			else
			{
				paint.setAntiAlias(true);
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(MX_COLOUR_FIELD_FORE);
				if ((SatelliteNumber > GLONASS_MIN_PRN) && (SatelliteNumber < GLONASS_MAX_PRN))
					DrawTriangle(canvas, XPos, YPos, GetDipF(7), GetDipF(7), MX_COLOUR_FIELD_FORE, Colour, 0);
				else
				{
					canvas.drawCircle(XPos, YPos, GetDipF(7), paint);
					paint.setColor(Colour);
					canvas.drawCircle(XPos, YPos, GetDipF(7)-1, paint);
				}
				paint.setAntiAlias(false);
			}
		}
		else if ((1L & Style) == 0)
		{
			// The plain symbol is a solid shape in the SNR colour with no outline.
			paint.setAntiAlias(true);
			paint.setColor(Colour);
			paint.setStyle(Paint.Style.FILL);
			if ((SatelliteNumber > GLONASS_MIN_PRN) && (SatelliteNumber < GLONASS_MAX_PRN))
				DrawTriangle(canvas, XPos, YPos, GetDipF(4), GetDipF(4), Colour, Colour, 0);
			else
				canvas.drawCircle(XPos, YPos, GetDipF(4), paint);
			paint.setAntiAlias(false);
		}

		if ((2L & Style) == 2L)
		{
			paint.setAntiAlias(true);
			// The PRN is zero-padded to two digits, e.g. 7 becomes "07", and centred 19 dip below
			// the symbol.
			String s = String.format("%02d", SatelliteNumber);
			paint.setColor(MX_COLOUR_FIELD_FORE);
			paint.setStyle(Paint.Style.STROKE);
			if ((0x10L & Style) == 0x10L)
				paint.setTextSize(GetDipF(11));
			else
				paint.setTextSize(GetDipF(12));
			paint.setTextAlign(Paint.Align.CENTER);
			// The text size, centre alignment and stroke style set for the label stay on the paint
			// after this returns.
			canvas.drawText(s, XPos, YPos + GetDipF(19), paint);
			paint.setAntiAlias(false);
		}
	}

	// Draw local time string
	public void DrawLocalTime(Canvas canvas, Rect rcBounds, Location CurrentLocation, boolean ShowSeconds, int TimeFormat, int Colour)
	{
		// Formats the fix time of CurrentLocation as HH:MM or HH:MM:SS and sizes it to fill
		// rcBounds; a null location shows zeros. TimeFormat 1 gives a 12-hour clock; any other
		// value gives 24-hour.
		int hour;
		String sField;
		
		if (ShowSeconds)
		{
			if (CurrentLocation == null)
				sField = "00:00:00";
			else
			{
				Time LTime = new Time();
				// Time() uses the device's default time zone, so the fix's UTC milliseconds are
				// shown as local time.
				LTime.set(CurrentLocation.getTime());
				hour   = LTime.hour;
				// Format 1 is the 12 hour clock
				if (TimeFormat == 1)
				{
					// 12-hour mapping: 13 to 23 become 1 to 11, 0 becomes 12, and 12 stays 12.
					if (hour > 12)
						hour -= 12;
					else if (hour == 0)
						hour = 12;
				}
				// Each field is zero-padded to two digits, e.g. 9:05:03 prints as "09:05:03".
				sField = String.format("%02d:%02d:%02d", hour, LTime.minute, LTime.second);
			}
		}
		else
		{
			if (CurrentLocation == null)
				sField = "00:00";
			else
			{
				Time LTime = new Time();
				LTime.set(CurrentLocation.getTime());
				hour   = LTime.hour;
				if (TimeFormat == 1)
				{
					if (hour > 12)
						hour -= 12;
					else if (hour == 0)
						hour = 12;
				}
				sField = String.format("%02d:%02d", hour, LTime.minute);
			}
		}
		
		// The whole string is sized by the base class to fit the bounds, centred.
		TextOutAutoSize(sField, canvas, rcBounds, Colour, Paint.Align.CENTER, false);
	}

	// Draw current speed
	public void DrawSpeed(Canvas canvas, Rect rcBounds, Location CurrentLocation, int UnitSystem, int Colour)
	{
		// Draws the fix speed as a whole number in the chosen units, sized to fill rcBounds; a
		// null location shows "0".
		String sField;
		
		// Draw fix speed (field zero if not available)
		if (CurrentLocation == null)
			sField = "0";
		else
		{
			// Convert metres per second to the selected units
			switch (UnitSystem)
			{
			// getSpeed is in metres per second and "%.0f" rounds to a whole number: 10 m/s shows
			// as 22 mph, 36 km/h or 19 knots.
			case UNITS_IMPERIAL: sField = String.format("%.0f", CurrentLocation.getSpeed() * 2.23693629); break;
			case UNITS_METRIC:   sField = String.format("%.0f", CurrentLocation.getSpeed() * 3.6);        break;
			case UNITS_NAUTICAL: sField = String.format("%.0f", CurrentLocation.getSpeed() * 1.94384449); break;
			// Any unrecognised unit code falls back to mph.
			default: sField = String.format("%.0f", CurrentLocation.getSpeed() * 2.23693629); break;
			}
		}

		TextOutAutoSize(sField, canvas, rcBounds, Colour, Paint.Align.CENTER, false);
	}

	// Draw SNR colour legend along one side of the parent rectangle
	public void DrawSNRLegend(Canvas canvas, int Orientation, int TextColour, Rect rcParent, int Style)
	{
		// Draws the SNR thresholds as a bar of five coloured segments with their values.
		// Orientation picks the layout: 1 vertical to the left of the parent, 2 horizontal inside
		// its top, 3 vertical inside its left, anything else horizontal above its top. Style bit 2
		// reverses the order so the highest band comes first; Style 0 uses the smaller text.
		RectF rcLegend = new RectF();
		int   TextSize;
		float LegendSize;

		// Text is 11 dip only for Style exactly 0, otherwise 14 dip, so setting bit 2 also
		// enlarges the text.
		if (Style == 0)
			TextSize = GetDip(11);
		else
			TextSize = GetDip(14);

		int ParentHeight = rcParent.bottom - rcParent.top;
		int ParentWidth  = rcParent.right  - rcParent.left;

		mPaint.setColor(TextColour);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setAntiAlias(true);

		// Position first segment, draw title and lowest value
		switch (Orientation)
		{
		// Each case fixes the bar's starting edge and its thickness, a third of the parent's width
		// or height; the loop afterwards only recomputes the length edge of each segment.
		case 1:
			LegendSize      = rcParent.bottom - rcParent.top - GetDipF(30);
			rcLegend.top    = rcParent.top + GetDipF(20);
			// Lengths are scaled by threshold/99 so the five segments, whose ranges add up to the
			// top threshold of 99, together span LegendSize.
			rcLegend.bottom = rcLegend.top + mSNRThreshold[0] * LegendSize / 99.0f;
			rcLegend.left   = rcParent.left - GetDipF(18);
			rcLegend.right  = rcLegend.left + ParentWidth / 3;
			TextOut("SNR", canvas, rcParent.left + GetDip(2), rcParent.top + GetDip(2), ALIGN_TOP_LEFT, TextSize, false);
			// The "00" start label goes at the far end of the bar when the order is reversed,
			// since the lowest band is then drawn last.
			if ((Style & 2) == 2)
				TextOut("00", canvas, rcLegend.left - GetDipF(4), rcLegend.top + LegendSize, ALIGN_BOTTOM_RIGHT, TextSize, false);
			else
				TextOut("00", canvas, rcLegend.left - GetDipF(4), rcLegend.top, ALIGN_TOP_RIGHT, TextSize, false);
			break;

		// Horizontal bar inside the top of the parent, starting 30 dip from its left edge, with
		// the labels below it.
		case 2:
			LegendSize      = rcParent.right - rcParent.left - GetDipF(40);
			rcLegend.left   = rcParent.left + GetDipF(30);
			rcLegend.right  = rcLegend.left + mSNRThreshold[0] * LegendSize / 99.0f;
			rcLegend.top    = rcParent.top + GetDipF(6);
			rcLegend.bottom = rcLegend.top + ParentHeight / 3;
			TextOut("SNR", canvas, rcParent.left, rcParent.top + GetDipF(6), ALIGN_TOP_LEFT, TextSize, false);
			if ((Style & 2) == 2)
				TextOut("00", canvas, rcLegend.left + LegendSize, rcLegend.bottom + GetDipF(4), ALIGN_TOP_RIGHT, TextSize, false);
			else
				TextOut("00", canvas, rcLegend.left, rcLegend.bottom + GetDipF(4), ALIGN_TOP_LEFT, TextSize, false);
			break;

		// Vertical bar inside the left of the parent, 20 dip from its top, with the labels to its
		// right.
		case 3:
			LegendSize      = rcParent.bottom - rcParent.top - GetDipF(25);
			rcLegend.top    = rcParent.top + GetDipF(20);
			rcLegend.bottom = rcLegend.top + mSNRThreshold[0] * LegendSize / 99.0f;
			rcLegend.left   = rcParent.left + GetDip(6);
			rcLegend.right  = rcLegend.left + ParentWidth / 3;
			TextOut("SNR", canvas, rcParent.left + GetDip(6), rcParent.top, ALIGN_TOP_LEFT, TextSize, false);
			if ((Style & 2) == 2)
				TextOut("00", canvas, rcLegend.right + GetDipF(4), rcLegend.top + LegendSize, ALIGN_BOTTOM_LEFT, TextSize, false);
			else
				TextOut("00", canvas, rcLegend.right + GetDipF(4), rcLegend.top, ALIGN_TOP_LEFT, TextSize, false);
			break;

		// Horizontal bar 18 dip above the parent's top, with labels above it. Orientation values
		// outside 0 to 3 also get this layout but match no case in the loop, so their segments are
		// never resized or advanced.
		default:
			LegendSize      = rcParent.right - rcParent.left - GetDipF(30);
			rcLegend.left   = rcParent.left + GetDipF(25);
			rcLegend.right  = rcLegend.left + mSNRThreshold[0] * LegendSize / 99.0f;
			rcLegend.top    = rcParent.top - GetDipF(18);
			rcLegend.bottom = rcLegend.top + ParentHeight / 3;
			TextOut("SNR", canvas, rcParent.left + 2, rcParent.top - GetDip(18), ALIGN_TOP_LEFT, TextSize, false);
			if ((Style & 2) == 2)
				TextOut("00", canvas, rcLegend.left + LegendSize, rcLegend.top - GetDipF(18), ALIGN_BOTTOM_RIGHT, TextSize, false);
			else
				TextOut("00", canvas, rcLegend.left, rcLegend.top - GetDipF(18), ALIGN_BOTTOM_LEFT, TextSize, false);
			break;
		}

		// Draw each coloured segment with its upper threshold value
		for (int i = 0; i < 5; i += 1)
		{
			int index;
			// With bit 2 the segments are taken from the highest threshold down, so index runs 4,
			// 3, 2, 1, 0.
			if ((Style & 2) == 2)
				index = 4 - i;
			else
				index = i;

			// Size segment in proportion to its SNR range
			if (index > 0)
			{
				// Each segment's length is its range over 99 of the whole. Example: LegendSize 198
				// gives segments of 20, 20, 20, 20 and (99 − 40)*2 = 118 pixels.
				switch (Orientation)
				{
				case 0:
					rcLegend.right  = rcLegend.left + (mSNRThreshold[index] - mSNRThreshold[index - 1]) * LegendSize / 99.0f;
					break;
				case 1:
					rcLegend.bottom = rcLegend.top  + (mSNRThreshold[index] - mSNRThreshold[index - 1]) * LegendSize / 99.0f;
					break;
				case 2:
					rcLegend.right  = rcLegend.left + (mSNRThreshold[index] - mSNRThreshold[index - 1]) * LegendSize / 99.0f;
					break;
				case 3:
					rcLegend.bottom = rcLegend.top  + (mSNRThreshold[index] - mSNRThreshold[index - 1]) * LegendSize / 99.0f;
					break;
				}
			}
			else
			{
				// The lowest band starts from zero, so its length uses the first threshold alone.
				switch (Orientation)
				{
				case 0:
					rcLegend.right  = rcLegend.left + mSNRThreshold[0] * LegendSize / 99.0f;
					break;
				case 1:
					rcLegend.bottom = rcLegend.top  + mSNRThreshold[0] * LegendSize / 99.0f;
					break;
				case 2:
					rcLegend.right  = rcLegend.left + mSNRThreshold[0] * LegendSize / 99.0f;
					break;
				case 3:
					rcLegend.bottom = rcLegend.top  + mSNRThreshold[0] * LegendSize / 99.0f;
					break;
				}
			}

			// Index 0 to 4 map to the same SNR1 to SNR5 colours that DrawSatellitePositions gives
			// satellites used in the fix.
			switch (index)
			{
			case 0:
				mPaint.setColor(MX_COLOUR_GPSSNR1);
				mPaint.setStyle(Paint.Style.FILL);
				break;
			case 1:
				mPaint.setColor(MX_COLOUR_GPSSNR2);
				mPaint.setStyle(Paint.Style.FILL);
				break;
			case 2:
				mPaint.setColor(MX_COLOUR_GPSSNR3);
				mPaint.setStyle(Paint.Style.FILL);
				break;
			case 3:
				mPaint.setColor(MX_COLOUR_GPSSNR4);
				mPaint.setStyle(Paint.Style.FILL);
				break;
			case 4:
				mPaint.setColor(MX_COLOUR_GPSSNR5);
				mPaint.setStyle(Paint.Style.FILL);
				break;
			}
			canvas.drawRect(rcLegend, mPaint);

			mPaint.setColor(TextColour);
			mPaint.setStyle(Paint.Style.FILL);
			// Each segment is labelled with its upper threshold.
			String TextBuffer = String.format("%d", mSNRThreshold[index]);

			// Label segment and move on to the next one
			switch (Orientation)
			{
			case 0:
				// The last label on a horizontal bar is right-aligned so it stays within the end
				// of the bar; the bar then advances by moving the left edge to the old right edge.
				if (i == 4)
					TextOut(TextBuffer, canvas, rcLegend.right + GetDipF(4), rcLegend.top - GetDipF(4), ALIGN_BOTTOM_RIGHT, TextSize, false);
				else
					TextOut(TextBuffer, canvas, rcLegend.right + GetDipF(4), rcLegend.top - GetDipF(4), ALIGN_BOTTOM_LEFT, TextSize, false);
				// Moving the start edge up makes the next segment begin where this one ended.
				rcLegend.left = rcLegend.right;
				break;
			case 1:
				// On a vertical bar the first label hangs below its anchor and the rest sit above
				// it, and the top edge advances to the old bottom.
				if (i == 0)
					TextOut(TextBuffer, canvas, rcLegend.left - GetDipF(4), rcLegend.top, ALIGN_TOP_RIGHT, TextSize, false);
				else
					TextOut(TextBuffer, canvas, rcLegend.left - GetDipF(4), rcLegend.top, ALIGN_BOTTOM_RIGHT, TextSize, false);
				rcLegend.top = rcLegend.bottom;
				break;
			case 2:
				if (i == 4)
					TextOut(TextBuffer, canvas, rcLegend.right, rcLegend.bottom + GetDipF(4), ALIGN_TOP_RIGHT, TextSize, false);
				else
					TextOut(TextBuffer, canvas, rcLegend.right, rcLegend.bottom + GetDipF(4), ALIGN_TOP_LEFT, TextSize, false);
				rcLegend.left = rcLegend.right;
				break;
			case 3:
				if (i == 0)
					TextOut(TextBuffer, canvas, rcLegend.right + GetDipF(4), rcLegend.top, ALIGN_TOP_LEFT, TextSize, false);
				else
					TextOut(TextBuffer, canvas, rcLegend.right + GetDipF(4), rcLegend.top, ALIGN_BOTTOM_LEFT, TextSize, false);
				rcLegend.top = rcLegend.bottom;
				break;
			}
		}
	}

	// Shade the night side of the world map and mark the sub-solar point
	public void DrawDayNightTerminator(Canvas canvas, Rect rcMap, double SolarDeclination, double SolarHourAngle)
	{
		// Tints the map, draws the equator and prime meridian, shades the night side between the
		// terminator curve and the pole in darkness, then draws the sun at the sub-solar point.
		// SolarDeclination and SolarHourAngle are in degrees; rcMap should be the rectangle
		// returned by DrawWorldMap, whose map is assumed to span 360 by 180 degrees.
		int MapWidth  = rcMap.right  - rcMap.left;
		int MapHeight = rcMap.bottom - rcMap.top;
		int y0 = rcMap.top  + MapHeight/2;
		int x0 = rcMap.left + MapWidth/2;
		// K converts map pixels to radians, since the map height covers 180 degrees; on a 720x360
		// map, 180 pixels times K is π/2, i.e. 90 degrees.
		double K = Math.PI / MapHeight;

		// Tint the map and draw equator and prime meridian
		mPaint.setColor(Color.argb(48, Color.red(MX_COLOUR_FORE), Color.green(MX_COLOUR_FORE), Color.blue(MX_COLOUR_FORE)));
		mPaint.setStyle(Paint.Style.FILL);
		canvas.drawRect(rcMap, mPaint);
		mPaint.setColor(Color.GRAY);
		canvas.drawLine(rcMap.left, y0, rcMap.left + MapWidth, y0, mPaint);
		canvas.drawLine(x0, y0 - MapHeight/2, x0, MapHeight/2 + y0, mPaint);

		double XInc = MapWidth  / 360.0;
		double YInc = MapHeight / 180.0;
		// tau is the hour angle in horizontal pixels and is computed before the step sizes are
		// clamped, so it keeps the true scale: 30 degrees on a 720-pixel map gives 60 pixels.
		double tau  = SolarHourAngle * XInc;
		// The steps are clamped to at least one pixel; with a step below 1, (int)(i + XInc) could
		// return i itself and the loop below would never advance.
		if (XInc < 1.0)
			XInc = 1.0;
		if (YInc < 1.0)
			YInc = 1.0;

		// Build the night area from the pole in darkness to the terminator curve
		Path DayNightPath = new Path();
		// With declination zero or above the south pole is in darkness, so the shaded path starts
		// at the bottom-left corner; otherwise at the top-left.
		if (SolarDeclination >= 0.0)
			DayNightPath.moveTo(rcMap.left, rcMap.bottom);
		else
			DayNightPath.moveTo(rcMap.left, rcMap.top);

		// Steps across the map from its centre outward in both directions; the int cast rounds
		// toward zero, so the step can differ by a pixel between the negative and positive halves.
		for (int i = -(MapWidth/2); i <= MapWidth/2; i = (int)(i + XInc))
		{
			double longitude = i + tau;
			// This is the terminator relation tan(latitude) = −cos(longitude)/tan(declination). At
			// zero declination the divisor is zero, tanLat becomes infinite, and the curve runs
			// along the top or bottom edge of the map.
			double tanLat    = -Math.cos(longitude * K) / Math.tan(SolarDeclination * K);
			double arctanLat = Math.atan(tanLat) / K;
			// The latitude converts back to pixels and is subtracted from the equator row because
			// screen Y grows downward.
			int y1 = y0 - (int)Math.round(arctanLat);
			DayNightPath.lineTo(x0 + i, y1);
		}

		// The path closes along the dark pole's edge, so the filled area lies between the curve
		// and that edge.
		if (SolarDeclination >= 0.0)
		{
			DayNightPath.lineTo(rcMap.right, rcMap.bottom);
			DayNightPath.lineTo(rcMap.left, rcMap.bottom);
		}
		else
		{
			DayNightPath.lineTo(rcMap.right, rcMap.top);
			DayNightPath.lineTo(rcMap.left, rcMap.top);
		}
		DayNightPath.close();

		// The night side is darkened with translucent black at alpha 96.
		mPaint.setColor(Color.argb(96, 0, 0, 0));
		mPaint.setStyle(Paint.Style.FILL);
		canvas.drawPath(DayNightPath, mPaint);

		// Draw the sun clipped to the map
		canvas.save();
		// Clipping keeps sun rays that fall near the edge from drawing outside the map.
		canvas.clipRect(rcMap);
		// The sun sits tau pixels left of centre and declination*YInc pixels above the equator:
		// declination 23 on a 360-pixel-high map puts it 46 pixels up.
		DrawSun(canvas, x0 - (int)Math.round(tau), y0 - (int)Math.round(SolarDeclination * YInc), GetDipF(10));
		canvas.restore();
	}

	// Draw sun symbol with rays
	public void DrawSun(Canvas canvas, float x, float y, float size)
	{
		// Draws a sun at (x, y) with twelve rays and a solid centre, all scaled by size.
		mPaint.setAntiAlias(true);
		mPaint.setColor(MX_COLOUR_SUN);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(GetDip(2));

		double AngleInc = 30.0;
		for (int i = 0; i < 12; i += 1)
		{
			double CosAngle = Math.cos((90 - (i * AngleInc)) * 0.01745329);
			double SinAngle = Math.sin((90 - (i * AngleInc)) * 0.01745329);
			// Each ray runs from the full size in to 0.7 of it, one every 30 degrees starting
			// straight up.
			int x1 = (int)(x + size * CosAngle);
			int y1 = (int)(y - size * SinAngle);
			int x2 = (int)(x + 0.7f * size * CosAngle);
			int y2 = (int)(y - 0.7f * size * SinAngle);
			canvas.drawLine(x1, y1, x2, y2, mPaint);
		}

		mPaint.setColor(MX_COLOUR_SUN);
		mPaint.setStyle(Paint.Style.FILL);
		// The disc, 0.6 of size, stops just short of the rays' inner ends, leaving a small gap.
		canvas.drawCircle(x, y, 0.6f * size, mPaint);
		mPaint.setAntiAlias(false);
		mPaint.setStrokeWidth(0);
	}

	// Draw a position marker on the world map (equirectangular projection)
	public void DrawPositionMarker(Canvas canvas, Rect rcMap, double Latitude, double Longitude, int MarkerSize, int BorderSize, int ForeColour, int BackColour)
	{
		// Position in arc seconds from the south west corner
		double WGS84Easting  = (180.0 + Longitude) * 3600.0;
		// Places a ringed dot on an equirectangular map by converting latitude and longitude into
		// arc seconds from the south-west corner and scaling them to the map rectangle.
		double WGS84Northing = (90.0  + Latitude)  * 3600.0;
		// The full map spans 360 by 180 degrees, i.e. 1296000 by 648000 arc seconds.
		double WGS84Width    = 1296000.0;
		double WGS84Height   = 648000.0;

		int MapWidth  = rcMap.right  - rcMap.left;
		int MapHeight = rcMap.bottom - rcMap.top;
		// Example on a 720x360 map: longitude 90 gives 270*3600/1296000*720 = 540, latitude 45
		// gives 0.75*360 = 270 up from the bottom, so PosY is 90 below the top.
		int PosX = rcMap.left + (int)(WGS84Easting / WGS84Width * MapWidth);
		int PosY = rcMap.top  + MapHeight - (int)(WGS84Northing / WGS84Height * MapHeight);

		mPaint.setAntiAlias(true);
		mPaint.setColor(ForeColour);
		mPaint.setStyle(Paint.Style.FILL);
		// The ForeColour disc with a BackColour disc BorderSize smaller on top leaves a ring
		// BorderSize thick.
		canvas.drawCircle(PosX, PosY, MarkerSize, mPaint);
		mPaint.setColor(BackColour);
		mPaint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(PosX, PosY, MarkerSize - BorderSize, mPaint);
		mPaint.setAntiAlias(false);
	}
}
