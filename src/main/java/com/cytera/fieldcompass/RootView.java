/*
 * Provides a shared drawing base on top of MxGpsView. Static fields hold the colour scheme, the
 * user's display settings and the latest GPS readings, and the instance methods draw from them.
 * Field text goes to the standard font, a seven-segment renderer or a dot-matrix renderer, chosen
 * by mFieldTextFont. Icons come from mAppImages, indexed by the IMAGE_ constants and tinted
 * through a colour-matrix filter. The button methods combine DrawCell, hit-rectangle registration
 * and DrawAppImage. Because the settings and colours are static, a change made through one view,
 * such as SetAppColourScheme after mNightMode is toggled, is seen by every view on its next draw.
 */
package com.cytera.fieldcompass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.cytera.view.MxDotMatrix;
import com.cytera.view.MxGpsView;
import com.cytera.view.MxSevenSegment;

/**
 * Every colour, setting and GPS field below is static, so all RootView instances and subclasses
 * read and write one shared copy. Only the two text renderers belong to each instance.
 */
public class RootView extends MxGpsView
{		
	/**
	 * Values stored in mCompassUnits.
	 */
	static final public int COMPASS_UNITS_DEGREES = 0;
	static final public int COMPASS_UNITS_MILS = 1;
	
	/**
	 * Values stored in mNorthReference.
	 */
	static final public int NORTH_REF_TRUE = 0;
	static final public int NORTH_REF_MAGNETIC = 1;
	static final public int NORTH_REF_GRID = 2;
	static final public int NORTH_REF_USER = 3;
	static final public int NORTH_REF_COMPASS = 4;
	
    /**
     * Values for mFieldTextFont. GetFieldTextHeight and the three DrawFieldText overloads switch
     * on them; any other value makes them draw nothing or return a height of zero.
     */
    static final public int FONT_STANDARD = 0;
    static final public int FONT_SEVENSEG = 1;
    static final public int FONT_DOTMATRIX = 2;

    /**
     * Consecutive indexes 0 to 11 into mAppImages. DrawAppImage and the button methods take one as
     * Image or ButtonType and read the array at that index without a bounds check, so the array
     * must reach the highest index used.
     */
    static final public int IMAGE_INFO_SMALL = 0;
    static final public int IMAGE_SETTINGS_SMALL = IMAGE_INFO_SMALL + 1;
    static final public int IMAGE_CLOSE_SMALL = IMAGE_SETTINGS_SMALL + 1;
    static final public int IMAGE_LEFT_SMALL = IMAGE_CLOSE_SMALL + 1;
    static final public int IMAGE_RIGHT_SMALL = IMAGE_LEFT_SMALL + 1;
    static final public int IMAGE_MENU_SMALL = IMAGE_RIGHT_SMALL + 1;
    static final public int IMAGE_NIGHT_SMALL = IMAGE_MENU_SMALL + 1;
    static final public int IMAGE_DAY_SMALL = IMAGE_NIGHT_SMALL + 1;
    static final public int IMAGE_DELETE_SMALL = IMAGE_DAY_SMALL + 1;
    static final public int IMAGE_SHARE_SMALL = IMAGE_DELETE_SMALL + 1;
    static final public int IMAGE_GPS_SMALL = IMAGE_SHARE_SMALL + 1;
    static final public int IMAGE_BUY_SMALL = IMAGE_GPS_SMALL + 1;
    
	static final public int SPLIT_LOG_SIZE = 10;

	// App colour scheme
	static public int APP_COLOUR_BACK = Color.argb(255,0,0,0);
	/**
	 * These starting values hold only until SetAppColourScheme runs and overwrites most of them.
	 * For example, BACK is black here but becomes blue after a day-mode call.
	 */
	static public int APP_COLOUR_BACK_LIGHT = Color.argb(255,0,0,0);
	static public int APP_COLOUR_BACK_SHADOW = Color.argb(255,0,54,80);
    static public int APP_COLOUR_TEXT = Color.argb(255,0,255,255);
    static public int APP_COLOUR_TEXT_DISABLED = Color.argb(255, 0, 99, 132);
    static public int APP_COLOUR_TEXT_DISABLED_2 = Color.argb(255, 0, 148, 148);
	static public int APP_COLOUR_TOOLBAR_LIGHT = Color.argb(255,96,96,96);
	static public int APP_COLOUR_TOOLBAR_DARK = Color.argb(255,38,38,38);
	static public int APP_COLOUR_PANEL_LIGHT = Color.argb(255,96,96,96);
	static public int APP_COLOUR_PANEL_DARK = Color.argb(255,90,90,90);
	static public int APP_COLOUR_MENU = Color.argb(255, 87, 87, 87);
	static public int APP_COLOUR_SELECTED = Color.argb(128, 64, 64, 64);
	static public int APP_COLOUR_LINES = Color.argb(255, 96, 96, 96);
	static public int APP_COLOUR_SHADOW = Color.argb(128, 0, 0, 0);
	static public int APP_COLOUR_PANEL_BACK = Color.argb(255, 0, 30, 60);
	static public int APP_COLOUR_PANEL_SHADOW = Color.argb(64, 0, 0, 0);
	static public int APP_COLOUR_BEARING_FORE_1 = Color.argb(255, 255, 0, 0);
	static public int APP_COLOUR_BEARING_BACK_1 = Color.argb(255, 180, 0, 0);
	static public int APP_COLOUR_BEARING_FORE_2 = Color.argb(255, 0, 255, 0);
	static public int APP_COLOUR_BEARING_BACK_2 = Color.argb(255, 0, 180, 0);
	static public int APP_COLOUR_BEARING_FORE_3 = Color.argb(255, 255, 155, 0);
	static public int APP_COLOUR_BEARING_BACK_3 = Color.argb(255, 180, 180, 0);
	static public int APP_COLOUR_GPS_FORE_1 = Color.argb(255, 255, 0, 0);
	static public int APP_COLOUR_GPS_BACK_1 = Color.argb(255, 180, 0, 0);
	static public int APP_COLOUR_GPS_FORE_2 = Color.argb(255, 255, 255, 0);
	static public int APP_COLOUR_GPS_BACK_2 = Color.argb(255, 180, 180, 0);
	static public int APP_COLOUR_GPS_FORE_3 = Color.argb(255, 0, 255, 0);
	static public int APP_COLOUR_GPS_BACK_3 = Color.argb(255, 0, 180, 0);
	
	// Screen buffer
	static protected Bitmap mScreenBuffer = null;
	static public boolean mScreenInvalid = false;
	
	// User settings
	static public int mNorthReference = NORTH_REF_TRUE;
	static public int mFieldTextFont = FONT_STANDARD;
	static public int mCompassUnits = COMPASS_UNITS_DEGREES;
	static public int mCompassTextColour = Color.argb(255, 0, 255, 255);
	static public int mStopWatchTextColour = Color.argb(255, 0, 255, 255);
    static public int mTimeTextColour = Color.argb(255,0,255,0);
    static public int mSplitTextColour = Color.argb(255,255,255,0);
    static public int mSplitTextColourDim = Color.argb(255,80,80,0);
    /**
     * DrawAppImage puts this filter on the paint after each image, in place of whatever filter the
     * paint held before; null leaves the paint unfiltered.
     */
    static public ColorFilter mBackupColorFilter = null;
    /**
     * Icon bitmaps indexed by the IMAGE_ constants. While this is null every DrawAppImage call
     * draws nothing, though button cells are still drawn around the missing icon.
     */
    static public Bitmap[] mAppImages = null;
    /**
     * Chooses which palette SetAppColourScheme applies. Changing it alters no colour until that
     * method is called again.
     */
    static public boolean mNightMode = false;
    static public int mSpeedUnits = UNITS_METRIC;
    static public int mTimeFormat = 0;
	
	// GPS data
	static public float mLatitude = 0.0f;
	static public float mLongitude = 0.0f;
	static public long  mGpsTime = 0;
	static public double mSOG = 0.0;
	static public double mAccuracy = 0.0;
	static public double mMaxSOG = 0.0;
	/**
	 * DrawGPSIndicatorCell reads these two counts together with mSatelliteAvgSnr to colour its
	 * five bars.
	 */
	static public int mSatellitesInUse = 0;
	static public int mSatellitesInView = 0;
	static public float mSatelliteAvgSnr = 0.0f; 
	
	/**
	 * The on and off colours of these renderers are overwritten before every draw call, so a
	 * colour set for one field never carries over to the next.
	 */
	private MxSevenSegment mSevenSeg = new MxSevenSegment();
	private MxDotMatrix mDotMatrix = new MxDotMatrix();
	
    public RootView(Context context) 
    {
        super(context);
    }
    
    /**
     * Overwrites the static APP_COLOUR_ fields with the night palette (black and dim red) or the
     * day palette (blue and cyan), as mNightMode selects. Fields named in neither branch keep
     * whatever value they held: APP_COLOUR_TEXT_DISABLED_2, the PANEL_LIGHT and PANEL_DARK pair,
     * APP_COLOUR_SHADOW and APP_COLOUR_PANEL_SHADOW. Nothing here invalidates a view, so callers
     * must trigger a redraw themselves.
     */
    public static void SetAppColourScheme()
    {
    	if (mNightMode)
    	{
    		// In night mode every bearing and GPS foreground is the same red. The three bearing
    		// symbols are then told apart only by shape, and the GPS levels only by their back
    		// colours.
    		APP_COLOUR_BACK = Color.argb(255,0,0,0);
    		APP_COLOUR_BACK_LIGHT = Color.argb(255,0,0,0);
    		APP_COLOUR_BACK_SHADOW = Color.argb(255,54,0,0);
            APP_COLOUR_TEXT = Color.argb(255,180,0,0);
            APP_COLOUR_TEXT_DISABLED = Color.argb(255,64,0,0);
    		APP_COLOUR_TOOLBAR_LIGHT = Color.argb(255,66,0,0);
    		APP_COLOUR_TOOLBAR_DARK = Color.argb(255,45,0,0);
    		APP_COLOUR_PANEL_BACK = Color.argb(255,45,0,0);
    		APP_COLOUR_MENU = Color.argb(255,54,0,0);
    		APP_COLOUR_SELECTED = Color.argb(128,110,0,0);
    		APP_COLOUR_LINES = Color.argb(255,96,0,0);
    		APP_COLOUR_BEARING_FORE_1 = Color.argb(255,180,0,0);
    		APP_COLOUR_BEARING_BACK_1 = Color.argb(255,125,0,0);
    		APP_COLOUR_BEARING_FORE_2 = Color.argb(255,180,0,0);
    		APP_COLOUR_BEARING_BACK_2 = Color.argb(255,125,0,0);
    		APP_COLOUR_BEARING_FORE_3 = Color.argb(255,180,0,0);
    		APP_COLOUR_BEARING_BACK_3 = Color.argb(255,125,0,0);
    		APP_COLOUR_GPS_FORE_1 = Color.argb(255,180,0,0);
    		APP_COLOUR_GPS_BACK_1 = Color.argb(255,0,0,0);
    		APP_COLOUR_GPS_FORE_2 = Color.argb(255,180,0,0);
    		APP_COLOUR_GPS_BACK_2 = Color.argb(255,64,0,0);
    		APP_COLOUR_GPS_FORE_3 = Color.argb(255,180,0,0);
    		APP_COLOUR_GPS_BACK_3 = Color.argb(255,125,0,0);
    	}
    	else
    	{
    		APP_COLOUR_BACK = Color.argb(255,0,101,143);
    		APP_COLOUR_BACK_LIGHT = Color.argb(255,0,151,193);
    		APP_COLOUR_BACK_SHADOW = Color.argb(255,0,54,80);
            APP_COLOUR_TEXT = Color.argb(255,0,255,255);
            APP_COLOUR_TEXT_DISABLED = Color.argb(255, 0, 99, 132);
            APP_COLOUR_TOOLBAR_LIGHT = Color.argb(255,96,96,96);
    		APP_COLOUR_TOOLBAR_DARK = Color.argb(255,38,38,38);
    		APP_COLOUR_PANEL_BACK = Color.argb(255, 0, 30, 60);
    		APP_COLOUR_MENU = Color.argb(255, 68, 68, 68);
    		APP_COLOUR_SELECTED = Color.argb(255,50,128,156);
    		APP_COLOUR_LINES = Color.argb(255, 120, 120, 120);
    		APP_COLOUR_BEARING_FORE_1 = Color.argb(255, 255, 0, 0);
    		APP_COLOUR_BEARING_BACK_1 = Color.argb(255, 180, 0, 0);
    		APP_COLOUR_BEARING_FORE_2 = Color.argb(255, 0, 255, 0);
    		APP_COLOUR_BEARING_BACK_2 = Color.argb(255, 0, 180, 0);
    		APP_COLOUR_BEARING_FORE_3 = Color.argb(255, 255, 255, 0);
    		APP_COLOUR_BEARING_BACK_3 = Color.argb(255, 180, 180, 0);
    		APP_COLOUR_GPS_FORE_1 = Color.argb(255, 255, 0, 0);
    		APP_COLOUR_GPS_BACK_1 = Color.argb(255, 180, 0, 0);
    		APP_COLOUR_GPS_FORE_2 = Color.argb(255, 255, 255, 0);
    		APP_COLOUR_GPS_BACK_2 = Color.argb(255, 180, 180, 0);
    		APP_COLOUR_GPS_FORE_3 = Color.argb(255, 0, 255, 0);
    		APP_COLOUR_GPS_BACK_3 = Color.argb(255, 0, 180, 0);
    	}
    }
    
	///////////////////////////////////////////////////////////////////////////////
	// Utilities
	///////////////////////////////////////////////////////////////////////////////    
    public double FixupBearing(double Bearing)
    {
		// Wraps by a single 360-degree step in each direction, so -10 becomes 350 and 370 becomes
		// 10. Exactly 360 is kept, because the test is strictly greater. An input more than one
		// turn out stays out of range: -400 becomes -40 and 800 becomes 440.
		if (Bearing < 0)
			Bearing += 360;
		if (Bearing > 360)
			Bearing -= 360;
		
		return Bearing;
    }
    
    public String GetCardinalBearing(double Bearing)
    {
    	// Stays empty for anything below 0, above 360 or NaN, since no branch matches those.
    	String DirText = "";
  	    	
		// Uses sixteen 22.5-degree sectors, each centred on its point, with north split across the
		// wrap into 348.75 to 360 and 0 up to 11.25. Lower bounds are inclusive, so 11.25 gives
		// NNE and 100 falls in 78.75 to 101.25, giving E.
		if (Bearing >= 348.75 && Bearing <= 360)
			DirText = "N";
		else if (Bearing >= 0 && Bearing < 11.25)
			DirText = "N";
		else if (Bearing >= 11.25 && Bearing < 33.75)
			DirText = "NNE";
		else if (Bearing >= 33.75 && Bearing < 56.25)
			DirText = "NE";
		else if (Bearing >= 56.25 && Bearing < 78.75)
			DirText = "ENE";
		else if (Bearing >= 78.75 && Bearing < 101.25)
			DirText = "E";		
		else if (Bearing >= 101.25 && Bearing < 123.75)
			DirText = "ESE";
		else if (Bearing >= 123.75 && Bearing < 146.25)
			DirText = "SE";
		else if (Bearing >= 146.25 && Bearing < 168.75)
			DirText = "SSE";
		else if (Bearing >= 168.75 && Bearing < 191.25)
			DirText = "S";		
		else if (Bearing >= 191.25 && Bearing < 213.75)
			DirText = "SSW";
		else if (Bearing >= 213.75 && Bearing < 236.25)
			DirText = "SW";
		else if (Bearing >= 236.25 && Bearing < 258.75)
			DirText = "WSW";
		else if (Bearing >= 258.75 && Bearing < 281.25)
			DirText = "W";		
		else if (Bearing >= 281.25 && Bearing < 303.75)
			DirText = "WNW";
		else if (Bearing >= 303.75 && Bearing < 326.25)
			DirText = "NW";
		else if (Bearing >= 326.25 && Bearing < 348.75)
			DirText = "NNW";
    	
    	return DirText;
    }
    
    public void DrawBearingSymbol(Canvas canvas, int Type, float fCx, float fCy, int SymbolSize)
    {
    	Path path = new Path();
    	path.reset();
    	
    	float fHalfHeight;
    	// Size 1 uses a half-height of GetDip(6) and any other value GetDip(10). The shape reaches
    	// that far from the centre in each direction.
    	if (SymbolSize == 1)
    		fHalfHeight = GetDip(6);
    	else
    		fHalfHeight = GetDip(10);
    	
    	// Each shape is filled with its BACK colour and then outlined in its FORE colour with a
    	// GetDip(1) stroke; type 0 and unknown types draw nothing. Only the stroke width is put
    	// back to 0. The paint stays antialiased, in STROKE style and in the FORE colour, so later
    	// drawing must set style and colour itself.
    	switch (Type)
    	{
    		default:
    		case 0:
    			break;
    		case 1:
    			// Red triangle
    			path.moveTo(fCx, fCy - fHalfHeight);
    			path.lineTo(fCx + fHalfHeight, fCy + fHalfHeight);
    			path.lineTo(fCx - fHalfHeight, fCy + fHalfHeight);
    			path.lineTo(fCx, fCy - fHalfHeight);
    			path.close();
    			
    			mPaint.setAntiAlias(true);
    			mPaint.setColor(APP_COLOUR_BEARING_BACK_1);
    			mPaint.setStyle(Paint.Style.FILL);
    			canvas.drawPath(path, mPaint);
    			mPaint.setColor(APP_COLOUR_BEARING_FORE_1);
    			mPaint.setStrokeWidth(GetDip(1));
    			mPaint.setStyle(Paint.Style.STROKE);
    			canvas.drawPath(path, mPaint);
    			mPaint.setStrokeWidth(0);
    			break;
    		case 2:
    			// Green rect
    			mPaint.setAntiAlias(true);
    			mPaint.setColor(APP_COLOUR_BEARING_BACK_2);
    			mPaint.setStyle(Paint.Style.FILL);
    			canvas.drawRect(fCx - fHalfHeight, fCy - fHalfHeight, fCx + fHalfHeight, fCy + fHalfHeight, mPaint);
    			mPaint.setColor(APP_COLOUR_BEARING_FORE_2);
    			mPaint.setStrokeWidth(GetDip(1));
    			mPaint.setStyle(Paint.Style.STROKE);
    			canvas.drawRect(fCx - fHalfHeight, fCy - fHalfHeight, fCx + fHalfHeight, fCy + fHalfHeight, mPaint);
    			mPaint.setStrokeWidth(0);
    			break;
    		case 3:
    			// Yellow Circle
    			mPaint.setAntiAlias(true);
    			mPaint.setColor(APP_COLOUR_BEARING_BACK_3);
    			mPaint.setStyle(Paint.Style.FILL);
    			canvas.drawCircle(fCx, fCy, fHalfHeight, mPaint);
    			mPaint.setColor(APP_COLOUR_BEARING_FORE_3);
    			mPaint.setStrokeWidth(GetDip(1));
    			mPaint.setStyle(Paint.Style.STROKE);
    			canvas.drawCircle(fCx, fCy, fHalfHeight, mPaint);
    			mPaint.setStrokeWidth(0);
    			break;
   		}
    }
    
    
    /**
     * Asks the renderer selected by mFieldTextFont how tall Value would be when fitted into
     * rcField; an unknown font gives 0. The result can be handed to the fCapHeight overload of
     * DrawFieldText, which draws at a given height.
     */
    public float GetFieldTextHeight(Canvas canvas, Rect rcField, String Value, int MinDigits, boolean Bold)
    {
    	float fHeight = 0;
    	
    	switch (mFieldTextFont)
    	{
    		default:
    			break;
    		case FONT_STANDARD:
    			// The standard font receives Bold but not MinDigits, while the segment renderers
    			// receive MinDigits but not Bold.
    			fHeight = GetTextHeight(canvas, Value, rcField, GetDip(12), Bold);
    			break;
    		case FONT_SEVENSEG:
    			fHeight = mSevenSeg.GetTextHeight(canvas, Value, rcField, MinDigits, GetDipF(12));
    			break;
    		case FONT_DOTMATRIX:
    			fHeight = mDotMatrix.GetTextHeight(canvas, Value, rcField, MinDigits, GetDip(12));
    			break;
    	}
    	
    	return fHeight;
    }
    
    /**
     * Draws Value sized to fit rcField in the font chosen by mFieldTextFont. For the standard
     * font, only the horizontal part of the nine-way Alignment is kept, mapped onto Paint.Align.
     * The segment renderers get Alignment unchanged. An unknown font, or an unknown alignment with
     * the standard font, draws nothing.
     */
    public void DrawFieldText(Canvas canvas, Rect rcField, String Value, int Alignment, int MinDigits, int Colour, boolean Bold)
    {
    	switch (mFieldTextFont)
    	{
    		default:
    			break;
    		case FONT_STANDARD:
    			switch (Alignment)
    			{
    				default:
    					break;
    				case ALIGN_TOP_LEFT:
    				case ALIGN_MIDDLE_LEFT:
    				case ALIGN_BOTTOM_LEFT:
    					TextOutAutoSize(Value, canvas, rcField, Colour, Paint.Align.LEFT, Bold);
    					break;
    				case ALIGN_TOP_CENTRE:
    				case ALIGN_MIDDLE_CENTRE:
    				case ALIGN_BOTTOM_CENTRE:
    					TextOutAutoSize(Value, canvas, rcField, Colour, Paint.Align.CENTER, Bold);	
    					break;
    				case ALIGN_TOP_RIGHT:
    				case ALIGN_MIDDLE_RIGHT:
    				case ALIGN_BOTTOM_RIGHT:
    					TextOutAutoSize(Value, canvas, rcField, Colour, Paint.Align.RIGHT, Bold);	
    					break;
    			}
    			break;
    		case FONT_SEVENSEG:
        		mSevenSeg.mOnColour = Colour;
        		// The off colour keeps Colour's red, green and blue but takes mSegmentAlpha as its
        		// alpha. For example, cyan 0,255,255 becomes argb(mSegmentAlpha,0,255,255), so off
        		// segments show as a faint copy of the lit colour.
        		mSevenSeg.mOffColour = Color.argb(mSegmentAlpha, Color.red(Colour), Color.green(Colour), Color.blue(Colour));
    			mSevenSeg.DrawText(canvas, Value, rcField, Alignment, MinDigits, GetDip(12));
    			break;
    		case FONT_DOTMATRIX:
        		mDotMatrix.mOnColour = Colour;
        		mDotMatrix.mOffColour = Color.argb(mSegmentAlpha, Color.red(Colour), Color.green(Colour), Color.blue(Colour));
    			mDotMatrix.DrawText(canvas, Value, rcField, Alignment, MinDigits, GetDip(12));
    			break;
    	}
    }
    
    // Similar to above but takes the text height as a parameter
    public void DrawFieldText(Canvas canvas, Rect rcField, float fCapHeight, String Value, int Alignment, int MinDigits, int Colour, boolean Bold)
    {
    	switch (mFieldTextFont)
    	{
    		default:
    			break;
    		case FONT_STANDARD:
    			switch (Alignment)
    			{
    				default:
    					break;
    				case ALIGN_TOP_LEFT:
    				case ALIGN_MIDDLE_LEFT:
    				case ALIGN_BOTTOM_LEFT:
    					TextOut(Value, canvas, rcField, fCapHeight, Colour, Paint.Align.LEFT, Bold);
    					break;
    				case ALIGN_TOP_CENTRE:
    				case ALIGN_MIDDLE_CENTRE:
    				case ALIGN_BOTTOM_CENTRE:
    					TextOut(Value, canvas, rcField, fCapHeight, Colour, Paint.Align.CENTER, Bold);	
    					break;
    				case ALIGN_TOP_RIGHT:
    				case ALIGN_MIDDLE_RIGHT:
    				case ALIGN_BOTTOM_RIGHT:
    					TextOut(Value, canvas, rcField, fCapHeight, Colour, Paint.Align.RIGHT, Bold);	
    					break;
    			}
    			break;
    		case FONT_SEVENSEG:
        		mSevenSeg.mOnColour = Colour;
        		mSevenSeg.mOffColour = Color.argb(mSegmentAlpha, Color.red(Colour), Color.green(Colour), Color.blue(Colour));
    			mSevenSeg.DrawText(canvas, Value, rcField, fCapHeight, Alignment, MinDigits, GetDipF(12));
    			break;
    		case FONT_DOTMATRIX:
        		mDotMatrix.mOnColour = Colour;
        		mDotMatrix.mOffColour = Color.argb(mSegmentAlpha, Color.red(Colour), Color.green(Colour), Color.blue(Colour));
    			mDotMatrix.DrawText(canvas, Value, rcField, fCapHeight, Alignment, MinDigits, GetDipF(12));
        		break;
    	}
    }
    
    /**
     * Uses the same font switch for a value drawn with two alignments, RDigits and SmallSizeRatio.
     * The standard font maps LAlignment onto Paint.Align and passes FieldSpacing and
     * SmallTextBottom to TextOutAutoSize. The segment renderers receive both alignments, MinDigits
     * and Reduce instead.
     */
    public void DrawFieldText(Canvas canvas, Rect rcField, String Value, int LAlignment, int RAlignment, int MinDigits, int RDigits, float SmallSizeRatio, int FieldSpacing, int Colour, boolean Reduce, boolean SmallTextBottom, boolean Bold)
    {
    	switch (mFieldTextFont)
    	{
    		default:
    			break;
    		case FONT_STANDARD:
    			switch (LAlignment)
    			{
    				default:
    					break;
	    			case ALIGN_TOP_LEFT:
	    			case ALIGN_MIDDLE_LEFT:
	    			case ALIGN_BOTTOM_LEFT:
	    				TextOutAutoSize(Value, RDigits, SmallSizeRatio, FieldSpacing, SmallTextBottom, canvas, rcField, Colour, Paint.Align.LEFT, Bold);
	    				break;
	    			case ALIGN_TOP_CENTRE:
	    			case ALIGN_MIDDLE_CENTRE:
	    			case ALIGN_BOTTOM_CENTRE:
	    				TextOutAutoSize(Value, RDigits, SmallSizeRatio, FieldSpacing, SmallTextBottom, canvas, rcField, Colour, Paint.Align.CENTER, Bold);
	    				break;
	    			case ALIGN_TOP_RIGHT:
	    			case ALIGN_MIDDLE_RIGHT:
	    			case ALIGN_BOTTOM_RIGHT:
	    				TextOutAutoSize(Value, RDigits, SmallSizeRatio, FieldSpacing, SmallTextBottom, canvas, rcField, Colour, Paint.Align.RIGHT, Bold);
	    				break;
    			}
    			break;
    		case FONT_SEVENSEG:
        		mSevenSeg.mOnColour = Colour;
        		mSevenSeg.mOffColour = Color.argb(mSegmentAlpha, Color.red(Colour), Color.green(Colour), Color.blue(Colour));
    			// The seven-segment renderer is driven through its DrawNumber entry, while the
    			// dot-matrix renderer uses a DrawText overload with the same arguments.
    			mSevenSeg.DrawNumber(canvas, Value, rcField, LAlignment, RAlignment, MinDigits, RDigits, SmallSizeRatio, GetDip(12), Reduce);	
    			break;
    		case FONT_DOTMATRIX:
        		mDotMatrix.mOnColour = Colour;
        		mDotMatrix.mOffColour = Color.argb(mSegmentAlpha, Color.red(Colour), Color.green(Colour), Color.blue(Colour));
        		mDotMatrix.DrawText(canvas, Value, rcField, LAlignment, RAlignment, MinDigits, RDigits, SmallSizeRatio, GetDip(12), Reduce);
    			break;
    	}
    }
    
	///////////////////////////////////////////////////////////////////////////
	// Draw Image
	///////////////////////////////////////////////////////////////////////////
	public void DrawAppImage(Canvas canvas, Paint paint, int Image, float fX, float fY, int Rgb)
	{
		// Centres the bitmap on (fX, fY). The colour matrix keeps each source channel and adds
		// Rgb's red, green and blue, clamped at 255, leaving alpha untouched. A black icon pixel
		// (0,0,0,a) tinted with 0,255,255 comes out as (0,255,255,a). Rgb's own alpha is ignored.
		if (mAppImages != null)
		{
			float fTop = fY - mAppImages[Image].getHeight()/2.0f;
			float fLeft = fX - mAppImages[Image].getWidth()/2.0f;
			
            ColorMatrix cm = new ColorMatrix(new float[] {
					1, 0, 0, 0, Color.red(Rgb),
					0, 1, 0, 0, Color.green(Rgb),
					0, 0, 1, 0, Color.blue(Rgb),
					0, 0, 0, 1, 0 });
			
			// A new filter object is built on each call. Afterwards the paint gets
			// mBackupColorFilter, so any filter the caller set beforehand does not survive this
			// call.
			paint.setColorFilter(new ColorMatrixColorFilter(cm));
			paint.setAntiAlias(true);
			canvas.drawBitmap(mAppImages[Image], fLeft, fTop, paint);
			paint.setColorFilter(mBackupColorFilter);
		}
	}	
	
	/**
	 * Places the bitmap inside rcImage according to Alignment, then tints it and resets the filter
	 * exactly as the point overload does.
	 */
	public void DrawAppImage(Canvas canvas, Paint paint, int Image, Rect rcImage, int Alignment, int Rgb)
	{
		if (mAppImages != null)
		{
			float fTop = 0;
			float fLeft = 0;
			float fImageCentreX = rcImage.left + ((rcImage.right - rcImage.left) / 2.0f);
			float fImageCentreY = rcImage.top + ((rcImage.bottom - rcImage.top) / 2.0f);
			
			switch (Alignment)
			{
				// ALIGN_MIDDLE_LEFT has no case of its own and, like any unknown value, lands
				// here.
				default:
					// Middle left
	    			fTop = fImageCentreY - mAppImages[Image].getHeight()/2.0f;
	    			fLeft = rcImage.left;
	    			break;
				case ALIGN_TOP_LEFT:
	    			fTop = rcImage.top;
	    			fLeft = rcImage.left;
	    			break;
	    		case ALIGN_BOTTOM_LEFT:
	    			fTop = rcImage.bottom - mAppImages[Image].getHeight();
	    			fLeft = rcImage.left;
	    			break;
				case ALIGN_TOP_CENTRE:
					fTop = rcImage.top;
					fLeft =  fImageCentreX - mAppImages[Image].getWidth()/2.0f;
					break;
				case ALIGN_TOP_RIGHT:
					fTop = rcImage.top;
					fLeft = rcImage.right - mAppImages[Image].getWidth();
					break;
				// For rcImage 0,0,100,40 and a 20x20 image, centring gives left 40 and top 10.
				// Right and bottom alignments put the image flush with that edge, so an image
				// larger than the rect spills past the opposite side.
				case ALIGN_MIDDLE_CENTRE:
					fTop = fImageCentreY - mAppImages[Image].getHeight()/2.0f;
					fLeft =  fImageCentreX - mAppImages[Image].getWidth()/2.0f;
					break;
				case ALIGN_MIDDLE_RIGHT:
					fTop = fImageCentreY - mAppImages[Image].getHeight()/2.0f;
					fLeft = rcImage.right - mAppImages[Image].getWidth();
					break;
				case ALIGN_BOTTOM_CENTRE:
					fTop = rcImage.bottom - mAppImages[Image].getHeight();
					fLeft =  fImageCentreX - mAppImages[Image].getWidth()/2.0f;
					break;
				case ALIGN_BOTTOM_RIGHT:
					fTop = rcImage.bottom - mAppImages[Image].getHeight();
					fLeft = rcImage.right - mAppImages[Image].getWidth();
					break;
    		}
			
            ColorMatrix cm = new ColorMatrix(new float[] {
					1, 0, 0, 0, Color.red(Rgb),
					0, 1, 0, 0, Color.green(Rgb),
					0, 0, 1, 0, Color.blue(Rgb),
					0, 0, 0, 1, 0 });
			
			paint.setColorFilter(new ColorMatrixColorFilter(cm));
			paint.setAntiAlias(true);
			canvas.drawBitmap(mAppImages[Image], fLeft, fTop, paint);
			paint.setColorFilter(mBackupColorFilter);
		}
	}	    
	
	///////////////////////////////////////////////////////////////////////////
	// Draw Image Button
	///////////////////////////////////////////////////////////////////////////
	public void DrawImageButton(int ButtonId, Canvas gr, Rect rcCell, int Row, int Col, int RowSpan, int ColSpan, int ButtonType, int borderColour, int SymbolColour, int BackColour )
	{
		// The hit filter applies only when mButtonHit equals this id and the id is not -1. Id -1
		// marks a button that is neither registered for hit tests nor highlighted.
		if (mButtonHit == ButtonId && ButtonId != -1)
			mPaint.setColorFilter(mButtonColorFilter); // Apply HitTest colour change
		
		// Both text arguments to DrawCell are empty. A null return skips hit registration and the
		// icon.
		Rect rcButton = DrawCell(gr, rcCell, Row, Col, RowSpan, ColSpan, "", "", borderColour, BackColour);
		
		if (rcButton != null)
		{
			if (ButtonId != -1)
				SetButtonRect(ButtonId, rcButton);
			
			// Draw the icon
			int x = rcButton.left + ((rcButton.right - rcButton.left)/2);
			// Takes the integer centre of the returned rectangle. DrawAppImage then replaces the
			// paint's filter with its tint filter, so the icon is drawn with the tint rather than
			// the hit filter, and it leaves mBackupColorFilter on mPaint.
			int y = rcButton.top + ((rcButton.bottom - rcButton.top)/2);
			DrawAppImage(gr, mPaint, ButtonType, x, y, SymbolColour);
			mPaint.setColor(SymbolColour);
		}
		
		// Repeats the earlier test so mOldColorFilter is set only when the hit filter was applied
		// above.
		if (mButtonHit == ButtonId && ButtonId != -1)
			mPaint.setColorFilter(mOldColorFilter); // Remove HitTest colour change
	}
	
	///////////////////////////////////////////////////////////////////////////
	// Draw Caption Button
	///////////////////////////////////////////////////////////////////////////
	public void DrawTextButton(int ButtonId, Canvas gr, Rect rcCell, int Row, int Col, int RowSpan, int ColSpan, int ButtonType, int borderColour, int TextColour, int BackColour )		
	{
		// The button rectangle is registered before it is narrowed, so the hit area covers the
		// whole cell. The caption, the literal "Clear", is fitted GetDip(10) in from each side.
		Rect rcButton = DrawCell(gr, rcCell, Row, Col, RowSpan, ColSpan, "", "", borderColour, BackColour);
		
		if (rcButton != null)
		{
			if (ButtonId != -1)
				SetButtonRect(ButtonId, rcButton);
			rcButton.inset(GetDip(10), 0);
			TextOutAutoSize("Clear", gr, rcButton, TextColour, Paint.Align.CENTER, true);
		}
	}
	
	///////////////////////////////////////////////////////////////////////////
	// Draw Round Image Button
	///////////////////////////////////////////////////////////////////////////
	public void DrawRoundImageButton(int ButtonId, Canvas gr, Rect rcCell, float Radius, int Row, int Col, int RowSpan, int ColSpan, int ButtonType, int ForeColour, int BackColour, int Alignment, boolean Borderless )		
	{
		// Uses a different DrawCell overload from the square buttons, with MX_COLOUR_NULL for both
		// colour arguments.
		Rect rcButton = DrawCell(gr, rcCell, Row, Col, RowSpan, ColSpan, "", MX_COLOUR_NULL, MX_COLOUR_NULL);
		
		if (rcButton != null)
		{
			// Borderless first grows the rectangle by mInnerBorderSize on every side, then shrinks
			// it by GetDip(2). Both the registered hit rectangle and the fitted radius use the
			// adjusted size.
			if (Borderless)
			{
				rcButton.inset(-mInnerBorderSize, -mInnerBorderSize);
				rcButton.inset(GetDip(2),GetDip(2));
			}
			
			if (ButtonId != -1)
				SetButtonRect(ButtonId, rcButton);
			
			float fWidth = rcButton.right - rcButton.left;
			float fHeight =  rcButton.bottom - rcButton.top;
			float Radius2 = 0;
			float x = 0;
			float y = 0;
			
			// A negative Radius means fit: use half of the smaller side, so an 80 by 60 rectangle
			// gives 30. A given Radius is used as is, even when the circle overflows the
			// rectangle.
			if (Radius < 0)
			{
				// No radius passed in, fit the circle inside the cell
				if (fWidth < fHeight)
					Radius2 = fWidth/2;
				else
					Radius2 = fHeight/2;		
			}
			else
			{
				Radius2 = Radius;
			}
			
			// Only five placements exist. The bottom alignments, ALIGN_TOP_CENTRE and unknown
			// values all centre the circle. The side alignments keep the centre Radius2 in from
			// the named edges.
			switch (Alignment)
			{
				default:
				case ALIGN_MIDDLE_CENTRE:
					x = rcButton.left + ((rcButton.right - rcButton.left)/2);
					y = rcButton.top + ((rcButton.bottom - rcButton.top)/2);
					break;
				case ALIGN_TOP_LEFT:
					x = rcButton.left + Radius2;
					y = rcButton.top + Radius2;
					break;
				case ALIGN_MIDDLE_LEFT:
					x = rcButton.left + Radius2;
					y = rcButton.top + ((rcButton.bottom - rcButton.top)/2);
					break;
				case ALIGN_TOP_RIGHT:
					x = rcButton.right - Radius2;
					y = rcButton.top + Radius2;
					break;
				case ALIGN_MIDDLE_RIGHT:
					x = rcButton.right - Radius2;
					y = rcButton.top + ((rcButton.bottom - rcButton.top)/2);
					break;
			}
			
			// Draw outer circle
			mPaint.setAntiAlias(true);
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(ForeColour);
			gr.drawCircle(x, y, Radius2, mPaint);
			
			// Draw inner circle
			mPaint.setColor(BackColour);
			// Filling a circle GetDip(2) smaller with BackColour leaves a ForeColour ring of that
			// width. The icon is then tinted with ForeColour as well.
			gr.drawCircle(x, y, Radius2 - GetDip(2), mPaint);
			
			// Draw the icon
			DrawAppImage(gr, mPaint, ButtonType, x, y, ForeColour);
		}
	}	
		
	
	///////////////////////////////////////////////////////////////////////////
	// Draw Round Button Highlight
	///////////////////////////////////////////////////////////////////////////
	public void DrawRoundButtonHighLight(Canvas gr, Rect rcCell, int Row, int Col, int RowSpan, int ColSpan)
	{
		// Draw a highlight circle below the icon to indicate the hit button
		
		Rect rcButton = GetCellInnerRect(rcCell, Row, Col, RowSpan, ColSpan);
		
		// Computes the same fitted radius that DrawRoundImageButton uses for a negative Radius,
		// but from GetCellInnerRect. No cell is drawn, and no Borderless adjustment or custom
		// radius applies. Style and anti-alias are taken from mPaint as it stands.
		float fWidth = rcButton.right - rcButton.left;
		float fHeight =  rcButton.bottom - rcButton.top;
		float x = rcButton.left + (fWidth/2);
		float y = rcButton.top + (fHeight/2);
		float radius = 0;
		
		// Get outer circle radius
		if (fWidth < fHeight)
			radius = fWidth/2;
		else
			radius = fHeight/2;
		
		// Draw circle
		mPaint.setColor(MX_COLOUR_BUTTON_SELECT);
		gr.drawCircle(x, y, radius, mPaint);
	}
	
	///////////////////////////////////////////////////////////////////////////
	// Draw GPS Indicator
	///////////////////////////////////////////////////////////////////////////
	
	public void DrawGPSIndicatorCell(Canvas gr, float cx, float cy, boolean GpsOn, boolean ValidFix)
	{
		// GPS Satellite in view indicator
		float fWidth = GetDipF(18);
		// Draws a row of five bars, each GetDipF(18) wide and GetDipF(12) tall with GetDipF(1)
		// gaps, whose bottom edge sits on cy. The satellites-in-view count lays down a DISABLED
		// pattern, and the satellites-in-use count overwrites it with a colour chosen from the
		// average SNR. Both patterns grow outward from the centre bar.
		float fHeight = GetDipF(12);
		float fSpacing = GetDipF(1);
		int cellColour[]  = new int[5];
		float y = cy - fHeight;
		// Starts x at cx minus half of 5*(1+width) + 4*(1+spacing). If GetDipF returned 18 and 1,
		// that is (95 + 8) / 2 = 51.5 to the left of cx.
		float x = cx - (((5 * (1+fWidth)) + (4 * (1+fSpacing))) / 2);
		int i;
		int SnrColour = MX_COLOUR_GPSSNR5;
		
		if (GpsOn)
		{
			// For satellites in view, a count of 0 leaves all five bars at FIELD_BACK. A count of
			// 1 to 4 marks the centre bar, 5 to 8 the middle three, and more than 8 all five.
			if (mSatellitesInView > 8)
			{
				cellColour[0] = MX_COLOUR_DISABLED;
				cellColour[1] = MX_COLOUR_DISABLED;
				cellColour[2] = MX_COLOUR_DISABLED;
				cellColour[3] = MX_COLOUR_DISABLED;
				cellColour[4] = MX_COLOUR_DISABLED;
			}
			else if (mSatellitesInView > 4)
			{
				cellColour[0] = MX_COLOUR_FIELD_BACK;
				cellColour[1] = MX_COLOUR_DISABLED;
				cellColour[2] = MX_COLOUR_DISABLED;
				cellColour[3] = MX_COLOUR_DISABLED;
				cellColour[4] = MX_COLOUR_FIELD_BACK;
			}
			else if (mSatellitesInView > 0)
			{
				cellColour[0] = MX_COLOUR_FIELD_BACK;
				cellColour[1] = MX_COLOUR_FIELD_BACK;
				cellColour[2] = MX_COLOUR_DISABLED;
				cellColour[3] = MX_COLOUR_FIELD_BACK;
				cellColour[4] = MX_COLOUR_FIELD_BACK;
			}
			else
			{
				cellColour[0] = MX_COLOUR_FIELD_BACK;
				cellColour[1] = MX_COLOUR_FIELD_BACK;
				cellColour[2] = MX_COLOUR_FIELD_BACK;
				cellColour[3] = MX_COLOUR_FIELD_BACK;
				cellColour[4] = MX_COLOUR_FIELD_BACK;
			}
			
			// Assumes mSNRThreshold holds at least four ascending limits. An average below [0]
			// gives SNR1, the next bands up to [3] give SNR2 to SNR4, and [3] or more gives SNR5.
			// An average between [1] and [2] picks SNR3. A NaN average fails every comparison and
			// gets SNR5.
			if (mSatelliteAvgSnr < mSNRThreshold[0])
			{
				SnrColour = MX_COLOUR_GPSSNR1;
			}
			else if (mSatelliteAvgSnr >= mSNRThreshold[0] && mSatelliteAvgSnr < mSNRThreshold[1])
			{
				SnrColour = MX_COLOUR_GPSSNR2;
			}
			else if (mSatelliteAvgSnr >= mSNRThreshold[1] && mSatelliteAvgSnr < mSNRThreshold[2])
			{
				SnrColour = MX_COLOUR_GPSSNR3;
			}
			else if (mSatelliteAvgSnr >= mSNRThreshold[2] && mSatelliteAvgSnr < mSNRThreshold[3])
			{
				SnrColour = MX_COLOUR_GPSSNR4;
			}
			else
			{
				SnrColour = MX_COLOUR_GPSSNR5;
			}
		
			// The in-use count follows the same steps of 1 to 4, 5 to 8 and more than 8,
			// overwriting the in-view colours. With 6 in view and 3 in use, the centre bar shows
			// SnrColour and its two neighbours stay DISABLED.
			if (mSatellitesInUse > 8)
			{
				cellColour[0] = SnrColour;
				cellColour[1] = SnrColour;
				cellColour[2] = SnrColour;
				cellColour[3] = SnrColour;
				cellColour[4] = SnrColour;
			}
			else if (mSatellitesInUse > 4)
			{
				cellColour[1] = SnrColour;
				cellColour[2] = SnrColour;
				cellColour[3] = SnrColour;
			}
			else if (mSatellitesInUse > 0)
			{
				cellColour[2] = SnrColour;
			}
	
			mPaint.setStyle(Paint.Style.FILL);
		}
		else
		{
			// With GPS off, all five bars show FIELD_BACK whatever the stored counts are.
			cellColour[0] = MX_COLOUR_FIELD_BACK;
			cellColour[1] = MX_COLOUR_FIELD_BACK;
			cellColour[2] = MX_COLOUR_FIELD_BACK;
			cellColour[3] = MX_COLOUR_FIELD_BACK;
			cellColour[4] = MX_COLOUR_FIELD_BACK;
		}
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setAntiAlias(true);
		
		// Each bar is a FIELD_FORE rectangle with its status colour filled one pixel inside,
		// leaving a one-pixel outline. The array is read from index 4 down, which gives the same
		// picture because every pattern set above is symmetric.
		for (i = 0; i < 5; i++)
		{
			mPaint.setColor(MX_COLOUR_FIELD_FORE);
			gr.drawRect(x, y, x + fWidth, y + fHeight, mPaint);
			mPaint.setColor(cellColour[4-i]);
			gr.drawRect(x+1, y+1, x + fWidth - 1, y + fHeight - 1, mPaint);
			x += fWidth + fSpacing;
		}
	}
	
}
