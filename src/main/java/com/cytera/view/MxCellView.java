/*
 * Draws a grid-based Android view: a rectangle is split into rows and columns, with separate
 * counts for portrait and landscape, and cells, gradients, outlines, lines, triangles and
 * auto-sized text are drawn into it. onDraw sets the orientation flag that every grid method
 * reads, and GetCellRect turns a row, column and span into pixels minus an outer border;
 * rectangles returned by the draw methods are inset further for content. Colours live in static
 * fields that SetColourScheme overwrites, sizes scale by a static density, and one Paint is shared
 * by all drawing. Fifty button slots form a hit-test table.
 */
package com.cytera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class MxCellView extends View {

	//Colour scheme
	public static int MX_COLOUR_BACK				=  Color.argb(255,120,130,254); //Soft blue is background colour
	/**
	 * Every colour is a public static field, so the values are shared by all instances and
	 * SetColourScheme replaces them for every view at once. The initializers here apply until its
	 * first call, and a view only shows a new scheme when it next reads these fields while
	 * drawing.
	 */
	public static int MX_COLOUR_FORE				=  Color.argb(255,0,0,0); //Black
	public static int MX_COLOUR_FIELD_FORE			=  Color.argb(255,0,0,0); //Black
	public static int MX_COLOUR_FIELD_BACK			=  Color.argb(255,255,255,255); //White
	public static int MX_COLOUR_DISABLED_LIGHT		=  Color.argb(255,150,150,150);
	public static int MX_COLOUR_DISABLED			=  Color.argb(255,128,128,128);
	public static int MX_COLOUR_DISABLED_DARK		=  Color.argb(255,96,96,96);
	public static int MX_COLOUR_IMG_BUTTON_FORE	=  Color.argb(255,153,217,234);
	public static int MX_COLOUR_IMG_BUTTON_BACK	=  Color.argb(255,0,30,60);
	public static int MX_COLOUR_OK_BUTTON			=  Color.argb(255,0,160,0);
	public static int MX_COLOUR_CANCEL_BUTTON		=  Color.argb(255,164,0,0);
	public static int MX_COLOUR_GENERAL_BUTTON		=  Color.argb(255,0,64,255);
	public static int MX_COLOUR_BUTTON_SELECT		=  Color.argb(128,0,0,0); //Semi transparent black
	public static int MX_COLOUR_LIST1_FORE			=  Color.argb(255,32,16,0); //Dark brown on orange selected list item
	public static int MX_COLOUR_LIST1_BACK			=  Color.argb(255,255,200,0); //Orange selected list item
	public static int MX_COLOUR_LIST2_FORE			=  Color.argb(255,0,0,255); //Blue on light cyan for selected list item with focus
	public static int MX_COLOUR_LIST2_BACK			=  Color.argb(255,164,255,255); //Light cyan for selected list item with focus
	
	//GpsView
	public static int MX_COLOUR_GPS_ON				=  Color.GREEN;
	public static int MX_COLOUR_GPS_OFF			=  Color.RED;
	public static int MX_COLOUR_GPS_BAD			=  Color.YELLOW;
	public static int MX_COLOUR_SAT_BACK			=  Color.argb(255,193,193,255); //Soft blue
	public static int MX_COLOUR_SAT_TEXT			=  Color.argb(255,255,255,255); //White
	public static int MX_COLOUR_SAT_FORE			=  Color.argb(255,255,255,255); //White
	public static int MX_COLOUR_WORLD_BACK			=  Color.argb(255,191,252,236); //Soft green
	public static int MX_COLOUR_WORLD_FORE			=  Color.argb(255,0,170,0);
	/**
	 * The six GPSSNR fields form an ordered ramp indexed 0 to 5, and every case of SetColourScheme
	 * redefines all six of them.
	 */
	public static int MX_COLOUR_GPSSNR0			=  Color.argb(255,192,192,192); //Grey bars
	public static int MX_COLOUR_GPSSNR1			=  Color.argb(255,255,0,0); //Red bars
	public static int MX_COLOUR_GPSSNR2			=  Color.argb(255,255,128,0); //Orange bars
	public static int MX_COLOUR_GPSSNR3			=  Color.argb(255,255,255,0); //Yellow bars
	public static int MX_COLOUR_GPSSNR4			=  Color.argb(255,217,255,0); //Lime green bars
	public static int MX_COLOUR_GPSSNR5			=  Color.argb(255,0,255,0); //Green bars
	public static int MX_COLOUR_MARKER_FILL		=  Color.RED; //Red markers
	public static int MX_COLOUR_MARKER_BORDER		=  Color.YELLOW; //Yellow marker borders

	//Dials
	public static int MX_COLOUR_DIAL_DFORE1		=  Color.argb(255,255,255,255); //Dial foreground
	public static int MX_COLOUR_DIAL_LFORE1		=  Color.argb(255,0,0,0);
	public static int MX_COLOUR_DIAL_DFORE2		=  Color.argb(150,255,255,255);
	public static int MX_COLOUR_DIAL_LFORE2		=  Color.argb(255,0,0,255);
	public static int MX_COLOUR_DIAL_DBACK			=  Color.argb(255,0,0,0); //Dial background
	public static int MX_COLOUR_DIAL_LBACK			=  Color.argb(255,255,255,255);
	/**
	 * Both dial shadow colours start with alpha 24, so they only tint whatever lies beneath them.
	 */
	public static int MX_COLOUR_DIAL_DSHADOW		=  Color.argb(24,0,0,255);
	public static int MX_COLOUR_DIAL_LSHADOW		=  Color.argb(24,0,0,255);
	
	//Base colours
	public static int MX_COLOUR_ORANGE				=  Color.argb(255,255,152,60);
	/**
	 * Here each _SDIM variant keeps its base colour's RGB at alpha 200 and each _VDIM variant
	 * keeps it at alpha 48 (96 for green), so they blend with what is drawn under them.
	 */
	public static int MX_COLOUR_ORANGE_SDIM		=  Color.argb(200,255,152,60);
	public static int MX_COLOUR_ORANGE_VDIM		=  Color.argb(48,255,152,60);
	public static int MX_COLOUR_DARK_ORANGE		=  Color.argb(255,200,80,0);
	public static int MX_COLOUR_YELLOW				=  Color.argb(255,255,255,0);
	public static int MX_COLOUR_YELLOW_SDIM		=  Color.argb(200,255,255,0);
	public static int MX_COLOUR_YELLOW_VDIM		=  Color.argb(48,255,255,0);
	public static int MX_COLOUR_BLUE				=  Color.argb(255,0,0,255);
	public static int MX_COLOUR_BLUE_SDIM			=  Color.argb(200,0,0,255);
	public static int MX_COLOUR_BLUE_VDIM			=  Color.argb(48,0,0,255);
	public static int MX_COLOUR_MIDBLUE			=  Color.argb(255,0,127,255);
	public static int MX_COLOUR_MIDBLUE_SDIM		=  Color.argb(200,0,127,255);
	public static int MX_COLOUR_MIDBLUE_VDIM		=  Color.argb(48,0,127,255);
	public static int MX_COLOUR_DARKBLUE			=  Color.argb(255,0,64,255);
	public static int MX_COLOUR_RED				=  Color.argb(255,255,0,0);
	public static int MX_COLOUR_RED_SDIM			=  Color.argb(200,255,0,0);
	public static int MX_COLOUR_RED_VDIM			=  Color.argb(48,255,0,0);
	public static int MX_COLOUR_DARKRED			=  Color.argb(255,164,0,0);
	public static int MX_COLOUR_GREEN				=  Color.argb(255,0,255,0);
	public static int MX_COLOUR_GREEN_SDIM			=  Color.argb(200,0,255,0); //Semi-dim green
	public static int MX_COLOUR_GREEN_VDIM			=  Color.argb(96,0,255,0); //Very dim green
	public static int MX_COLOUR_DARKGREEN			=  Color.argb(255,0,160,0);
	public static int MX_COLOUR_CYAN				=  Color.CYAN;
	public static int MX_COLOUR_SUN				=  Color.argb(255,255,210,0);

	//Radar
	public static int MX_COLOUR_SEA				=  Color.argb(255,0,69,102);
	public static int MX_COLOUR_SEA_DARK			=  Color.argb(255,0,40,60);
	public static int MX_COLOUR_SEA_DISABLED		=  Color.argb(255,0,99,132);
	public static int MX_COLOUR_SEA_PORT			=  Color.argb(255,255,0,0);
	public static int MX_COLOUR_SEA_STARBOARD		=  Color.argb(255,0,170,0);
	/**
	 * RADAR_FORE through RADAR_FORE3 and then RADAR_BACK and RADAR_BACK2 step down in brightness,
	 * 255, 192, 128, 96, 64 and 32 in the green channel here. Every scheme but Light keeps this
	 * darkening order; Light runs from black towards light grey instead.
	 */
	public static int MX_COLOUR_RADAR_FORE			=  Color.argb(255,0,255,0);
	public static int MX_COLOUR_RADAR_FORE1		=  Color.argb(255,0,192,0);
	public static int MX_COLOUR_RADAR_FORE2		=  Color.argb(255,0,128,0);
	public static int MX_COLOUR_RADAR_FORE3		=  Color.argb(255,0,96,0);
	public static int MX_COLOUR_RADAR_BACK			=  Color.argb(255,0,64,0);
	public static int MX_COLOUR_RADAR_BACK2		=  Color.argb(255,0,32,0);
	public static int MX_COLOUR_RADAR_MARKER		=  Color.argb(255,0,255,0);

	//DialogView
	public static int MX_COLOUR_DIALOG_FORE		=  Color.WHITE;
	public static int MX_COLOUR_DIALOG_BACK		=  Color.BLACK;
	public static int MX_COLOUR_DIALOG_BAR			=  Color.DKGRAY;
	public static int MX_COLOUR_DIALOG_LIGHT		=  Color.argb(255,100,100,100);
	public static int MX_COLOUR_DIALOG_BORDER		=  Color.GRAY;
	public static int MX_COLOUR_DIALOG_TITLE		=  Color.WHITE;
	public static int MX_COLOUR_DIALOG_TEXT		=  Color.WHITE;
	public static int MX_COLOUR_DIALOG_CAPTION		=  Color.argb(255,180,180,180);
	public static int MX_COLOUR_DIALOG_SELECT		=  Color.argb(255,128,255,0);
	public static int MX_COLOUR_DIALOG_FIELD		=  Color.WHITE; //Input fields in dialogs

	//MessageBox
	public static int MX_COLOUR_MSGBOX_FORE		=  Color.CYAN;
	/**
	 * The message-box background and shadow use alpha 164, so content behind a message box shows
	 * through them.
	 */
	public static int MX_COLOUR_MSGBOX_BACK		=  Color.argb(164,0,69,102);
	public static int MX_COLOUR_MSGBOX_TEXT		=  Color.WHITE;
	public static int MX_COLOUR_MSGBOX_SHADOW		=  Color.argb(164,0,0,0);

	public static int MX_COLOUR_HISTORY_TEXT		=  Color.argb(255,128,255,0);
	
	/**
	 * Color.TRANSPARENT is 0, and the draw methods compare colour arguments against this value to
	 * mean "draw nothing". A real fully transparent colour passed as a fore or back colour
	 * therefore also skips that fill.
	 */
	public static int MX_COLOUR_NULL				=  Color.TRANSPARENT; //Fake colour value for NULL fore and back colours

	/**
	 * SetColourScheme resets this to 24 for SoftBlue and Light and to 48 for the other schemes; it
	 * is public static, so every view sees the same value.
	 */
	public static int mSegmentAlpha = 48; //Alpha for colour scheme segments

	//Alignments, numbered as TextOut numbers its anchor point: horizontal is Alignment/3, vertical is Alignment%3
	public static final int ALIGN_BOTTOM_LEFT		= 0;
	public static final int ALIGN_MIDDLE_LEFT		= 1;
	public static final int ALIGN_TOP_LEFT			= 2;
	public static final int ALIGN_BOTTOM_CENTRE	= 3;
	public static final int ALIGN_MIDDLE_CENTRE	= 4;
	public static final int ALIGN_TOP_CENTRE		= 5;
	public static final int ALIGN_BOTTOM_RIGHT		= 6;
	public static final int ALIGN_MIDDLE_RIGHT		= 7;
	public static final int ALIGN_TOP_RIGHT		= 8;

	/**
	 * Pixels per dip, used by GetDip and GetDipF. It stays 1.0 until SetDensity is called, so
	 * until then a dip equals a pixel.
	 */
	static private float mDensity = 1.0f;

	/**
	 * Passed directly as both corner radii to drawRoundRect, so it is in pixels. DrawCell also
	 * draws its inner fills with this radius less one dip.
	 */
	public static float mCornerRadius = 1.0f; //Corner radius of rounded rectangles

	/**
	 * When true, DrawRect, DrawGradientRect and DrawCell stroke a green outline around the full
	 * cell rectangle after filling it, on top of what they drew.
	 */
	public static boolean mDebug = false;
	
	/**
	 * Shared by every text and drawing call except DrawGradientRect's fill. Each call sets the
	 * typeface, size, colour, style or stroke width it needs and leaves them set afterwards, so a
	 * call that does not set a property inherits it from the previous call.
	 */
	protected Paint  mPaint = new Paint();
	
	/**
	 * Set from GetDipF(1.0f), so it actually holds pixels, for example 1.5 at density 1.5. It is
	 * the width of the fore-colour frame left by DrawRect and DrawCell, and the stroke width used
	 * for grid lines.
	 */
	protected float mLineSize; //Line size in dip
	/**
	 * Set to GetDip(2). GetCellRect takes it off each side of every cell, so two neighbouring
	 * cells are separated by twice this value, for example 4 pixels at density 1.
	 */
	protected int mOuterBorderSize; //Size of outer border in pixels
	/**
	 * Set to GetDip(5). The rectangles returned by DrawRect, DrawGradientRect, DrawCell and
	 * GetCellInnerRect are inset by this on each side, and DrawCell adds it once more below a
	 * caption row.
	 */
	protected int mInnerBorderSize; //Size of inner border in pixels
	
	/**
	 * Portrait and landscape counts are stored separately, and GetCellRect picks the pair that
	 * matches mIsPortrate. Each draw method returns null or does nothing while either count of
	 * that pair is zero.
	 */
	protected int mRowsL; //Number of landscape rows in grid, zero means not in use
	protected int mColsL; //Number of landscape columns in grid, zero means not in use

	/**
	 * Used instead of mRowsL and mColsL whenever mIsPortrate is true.
	 */
	protected int mRowsP; //Number of portrate rows in grid, zero means not in use
	protected int mColsP; //Number of portrate columns in grid, zero means not in use

	/**
	 * Written by onDraw, which sets it true unless the view is wider than tall, so a square view
	 * counts as portrait. Initialise sets it true, so a view is portrait before its first onDraw.
	 */
	protected boolean mIsPortrate; //True means portrate orientation, false for landscape
	
	/**
	 * Starts at -1, the same value HitTestButton returns when no slot contains the point.
	 */
	protected int mButtonHit;
	/**
	 * Captured from mPaint in Initialise so that the pressed-button filter can later be swapped
	 * back out.
	 */
	protected ColorFilter mOldColorFilter;
	/**
	 * Colour matrix built in Initialise that halves red, green and blue while leaving alpha
	 * unchanged.
	 */
	protected ColorMatrixColorFilter mButtonColorFilter;

	/**
	 * Fifty hit-test slots, indexed 0 to 49. SetButtonRect and ClearButtonRects write them, and
	 * HitTestButton searches them in index order. Each starts as an empty Rect at 0,0,0,0, which
	 * contains no point.
	 */
	protected Rect mButton0 = new Rect();
	protected Rect mButton1 = new Rect();
	protected Rect mButton2 = new Rect();
	protected Rect mButton3 = new Rect();
	protected Rect mButton4 = new Rect();
	protected Rect mButton5 = new Rect();
	protected Rect mButton6 = new Rect();
	protected Rect mButton7 = new Rect();
	protected Rect mButton8 = new Rect();
	protected Rect mButton9 = new Rect();
	protected Rect mButton10 = new Rect();
	protected Rect mButton11 = new Rect();
	protected Rect mButton12 = new Rect();
	protected Rect mButton13 = new Rect();
	protected Rect mButton14 = new Rect();
	protected Rect mButton15 = new Rect();
	protected Rect mButton16 = new Rect();
	protected Rect mButton17 = new Rect();
	protected Rect mButton18 = new Rect();
	protected Rect mButton19 = new Rect();
	protected Rect mButton20 = new Rect();
	protected Rect mButton21 = new Rect();
	protected Rect mButton22 = new Rect();
	protected Rect mButton23 = new Rect();
	protected Rect mButton24 = new Rect();
	protected Rect mButton25 = new Rect();
	protected Rect mButton26 = new Rect();
	protected Rect mButton27 = new Rect();
	protected Rect mButton28 = new Rect();
	protected Rect mButton29 = new Rect();
	protected Rect mButton30 = new Rect();
	protected Rect mButton31 = new Rect();
	protected Rect mButton32 = new Rect();
	protected Rect mButton33 = new Rect();
	protected Rect mButton34 = new Rect();
	protected Rect mButton35 = new Rect();
	protected Rect mButton36 = new Rect();
	protected Rect mButton37 = new Rect();
	protected Rect mButton38 = new Rect();
	protected Rect mButton39 = new Rect();
	protected Rect mButton40 = new Rect();
	protected Rect mButton41 = new Rect();
	protected Rect mButton42 = new Rect();
	protected Rect mButton43 = new Rect();
	protected Rect mButton44 = new Rect();
	protected Rect mButton45 = new Rect();
	protected Rect mButton46 = new Rect();
	protected Rect mButton47 = new Rect();
	protected Rect mButton48 = new Rect();
	protected Rect mButton49 = new Rect();

	/**
	 * Both constructors run Initialise after the View constructor, so the borders and line size
	 * use whatever density was set before construction.
	 */
	public MxCellView(Context context)
    {
	    super(context);
		Initialise();
    }
 
    /**
     * Used when the view is inflated from layout. The attribute set goes only to View, so the grid
     * counts still start at zero and must be set with SetGrid before anything is drawn.
     */
    public MxCellView(Context context, AttributeSet attrs) 
    {
	    super(context, attrs);
	    Initialise();
    }
    
    /**
     * Takes the portrait rows and columns first, then the landscape ones. Only the counts are
     * stored: nothing is invalidated here, so the new grid shows at the next draw.
     */
    public void SetGrid(int RowsP, int ColsP, int RowsL, int ColsL)
    {
    	mRowsL = RowsL;
    	mColsL = ColsL;
    	mRowsP = RowsP;
    	mColsP = ColsP;
    }
    
	/**
	 * Sets the defaults both constructors share: no grid in either orientation, density-scaled
	 * line and border sizes, portrait until the first onDraw, no button hit, and the
	 * pressed-button filter.
	 */
	private void Initialise()
    {
		mRowsL = 0;
		mColsL = 0;
		mRowsP = 0;
		mColsP = 0;
    	// GetDip and GetDipF read mDensity now, so SetDensity must run before a view is built for
    	// these sizes to scale. At density 2 the line is 2.0 px, the outer border 4 and the inner
    	// border 10.
    	mLineSize = GetDipF(1.0f);
    	mOuterBorderSize = GetDip(2);
    	mInnerBorderSize = GetDip(5);
    	mIsPortrate = true;
    	mButtonHit = -1;
    	
    	//Keep the paint's original filter and build a filter that halves RGB for pressed buttons
    	mOldColorFilter = mPaint.getColorFilter();
      	// This is a row-major 4x5 colour matrix. Each colour channel comes out as 0.5 times its
      	// input, alpha copies through, and every offset is zero, so a pixel (255, 200, 100, alpha
      	// 40) becomes about (127, 100, 50, alpha 40).
      	float ButtonHitFilter[] = new float[]{0.5F,0,0,0,0
				 	 	   			 	   ,0,0.5F,0,0,0
			 	   			 	   		   ,0,0,0.5F,0,0
			 	   			 	   		   ,0,0,0,1.0F,0 } ;
      	mButtonColorFilter = new ColorMatrixColorFilter(ButtonHitFilter);
 
    }
    
    /**
     * Static, so it is shared by all views. Sizes worked out in Initialise keep the density in
     * force when their view was built, while later GetDip calls, such as DrawCell's caption
     * offsets, use the newest value.
     */
    public static void SetDensity(float Density)
	{
    	mDensity = Density;
	}
	
    //Converts dips to pixels
    public static int GetDip(int Pixels)
	{
    	// Adds 0.5 before truncating, so positive results round to the nearest pixel. For example,
    	// 5 dip at density 1.5 is 7.5 + 0.5 = 8 pixels, and 2 dip is 3.0 + 0.5 = 3.5, truncated to
    	// 3. A negative input truncates toward zero: -5 at 1.5 gives -7.
    	return (int) (Pixels * mDensity + 0.5f);
	}

    /**
     * Unrounded counterpart of GetDip, used where a fractional pixel size such as a line width is
     * acceptable.
     */
    public static float GetDipF(float Pixels)
	{
    	return Pixels * mDensity;
	}

    /**
     * Overwrites the shared static colour fields and mSegmentAlpha with one of nine named schemes,
     * numbered 0 to 8. Views pick up the change the next time they draw.
     */
    public static void SetColourScheme(int ColourScheme)
	{
    	// Only SoftBlue (0), Red (1) and General grey (4) assign MX_COLOUR_CYAN,
    	// MX_COLOUR_SEA_DISABLED, MX_COLOUR_SEA_PORT and MX_COLOUR_SEA_STARBOARD, and no case
    	// assigns MX_COLOUR_DIALOG_LIGHT. A field that a case leaves out keeps the value from the
    	// previous scheme, or its initial value, so the result can depend on which scheme ran
    	// before. Numbers outside 0 to 8 fall to default and change nothing.
    	switch (ColourScheme)
    	{
		case 0: //SoftBlue
			// SoftBlue and Light use segment alpha 24; every other scheme uses 48.
			mSegmentAlpha = 24;
			MX_COLOUR_BACK				=  Color.argb(255,120,130,254); //Soft blue is background colour
			MX_COLOUR_FORE				=  Color.argb(255,0,0,0); //Black
			MX_COLOUR_FIELD_FORE		=  Color.argb(255,0,0,0); //Black
			MX_COLOUR_FIELD_BACK		=  Color.argb(255,255,255,255); //White
			MX_COLOUR_DISABLED_LIGHT	=  Color.argb(255,150,150,150);
			MX_COLOUR_DISABLED			=  Color.argb(255,128,128,128);
			MX_COLOUR_DISABLED_DARK		=  Color.argb(255,96,96,96);
			MX_COLOUR_GPS_ON			=  Color.GREEN;
			MX_COLOUR_GPS_OFF			=  Color.RED;
			MX_COLOUR_GPS_BAD			=  Color.YELLOW;
			MX_COLOUR_SAT_BACK			=  Color.argb(255,193,193,255); //Soft blue
			MX_COLOUR_SAT_FORE			=  Color.argb(255,255,255,255); //White
			MX_COLOUR_SAT_TEXT			=  Color.argb(255,255,255,255); //White
			MX_COLOUR_WORLD_BACK		=  Color.argb(255,191,252,236); //Soft green
			MX_COLOUR_WORLD_FORE		=  Color.argb(255,0,170,0);
			MX_COLOUR_GPSSNR0			=  Color.argb(255,192,192,192); //Grey bars
			MX_COLOUR_GPSSNR1			=  Color.argb(255,255,0,0); //Red bars
			MX_COLOUR_GPSSNR2			=  Color.argb(255,255,128,0); //Orange bars
			MX_COLOUR_GPSSNR3			=  Color.argb(255,255,255,0); //Yellow bars
			MX_COLOUR_GPSSNR4			=  Color.argb(255,217,255,0); //Lime green bars
			MX_COLOUR_GPSSNR5			=  Color.argb(255,0,255,0); //Green bars
			MX_COLOUR_MARKER_FILL		=  Color.RED; //Red markers
			MX_COLOUR_MARKER_BORDER		=  Color.YELLOW; //Yellow marker borders
			MX_COLOUR_IMG_BUTTON_FORE	=  Color.argb(255,153,217,234);
			MX_COLOUR_IMG_BUTTON_BACK	=  Color.argb(255,0,30,60);
			MX_COLOUR_OK_BUTTON			=  Color.argb(255,0,160,0);
			MX_COLOUR_CANCEL_BUTTON		=  Color.argb(255,164,0,0);
			MX_COLOUR_GENERAL_BUTTON	=  Color.argb(255,0,64,255);
			MX_COLOUR_DIAL_DFORE1		=  Color.argb(255,255,255,255); //Dial foreground
			MX_COLOUR_DIAL_LFORE1		=  Color.argb(255,0,0,0);
			MX_COLOUR_DIAL_DFORE2		=  Color.argb(150,255,255,255);
			MX_COLOUR_DIAL_LFORE2		=  Color.argb(255,0,0,255);
			MX_COLOUR_DIAL_DBACK		=  Color.argb(255,0,0,0); //Dial background
			MX_COLOUR_DIAL_LBACK		=  Color.argb(255,255,255,255);
			MX_COLOUR_DIAL_DSHADOW		=  Color.argb(24,0,0,255);
			MX_COLOUR_DIAL_LSHADOW		=  Color.argb(24,0,0,255);
			MX_COLOUR_ORANGE			=  Color.argb(255,255,152,60);
			MX_COLOUR_ORANGE_SDIM		=  Color.argb(200,255,152,60);
			MX_COLOUR_ORANGE_VDIM		=  Color.argb(48,255,152,60);
			MX_COLOUR_YELLOW	 		=  Color.argb(255,255,255,0);
			MX_COLOUR_YELLOW_SDIM		=  Color.argb(200,255,255,0);
			MX_COLOUR_YELLOW_VDIM		=  Color.argb(48,255,255,0);
			MX_COLOUR_BLUE	    		=  Color.argb(255,0,0,255);
			MX_COLOUR_BLUE_SDIM			=  Color.argb(200,0,0,255);
			MX_COLOUR_BLUE_VDIM			=  Color.argb(48,0,0,255);
			MX_COLOUR_MIDBLUE			=  Color.argb(255,0,127,255);
			MX_COLOUR_MIDBLUE_SDIM		=  Color.argb(200,0,127,255);
			MX_COLOUR_MIDBLUE_VDIM		=  Color.argb(48,0,127,255);
			MX_COLOUR_DARKBLUE			=  Color.argb(255,0,64,255);
			MX_COLOUR_RED				=  Color.argb(255,255,0,0);
			MX_COLOUR_RED_SDIM			=  Color.argb(200,255,0,0);
			MX_COLOUR_RED_VDIM			=  Color.argb(48,255,0,0);
			MX_COLOUR_DARKRED			=  Color.argb(255,192,0,0);
			MX_COLOUR_GREEN				=  Color.argb(255,0,255,0);
			MX_COLOUR_GREEN_SDIM		=  Color.argb(200,0,255,0);;
			MX_COLOUR_GREEN_VDIM		=  Color.argb(96,0,255,0);
			MX_COLOUR_CYAN				=  Color.CYAN;
			MX_COLOUR_SUN				=  Color.argb(255,255,210,0);

			MX_COLOUR_SEA				=  Color.argb(255,0,69,102);
			MX_COLOUR_SEA_DARK			=  Color.argb(255,0,40,60);
			MX_COLOUR_SEA_DISABLED		=  Color.argb(255,0,99,132);
			MX_COLOUR_SEA_PORT			=  Color.argb(255,255,0,0);
			MX_COLOUR_SEA_STARBOARD		=  Color.argb(255,0,170,0);
			MX_COLOUR_RADAR_FORE		=  Color.argb(255,0,255,0);
			MX_COLOUR_RADAR_FORE1		=  Color.argb(255,0,192,0);
			MX_COLOUR_RADAR_FORE2		=  Color.argb(255,0,128,0);
			MX_COLOUR_RADAR_FORE3		=  Color.argb(255,0,96,0);
			MX_COLOUR_RADAR_BACK		=  Color.argb(255,0,64,0);
			MX_COLOUR_RADAR_BACK2		=  Color.argb(255,0,32,0);
			MX_COLOUR_RADAR_MARKER		=  Color.argb(255,0,255,0);

			MX_COLOUR_DIALOG_FORE		=  Color.WHITE;
			MX_COLOUR_DIALOG_BACK		=  Color.BLACK;
			MX_COLOUR_DIALOG_BAR		=  Color.DKGRAY;
			MX_COLOUR_DIALOG_BORDER		=  Color.GRAY;
			MX_COLOUR_DIALOG_TITLE		=  Color.WHITE;
			MX_COLOUR_DIALOG_TEXT		=  Color.WHITE;
			MX_COLOUR_DIALOG_CAPTION	=  Color.argb(255,180,180,180);
			MX_COLOUR_DIALOG_SELECT		=  Color.argb(255,128,255,0);
			MX_COLOUR_DIALOG_FIELD		=  Color.WHITE; //Input fields in dialogs

			MX_COLOUR_MSGBOX_FORE		=  Color.CYAN;
			MX_COLOUR_MSGBOX_BACK		=  Color.argb(164,0,69,102);
			MX_COLOUR_MSGBOX_TEXT		=  Color.WHITE;
			MX_COLOUR_MSGBOX_SHADOW		=  Color.argb(164,0,0,0);

			MX_COLOUR_HISTORY_TEXT		=  Color.argb(255,128,255,0);
			break;
		case 1: //Red
			// The single-hue schemes (Red, Green, Gold, Blue and Orange) map named colours such as
			// MX_COLOUR_BLUE and MX_COLOUR_GREEN onto shades of the scheme's own hue. In these
			// schemes a field's name no longer matches the colour it holds.
			mSegmentAlpha = 48;
			MX_COLOUR_BACK				=  Color.argb(255,0,0,0);
			MX_COLOUR_FORE				=  Color.argb(255,180,0,0);
			MX_COLOUR_FIELD_FORE		=  Color.argb(255,180,0,0);
			MX_COLOUR_FIELD_BACK		=  Color.argb(255,0,0,0);
			MX_COLOUR_DISABLED_LIGHT	=  Color.argb(255,110,0,0);
			MX_COLOUR_DISABLED			=  Color.argb(255,90,0,0);
			MX_COLOUR_DISABLED_DARK		=  Color.argb(255,64,0,0);
			MX_COLOUR_GPS_ON			=  Color.argb(255,180,0,0);
			MX_COLOUR_GPS_OFF			=  Color.argb(255,0,0,0);
			MX_COLOUR_GPS_BAD			=  Color.argb(255,90,0,0);
			MX_COLOUR_SAT_BACK			=  Color.argb(255,0,0,0); 
			MX_COLOUR_SAT_FORE			=  Color.argb(255,180,0,0);
			MX_COLOUR_SAT_TEXT			=  Color.argb(255,180,0,0);
			MX_COLOUR_WORLD_BACK		=  Color.argb(255,0,0,0); 
			MX_COLOUR_WORLD_FORE		=  Color.argb(255,100,0,0);
			MX_COLOUR_GPSSNR0			=  Color.argb(255,0,0,0);
			MX_COLOUR_GPSSNR1			=  Color.argb(255,142,0,0);
			MX_COLOUR_GPSSNR2			=  Color.argb(255,128,0,0);
			MX_COLOUR_GPSSNR3			=  Color.argb(255,116,0,0);
			MX_COLOUR_GPSSNR4			=  Color.argb(255,101,0,0);
			MX_COLOUR_GPSSNR5			=  Color.argb(255,90,0,0);
			MX_COLOUR_MARKER_FILL		=  Color.argb(255,180,0,0);
			MX_COLOUR_MARKER_BORDER		=  Color.argb(255,0,0,0);
			MX_COLOUR_IMG_BUTTON_FORE	=  Color.argb(255,180,0,0);
			MX_COLOUR_IMG_BUTTON_BACK	=  Color.argb(255,28,0,0);
			// In this scheme and the other single-hue and Dark schemes, the OK, cancel and general
			// button colours are all black, the same as the background.
			MX_COLOUR_OK_BUTTON			=  Color.argb(255,0,0,0);
			MX_COLOUR_CANCEL_BUTTON		=  Color.argb(255,0,0,0);
			MX_COLOUR_GENERAL_BUTTON	=  Color.argb(255,0,0,0);
			MX_COLOUR_DIAL_DFORE1		=  Color.argb(255,180,0,0);
			MX_COLOUR_DIAL_LFORE1		=  Color.argb(255,0,0,0);
			MX_COLOUR_DIAL_DFORE2		=  Color.argb(150,180,0,0);
			MX_COLOUR_DIAL_LFORE2		=  Color.argb(255,0,0,0); 
			MX_COLOUR_DIAL_DBACK		=  Color.argb(255,0,0,0);
			MX_COLOUR_DIAL_LBACK		=  Color.argb(255,255,0,0);
			MX_COLOUR_DIAL_DSHADOW		=  Color.argb(24,180,0,0);
			MX_COLOUR_DIAL_LSHADOW		=  Color.argb(24,180,0,0);
			MX_COLOUR_ORANGE			=  Color.argb(255,180,0,0);
			MX_COLOUR_ORANGE_SDIM		=  Color.argb(200,180,0,0);
			MX_COLOUR_ORANGE_VDIM		=  Color.argb(48,180,0,0);
			MX_COLOUR_YELLOW	 		=  Color.argb(255,180,0,0);
			MX_COLOUR_YELLOW_SDIM		=  Color.argb(200,180,0,0);
			MX_COLOUR_YELLOW_VDIM		=  Color.argb(48,180,0,0);
			MX_COLOUR_BLUE	    		=  Color.argb(255,180,0,0);
			MX_COLOUR_BLUE_SDIM			=  Color.argb(200,180,0,0);
			MX_COLOUR_BLUE_VDIM			=  Color.argb(48,180,0,0);
			MX_COLOUR_MIDBLUE			=  Color.argb(255,116,0,0);
			MX_COLOUR_MIDBLUE_SDIM		=  Color.argb(200,116,0,0);;
			MX_COLOUR_MIDBLUE_VDIM		=  Color.argb(48,116,0,0);
			MX_COLOUR_DARKBLUE			=  Color.argb(255,96,0,0);
			MX_COLOUR_RED				=  Color.argb(255,180,0,0);
			MX_COLOUR_RED_SDIM			=  Color.argb(200,180,0,0);
			MX_COLOUR_RED_VDIM			=  Color.argb(48,180,0,0);
			MX_COLOUR_DARKRED			=  Color.argb(255,128,0,0);
			MX_COLOUR_GREEN				=  Color.argb(255,180,0,0);;
			MX_COLOUR_GREEN_SDIM		=  Color.argb(200,180,0,0);
			MX_COLOUR_GREEN_VDIM		=  Color.argb(96,180,0,0);
			MX_COLOUR_CYAN				=  Color.argb(255,180,0,0);
			MX_COLOUR_SUN				=  Color.argb(255,180,0,0);
		
			MX_COLOUR_SEA				=  Color.argb(255,0,0,0);
			MX_COLOUR_SEA_DARK			=  Color.argb(255,0,0,0);
			MX_COLOUR_SEA_DISABLED		=  Color.argb(255,64,0,0);
			MX_COLOUR_SEA_PORT			=  Color.argb(255,110,0,0);
			MX_COLOUR_SEA_STARBOARD		=  Color.argb(255,80,0,0);
			MX_COLOUR_RADAR_FORE		=  Color.argb(255,180,0,0);
			MX_COLOUR_RADAR_FORE1		=  Color.argb(255,135,0,0);
			MX_COLOUR_RADAR_FORE2		=  Color.argb(255,90,0,0);
			MX_COLOUR_RADAR_FORE3		=  Color.argb(255,75,0,0);
			MX_COLOUR_RADAR_BACK		=  Color.argb(255,32,0,0);
			MX_COLOUR_RADAR_BACK2		=  Color.argb(255,18,0,0);
			MX_COLOUR_RADAR_MARKER		=  Color.argb(255,180,0,0);
		
			MX_COLOUR_DIALOG_FORE		=  Color.argb(255,180,0,0);
			MX_COLOUR_DIALOG_BACK		=  Color.argb(255,0,0,0);
			MX_COLOUR_DIALOG_BAR		=  Color.argb(255,38,0,0);
			MX_COLOUR_DIALOG_BORDER		=  Color.argb(255,77,0,0);
			MX_COLOUR_DIALOG_TITLE		=  Color.argb(255,180,0,0);
			MX_COLOUR_DIALOG_TEXT		=  Color.argb(255,180,0,0);
			MX_COLOUR_DIALOG_CAPTION	=  Color.argb(255,110,0,0);
			MX_COLOUR_DIALOG_SELECT		=  Color.argb(255,180,0,0);
			MX_COLOUR_DIALOG_FIELD		=  Color.argb(255,110,0,0);
		
			MX_COLOUR_MSGBOX_FORE		=  Color.argb(164,180,0,0);
			MX_COLOUR_MSGBOX_BACK		=  Color.argb(164,48,0,0);
			MX_COLOUR_MSGBOX_TEXT		=  Color.argb(255,180,0,0);
			MX_COLOUR_MSGBOX_SHADOW		=  Color.argb(164,0,0,0);
		
			MX_COLOUR_HISTORY_TEXT		=  Color.argb(255,180,0,0);
			break;
		case 2: //Green
			mSegmentAlpha = 48;
			MX_COLOUR_BACK				=  Color.argb(255,0,0,0);
			MX_COLOUR_FORE				=  Color.argb(255,0,255,0);
			MX_COLOUR_FIELD_FORE		=  Color.argb(255,0,255,0);
			MX_COLOUR_FIELD_BACK		=  Color.argb(255,0,0,0);
			MX_COLOUR_DISABLED_LIGHT	=  Color.argb(255,0,150,0);
			MX_COLOUR_DISABLED			=  Color.argb(255,0,128,0);
			MX_COLOUR_DISABLED_DARK		=  Color.argb(255,0,96,0);
			MX_COLOUR_GPS_ON			=  Color.argb(255,0,255,0);
			MX_COLOUR_GPS_OFF			=  Color.argb(255,0,0,0);
			MX_COLOUR_GPS_BAD			=  Color.argb(255,0,128,0);
			MX_COLOUR_SAT_BACK			=  Color.argb(255,0,0,0);
			MX_COLOUR_SAT_FORE			=  Color.argb(255,0,255,0); 
			MX_COLOUR_SAT_TEXT			=  Color.argb(255,0,255,0); 
			MX_COLOUR_WORLD_BACK		=  Color.argb(255,0,0,0); 
			MX_COLOUR_WORLD_FORE		=  Color.argb(255,0,128,0); 
			MX_COLOUR_GPSSNR0			=  Color.argb(255,0,0,0); 
			MX_COLOUR_GPSSNR1			=  Color.argb(255,0,75,0);
			MX_COLOUR_GPSSNR2			=  Color.argb(255,0,111,0);
			MX_COLOUR_GPSSNR3			=  Color.argb(255,0,147,0);
			MX_COLOUR_GPSSNR4			=  Color.argb(255,0,183,0);
			MX_COLOUR_GPSSNR5			=  Color.argb(255,0,219,0);
			MX_COLOUR_MARKER_FILL		=  Color.argb(255,0,255,0);
			MX_COLOUR_MARKER_BORDER		=  Color.argb(255,0,0,0);
			MX_COLOUR_IMG_BUTTON_FORE	=  Color.argb(255,0,255,0);
			MX_COLOUR_IMG_BUTTON_BACK	=  Color.argb(255,0,40,0);
			MX_COLOUR_OK_BUTTON			=  Color.argb(255,0,0,0);
			MX_COLOUR_CANCEL_BUTTON		=  Color.argb(255,0,0,0);
			MX_COLOUR_GENERAL_BUTTON	=  Color.argb(255,0,0,0);
			MX_COLOUR_DIAL_DFORE1		=  Color.argb(255,0,255,0); //Dial foreground
			MX_COLOUR_DIAL_LFORE1		=  Color.argb(255,0,0,0);
			MX_COLOUR_DIAL_DFORE2		=  Color.argb(150,0,255,0);
			MX_COLOUR_DIAL_LFORE2		=  Color.argb(255,0,0,0); 
			MX_COLOUR_DIAL_DBACK		=  Color.argb(255,0,0,0); //Dial background
			MX_COLOUR_DIAL_LBACK		=  Color.argb(255,0,255,0);
			MX_COLOUR_DIAL_DSHADOW		=  Color.argb(24,0,255,0);
			MX_COLOUR_DIAL_LSHADOW		=  Color.argb(24,0,255,0);
			MX_COLOUR_ORANGE			=  Color.argb(255,0,255,0);
			MX_COLOUR_ORANGE_SDIM		=  Color.argb(200,0,255,0);
			MX_COLOUR_ORANGE_VDIM		=  Color.argb(48,0,255,0);
			MX_COLOUR_YELLOW	 		=  Color.argb(255,0,255,0);
			MX_COLOUR_YELLOW_SDIM		=  Color.argb(200,0,255,0);
			MX_COLOUR_YELLOW_VDIM		=  Color.argb(48,0,255,0);
			MX_COLOUR_BLUE	    		=  Color.argb(255,0,255,0);
			MX_COLOUR_BLUE_SDIM			=  Color.argb(200,0,255,0);
			MX_COLOUR_BLUE_VDIM			=  Color.argb(48,0,255,0);
			MX_COLOUR_MIDBLUE			=  Color.argb(255,0,147,0);
			MX_COLOUR_MIDBLUE_SDIM		=  Color.argb(200,0,147,0);
			MX_COLOUR_MIDBLUE_VDIM		=  Color.argb(48,0,147,0);
			MX_COLOUR_DARKBLUE			=  Color.argb(255,0,96,0);
			MX_COLOUR_RED				=  Color.argb(255,0,255,0);
			MX_COLOUR_RED_SDIM			=  Color.argb(200,0,255,0);
			MX_COLOUR_RED_VDIM			=  Color.argb(48,0,255,0);
			MX_COLOUR_DARKRED			=  Color.argb(255,0,192,0);
			MX_COLOUR_GREEN				=  Color.argb(255,0,255,0);
			MX_COLOUR_GREEN_SDIM		=  Color.argb(200,0,255,0); //Semi-dim green
			MX_COLOUR_GREEN_VDIM		=  Color.argb(96,0,255,0); //Very dim green
			MX_COLOUR_SUN				=  Color.argb(255,0,255,0);

			MX_COLOUR_SEA				=  Color.argb(255,0,0,0);
			MX_COLOUR_SEA_DARK			=  Color.argb(255,0,0,0);
			MX_COLOUR_RADAR_FORE		=  Color.argb(255,0,255,0);
			MX_COLOUR_RADAR_FORE1		=  Color.argb(255,0,192,0);
			MX_COLOUR_RADAR_FORE2		=  Color.argb(255,0,128,0);
			MX_COLOUR_RADAR_FORE3		=  Color.argb(255,0,96,0);
			MX_COLOUR_RADAR_BACK		=  Color.argb(255,0,64,0);
			MX_COLOUR_RADAR_BACK2		=  Color.argb(255,0,32,0);
			MX_COLOUR_RADAR_MARKER		=  Color.argb(255,0,255,0);

			MX_COLOUR_DIALOG_FORE		=  Color.argb(255,0,255,0);
			MX_COLOUR_DIALOG_BACK		=  Color.argb(255,0,0,0);
			MX_COLOUR_DIALOG_BAR		=  Color.argb(255,0,54,0);
			MX_COLOUR_DIALOG_BORDER		=  Color.argb(255,0,110,0);
			MX_COLOUR_DIALOG_TITLE		=  Color.argb(255,0,255,0);
			MX_COLOUR_DIALOG_TEXT		=  Color.argb(255,0,255,0);
			MX_COLOUR_DIALOG_CAPTION	=  Color.argb(255,0,180,0);
			MX_COLOUR_DIALOG_SELECT		=  Color.argb(255,128,255,0);
			MX_COLOUR_DIALOG_FIELD		=  Color.argb(255,0,156,0);

			MX_COLOUR_MSGBOX_FORE		=  Color.argb(255,0,255,0);
			MX_COLOUR_MSGBOX_BACK		=  Color.argb(164,0,69,0);
			MX_COLOUR_MSGBOX_TEXT		=  Color.argb(255,0,255,0);
			MX_COLOUR_MSGBOX_SHADOW		=  Color.argb(164,0,0,0);

			MX_COLOUR_HISTORY_TEXT		=  Color.argb(255,128,255,0);
			break;
		case 3: //Gold
			mSegmentAlpha = 48;
			MX_COLOUR_BACK				=  Color.argb(255,0,0,0);
			MX_COLOUR_FORE				=  Color.argb(255,255,215,0);
			MX_COLOUR_FIELD_FORE		=  Color.argb(255,255,215,0);
			MX_COLOUR_FIELD_BACK		=  Color.argb(255,0,0,0);
			MX_COLOUR_DISABLED_LIGHT	=  Color.argb(255,150,127,0);
			MX_COLOUR_DISABLED			=  Color.argb(255,128,107,0);
			MX_COLOUR_DISABLED_DARK		=  Color.argb(255,96,82,0);
			MX_COLOUR_GPS_ON			=  Color.argb(255,255,215,0);
			MX_COLOUR_GPS_OFF			=  Color.argb(255,0,0,0);
			MX_COLOUR_GPS_BAD			=  Color.argb(255,191,163,0);
			MX_COLOUR_SAT_BACK			=  Color.argb(255,0,0,0);
			MX_COLOUR_SAT_FORE			=  Color.argb(255,255,215,0); 
			MX_COLOUR_SAT_TEXT			=  Color.argb(255,255,215,0); 
			MX_COLOUR_WORLD_BACK		=  Color.argb(255,0,0,0); 
			MX_COLOUR_WORLD_FORE		=  Color.argb(255,191,163,0); 
			// GPSSNR0 is black, the same as the background, and GPSSNR1 to GPSSNR5 brighten in
			// steps of 36 in the red and green channels.
			MX_COLOUR_GPSSNR0			=  Color.argb(255,0,0,0); 
			MX_COLOUR_GPSSNR1			=  Color.argb(255,111,71,0);
			MX_COLOUR_GPSSNR2			=  Color.argb(255,147,107,0);
			MX_COLOUR_GPSSNR3			=  Color.argb(255,183,143,0);
			MX_COLOUR_GPSSNR4			=  Color.argb(255,219,179,0);
			MX_COLOUR_GPSSNR5			=  Color.argb(255,255,215,0);
			MX_COLOUR_MARKER_FILL		=  Color.argb(255,255,215,0);
			MX_COLOUR_MARKER_BORDER		=  Color.argb(255,0,0,0);
			MX_COLOUR_IMG_BUTTON_FORE	=  Color.argb(255,255,215,0);
			MX_COLOUR_IMG_BUTTON_BACK	=  Color.argb(255,40,34,0);
			MX_COLOUR_OK_BUTTON			=  Color.argb(255,0,0,0);
			MX_COLOUR_CANCEL_BUTTON		=  Color.argb(255,0,0,0);
			MX_COLOUR_GENERAL_BUTTON	=  Color.argb(255,0,0,0);
			MX_COLOUR_DIAL_DFORE1		=  Color.argb(255,255,215,0); //Dial foreground
			MX_COLOUR_DIAL_LFORE1		=  Color.argb(255,0,0,0);
			MX_COLOUR_DIAL_DFORE2		=  Color.argb(150,255,215,0);
			MX_COLOUR_DIAL_LFORE2		=  Color.argb(255,0,0,0); 
			MX_COLOUR_DIAL_DBACK		=  Color.argb(255,0,0,0); //Dial background
			MX_COLOUR_DIAL_LBACK		=  Color.argb(255,255,215,0);
			MX_COLOUR_DIAL_DSHADOW		=  Color.argb(24,255,215,0);
			MX_COLOUR_DIAL_LSHADOW		=  Color.argb(24,255,215,0);
			MX_COLOUR_ORANGE			=  Color.argb(255,255,215,0);
			MX_COLOUR_ORANGE_SDIM		=  Color.argb(200,255,215,0);
			MX_COLOUR_ORANGE_VDIM		=  Color.argb(48,255,215,0);
			MX_COLOUR_YELLOW	 		=  Color.argb(255,255,215,0);
			MX_COLOUR_YELLOW_SDIM		=  Color.argb(200,255,215,0);
			MX_COLOUR_YELLOW_VDIM		=  Color.argb(48,255,215,0);
			MX_COLOUR_BLUE	    		=  Color.argb(255,255,215,0);
			MX_COLOUR_BLUE_SDIM			=  Color.argb(200,255,215,0);
			MX_COLOUR_BLUE_VDIM			=  Color.argb(48,255,215,0);
			MX_COLOUR_MIDBLUE			=  Color.argb(255,183,143,0);
			MX_COLOUR_MIDBLUE_SDIM		=  Color.argb(200,183,143,0);
			MX_COLOUR_MIDBLUE_VDIM		=  Color.argb(48,183,143,0);
			MX_COLOUR_DARKBLUE			=  Color.argb(255,133,93,0);
			MX_COLOUR_RED				=  Color.argb(255,255,215,0);
			MX_COLOUR_RED_SDIM			=  Color.argb(200,255,215,0);
			MX_COLOUR_RED_VDIM			=  Color.argb(48,255,215,0);
			MX_COLOUR_DARKRED			=  Color.argb(255,205,165,0);
			MX_COLOUR_GREEN				=  Color.argb(255,183,143,0);
			MX_COLOUR_GREEN_SDIM		=  Color.argb(200,183,143,0);
			MX_COLOUR_GREEN_VDIM		=  Color.argb(96,183,143,0);
			MX_COLOUR_SUN				=  Color.argb(255,255,215,0);

			MX_COLOUR_SEA				=  Color.argb(255,0,0,0);
			MX_COLOUR_SEA_DARK			=  Color.argb(255,0,0,0);
			MX_COLOUR_RADAR_FORE		=  Color.argb(255,180,153,0);
			MX_COLOUR_RADAR_FORE1		=  Color.argb(255,135,115,0);
			MX_COLOUR_RADAR_FORE2		=  Color.argb(255,90,76,0);
			MX_COLOUR_RADAR_FORE3		=  Color.argb(255,75,64,0);
			MX_COLOUR_RADAR_BACK		=  Color.argb(255,32,27,0);
			MX_COLOUR_RADAR_BACK2		=  Color.argb(255,18,15,0);
			MX_COLOUR_RADAR_MARKER		=  Color.argb(255,180,153,0);

			MX_COLOUR_DIALOG_FORE		=  Color.argb(255,180,153,0);
			MX_COLOUR_DIALOG_BACK		=  Color.argb(255,0,0,0);
			MX_COLOUR_DIALOG_BAR		=  Color.argb(255,54,46,0);
			MX_COLOUR_DIALOG_BORDER		=  Color.argb(255,110,93,0);
			MX_COLOUR_DIALOG_TITLE		=  Color.argb(255,180,153,0);
			MX_COLOUR_DIALOG_TEXT		=  Color.argb(255,180,153,0);
			MX_COLOUR_DIALOG_CAPTION	=  Color.argb(255,110,93,0);
			MX_COLOUR_DIALOG_SELECT		=  Color.argb(255,180,153,0);
			MX_COLOUR_DIALOG_FIELD		=  Color.argb(255,110,93,0);

			MX_COLOUR_MSGBOX_FORE		=  Color.argb(164,90,76,0);
			MX_COLOUR_MSGBOX_BACK		=  Color.argb(164,64,54,0);
			MX_COLOUR_MSGBOX_TEXT		=  Color.argb(255,180,153,0);
			MX_COLOUR_MSGBOX_SHADOW		=  Color.argb(164,0,0,0);

			MX_COLOUR_HISTORY_TEXT		=  Color.argb(255,180,153,0);
			break;
		case 4: //General grey
			// General grey reuses the SoftBlue values for most fields but switches to a grey
			// background with white text, black input fields, and dark satellite and world
			// backgrounds.
			mSegmentAlpha = 48;
			MX_COLOUR_BACK				=  Color.argb(255,98,98,98);
			MX_COLOUR_FORE				=  Color.argb(255,255,255,255);
			MX_COLOUR_FIELD_FORE		=  Color.argb(255,255,255,255);
			MX_COLOUR_FIELD_BACK		=  Color.argb(255,0,0,0);
			MX_COLOUR_DISABLED_LIGHT	=  Color.argb(255,150,150,150);
			MX_COLOUR_DISABLED			=  Color.argb(255,128,128,128);
			MX_COLOUR_DISABLED_DARK		=  Color.argb(255,96,96,96);
			MX_COLOUR_GPS_ON			=  Color.GREEN;
			MX_COLOUR_GPS_OFF			=  Color.RED;
			MX_COLOUR_GPS_BAD			=  Color.YELLOW;
			MX_COLOUR_SAT_BACK			=  Color.argb(255,0,0,65); //Dark blue
			MX_COLOUR_SAT_FORE			=  Color.argb(255,191,191,191); //Light grey
			MX_COLOUR_SAT_TEXT			=  Color.argb(255,255,255,255); //White
			MX_COLOUR_WORLD_BACK		=  Color.argb(255,0,32,64); //Dark navy
			MX_COLOUR_WORLD_FORE		=  Color.argb(255,0,170,0);
			MX_COLOUR_GPSSNR0			=  Color.argb(255,192,192,192); //Grey bars
			MX_COLOUR_GPSSNR1			=  Color.argb(255,255,0,0); //Red bars
			MX_COLOUR_GPSSNR2			=  Color.argb(255,255,128,0); //Orange bars
			MX_COLOUR_GPSSNR3			=  Color.argb(255,255,255,0); //Yellow bars
			MX_COLOUR_GPSSNR4			=  Color.argb(255,217,255,0); //Lime green bars
			MX_COLOUR_GPSSNR5			=  Color.argb(255,0,255,0); //Green bars
			MX_COLOUR_MARKER_FILL		=  Color.RED; //Red markers
			MX_COLOUR_MARKER_BORDER		=  Color.YELLOW; //Yellow marker borders

			MX_COLOUR_IMG_BUTTON_FORE	=  Color.argb(255,153,217,234); //Light blue
			MX_COLOUR_IMG_BUTTON_BACK	=  Color.argb(255,0,30,60); //Navy blue
			MX_COLOUR_OK_BUTTON			=  Color.argb(255,0,160,0); //Green
			MX_COLOUR_CANCEL_BUTTON		=  Color.argb(255,164,0,0); //Red
			MX_COLOUR_GENERAL_BUTTON	=  Color.argb(255,0,64,255); //Medium blue

			MX_COLOUR_DIAL_DFORE1		=  Color.argb(255,255,255,255); //Dial foreground
			MX_COLOUR_DIAL_LFORE1		=  Color.argb(255,0,0,0);
			MX_COLOUR_DIAL_DFORE2		=  Color.argb(150,255,255,255);
			MX_COLOUR_DIAL_LFORE2		=  Color.argb(255,0,0,255);
			MX_COLOUR_DIAL_DBACK		=  Color.argb(255,0,0,0); //Dial background
			MX_COLOUR_DIAL_LBACK		=  Color.argb(255,255,255,255);
			MX_COLOUR_DIAL_DSHADOW		=  Color.argb(24,0,0,255);
			MX_COLOUR_DIAL_LSHADOW		=  Color.argb(24,0,0,255);

			MX_COLOUR_ORANGE			=  Color.argb(255,255,152,60);
			MX_COLOUR_ORANGE_SDIM		=  Color.argb(200,255,152,60);
			MX_COLOUR_ORANGE_VDIM		=  Color.argb(48,255,152,60);
			MX_COLOUR_YELLOW	 		=  Color.argb(255,255,255,0);
			MX_COLOUR_YELLOW_SDIM		=  Color.argb(200,255,255,0);
			MX_COLOUR_YELLOW_VDIM		=  Color.argb(48,255,255,0);
			MX_COLOUR_BLUE	    		=  Color.argb(255,0,0,255);
			MX_COLOUR_BLUE_SDIM			=  Color.argb(200,0,0,255);
			MX_COLOUR_BLUE_VDIM			=  Color.argb(48,0,0,255);
			MX_COLOUR_MIDBLUE			=  Color.argb(255,0,127,255);
			MX_COLOUR_MIDBLUE_SDIM		=  Color.argb(200,0,127,255);
			MX_COLOUR_MIDBLUE_VDIM		=  Color.argb(48,0,127,255);
			MX_COLOUR_DARKBLUE			=  Color.argb(255,0,64,255);
			MX_COLOUR_RED				=  Color.argb(255,255,0,0);
			MX_COLOUR_RED_SDIM			=  Color.argb(200,255,0,0);
			MX_COLOUR_RED_VDIM			=  Color.argb(48,255,0,0);
			MX_COLOUR_DARKRED			=  Color.argb(255,164,0,0);
			MX_COLOUR_GREEN				=  Color.argb(255,0,255,0);
			MX_COLOUR_GREEN_SDIM		=  Color.argb(200,0,255,0); //Semi-dim green
			MX_COLOUR_GREEN_VDIM		=  Color.argb(96,0,255,0); //Very dim green
			MX_COLOUR_CYAN				=  Color.CYAN;
			MX_COLOUR_SUN				=  Color.argb(255,255,210,0);

			MX_COLOUR_SEA				=  Color.argb(255,0,69,102);
			MX_COLOUR_SEA_DARK			=  Color.argb(255,0,40,60);
			MX_COLOUR_SEA_DISABLED		=  Color.argb(255,0,99,132);
			MX_COLOUR_SEA_PORT			=  Color.argb(255,255,0,0);
			MX_COLOUR_SEA_STARBOARD		=  Color.argb(255,0,170,0);
			MX_COLOUR_RADAR_FORE		=  Color.argb(255,0,255,0);
			MX_COLOUR_RADAR_FORE1		=  Color.argb(255,0,192,0);
			MX_COLOUR_RADAR_FORE2		=  Color.argb(255,0,128,0);
			MX_COLOUR_RADAR_FORE3		=  Color.argb(255,0,96,0);
			MX_COLOUR_RADAR_BACK		=  Color.argb(255,0,64,0);
			MX_COLOUR_RADAR_BACK2		=  Color.argb(255,0,32,0);
			MX_COLOUR_RADAR_MARKER		=  Color.argb(255,0,255,0);

			MX_COLOUR_DIALOG_FORE		=  Color.WHITE;
			MX_COLOUR_DIALOG_BACK		=  Color.BLACK;
			MX_COLOUR_DIALOG_BAR		=  Color.DKGRAY;
			MX_COLOUR_DIALOG_BORDER		=  Color.GRAY;
			MX_COLOUR_DIALOG_TITLE		=  Color.WHITE;
			MX_COLOUR_DIALOG_TEXT		=  Color.WHITE;
			MX_COLOUR_DIALOG_CAPTION	=  Color.argb(255,180,180,180);
			MX_COLOUR_DIALOG_SELECT		=  Color.argb(255,128,255,0);
			MX_COLOUR_DIALOG_FIELD		=  Color.WHITE; //Input fields in dialogs

			MX_COLOUR_MSGBOX_FORE		=  Color.CYAN;
			MX_COLOUR_MSGBOX_BACK		=  Color.argb(164,0,69,102);
			MX_COLOUR_MSGBOX_TEXT		=  Color.WHITE;
			MX_COLOUR_MSGBOX_SHADOW		=  Color.argb(164,0,0,0);

			MX_COLOUR_HISTORY_TEXT		=  Color.argb(255,128,255,0);
			break;
		case 5: //Blue
			mSegmentAlpha = 48;
			MX_COLOUR_BACK				=  Color.argb(255,0,0,0);
			MX_COLOUR_FORE				=  Color.argb(255,0,0,255);
			MX_COLOUR_FIELD_FORE		=  Color.argb(255,0,0,255);
			MX_COLOUR_FIELD_BACK		=  Color.argb(255,0,0,0);
			MX_COLOUR_DISABLED_LIGHT	=  Color.argb(255,0,0,150);
			MX_COLOUR_DISABLED			=  Color.argb(255,0,0,128);
			MX_COLOUR_DISABLED_DARK		=  Color.argb(255,0,0,96);
			MX_COLOUR_GPS_ON			=  Color.argb(255,0,0,255);
			MX_COLOUR_GPS_OFF			=  Color.argb(255,0,0,0);
			MX_COLOUR_GPS_BAD			=  Color.argb(255,0,0,128);
			MX_COLOUR_SAT_BACK			=  Color.argb(255,0,0,0);
			MX_COLOUR_SAT_FORE			=  Color.argb(255,0,0,255); 
			MX_COLOUR_SAT_TEXT			=  Color.argb(255,0,0,255); 
			MX_COLOUR_WORLD_BACK		=  Color.argb(255,0,0,0); 
			MX_COLOUR_WORLD_FORE		=  Color.argb(255,0,0,128); 
			MX_COLOUR_GPSSNR0			=  Color.argb(255,0,0,0);
			MX_COLOUR_GPSSNR1			=  Color.argb(255,0,0,75);
			MX_COLOUR_GPSSNR2			=  Color.argb(255,0,0,111);
			MX_COLOUR_GPSSNR3			=  Color.argb(255,0,0,147);
			MX_COLOUR_GPSSNR4			=  Color.argb(255,0,0,183);
			MX_COLOUR_GPSSNR5			=  Color.argb(255,0,0,219);
			MX_COLOUR_MARKER_FILL		=  Color.argb(255,0,0,255);
			MX_COLOUR_MARKER_BORDER		=  Color.argb(255,0,0,0);

			MX_COLOUR_IMG_BUTTON_FORE	=  Color.argb(255,0,0,255);
			MX_COLOUR_IMG_BUTTON_BACK	=  Color.argb(255,0,0,40);
			MX_COLOUR_OK_BUTTON			=  Color.argb(255,0,0,0);
			MX_COLOUR_CANCEL_BUTTON		=  Color.argb(255,0,0,0);
			MX_COLOUR_GENERAL_BUTTON	=  Color.argb(255,0,0,0);

			MX_COLOUR_DIAL_DFORE1		=  Color.argb(255,0,0,255); //Dial foreground
			MX_COLOUR_DIAL_LFORE1		=  Color.argb(255,0,0,0);
			MX_COLOUR_DIAL_DFORE2		=  Color.argb(150,0,0,255);
			MX_COLOUR_DIAL_LFORE2		=  Color.argb(255,0,0,0);
			MX_COLOUR_DIAL_DBACK		=  Color.argb(255,0,0,0); //Dial background
			MX_COLOUR_DIAL_LBACK		=  Color.argb(255,0,0,255);
			MX_COLOUR_DIAL_DSHADOW		=  Color.argb(24,0,0,255);
			MX_COLOUR_DIAL_LSHADOW		=  Color.argb(24,0,0,255);

			MX_COLOUR_ORANGE			=  Color.argb(255,0,0,255); 
			MX_COLOUR_ORANGE_SDIM		=  Color.argb(200,0,0,255);
			MX_COLOUR_ORANGE_VDIM		=  Color.argb(48,0,0,255);
			MX_COLOUR_YELLOW	 		=  Color.argb(255,0,0,255);
			MX_COLOUR_YELLOW_SDIM		=  Color.argb(200,0,0,255);
			MX_COLOUR_YELLOW_VDIM		=  Color.argb(48,0,0,255);
			MX_COLOUR_BLUE	    		=  Color.argb(255,0,0,255);
			MX_COLOUR_BLUE_SDIM			=  Color.argb(200,0,0,255);
			MX_COLOUR_BLUE_VDIM			=  Color.argb(48,20,0,255);
			MX_COLOUR_MIDBLUE			=  Color.argb(255,0,0,147);
			MX_COLOUR_MIDBLUE_SDIM		=  Color.argb(200,0,0,147);
			MX_COLOUR_MIDBLUE_VDIM		=  Color.argb(48,0,0,147);
			MX_COLOUR_DARKBLUE			=  Color.argb(255,0,0,97);
			MX_COLOUR_RED				=  Color.argb(255,0,0,255);
			MX_COLOUR_RED_SDIM			=  Color.argb(200,0,0,255);
			MX_COLOUR_RED_VDIM			=  Color.argb(48,0,0,255);
			MX_COLOUR_DARKRED			=  Color.argb(255,0,0,205);
			MX_COLOUR_GREEN				=  Color.argb(255,0,0,255);
			MX_COLOUR_GREEN_SDIM		=  Color.argb(200,0,0,255);
			MX_COLOUR_GREEN_VDIM		=  Color.argb(96,0,0,255);
			MX_COLOUR_SUN				=  Color.argb(255,0,0,255);

			MX_COLOUR_SEA				=  Color.argb(255,0,0,0);
			MX_COLOUR_SEA_DARK			=  Color.argb(255,0,0,0);
			MX_COLOUR_RADAR_FORE		=  Color.argb(255,0,0,255);
			MX_COLOUR_RADAR_FORE1		=  Color.argb(255,0,0,192);
			MX_COLOUR_RADAR_FORE2		=  Color.argb(255,0,0,128);
			MX_COLOUR_RADAR_FORE3		=  Color.argb(255,0,0,96);
			MX_COLOUR_RADAR_BACK		=  Color.argb(255,0,0,62);
			MX_COLOUR_RADAR_BACK2		=  Color.argb(255,0,0,32);
			MX_COLOUR_RADAR_MARKER		=  Color.argb(255,0,0,255);

			MX_COLOUR_DIALOG_FORE		=  Color.argb(255,0,0,255);
			MX_COLOUR_DIALOG_BACK		=  Color.argb(255,0,0,0);
			MX_COLOUR_DIALOG_BAR		=  Color.argb(255,0,0,76);
			MX_COLOUR_DIALOG_BORDER		=  Color.argb(255,0,0,153);
			MX_COLOUR_DIALOG_TITLE		=  Color.argb(255,0,0,255);
			MX_COLOUR_DIALOG_TEXT		=  Color.argb(255,0,0,255);
			MX_COLOUR_DIALOG_CAPTION	=  Color.argb(255,0,0,155);
			MX_COLOUR_DIALOG_SELECT		=  Color.argb(255,0,0,255);
			MX_COLOUR_DIALOG_FIELD		=  Color.argb(255,0,0,155);

			MX_COLOUR_MSGBOX_FORE		=  Color.argb(164,0,0,255);
			MX_COLOUR_MSGBOX_BACK		=  Color.argb(164,0,0,69);
			MX_COLOUR_MSGBOX_TEXT		=  Color.argb(255,0,0,255);
			MX_COLOUR_MSGBOX_SHADOW		=  Color.argb(164,0,0,0);

			MX_COLOUR_HISTORY_TEXT		=  Color.argb(255,0,0,255);
			break;
		case 6: //Orange
			mSegmentAlpha = 48;
			MX_COLOUR_BACK				=  Color.argb(255,0,0,0);
			MX_COLOUR_FORE				=  Color.argb(255,255,111,0);
			MX_COLOUR_FIELD_FORE		=  Color.argb(255,255,111,0);
			MX_COLOUR_FIELD_BACK		=  Color.argb(255,0,0,0);
			MX_COLOUR_DISABLED_LIGHT	=  Color.argb(255,150,65,0);
			MX_COLOUR_DISABLED			=  Color.argb(255,128,55,0);
			MX_COLOUR_DISABLED_DARK		=  Color.argb(255,96,42,0);
			MX_COLOUR_GPS_ON			=  Color.argb(255,255,111,0);
			MX_COLOUR_GPS_OFF			=  Color.argb(255,0,0,0);
			MX_COLOUR_GPS_BAD			=  Color.argb(255,191,83,0);
			MX_COLOUR_SAT_BACK			=  Color.argb(255,0,0,0);
			MX_COLOUR_SAT_FORE			=  Color.argb(255,255,111,0); 
			MX_COLOUR_SAT_TEXT			=  Color.argb(255,255,111,0); 
			MX_COLOUR_WORLD_BACK		=  Color.argb(255,0,0,0); 
			MX_COLOUR_WORLD_FORE		=  Color.argb(255,171,75,0); 
			MX_COLOUR_GPSSNR0			=  Color.argb(255,0,0,0); 
			MX_COLOUR_GPSSNR1			=  Color.argb(255,87,39,0);
			MX_COLOUR_GPSSNR2			=  Color.argb(255,129,57,0);
			MX_COLOUR_GPSSNR3			=  Color.argb(255,171,75,0);
			MX_COLOUR_GPSSNR4			=  Color.argb(255,213,93,0);
			MX_COLOUR_GPSSNR5			=  Color.argb(255,255,111,0);
			MX_COLOUR_MARKER_FILL		=  Color.argb(255,255,111,0);
			MX_COLOUR_MARKER_BORDER		=  Color.argb(255,0,0,0);
			MX_COLOUR_IMG_BUTTON_FORE	=  Color.argb(255,255,111,0);
			MX_COLOUR_IMG_BUTTON_BACK	=  Color.argb(255,40,17,0);
			MX_COLOUR_OK_BUTTON			=  Color.argb(255,0,0,0);
			MX_COLOUR_CANCEL_BUTTON		=  Color.argb(255,0,0,0);
			MX_COLOUR_GENERAL_BUTTON	=  Color.argb(255,0,0,0);
			MX_COLOUR_DIAL_DFORE1		=  Color.argb(255,255,111,0); //Dial foreground
			MX_COLOUR_DIAL_LFORE1		=  Color.argb(255,0,0,0);
			MX_COLOUR_DIAL_DFORE2		=  Color.argb(150,255,111,0);
			MX_COLOUR_DIAL_LFORE2		=  Color.argb(255,0,0,0); 
			MX_COLOUR_DIAL_DBACK		=  Color.argb(255,0,0,0); //Dial background
			MX_COLOUR_DIAL_LBACK		=  Color.argb(255,255,111,0);
			MX_COLOUR_DIAL_DSHADOW		=  Color.argb(24,255,111,0);
			MX_COLOUR_DIAL_LSHADOW		=  Color.argb(24,255,111,0);
			MX_COLOUR_ORANGE			=  Color.argb(255,255,111,0);
			MX_COLOUR_ORANGE_SDIM		=  Color.argb(200,255,111,0);
			MX_COLOUR_ORANGE_VDIM		=  Color.argb(48,255,111,0);
			MX_COLOUR_YELLOW	 		=  Color.argb(255,255,111,0);
			MX_COLOUR_YELLOW_SDIM		=  Color.argb(200,255,111,0);
			MX_COLOUR_YELLOW_VDIM		=  Color.argb(48,255,111,0);
			MX_COLOUR_BLUE	    		=  Color.argb(255,255,111,0);
			MX_COLOUR_BLUE_SDIM			=  Color.argb(200,255,111,0);
			MX_COLOUR_BLUE_VDIM			=  Color.argb(48,255,111,0);
			MX_COLOUR_MIDBLUE			=  Color.argb(255,150,66,0);
			MX_COLOUR_MIDBLUE_SDIM		=  Color.argb(200,150,66,0);
			MX_COLOUR_MIDBLUE_VDIM		=  Color.argb(48,150,66,0);
			MX_COLOUR_DARKBLUE			=  Color.argb(255,129,57,0);
			MX_COLOUR_RED				=  Color.argb(255,255,111,0);
			MX_COLOUR_RED_SDIM			=  Color.argb(200,255,111,0);
			MX_COLOUR_RED_VDIM			=  Color.argb(48,255,111,0);
			MX_COLOUR_DARKRED			=  Color.argb(255,171,75,0);
			MX_COLOUR_GREEN				=  Color.argb(255,129,57,0);
			MX_COLOUR_GREEN_SDIM		=  Color.argb(200,129,57,0);
			MX_COLOUR_GREEN_VDIM		=  Color.argb(96,129,57,0);
			MX_COLOUR_SUN				=  Color.argb(255,255,111,0);

			MX_COLOUR_SEA				=  Color.argb(255,0,0,0);
			MX_COLOUR_SEA_DARK			=  Color.argb(255,0,0,0);
			MX_COLOUR_RADAR_FORE		=  Color.argb(255,255,111,0);
			MX_COLOUR_RADAR_FORE1		=  Color.argb(255,192,83,0);
			MX_COLOUR_RADAR_FORE2		=  Color.argb(255,128,55,0);
			MX_COLOUR_RADAR_FORE3		=  Color.argb(255,96,41,0);
			MX_COLOUR_RADAR_BACK		=  Color.argb(255,64,27,0);
			MX_COLOUR_RADAR_BACK2		=  Color.argb(255,32,14,0);
			MX_COLOUR_RADAR_MARKER		=  Color.argb(255,255,111,0);

			MX_COLOUR_DIALOG_FORE		=  Color.argb(255,255,111,0);
			MX_COLOUR_DIALOG_BACK		=  Color.argb(255,0,0,0);
			MX_COLOUR_DIALOG_BAR		=  Color.argb(255,54,23,0);
			MX_COLOUR_DIALOG_BORDER		=  Color.argb(255,110,47,0);
			MX_COLOUR_DIALOG_TITLE		=  Color.argb(255,255,111,0);
			MX_COLOUR_DIALOG_TEXT		=  Color.argb(255,255,111,0);
			MX_COLOUR_DIALOG_CAPTION	=  Color.argb(255,180,78,0);
			MX_COLOUR_DIALOG_SELECT		=  Color.argb(255,255,111,0);
			MX_COLOUR_DIALOG_FIELD		=  Color.argb(255,156,67,0);

			MX_COLOUR_MSGBOX_FORE		=  Color.argb(164,255,111,0);
			MX_COLOUR_MSGBOX_BACK		=  Color.argb(164,69,30,0);
			MX_COLOUR_MSGBOX_TEXT		=  Color.argb(255,255,111,0);
			MX_COLOUR_MSGBOX_SHADOW		=  Color.argb(164,0,0,0);

			MX_COLOUR_HISTORY_TEXT		=  Color.argb(255,255,111,0);
			break;
		case 7: //Light
			mSegmentAlpha = 24;
			MX_COLOUR_BACK				=  Color.argb(255,255,255,255); //White is background colour
			MX_COLOUR_FORE				=  Color.argb(255,0,0,0); //Black
			MX_COLOUR_FIELD_FORE		=  Color.argb(255,0,0,0); //Black
			MX_COLOUR_FIELD_BACK		=  Color.argb(255,255,255,255); //White
			// Light reverses the disabled ramp: DISABLED_LIGHT (96) is darker than DISABLED_DARK
			// (150), the opposite order to the other schemes.
			MX_COLOUR_DISABLED_LIGHT	=  Color.argb(255,96,96,96);
			MX_COLOUR_DISABLED			=  Color.argb(255,128,128,128);
			MX_COLOUR_DISABLED_DARK		=  Color.argb(255,150,150,150);
			MX_COLOUR_GPS_ON			=  Color.argb(255,0,0,0);
			MX_COLOUR_GPS_OFF			=  Color.argb(255,255,255,255);
			MX_COLOUR_GPS_BAD			=  Color.argb(255,128,128,128);
			MX_COLOUR_SAT_BACK			=  Color.argb(255,255,255,255); //White
			MX_COLOUR_SAT_FORE			=  Color.argb(255,0,0,0); //Black
			MX_COLOUR_SAT_TEXT			=  Color.argb(255,0,0,0); //Black
			MX_COLOUR_WORLD_BACK		=  Color.argb(255,255,255,255); //White
			MX_COLOUR_WORLD_FORE		=  Color.argb(255,128,128,128);
			// GPSSNR0 is white, the same as this scheme's background, and the ramp darkens towards
			// GPSSNR5, the reverse of the dark schemes.
			MX_COLOUR_GPSSNR0			=  Color.argb(255,255,255,255);
			MX_COLOUR_GPSSNR1			=  Color.argb(255,219,219,219);
			MX_COLOUR_GPSSNR2			=  Color.argb(255,183,183,183);
			MX_COLOUR_GPSSNR3			=  Color.argb(255,147,147,147);
			MX_COLOUR_GPSSNR4			=  Color.argb(255,111,111,111);
			MX_COLOUR_GPSSNR5			=  Color.argb(255,75,75,75);
			MX_COLOUR_MARKER_FILL		=  Color.argb(255,0,0,0);
			MX_COLOUR_MARKER_BORDER		=  Color.argb(255,255,255,255);

			MX_COLOUR_IMG_BUTTON_FORE	=  Color.argb(255,0,0,0);
			MX_COLOUR_IMG_BUTTON_BACK	=  Color.argb(255,215,215,215);
			MX_COLOUR_OK_BUTTON			=  Color.argb(255,255,255,255);
			MX_COLOUR_CANCEL_BUTTON		=  Color.argb(255,255,255,255);
			MX_COLOUR_GENERAL_BUTTON	=  Color.argb(255,255,255,255);

			MX_COLOUR_DIAL_DFORE1		=  Color.argb(255,0,0,0); //Dial foreground
			MX_COLOUR_DIAL_LFORE1		=  Color.argb(255,255,255,255);
			MX_COLOUR_DIAL_DFORE2		=  Color.argb(150,24,24,24);
			MX_COLOUR_DIAL_LFORE2		=  Color.argb(255,255,255,255);
			MX_COLOUR_DIAL_DBACK		=  Color.argb(255,255,255,255); //Dial background
			MX_COLOUR_DIAL_LBACK		=  Color.argb(255,0,0,0);
			MX_COLOUR_DIAL_DSHADOW		=  Color.argb(24,255,255,255);
			MX_COLOUR_DIAL_LSHADOW		=  Color.argb(24,255,255,255);

			MX_COLOUR_ORANGE			=  Color.argb(255,172,172,172); 
			MX_COLOUR_ORANGE_SDIM		=  Color.argb(200,172,172,172);
			MX_COLOUR_ORANGE_VDIM		=  Color.argb(48,172,172,172);
			MX_COLOUR_YELLOW	 		=  Color.argb(255,196,196,196);
			MX_COLOUR_YELLOW_SDIM		=  Color.argb(200,196,196,196);
			MX_COLOUR_YELLOW_VDIM		=  Color.argb(48,196,196,196);
			MX_COLOUR_BLUE	    		=  Color.argb(255,29,29,29);
			MX_COLOUR_BLUE_SDIM			=  Color.argb(200,29,29,29);
			MX_COLOUR_BLUE_VDIM			=  Color.argb(48,29,29,29);
			MX_COLOUR_MIDBLUE			=  Color.argb(255,103,103,103);
			MX_COLOUR_MIDBLUE_SDIM		=  Color.argb(200,103,103,103);
			MX_COLOUR_MIDBLUE_VDIM		=  Color.argb(48,103,103,103);
			MX_COLOUR_DARKBLUE			=  Color.argb(255,66,66,66);
			MX_COLOUR_RED				=  Color.argb(255,76,76,76);
			MX_COLOUR_RED_SDIM			=  Color.argb(200,76,76,76);
			MX_COLOUR_RED_VDIM			=  Color.argb(48,76,76,76);
			MX_COLOUR_DARKRED			=  Color.argb(255,57,57,57);
			MX_COLOUR_GREEN				=  Color.argb(255,149,149,149);
			MX_COLOUR_GREEN_SDIM		=  Color.argb(200,149,149,149);
			MX_COLOUR_GREEN_VDIM		=  Color.argb(96,149,149,149);
			MX_COLOUR_SUN				=  Color.argb(255,255,255,255);

			MX_COLOUR_SEA				=  Color.argb(255,255,255,255);
			MX_COLOUR_SEA_DARK			=  Color.argb(255,255,255,255);
			MX_COLOUR_RADAR_FORE		=  Color.argb(255,0,0,0);
			MX_COLOUR_RADAR_FORE1		=  Color.argb(255,63,63,63);
			MX_COLOUR_RADAR_FORE2		=  Color.argb(255,128,128,128);
			MX_COLOUR_RADAR_FORE3		=  Color.argb(255,159,159,159);
			MX_COLOUR_RADAR_BACK		=  Color.argb(255,191,191,191);
			MX_COLOUR_RADAR_BACK2		=  Color.argb(255,223,223,223);
			MX_COLOUR_RADAR_MARKER		=  Color.argb(255,0,0,0);

			MX_COLOUR_DIALOG_FORE		=  Color.argb(255,0,255,0);
			MX_COLOUR_DIALOG_BACK		=  Color.argb(255,255,255,255);
			MX_COLOUR_DIALOG_BAR		=  Color.argb(255,201,201,201);
			MX_COLOUR_DIALOG_BORDER		=  Color.argb(255,145,145,145);
			MX_COLOUR_DIALOG_TITLE		=  Color.argb(255,0,0,0);
			MX_COLOUR_DIALOG_TEXT		=  Color.argb(255,0,0,0);
			MX_COLOUR_DIALOG_CAPTION	=  Color.argb(255,100,100,100);
			MX_COLOUR_DIALOG_SELECT		=  Color.argb(255,0,0,0);
			MX_COLOUR_DIALOG_FIELD		=  Color.argb(255,175,175,175);

			MX_COLOUR_MSGBOX_FORE		=  Color.argb(255,0,0,0);
			MX_COLOUR_MSGBOX_BACK		=  Color.argb(164,186,186,186);
			MX_COLOUR_MSGBOX_TEXT		=  Color.argb(255,0,0,0);
			MX_COLOUR_MSGBOX_SHADOW		=  Color.argb(200,255,255,255);

			MX_COLOUR_HISTORY_TEXT		=  Color.argb(255,0,0,0);
			break;
		case 8: //Dark
			mSegmentAlpha = 48;
			MX_COLOUR_BACK				=  Color.argb(255,0,0,0);
			MX_COLOUR_FORE				=  Color.argb(255,255,255,255);
			MX_COLOUR_FIELD_FORE		=  Color.argb(255,255,255,255);
			MX_COLOUR_FIELD_BACK		=  Color.argb(255,0,0,0);
			MX_COLOUR_DISABLED_LIGHT	=  Color.argb(255,150,150,150);
			MX_COLOUR_DISABLED			=  Color.argb(255,128,128,128);
			MX_COLOUR_DISABLED_DARK		=  Color.argb(255,96,96,96);
			MX_COLOUR_GPS_ON			=  Color.argb(255,255,255,255);
			MX_COLOUR_GPS_OFF			=  Color.argb(255,0,0,0);
			MX_COLOUR_GPS_BAD			=  Color.argb(255,128,128,128);
			MX_COLOUR_SAT_BACK			=  Color.argb(255,0,0,0); 
			MX_COLOUR_SAT_FORE			=  Color.argb(255,255,255,255); 
			MX_COLOUR_SAT_TEXT			=  Color.argb(255,255,255,255); 
			MX_COLOUR_WORLD_BACK		=  Color.argb(255,0,0,0); 
			MX_COLOUR_WORLD_FORE		=  Color.argb(255,128,128,128); 
			MX_COLOUR_GPSSNR0			=  Color.argb(255,45,45,45); 
			MX_COLOUR_GPSSNR1			=  Color.argb(255,75,75,75); 
			MX_COLOUR_GPSSNR2			=  Color.argb(255,111,111,111); 
			MX_COLOUR_GPSSNR3			=  Color.argb(255,147,147,147); 
			MX_COLOUR_GPSSNR4			=  Color.argb(255,183,183,183); 
			MX_COLOUR_GPSSNR5			=  Color.argb(255,219,219,219); 
			MX_COLOUR_MARKER_FILL		=  Color.argb(255,255,255,255);
			MX_COLOUR_MARKER_BORDER		=  Color.argb(255,0,0,0);
			MX_COLOUR_IMG_BUTTON_FORE	=  Color.argb(255,255,255,255);
			MX_COLOUR_IMG_BUTTON_BACK	=  Color.argb(255,40,40,40);
			MX_COLOUR_OK_BUTTON			=  Color.argb(255,0,0,0); 
			MX_COLOUR_CANCEL_BUTTON		=  Color.argb(255,0,0,0); 
			MX_COLOUR_GENERAL_BUTTON	=  Color.argb(255,0,0,0); 
			MX_COLOUR_DIAL_DFORE1		=  Color.argb(255,255,255,255); 
			MX_COLOUR_DIAL_LFORE1		=  Color.argb(255,0,0,0);
			MX_COLOUR_DIAL_DFORE2		=  Color.argb(150,255,255,255);
			MX_COLOUR_DIAL_LFORE2		=  Color.argb(255,0,0,0); 
			MX_COLOUR_DIAL_DBACK		=  Color.argb(255,0,0,0); 
			MX_COLOUR_DIAL_LBACK		=  Color.argb(255,0,255,0);
			MX_COLOUR_DIAL_DSHADOW		=  Color.argb(24,255,255,255);
			MX_COLOUR_DIAL_LSHADOW		=  Color.argb(24,255,255,255);
			MX_COLOUR_ORANGE			=  Color.argb(255,255,255,255);
			MX_COLOUR_ORANGE_SDIM		=  Color.argb(200,255,255,255);
			MX_COLOUR_ORANGE_VDIM		=  Color.argb(48,255,255,255);
			MX_COLOUR_YELLOW	 		=  Color.argb(255,255,255,255);
			MX_COLOUR_YELLOW_SDIM		=  Color.argb(200,255,255,255);
			MX_COLOUR_YELLOW_VDIM		=  Color.argb(48,255,255,255);
			MX_COLOUR_BLUE	    		=  Color.argb(255,255,255,255);
			MX_COLOUR_BLUE_SDIM			=  Color.argb(200,255,255,255);
			MX_COLOUR_BLUE_VDIM			=  Color.argb(48,255,255,255);
			MX_COLOUR_MIDBLUE			=  Color.argb(255,147,147,147);
			MX_COLOUR_MIDBLUE_SDIM		=  Color.argb(200,147,147,147);	
			MX_COLOUR_MIDBLUE_VDIM		=  Color.argb(48,147,147,147);
			MX_COLOUR_DARKBLUE			=  Color.argb(255,96,96,96);
			MX_COLOUR_RED				=  Color.argb(255,255,255,255);
			MX_COLOUR_RED_SDIM			=  Color.argb(200,255,255,255);
			MX_COLOUR_RED_VDIM			=  Color.argb(48,255,255,255);
			MX_COLOUR_DARKRED			=  Color.argb(255,192,192,192);
			MX_COLOUR_GREEN				=  Color.argb(255,255,255,255);
			MX_COLOUR_GREEN_SDIM		=  Color.argb(200,255,255,255);
			MX_COLOUR_GREEN_VDIM		=  Color.argb(96,255,255,255);	
			MX_COLOUR_SUN				=  Color.argb(255,255,255,255);

			MX_COLOUR_SEA				=  Color.argb(255,0,0,0);
			MX_COLOUR_SEA_DARK			=  Color.argb(255,0,0,0);
			MX_COLOUR_RADAR_FORE		=  Color.argb(255,255,255,255);
			MX_COLOUR_RADAR_FORE1		=  Color.argb(255,192,192,192);
			MX_COLOUR_RADAR_FORE2		=  Color.argb(255,128,128,128);
			MX_COLOUR_RADAR_FORE3		=  Color.argb(255,96,96,96);
			MX_COLOUR_RADAR_BACK		=  Color.argb(255,64,64,64);
			MX_COLOUR_RADAR_BACK2		=  Color.argb(255,32,32,32);
			MX_COLOUR_RADAR_MARKER		=  Color.argb(255,255,255,255);

			MX_COLOUR_DIALOG_FORE		=  Color.argb(255,255,255,255);
			MX_COLOUR_DIALOG_BACK		=  Color.argb(255,0,0,0);
			MX_COLOUR_DIALOG_BAR		=  Color.argb(255,54,54,54);
			MX_COLOUR_DIALOG_BORDER		=  Color.argb(255,110,110,110);
			MX_COLOUR_DIALOG_TITLE		=  Color.argb(255,255,255,255);
			MX_COLOUR_DIALOG_TEXT		=  Color.argb(255,255,255,255);
			MX_COLOUR_DIALOG_CAPTION	=  Color.argb(255,180,180,180);
			MX_COLOUR_DIALOG_SELECT		=  Color.argb(255,255,255,255);
			MX_COLOUR_DIALOG_FIELD		=  Color.argb(255,156,156,156);

			MX_COLOUR_MSGBOX_FORE		=  Color.argb(255,255,255,255);
			MX_COLOUR_MSGBOX_BACK		=  Color.argb(164,69,69,69);
			MX_COLOUR_MSGBOX_TEXT		=  Color.argb(255,255,255,255);
			MX_COLOUR_MSGBOX_SHADOW		=  Color.argb(164,0,0,0);

			MX_COLOUR_HISTORY_TEXT		=  Color.argb(255,255,255,255);
			break;
		// An unknown scheme number leaves every colour and mSegmentAlpha as they were.
		default:
			break;
    	}
	}

	/**
	 * Draws Text as a large part followed by its last SmallTextDigits characters in a smaller
	 * size, both sized to fill rcBounds. SmallTextSizeRatio scales the small part, FieldSpacing is
	 * the pixel gap between the parts, and SmallTextBottom chooses whether the small part shares
	 * the large baseline or lines up with the large top. It requires 0 <= SmallTextDigits <=
	 * Text.length(), otherwise substring throws.
	 */
	public void TextOutAutoSize(String Text,  int SmallTextDigits, float SmallTextSizeRatio, int FieldSpacing, boolean SmallTextBottom, Canvas canvas, Rect rcBounds, 
			int TextColour, Paint.Align TextAlign, boolean Bold)
	{
		// One Rect is reused for every measurement below; each getTextBounds call overwrites it.
		Rect rcText = new Rect();

		// The typeface must be set before measuring, since getTextBounds uses the paint's current
		// typeface. It also stays on mPaint after this method returns.
		if (Bold)
			mPaint.setTypeface(Typeface.DEFAULT_BOLD);
		else
			mPaint.setTypeface(Typeface.DEFAULT);

		float TextSizeL, TextSizeR;
		float TextWidthL, TextWidthR;
		int TextLength = Text.length();

		// For example, "12.34" with SmallTextDigits 2 splits into "12." and "34". With
		// SmallTextDigits 0 the small part is empty and the large part is the whole text.
		String TextL = Text.substring(0,TextLength-SmallTextDigits); 	//Left hand text
		String TextR = Text.substring(TextLength-SmallTextDigits);		//Right hand text

		// The full bounds are used; no border is taken off here.
		float CellInnerHeight = rcBounds.bottom - rcBounds.top;
		float CellInnerWidth = rcBounds.right - rcBounds.left;

		//First get a text size for our large number that will fill the cell
		TextSizeL = CellInnerHeight*0.95f;

		//Form text sizes for sizer 
		mPaint.setTextSize(TextSizeL);
		// The width of "888" at this size, divided by three, serves as a fixed per-character
		// width, so strings of the same length get the same slot whatever their digits. Every
		// character of TextL counts, including a decimal point.
		mPaint.getTextBounds("888", 0, 3, rcText);
	
		//Calculate fixed width of calced text, to keep digits aligned
		TextWidthL = ((float)(rcText.right-rcText.left))/3.0f*(TextLength-SmallTextDigits);


		//Make right hand text smaller
		TextSizeR = TextSizeL*SmallTextSizeRatio;

		//Form text sizes for sizer 
		mPaint.setTextSize(TextSizeR);
		// The same fixed per-character width, measured at the small size, gives the slot width of
		// the small part.
		mPaint.getTextBounds("888", 0, 3, rcText);
	
		//Calculate fixed width of calced text, to keep digits aligned
		TextWidthR = ((float)(rcText.right-rcText.left))/3.0f*SmallTextDigits;


		// Compares the cell width with the combined slot widths plus the gap, measured at the
		// starting sizes. Example: a 100 px wide, 40 px tall cell gives TextSizeL 38. If "888"
		// measures 60 px, three large characters take 60 px, and at ratio 0.5 two small ones take
		// about 20 px. With FieldSpacing 4 the total is 84 and the ratio is about 1.19, so nothing
		// shrinks; a 60 px wide cell gives 0.71 and TextSizeL about 27.
		float SizeRatio = CellInnerWidth/(TextWidthL + TextWidthR + FieldSpacing);
		// The size only ever shrinks to fit; a ratio above 1 never enlarges the text beyond 95
		// percent of the cell height.
		if (SizeRatio<1.0f)
			TextSizeL*= SizeRatio;

		//Check min size and apply fix if required
		if (TextSizeL < GetDipF(12.0f))
			TextSizeL = GetDipF(12.0f);

		//Make right hand text smaller
		TextSizeR = TextSizeL*SmallTextSizeRatio;
		// Each size is floored at 12 dip separately, so the small part can end up larger than
		// SmallTextSizeRatio implies: at density 1, TextSizeL 20 with ratio 0.5 gives 10, which is
		// raised to 12. The floors can push text past rcBounds, and this method does not clip.
		if (TextSizeR < GetDipF(12.0f))
			TextSizeR = GetDipF(12.0f);


		//Form text sizes for auto size indicator (3 digits) 
		mPaint.setTextSize(TextSizeL);
		mPaint.getTextBounds("888", 0, 3, rcText);

		//Calculate fixed width of calced text, to keep digits aligned
		TextWidthL = (rcText.right-rcText.left)/3*(TextLength-SmallTextDigits);

		//Now get actual text dimensions for the large calculated text
		mPaint.getTextBounds(TextL, 0, TextL.length(), rcText);

		//Now we can get the text start hand sizes 
		float TextXOffsetL = rcText.left;
		// The left bearing and the actual ink width and height of TextL, measured at its final
		// size, drive the horizontal placement and the vertical centring below.
		TextWidthL = rcText.right-rcText.left;
		float TextHeightL = rcText.bottom-rcText.top;	

		//Form text sizes for auto size indicator (3 digits) 
		mPaint.setTextSize(TextSizeR);
		// The small part's fixed slot uses integer division here, so a 61 px "888" gives 20 px per
		// character. In right alignment this slot keeps the large part still while the ink width
		// of the small digits changes.
		mPaint.getTextBounds("888", 0, 3, rcText);

		//Calculate fixed width (3 digits) calced text, to keep smaller text in fixed positions
		float TextWidthFixedR = (rcText.right-rcText.left)/3*SmallTextDigits;

		//Now get actual text dimensions for the small calculated text
		mPaint.getTextBounds(TextR, 0, TextR.length(), rcText);

		//Now we can get the text start hand sizes 
		float TextXOffsetR = rcText.left;
		// The actual ink of TextR at its final size, used for right alignment and for lining up
		// the tops.
		TextWidthR = rcText.right-rcText.left;
		float TextHeightR = rcText.bottom-rcText.top;	


		//Now we can resize and draw the text
		mPaint.setColor(TextColour);
		// Fill style and anti-aliasing are set here and remain set on mPaint for later calls.
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setAntiAlias(true);

		float TextXL, TextXR;
		// All three branches draw with Paint.Align.LEFT and compute the start X themselves. Any
		// TextAlign other than LEFT or CENTER, including null, takes the right-aligned branch.
		if (TextAlign == Paint.Align.LEFT)
		{
			mPaint.setTextAlign(Paint.Align.LEFT);
			TextXL = rcBounds.left;
			// The small part starts after the actual ink width of the large part plus the gap, so
			// it shifts as the large text changes.
			TextXR = TextXL + TextWidthL + FieldSpacing;
		}
		else if (TextAlign == Paint.Align.CENTER)
		{
			mPaint.setTextAlign(Paint.Align.LEFT);
			// Centres the actual ink widths plus the gap. With a 100 px cell, TextL 55 px, TextR
			// 18 px and gap 4, TextXL = left + 50 - 38.5 = left + 11.5.
			TextXL = rcBounds.left + (CellInnerWidth/2.0f - (TextWidthL + TextWidthR + FieldSpacing)/2.0f);
			TextXR = TextXL + TextWidthL + FieldSpacing;
		}
		else //(TextAlign == Paint.Align.RIGHT)
		{
			mPaint.setTextAlign(Paint.Align.LEFT);
			// Places the right edge of the small part's ink on rcBounds.right by subtracting both
			// its width and its left bearing.
			TextXR = rcBounds.right - TextWidthR-TextXOffsetR;
			// The large part ends where the fixed small-part slot and the gap begin, so its
			// position depends on SmallTextDigits rather than on the small digits drawn; its own
			// left bearing is subtracted as well.
			TextXL = rcBounds.right - TextWidthFixedR-TextWidthL - TextXOffsetL - FieldSpacing;
		}

		mPaint.setTextSize(TextSizeL);
		// The baseline is the cell's vertical centre plus half the large ink height, which centres
		// the large ink when it has no descenders. For a 40 px cell and 28 px ink, the baseline is
		// at top + 34.
		canvas.drawText(TextL, TextXL, rcBounds.top + CellInnerHeight/2.0f + TextHeightL/2.0f, mPaint);

		mPaint.setTextSize(TextSizeR);
		// True makes the small part share the large baseline, so both sit on one line. False puts
		// the small baseline TextHeightR below the large ink's top edge, so the tops line up
		// instead.
		if (SmallTextBottom)
			canvas.drawText(TextR, TextXR, rcBounds.top + CellInnerHeight/2.0f + TextHeightL/2.0f, mPaint);
		else
			canvas.drawText(TextR, TextXR, rcBounds.top + CellInnerHeight/2.0f - TextHeightL/2.0f +TextHeightR, mPaint);

	}
	
	/**
	 * Returns, without drawing, the integer text size at which Text fits rcBounds. It starts at
	 * the full cell height, cuts that in proportion when Text is wider than the cell, then raises
	 * it to MinHeight if it is smaller. Example: a 200 x 40 cell where Text measures 250 px at
	 * size 40 gives ratio 0.8 and returns 32. As a side effect it leaves mPaint's typeface and
	 * text size changed.
	 */
	public int GetTextHeight(Canvas canvas, String Text, Rect rcBounds, int MinHeight, boolean Bold)
	{
		Rect rcText = new Rect();

		if (Bold)
			mPaint.setTypeface(Typeface.DEFAULT_BOLD);
		else
			mPaint.setTypeface(Typeface.DEFAULT);

		int TextHeight;

		int CellInnerHeight = rcBounds.bottom - rcBounds.top;
		int CellInnerWidth = rcBounds.right - rcBounds.left;

		//First get a text size for our large number that will fill the cell
		TextHeight = CellInnerHeight;

		//Form text sizes for sizer 
		mPaint.setTextSize(TextHeight);
		mPaint.getTextBounds(Text, 0, Text.length(), rcText);

		double SizeRatio = (double)CellInnerWidth/(rcText.right-rcText.left);
		if (SizeRatio<1.0f)
			TextHeight = (int)(TextHeight*SizeRatio);

		//Check min size and apply fix if required
		if (TextHeight < MinHeight)
			TextHeight = MinHeight;

		return TextHeight;
	}

	
	
	/**
	 * Draws Text at a fixed text size in TextColour, with its ink vertically centred in rcBounds
	 * and aligned horizontally within it. Height is a font size in pixels, not a cell height.
	 * Nothing is auto-sized or clipped.
	 */
	public void TextOut(String Text, Canvas canvas, Rect rcBounds, float Height, 
			int TextColour, Paint.Align TextAlign, boolean Bold)
	{
		float CellInnerHeight = rcBounds.bottom - rcBounds.top;
		float CellInnerWidth = rcBounds.right - rcBounds.left;
		
		if (Bold)
			mPaint.setTypeface(Typeface.DEFAULT_BOLD);
		else
			mPaint.setTypeface(Typeface.DEFAULT);


		//Now we can resize and draw the text
		Rect rcText = new Rect();

		mPaint.setAntiAlias(true);
		mPaint.setColor(TextColour);
		mPaint.setStyle(Paint.Style.FILL);

		//Calc text dimension and apply to font size
		mPaint.setTextSize(Height);
		// Left alignment is forced because the X position below already accounts for the chosen
		// alignment.
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.getTextBounds(Text, 0, Text.length(), rcText);
		float textH = rcText.bottom - rcText.top;
		float Descenders = rcText.bottom;
		// textH minus Descenders is the ink height above the baseline, so this centres that part
		// on the cell's middle and lets descenders hang below. Example: ink from -20 to +5 gives a
		// baseline 10 px below centre, with the ink top 10 px above centre and the ink bottom 15
		// px below.
		float YPos = rcBounds.top + CellInnerHeight/2.0f + ((textH - Descenders)/2);

		//Now calculate X position
		float textW = rcText.right - rcText.left;
		float XPos;
		// Every branch subtracts rcText.left so that the ink edge, rather than the pen origin,
		// lands on the chosen position. Values other than LEFT and CENTER take the right branch,
		// and text wider than rcBounds overruns it.
		if (TextAlign == Paint.Align.LEFT)
			XPos = rcBounds.left - rcText.left; //Compensate for left side bearing 
		else if (TextAlign == Paint.Align.CENTER)
			XPos = rcBounds.left + CellInnerWidth/2.0f - textW/2.0f - rcText.left;
		else //(TextAlign == Paint.Align.RIGHT)
			XPos = (rcBounds.right - textW) - rcText.left;

		canvas.drawText(Text, XPos, YPos, mPaint);
	}

	/**
	 * Draws Text at the largest size, up to 95 percent of the cell height, that fits the width of
	 * rcBounds, with a 12 dip floor. The ink is centred vertically and aligned horizontally. Text
	 * still wider than the cell at the floor size is clipped to rcBounds.
	 */
	public void TextOutAutoSize(String Text, Canvas canvas, Rect rcBounds, 
			int TextColour, Paint.Align TextAlign, boolean Bold)
	{
		Rect rcText = new Rect();

		if (Bold)
			mPaint.setTypeface(Typeface.DEFAULT_BOLD);
		else
			mPaint.setTypeface(Typeface.DEFAULT);

		float CellInnerHeight = rcBounds.bottom - rcBounds.top;
		float CellInnerWidth = rcBounds.right - rcBounds.left;

		//First get a text size for our large number that will fill the cell
		float TextHeight = CellInnerHeight*0.95f;

		//Form text sizes for sizer 
		mPaint.setTextSize(TextHeight);
		// Measures at the starting size to find how far the text overflows the width.
		mPaint.getTextBounds(Text, 0, Text.length(), rcText);

		// Shrinks in proportion to the overflow. A 120 px cell where Text measures 150 px at size
		// 38 gives 0.8 and a size of 30.4; narrower text keeps 38, since only ratios below 1
		// apply.
		float SizeRatio = CellInnerWidth/(float)(rcText.right-rcText.left);
		if (SizeRatio<1.0f)
			TextHeight *= SizeRatio;

		//Check min size and apply fix if required
		if (TextHeight < GetDipF(12.0f))
			TextHeight = GetDipF(12.0f);

		//Now we can resize and draw the text
		mPaint.setTextSize(TextHeight);
		// Left alignment is forced because TextX below already accounts for the requested
		// alignment.
		mPaint.setTextAlign(Paint.Align.LEFT);
		mPaint.setColor(TextColour);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setAntiAlias(true);

		//First we need to know what the Y offset of the drawn text is relative to the baseline
		mPaint.getTextBounds(Text, 0, Text.length(), rcText);
		// The text is measured again because its size changed. TextBaseline is the distance from
		// the cell bottom up to the baseline: the descent plus half the spare height. Example: H
		// 40 with ink from -28 to 6 (34 px) gives 6 + 3 = 9, so the baseline is at top + 31 and
		// the ink spans top + 3 to top + 37.
		float TextBaseline = (float) rcText.bottom + (CellInnerHeight-(rcText.bottom-rcText.top))/2.0f;

		//Now we can get the new text's Y position
		float TextY = rcBounds.top + CellInnerHeight - TextBaseline;

		//Check the text length will fit
		int TextW = rcText.right-rcText.left;


		//Now we can get the new text's X position
		float TextX;
		// Subtracting rcText.left removes the side bearing; the right branch places the ink's
		// right edge on rcBounds.right.
		if (TextAlign == Paint.Align.LEFT)
			TextX = rcBounds.left - rcText.left; //Compensate for left side bearing 
		else if (TextAlign == Paint.Align.CENTER)
			TextX = rcBounds.left + CellInnerWidth/2.0f - TextW/2 - rcText.left;
		else //(TextAlign == Paint.Align.RIGHT)
			TextX = (rcBounds.right - TextW) - rcText.left;

		// Shrinking only to fit, then raising to the 12 dip floor, can leave the ink wider than
		// the cell. Only in that case is the canvas saved and clipped to rcBounds, and the same
		// test after drawing restores it, so save and restore stay paired.
		if (TextW>CellInnerWidth)
		{
			canvas.save();
			canvas.clipRect(rcBounds);
		}	
		canvas.drawText(Text, TextX, TextY, mPaint);
		if (TextW>CellInnerWidth)
			canvas.restore();
	}

	/**
	 * Draws Text at a point with the given text size, anchored by the ALIGN_ numbering. It sets
	 * the typeface, size and alignment but not the colour or style, so the text uses whatever
	 * colour and style mPaint holds from the previous call.
	 */
	public void TextOut(String Text, Canvas canvas, float XPos, float YPos, int Alignment, float TextSize, boolean Bold)
	{
		if (Bold)
			mPaint.setTypeface(Typeface.DEFAULT_BOLD);
		else
			mPaint.setTypeface(Typeface.DEFAULT);

		Rect rcText = new Rect();

		mPaint.setAntiAlias(true);

		mPaint.setTextSize(TextSize);
		mPaint.getTextBounds(Text, 0, Text.length(), rcText);
		// Ink height and the part below the baseline. Their difference is the ink height above the
		// baseline, which the middle and top anchors use.
		float TextHeight = rcText.bottom - rcText.top;
		float Descenders = rcText.bottom;


		switch (Alignment)
	    {
	    // YPos is used directly as the baseline, so the ink rises above the point, matching
	    // ALIGN_BOTTOM_LEFT.
	    case 0: //Left, top
			mPaint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(Text,XPos,YPos,mPaint);	
	 		break;
	    // Lowers the baseline by half the ink height above it, centring that part on YPos. Ink
	    // from -20 to +5 moves the baseline 10 px down.
	    case 1: //Left, centre
			mPaint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(Text,XPos,YPos + (TextHeight - Descenders)/2.0f,mPaint);	
	 		break;
	    // Lowers the baseline by the full ink height above it, so the top of the ink lands on
	    // YPos, matching ALIGN_TOP_LEFT.
	    case 2: //Left, bottom
			mPaint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(Text, XPos, YPos+TextHeight-Descenders,mPaint);	
	 		break;
	    // Cases 3 to 5 repeat the same three vertical rules, with the text centred horizontally on
	    // XPos.
	    case 3: //Centre, top
			mPaint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(Text, XPos, YPos,mPaint);	
	 		break;
	    case 4: //Centre, centre
			mPaint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(Text, XPos, YPos + (TextHeight - Descenders)/2.0f,mPaint);	
	 		break;
	    case 5: //Centre, bottom
			mPaint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(Text, XPos, YPos+TextHeight-Descenders,mPaint);	
	 		break;
	    // Cases 6 to 8 repeat them again, with the text ending at XPos.
	    case 6: //Right, top
			mPaint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(Text, XPos, YPos,mPaint);	
	 		break;
	    case 7: //Right, centre
			mPaint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(Text, XPos, YPos + (TextHeight - Descenders)/2.0f,mPaint);	
	 		break;
	    case 8: //Right, bottom
			mPaint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(Text, XPos, YPos+TextHeight-Descenders,mPaint);	
	 		break;
	    // Any other number draws nothing, though the typeface and size have already been changed
	    // on mPaint.
	    default:
	    	break;
	    }

	}

	/**
	 * Moves all fifty slots to one empty, off-screen rectangle, so HitTestButton returns -1 until
	 * SetButtonRect fills a slot again.
	 */
	protected void ClearButtonRects()
	{
		// Left -101 is less than right -100, but top -100 is greater than bottom -101. The
		// rectangle is therefore inverted vertically, Rect.contains rejects every point, and it
		// also lies beyond the view's top-left corner.
		Rect rcOffscreen = new Rect();
		rcOffscreen.left = -101; //Def offscreen rect
		rcOffscreen.right = -100;
		rcOffscreen.top = -100;
		rcOffscreen.bottom = -101;

		// SetButtonRect copies the coordinates, so a single temporary rectangle can be passed for
		// every slot.
		SetButtonRect(0, rcOffscreen);
		SetButtonRect(1, rcOffscreen);
		SetButtonRect(2, rcOffscreen);
		SetButtonRect(3, rcOffscreen);
		SetButtonRect(4, rcOffscreen);
		SetButtonRect(5, rcOffscreen);
		SetButtonRect(6, rcOffscreen);
		SetButtonRect(7, rcOffscreen);
		SetButtonRect(8, rcOffscreen);
		SetButtonRect(9, rcOffscreen);
		SetButtonRect(10, rcOffscreen);
		SetButtonRect(11, rcOffscreen);
		SetButtonRect(12, rcOffscreen);
		SetButtonRect(13, rcOffscreen);
		SetButtonRect(14, rcOffscreen);
		SetButtonRect(15, rcOffscreen);
		SetButtonRect(16, rcOffscreen);
		SetButtonRect(17, rcOffscreen);
		SetButtonRect(18, rcOffscreen);
		SetButtonRect(19, rcOffscreen);
		SetButtonRect(20, rcOffscreen);
		SetButtonRect(21, rcOffscreen);
		SetButtonRect(22, rcOffscreen);
		SetButtonRect(23, rcOffscreen);
		SetButtonRect(24, rcOffscreen);
		SetButtonRect(25, rcOffscreen);
		SetButtonRect(26, rcOffscreen);
		SetButtonRect(27, rcOffscreen);
		SetButtonRect(28, rcOffscreen);
		SetButtonRect(29, rcOffscreen);
		SetButtonRect(30, rcOffscreen);
		SetButtonRect(31, rcOffscreen);
		SetButtonRect(32, rcOffscreen);
		SetButtonRect(33, rcOffscreen);
		SetButtonRect(34, rcOffscreen);
		SetButtonRect(35, rcOffscreen);
		SetButtonRect(36, rcOffscreen);
		SetButtonRect(37, rcOffscreen);
		SetButtonRect(38, rcOffscreen);
		SetButtonRect(39, rcOffscreen);
		SetButtonRect(40, rcOffscreen);
		SetButtonRect(41, rcOffscreen);
		SetButtonRect(42, rcOffscreen);
		SetButtonRect(43, rcOffscreen);
		SetButtonRect(44, rcOffscreen);
		SetButtonRect(45, rcOffscreen);
		SetButtonRect(46, rcOffscreen);
		SetButtonRect(47, rcOffscreen);
		SetButtonRect(48, rcOffscreen);
		SetButtonRect(49, rcOffscreen);
	}

	/**
	 * Copies the four edges of rcButton into slot Index, so the caller may reuse or change
	 * rcButton afterwards without affecting the slot.
	 */
	protected void SetButtonRect(int Index, Rect rcButton) 
	{
		// An Index outside 0 to 49 falls to default and changes nothing.
		switch (Index)
		{
		case 0:
			mButton0.top = rcButton.top;
			mButton0.left = rcButton.left;
			mButton0.bottom = rcButton.bottom;
			mButton0.right = rcButton.right;
			break;
		case 1:
			mButton1.top = rcButton.top;
			mButton1.left = rcButton.left;
			mButton1.bottom = rcButton.bottom;
			mButton1.right = rcButton.right;
			break;
		case 2:
			mButton2.top = rcButton.top;
			mButton2.left = rcButton.left;
			mButton2.bottom = rcButton.bottom;
			mButton2.right = rcButton.right;
			break;
		case 3:
			mButton3.top = rcButton.top;
			mButton3.left = rcButton.left;
			mButton3.bottom = rcButton.bottom;
			mButton3.right = rcButton.right;
			break;
		case 4:
			mButton4.top = rcButton.top;
			mButton4.left = rcButton.left;
			mButton4.bottom = rcButton.bottom;
			mButton4.right = rcButton.right;
			break;
		case 5:
			mButton5.top = rcButton.top;
			mButton5.left = rcButton.left;
			mButton5.bottom = rcButton.bottom;
			mButton5.right = rcButton.right;
			break;
		case 6:
			mButton6.top = rcButton.top;
			mButton6.left = rcButton.left;
			mButton6.bottom = rcButton.bottom;
			mButton6.right = rcButton.right;
			break;
		case 7:
			mButton7.top = rcButton.top;
			mButton7.left = rcButton.left;
			mButton7.bottom = rcButton.bottom;
			mButton7.right = rcButton.right;
			break;
		case 8:
			mButton8.top = rcButton.top;
			mButton8.left = rcButton.left;
			mButton8.bottom = rcButton.bottom;
			mButton8.right = rcButton.right;
			break;
		case 9:
			mButton9.top = rcButton.top;
			mButton9.left = rcButton.left;
			mButton9.bottom = rcButton.bottom;
			mButton9.right = rcButton.right;
			break;
		case 10:
			mButton10.top = rcButton.top;
			mButton10.left = rcButton.left;
			mButton10.bottom = rcButton.bottom;
			mButton10.right = rcButton.right;
			break;
		case 11:
			mButton11.top = rcButton.top;
			mButton11.left = rcButton.left;
			mButton11.bottom = rcButton.bottom;
			mButton11.right = rcButton.right;
			break;
		case 12:
			mButton12.top = rcButton.top;
			mButton12.left = rcButton.left;
			mButton12.bottom = rcButton.bottom;
			mButton12.right = rcButton.right;
			break;
		case 13:
			mButton13.top = rcButton.top;
			mButton13.left = rcButton.left;
			mButton13.bottom = rcButton.bottom;
			mButton13.right = rcButton.right;
			break;
		case 14:
			mButton14.top = rcButton.top;
			mButton14.left = rcButton.left;
			mButton14.bottom = rcButton.bottom;
			mButton14.right = rcButton.right;
			break;
		case 15:
			mButton15.top = rcButton.top;
			mButton15.left = rcButton.left;
			mButton15.bottom = rcButton.bottom;
			mButton15.right = rcButton.right;
			break;
		case 16:
			mButton16.top = rcButton.top;
			mButton16.left = rcButton.left;
			mButton16.bottom = rcButton.bottom;
			mButton16.right = rcButton.right;
			break;
		case 17:
			mButton17.top = rcButton.top;
			mButton17.left = rcButton.left;
			mButton17.bottom = rcButton.bottom;
			mButton17.right = rcButton.right;
			break;
		case 18:
			mButton18.top = rcButton.top;
			mButton18.left = rcButton.left;
			mButton18.bottom = rcButton.bottom;
			mButton18.right = rcButton.right;
			break;
		case 19:
			mButton19.top = rcButton.top;
			mButton19.left = rcButton.left;
			mButton19.bottom = rcButton.bottom;
			mButton19.right = rcButton.right;
			break;
		case 20:
			mButton20.top = rcButton.top;
			mButton20.left = rcButton.left;
			mButton20.bottom = rcButton.bottom;
			mButton20.right = rcButton.right;
			break;
		case 21:
			mButton21.top = rcButton.top;
			mButton21.left = rcButton.left;
			mButton21.bottom = rcButton.bottom;
			mButton21.right = rcButton.right;
			break;
		case 22:
			mButton22.top = rcButton.top;
			mButton22.left = rcButton.left;
			mButton22.bottom = rcButton.bottom;
			mButton22.right = rcButton.right;
			break;
		case 23:
			mButton23.top = rcButton.top;
			mButton23.left = rcButton.left;
			mButton23.bottom = rcButton.bottom;
			mButton23.right = rcButton.right;
			break;
		case 24:
			mButton24.top = rcButton.top;
			mButton24.left = rcButton.left;
			mButton24.bottom = rcButton.bottom;
			mButton24.right = rcButton.right;
			break;
		case 25:
			mButton25.top = rcButton.top;
			mButton25.left = rcButton.left;
			mButton25.bottom = rcButton.bottom;
			mButton25.right = rcButton.right;
			break;
		case 26:
			mButton26.top = rcButton.top;
			mButton26.left = rcButton.left;
			mButton26.bottom = rcButton.bottom;
			mButton26.right = rcButton.right;
			break;
		case 27:
			mButton27.top = rcButton.top;
			mButton27.left = rcButton.left;
			mButton27.bottom = rcButton.bottom;
			mButton27.right = rcButton.right;
			break;
		case 28:
			mButton28.top = rcButton.top;
			mButton28.left = rcButton.left;
			mButton28.bottom = rcButton.bottom;
			mButton28.right = rcButton.right;
			break;
		case 29:
			mButton29.top = rcButton.top;
			mButton29.left = rcButton.left;
			mButton29.bottom = rcButton.bottom;
			mButton29.right = rcButton.right;
			break;
		case 30:
			mButton30.top = rcButton.top;
			mButton30.left = rcButton.left;
			mButton30.bottom = rcButton.bottom;
			mButton30.right = rcButton.right;
			break;
		case 31:
			mButton31.top = rcButton.top;
			mButton31.left = rcButton.left;
			mButton31.bottom = rcButton.bottom;
			mButton31.right = rcButton.right;
			break;
		case 32:
			mButton32.top = rcButton.top;
			mButton32.left = rcButton.left;
			mButton32.bottom = rcButton.bottom;
			mButton32.right = rcButton.right;
			break;
		case 33:
			mButton33.top = rcButton.top;
			mButton33.left = rcButton.left;
			mButton33.bottom = rcButton.bottom;
			mButton33.right = rcButton.right;
			break;
		case 34:
			mButton34.top = rcButton.top;
			mButton34.left = rcButton.left;
			mButton34.bottom = rcButton.bottom;
			mButton34.right = rcButton.right;
			break;
		case 35:
			mButton35.top = rcButton.top;
			mButton35.left = rcButton.left;
			mButton35.bottom = rcButton.bottom;
			mButton35.right = rcButton.right;
			break;
		case 36:
			mButton36.top = rcButton.top;
			mButton36.left = rcButton.left;
			mButton36.bottom = rcButton.bottom;
			mButton36.right = rcButton.right;
			break;
		case 37:
			mButton37.top = rcButton.top;
			mButton37.left = rcButton.left;
			mButton37.bottom = rcButton.bottom;
			mButton37.right = rcButton.right;
			break;
		case 38:
			mButton38.top = rcButton.top;
			mButton38.left = rcButton.left;
			mButton38.bottom = rcButton.bottom;
			mButton38.right = rcButton.right;
			break;
		case 39:
			mButton39.top = rcButton.top;
			mButton39.left = rcButton.left;
			mButton39.bottom = rcButton.bottom;
			mButton39.right = rcButton.right;
			break;
		case 40:
			mButton40.top = rcButton.top;
			mButton40.left = rcButton.left;
			mButton40.bottom = rcButton.bottom;
			mButton40.right = rcButton.right;
			break;
		case 41:
			mButton41.top = rcButton.top;
			mButton41.left = rcButton.left;
			mButton41.bottom = rcButton.bottom;
			mButton41.right = rcButton.right;
			break;
		case 42:
			mButton42.top = rcButton.top;
			mButton42.left = rcButton.left;
			mButton42.bottom = rcButton.bottom;
			mButton42.right = rcButton.right;
			break;
		case 43:
			mButton43.top = rcButton.top;
			mButton43.left = rcButton.left;
			mButton43.bottom = rcButton.bottom;
			mButton43.right = rcButton.right;
			break;
		case 44:
			mButton44.top = rcButton.top;
			mButton44.left = rcButton.left;
			mButton44.bottom = rcButton.bottom;
			mButton44.right = rcButton.right;
			break;
		case 45:
			mButton45.top = rcButton.top;
			mButton45.left = rcButton.left;
			mButton45.bottom = rcButton.bottom;
			mButton45.right = rcButton.right;
			break;
		case 46:
			mButton46.top = rcButton.top;
			mButton46.left = rcButton.left;
			mButton46.bottom = rcButton.bottom;
			mButton46.right = rcButton.right;
			break;
		case 47:
			mButton47.top = rcButton.top;
			mButton47.left = rcButton.left;
			mButton47.bottom = rcButton.bottom;
			mButton47.right = rcButton.right;
			break;
		case 48:
			mButton48.top = rcButton.top;
			mButton48.left = rcButton.left;
			mButton48.bottom = rcButton.bottom;
			mButton48.right = rcButton.right;
			break;
		case 49:
			mButton49.top = rcButton.top;
			mButton49.left = rcButton.left;
			mButton49.bottom = rcButton.bottom;
			mButton49.right = rcButton.right;
			break;
		default:
			break;
		}
			
	}

	
	/**
	 * Returns the lowest-numbered slot containing the point, or -1 when none does.
	 */
	protected int HitTestButton(int XPos, int YPos)
	{
		// Rect.contains includes the left and top edges but excludes the right and bottom ones, so
		// for slot (10, 10, 50, 30) the point (50, 20) misses. Where slots overlap, the lowest
		// index wins because the chain tests in order.
		return	mButton0.contains(XPos, YPos) ? 0
			:   mButton1.contains(XPos, YPos) ? 1
			:	mButton2.contains(XPos, YPos) ? 2
			:   mButton3.contains(XPos, YPos) ? 3
			:   mButton4.contains(XPos, YPos) ? 4
			:	mButton5.contains(XPos, YPos) ? 5
			:   mButton6.contains(XPos, YPos) ? 6
			:   mButton7.contains(XPos, YPos) ? 7
			:	mButton8.contains(XPos, YPos) ? 8
			:   mButton9.contains(XPos, YPos) ? 9
			:   mButton10.contains(XPos, YPos) ? 10
			:	mButton11.contains(XPos, YPos) ? 11
			:   mButton12.contains(XPos, YPos) ? 12
			:   mButton13.contains(XPos, YPos) ? 13
			:	mButton14.contains(XPos, YPos) ? 14
			:   mButton15.contains(XPos, YPos) ? 15
			:	mButton16.contains(XPos, YPos) ? 16
			:   mButton17.contains(XPos, YPos) ? 17
			:   mButton18.contains(XPos, YPos) ? 18
			:	mButton19.contains(XPos, YPos) ? 19
			:   mButton20.contains(XPos, YPos) ? 20
			:   mButton21.contains(XPos, YPos) ? 21
			:	mButton22.contains(XPos, YPos) ? 22
			:   mButton23.contains(XPos, YPos) ? 23
			:	mButton24.contains(XPos, YPos) ? 24
			:   mButton25.contains(XPos, YPos) ? 25
			:   mButton26.contains(XPos, YPos) ? 26
			:	mButton27.contains(XPos, YPos) ? 27
			:   mButton28.contains(XPos, YPos) ? 28
			:   mButton29.contains(XPos, YPos) ? 29
			:	mButton30.contains(XPos, YPos) ? 30
			:   mButton31.contains(XPos, YPos) ? 31
			:	mButton32.contains(XPos, YPos) ? 32
			:   mButton33.contains(XPos, YPos) ? 33
			:   mButton34.contains(XPos, YPos) ? 34
			:	mButton35.contains(XPos, YPos) ? 35
			:   mButton36.contains(XPos, YPos) ? 36
			:   mButton37.contains(XPos, YPos) ? 37
			:	mButton38.contains(XPos, YPos) ? 38
			:   mButton39.contains(XPos, YPos) ? 39
			:	mButton40.contains(XPos, YPos) ? 40
			:   mButton41.contains(XPos, YPos) ? 41
			:   mButton42.contains(XPos, YPos) ? 42
			:	mButton43.contains(XPos, YPos) ? 43
			:   mButton44.contains(XPos, YPos) ? 44
			:   mButton45.contains(XPos, YPos) ? 45
			:	mButton46.contains(XPos, YPos) ? 46
			:   mButton47.contains(XPos, YPos) ? 47
			:   mButton48.contains(XPos, YPos) ? 48
			:   mButton49.contains(XPos, YPos) ? 49
				
			: -1;
	}
	
	/**
	 * Updates mIsPortrate from the current size on each draw pass. The grid methods read that
	 * flag, so a drawing pass has to run this before calling them.
	 */
	@Override
	protected void onDraw(Canvas canvas)
	{
		// View's own drawing runs first; the orientation is updated after it.
		super.onDraw(canvas);
		
		//Decide what rectangle to draw into
		if (getWidth() > getHeight())
		{
			// Only strictly wider-than-tall counts as landscape; a square view stays portrait.
			mIsPortrate = false;//Landscape
		}
		else
		{
			mIsPortrate = true;//Portrate
		}
	}

    /**
     * Fills a square-cornered cell in ForeColour with a mLineSize frame around a BackColour
     * interior. It returns the cell inset by mInnerBorderSize for content, or null when the
     * current orientation's grid has a zero count.
     */
    public Rect DrawRect(Canvas canvas, Rect rcScreen, int Row, int Col, int RowSpan, int ColSpan,
    		int ForeColour, int BackColour)
    {
    	// Which pair of counts is checked depends on mIsPortrate from the last onDraw, and callers
    	// must handle the null return.
    	if (mIsPortrate)
    	{
    		if ((mRowsP == 0) || (mColsP == 0))
    			return null; //Cannot draw when grid sizes are zero
    	}
    	else
    	{
    		if ((mRowsL == 0) || (mColsL == 0))
    			return null; //Cannot draw when grid sizes are zero
    	}
    			
    	//Get screen location of cell with outer border taken off
    	Rect rcCell = GetCellRect(rcScreen, Row, Col, RowSpan, ColSpan);

		// Drawing uses a float copy so that the fractional mLineSize inset does not touch rcCell,
		// which is returned.
		RectF rcCellF = new RectF();
		rcCellF.top = rcCell.top;
		rcCellF.bottom = rcCell.bottom;
		rcCellF.left = rcCell.left;
		rcCellF.right = rcCell.right;

		mPaint.setAntiAlias(true);
		
		// The fore colour fills the whole cell first; the back fill then covers all of it except a
		// frame.
		if (ForeColour != MX_COLOUR_NULL)
		{
			mPaint.setColor(ForeColour);
			mPaint.setStyle(Paint.Style.FILL);
			canvas.drawRect(rcCellF, mPaint);
			// Shrinking the float copy by mLineSize on each side before the back fill leaves a
			// fore-colour frame that wide. If ForeColour is MX_COLOUR_NULL, there is no frame and
			// the back fill covers the whole cell.
			rcCellF.inset(mLineSize,mLineSize); //Leave a border round edges
		}
		// When the back colour equals the fore colour, the second fill would repaint the same
		// colour, so it is skipped.
		if (BackColour != MX_COLOUR_NULL  && BackColour != ForeColour)
		{
			mPaint.setColor(BackColour);
			mPaint.setStyle(Paint.Style.FILL);
			canvas.drawRect(rcCellF, mPaint);
		}

		// The float copy is restored to the full cell because the inset above has moved it.
		if (mDebug)
		{
			rcCellF.top = rcCell.top;
			rcCellF.bottom = rcCell.bottom;
			rcCellF.left = rcCell.left;
			rcCellF.right = rcCell.right;
			mPaint.setColor(Color.GREEN);
			mPaint.setStyle(Paint.Style.STROKE);
			canvas.drawRect(rcCellF, mPaint);
		}
		
		//Return cell on screen but inset by inner border size
		rcCell.inset(mInnerBorderSize,mInnerBorderSize); //Leave a border round edges

    	return rcCell;
    }

    /**
     * Fills a cell with a top-to-bottom linear gradient from StartColour to EndColour, with no
     * frame. It returns the cell inset by mInnerBorderSize, or null when the current grid has a
     * zero count.
     */
    public Rect DrawGradientRect(Canvas canvas, Rect rcScreen, int Row, int Col, int RowSpan, int ColSpan,
    		int StartColour, int EndColour, int Direction) 
    {
    	if (mIsPortrate)
    	{
    		if ((mRowsP == 0) || (mColsP == 0))
    			return null; //Cannot draw when grid sizes are zero
    	}
    	else
    	{
    		if ((mRowsL == 0) || (mColsL == 0))
    			return null; //Cannot draw when grid sizes are zero
    	}
    			
    	//Get screen location of cell with outer border taken off
    	Rect rcCell = GetCellRect(rcScreen, Row, Col, RowSpan, ColSpan);

		RectF rcCellF = new RectF();
		rcCellF.top = rcCell.top;
		rcCellF.bottom = rcCell.bottom;
		rcCellF.left = rcCell.left;
		rcCellF.right = rcCell.right;

		// Both x coordinates are 0, so the gradient varies only with y, from the cell's top edge
		// to its bottom edge. CLAMP holds the end colours beyond that span.
		Shader shader = new LinearGradient(0.0f, rcCell.top, 0.0f, rcCell.bottom, StartColour, EndColour, Shader.TileMode.CLAMP);
		// A fresh default Paint carries the shader, so mPaint's colour and settings neither affect
		// the fill nor are changed by it.
		Paint paint = new Paint();
		paint.setShader(shader);
		canvas.drawRect(rcCellF, paint);

		
		if (mDebug)
		{
			rcCellF.top = rcCell.top;
			rcCellF.bottom = rcCell.bottom;
			rcCellF.left = rcCell.left;
			rcCellF.right = rcCell.right;
			mPaint.setColor(Color.GREEN);
			mPaint.setStyle(Paint.Style.STROKE);
			canvas.drawRect(rcCellF, mPaint);
		}
		
		//Return cell on screen but inset by inner border size
		rcCell.inset(mInnerBorderSize,mInnerBorderSize); //Leave a border round edges

    	return rcCell;
    }
  
    /**
     * Draws an upward-pointing triangle centred on (XPos, YPos) that is 2 x Width wide and 2 x
     * Height tall. XPos 50, YPos 50, Width 10 and Height 8 give corners (50, 42), (60, 58) and
     * (40, 58). It is filled in BackColour and outlined in ForeColour.
     */
    public void DrawTriangle(Canvas canvas, float XPos, float YPos, float Width, float Height, int ForeColour, int BackColour, float PenWidth)
    {
    	Path triPath = new Path();
    	triPath.moveTo(XPos, YPos - Height);
    	triPath.lineTo(XPos + Width, YPos + Height);
    	triPath.lineTo(XPos - Width, YPos + Height);
    	triPath.lineTo(XPos, YPos - Height);
    	triPath.close();
    	// The stroke width is set before the fill, which ignores it, so that it applies to the
    	// outline drawn afterwards.
    	mPaint.setStrokeWidth(PenWidth);
    	mPaint.setColor(BackColour);
    	mPaint.setStyle(Paint.Style.FILL);
    	canvas.drawPath(triPath, mPaint);
    	// The outline is drawn only when it would differ from the fill.
    	if (BackColour != ForeColour)
    	{
    		mPaint.setColor(ForeColour);
    		mPaint.setStyle(Paint.Style.STROKE);
    		canvas.drawPath(triPath, mPaint);
    	}
		// Resets to 0, Android's hairline width, so later strokes on mPaint do not inherit
		// PenWidth.
		mPaint.setStrokeWidth(0);
    }
    
    /**
     * Draws a plain cell in the current field colours with no captions. The colours are read from
     * the static fields at call time, so a scheme change applies from the next call.
     */
    public Rect DrawCell(Canvas canvas, Rect rcScreen, int Row, int Col, int RowSpan, int ColSpan)
    {
    	return DrawCell(canvas, rcScreen, Row, Col, RowSpan, ColSpan, "", "", MX_COLOUR_FIELD_FORE, MX_COLOUR_FIELD_BACK, MX_COLOUR_NULL, MX_COLOUR_NULL);
    }

    /**
     * Same as the plain cell, with a left caption. Because CaptionR is empty, the content
     * rectangle still moves down whenever CaptionL is non-empty.
     */
    public Rect DrawCell(Canvas canvas, Rect rcScreen, int Row, int Col, int RowSpan, int ColSpan, String CaptionL)
    {
    	return DrawCell(canvas, rcScreen, Row, Col, RowSpan, ColSpan, CaptionL, "", MX_COLOUR_FIELD_FORE, MX_COLOUR_FIELD_BACK, MX_COLOUR_NULL, MX_COLOUR_NULL);
    }

    /**
     * Adds a right-aligned caption as well, still in the field colours.
     */
    public Rect DrawCell(Canvas canvas, Rect rcScreen, int Row, int Col, int RowSpan, int ColSpan, String CaptionL, String CaptionR)
    {
    	return DrawCell(canvas, rcScreen, Row, Col, RowSpan, ColSpan, CaptionL, CaptionR, MX_COLOUR_FIELD_FORE, MX_COLOUR_FIELD_BACK, MX_COLOUR_NULL, MX_COLOUR_NULL);
    }

    /**
     * A left caption with caller-chosen colours; the caption is drawn in ForeColour.
     */
    public Rect DrawCell(Canvas canvas, Rect rcScreen, int Row, int Col, int RowSpan, int ColSpan, String CaptionL, 
    		int ForeColour, int BackColour)
    {
    	return DrawCell(canvas, rcScreen, Row, Col, RowSpan, ColSpan, CaptionL, "", ForeColour, BackColour, MX_COLOUR_NULL, MX_COLOUR_NULL);
    }

    /**
     * Both captions with caller-chosen colours, and no shadow rings.
     */
    public Rect DrawCell(Canvas canvas, Rect rcScreen, int Row, int Col, int RowSpan, int ColSpan, String CaptionL, 
    		String CaptionR, int ForeColour, int BackColour)
    {
    	return DrawCell(canvas, rcScreen, Row, Col, RowSpan, ColSpan, CaptionL, CaptionR, ForeColour, BackColour, MX_COLOUR_NULL, MX_COLOUR_NULL);
    }

    /**
     * Draws a rounded cell: a ForeColour fill, optional one-dip shadow rings in ShadowColour1 and
     * ShadowColour2, then a BackColour interior, followed by 14 dip captions at the top left and
     * top right. It returns the content rectangle inset by mInnerBorderSize and moved below any
     * caption row, or null when the current grid has a zero count.
     */
    public Rect DrawCell(Canvas canvas, Rect rcScreen, int Row, int Col, int RowSpan, int ColSpan, String CaptionL, 
    		String CaptionR, int ForeColour, int BackColour, int ShadowColour1, int ShadowColour2)
    {
    	if (mIsPortrate)
    	{
    		if ((mRowsP == 0) || (mColsP == 0))
    			return null; //Cannot draw when grid sizes are zero
    	}
    	else
    	{
    		if ((mRowsL == 0) || (mColsL == 0))
    			return null; //Cannot draw when grid sizes are zero
    	}
    			
    	//Get screen location of cell with outer border taken off
    	Rect rcCell = GetCellRect(rcScreen, Row, Col, RowSpan, ColSpan);

		// Drawing uses a float copy, which the fractional insets below shrink step by step while
		// rcCell stays on the cell bounds.
		RectF rcCellF = new RectF();
		rcCellF.top = rcCell.top;
		rcCellF.bottom = rcCell.bottom;
		rcCellF.left = rcCell.left;
		rcCellF.right = rcCell.right;

		mPaint.setAntiAlias(true);
		
		if (ForeColour != MX_COLOUR_NULL)
		{
			mPaint.setColor(ForeColour);
			mPaint.setStyle(Paint.Style.FILL);
			// Each later fill sits inside the previous one after an inset, so the earlier colours
			// remain visible only as frames.
			canvas.drawRoundRect(rcCellF, mCornerRadius, mCornerRadius, mPaint);
			
			// This frame is mLineSize wide.
			rcCellF.inset(mLineSize,mLineSize); //Leave a border round edges

			//Draw inner shadow if defined
			if (ShadowColour1 != MX_COLOUR_NULL)
			{
				// Both shadow rings sit inside the ForeColour branch, so neither is drawn when
				// ForeColour is MX_COLOUR_NULL.
				mPaint.setColor(ShadowColour1);
				// The radius is one dip smaller than the outer fill's. GetDip rounds, so at
				// density 1.5 this is mCornerRadius minus 2.
				canvas.drawRoundRect(rcCellF, mCornerRadius-GetDip(1), mCornerRadius-GetDip(1), mPaint);
				// Each shadow ring is one dip wide, because the next fill is inset by that amount.
				rcCellF.inset(GetDip(1),GetDip(1)); //Leave a border round edges
			}
			//Draw outer shadow if defined
			if (ShadowColour2 != MX_COLOUR_NULL)
			{
				mPaint.setColor(ShadowColour2);
				// The second ring is drawn at the full corner radius, after the first ring's
				// inset.
				canvas.drawRoundRect(rcCellF, mCornerRadius, mCornerRadius, mPaint);
				rcCellF.inset(GetDip(1),GetDip(1)); //Leave a border round edges
			}
		}
		if (BackColour != MX_COLOUR_NULL  && BackColour != ForeColour)
		{
			mPaint.setColor(BackColour);
			mPaint.setStyle(Paint.Style.FILL);
			// The back fill's radius is reduced by the unrounded GetDipF(1), unlike the first
			// shadow ring, which uses the rounded GetDip(1).
			canvas.drawRoundRect(rcCellF, mCornerRadius-GetDipF(1), mCornerRadius-GetDipF(1), mPaint);
		}

		if (mDebug)
		{
			rcCellF.top = rcCell.top;
			rcCellF.bottom = rcCell.bottom;
			rcCellF.left = rcCell.left;
			rcCellF.right = rcCell.right;
			mPaint.setColor(Color.GREEN);
			mPaint.setStyle(Paint.Style.STROKE);
			canvas.drawRoundRect(rcCellF, mCornerRadius, mCornerRadius, mPaint);
		}
		
		//Return cell on screen but inset by inner border size
		rcCell.inset(mInnerBorderSize,mInnerBorderSize); //Leave a border round edges

		// The caption text size is 14 dip, rounded to whole pixels.
		float Height = GetDip(14);

		//Draw the captions
		if (CaptionL != null)
		{
			// Captions use ForeColour, so with MX_COLOUR_NULL they are drawn fully transparent.
			mPaint.setColor(ForeColour);
			mPaint.setTextSize(Height);
			mPaint.setTextAlign(Paint.Align.LEFT);
			// The typeface is reset to the default because earlier text calls may have left bold
			// on mPaint.
			mPaint.setTypeface(Typeface.DEFAULT);
			float XPos = rcCell.left + GetDip(5);
			// The caption baseline is 15 dip below the top of the inset cell and 5 dip in from its
			// left edge.
			float YPos = rcCell.top + GetDip(15);
			canvas.drawText(CaptionL, XPos, YPos, mPaint);
		}
		if (CaptionR != null)
		{
			mPaint.setColor(ForeColour);
			mPaint.setTextSize(Height);
			mPaint.setTextAlign(Paint.Align.RIGHT);
			mPaint.setTypeface(Typeface.DEFAULT);
			// With right alignment, the caption ends 5 dip inside the inset cell's right edge.
			float XPos = rcCell.right - GetDip(5);
			float YPos = rcCell.top + GetDip(15);
			canvas.drawText(CaptionR, XPos, YPos, mPaint);
		}
		
		//Adjust the screen cell top to reflect earlier text borders
		if (!"".equals(CaptionL) || !"".equals(CaptionR))
		{
			// The top moves down only when at least one caption is not the empty string; a null
			// caption is not equal to "" and so also moves it. At density 1 with a (77, 168, 223,
			// 247) cell, the inset gives (82, 173, 218, 242), and a caption moves the top to 173 +
			// 15 + 5 = 193.
			rcCell.top += (GetDip(15) + mInnerBorderSize);
		}
		return rcCell;
    }

    /**
     * Strokes a rounded outline on a cell's bounds in OutlineColour. Nothing is drawn when the
     * current grid has a zero count.
     */
    public void DrawCellOutLine(Canvas canvas, Rect rcScreen, int Row, int Col, int RowSpan, int ColSpan, int OutlineColour, float OutlineWidth)
    {
    	if (mIsPortrate)
    	{
    		if ((mRowsP == 0) || (mColsP == 0))
    			return; //Cannot draw when grid sizes are zero
    	}
    	else
    	{
    		if ((mRowsL == 0) || (mColsL == 0))
    			return; //Cannot draw when grid sizes are zero
    	}
    			
    	//Get screen location of cell with outer border taken off
    	Rect rcCell = GetCellRect(rcScreen, Row, Col, RowSpan, ColSpan);

		RectF rcCellF = new RectF();
		rcCellF.top = rcCell.top;
		rcCellF.bottom = rcCell.bottom;
		rcCellF.left = rcCell.left;
		rcCellF.right = rcCell.right;

		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(OutlineWidth);
		mPaint.setColor(OutlineColour);
		mPaint.setStyle(Paint.Style.STROKE);
		// The stroke is centred on the rectangle's edge, so an OutlineWidth of 4 puts 2 px outside
		// the cell, into the outer-border gap.
		canvas.drawRoundRect(rcCellF, mCornerRadius, mCornerRadius, mPaint);
		// Returns mPaint to Android's hairline width so later strokes do not inherit OutlineWidth.
		mPaint.setStrokeWidth(0); //Reset back to default
	}

    /**
     * Same as DrawCellOutLine, but with square corners.
     */
    public void DrawRectOutLine(Canvas canvas, Rect rcScreen, int Row, int Col, int RowSpan, int ColSpan, int OutlineColour, float OutlineWidth)
    {
    	if (mIsPortrate)
    	{
    		if ((mRowsP == 0) || (mColsP == 0))
    			return; //Cannot draw when grid sizes are zero
    	}
    	else
    	{
    		if ((mRowsL == 0) || (mColsL == 0))
    			return; //Cannot draw when grid sizes are zero
    	}
    			
    	//Get screen location of cell with outer border taken off
    	Rect rcCell = GetCellRect(rcScreen, Row, Col, RowSpan, ColSpan);

		RectF rcCellF = new RectF();
		rcCellF.top = rcCell.top;
		rcCellF.bottom = rcCell.bottom;
		rcCellF.left = rcCell.left;
		rcCellF.right = rcCell.right;

		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(OutlineWidth);
		mPaint.setColor(OutlineColour);
		mPaint.setStyle(Paint.Style.STROKE);
		
		canvas.drawRect(rcCellF, mPaint);

		mPaint.setStrokeWidth(0);
	}
    
    /**
     * Gives the same rectangle DrawRect would return for this cell, without drawing anything and
     * without the zero-count check.
     */
    public Rect GetCellInnerRect(Rect rcGrid, int Row, int Col, int RowSpan, int ColSpan)
    {
    	Rect rcCell = GetCellRect(rcGrid, Row, Col, RowSpan, ColSpan);
		rcCell.inset(mInnerBorderSize,mInnerBorderSize); //Leave a border round edges
    	return rcCell;
    	
    }
    
    /**
     * Maps a row, column and span onto pixels within rcGrid using the orientation's counts, then
     * trims mOuterBorderSize from every side. Example: a portrait grid (0, 0, 300, 500) with 4
     * columns and 6 rows has cells 75 x 83.33. Row 2, column 1, spanning 1 row and 2 columns,
     * gives (75, 166, 225, 249), and at density 1 that becomes (77, 168, 223, 247).
     */
    public Rect GetCellRect(Rect rcGrid, int Row, int Col, int RowSpan, int ColSpan)
    {
		Rect rcCell = new Rect();

		double GridWidth = rcGrid.right - rcGrid.left;
		double GridHeight = rcGrid.bottom - rcGrid.top;
		double CellWidth;
		double CellHeight;
		if (mIsPortrate)
		{
			// There is no zero check here, although this divides by the counts; the draw methods
			// check the counts before calling.
			CellWidth = GridWidth / mColsP;
			CellHeight = GridHeight / mRowsP;
		}
		else
		{
			CellWidth = GridWidth / mColsL;
			CellHeight = GridHeight / mRowsL;
		}
		
		// Each edge is truncated to int, and the right and bottom edges are computed from the
		// already truncated left and top, so a cell's size can vary by a pixel. Spans reaching
		// past the last row or column are not clamped.
		rcCell.left = (int) (rcGrid.left + Col*CellWidth);
		rcCell.right = (int) (rcCell.left + ColSpan*CellWidth);
		rcCell.top = (int) (rcGrid.top + Row*CellHeight);
		rcCell.bottom = (int) (rcCell.top + RowSpan*CellHeight);

		//If its a max width column we need to extend to full grid width because of rounding
		if (mIsPortrate)
		{
			// Col + ColSpan - 1 equal to the last column index means the span ends at the grid's
			// right edge, which is snapped outward to recover pixels lost to truncation.
			if (((ColSpan-1+Col) == (mColsP-1)) && (rcCell.right < rcGrid.right))
				rcCell.right = rcGrid.right;
		}
		else
		{
			if (((ColSpan-1+Col) == (mColsL-1)) && (rcCell.right < rcGrid.right))
				rcCell.right = rcGrid.right;
		}
		
		//If its a max height row we need to extend to full grid height because of rounding
		if (mIsPortrate)
		{
			// In the example, row 5 gets top 416 and bottom (int)(416 + 83.33) = 499, which is
			// snapped to 500.
			if (((RowSpan-1+Row) == (mRowsP-1)) && (rcCell.bottom < rcGrid.bottom))
				rcCell.bottom = rcGrid.bottom;
		}
		else
		{
			if (((RowSpan-1+Row) == (mRowsL-1)) && (rcCell.bottom < rcGrid.bottom))
				rcCell.bottom = rcGrid.bottom;
		}
		
		// The outer border is taken after snapping, so even the last cell ends mOuterBorderSize
		// inside the grid.
		rcCell.top+=mOuterBorderSize;
		rcCell.left+=mOuterBorderSize;
		rcCell.bottom-=mOuterBorderSize;
		rcCell.right-=mOuterBorderSize;
				
    	return rcCell;
    	
    }


    /**
     * Draws a line in Colour, mLineSize wide, along the top edge of a one-row cell spanning
     * ColSpan columns. It lies mOuterBorderSize below the row's true top and does not reach into
     * the gaps at either end.
     */
    public void DrawHorzLine(Canvas canvas, Rect rcScreen, int Row, int Col, int ColSpan, int Colour)
    {
    	if (mIsPortrate)
    	{
    		if ((mRowsP == 0) || (mColsP == 0))
    			return; //Cannot draw when grid sizes are zero
    	}
    	else
    	{
    		if ((mRowsL == 0) || (mColsL == 0))
    			return; //Cannot draw when grid sizes are zero
    	}
    			
    	//Get screen location of cell with outer border taken off
    	Rect rcCell = GetCellRect(rcScreen, Row, Col, 1, ColSpan);

		mPaint.setAntiAlias(true);
		mPaint.setColor(Colour);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(mLineSize);

    	// The line runs from the trimmed left edge to the trimmed right edge at the trimmed top.
    	canvas.drawLine(rcCell.left, rcCell.top, rcCell.right, rcCell.top, mPaint);
		// Returns mPaint to the hairline width so later strokes do not inherit mLineSize.
		mPaint.setStrokeWidth(0);
    }


    /**
     * Draws a line in Colour, mLineSize wide, down the left edge of a one-column cell spanning
     * RowSpan rows. It lies mOuterBorderSize to the right of the column's true left edge.
     */
    public void DrawVertLine(Canvas canvas, Rect rcScreen, int Row, int Col, int RowSpan, int Colour)
    {
    	if (mIsPortrate)
    	{
    		if ((mRowsP == 0) || (mColsP == 0))
    			return; //Cannot draw when grid sizes are zero
    	}
    	else
    	{
    		if ((mRowsL == 0) || (mColsL == 0))
    			return; //Cannot draw when grid sizes are zero
    	}
    			
    	//Get screen location of cell with outer border taken off
    	Rect rcCell = GetCellRect(rcScreen, Row, Col, RowSpan, 1);

		mPaint.setAntiAlias(true);
		mPaint.setColor(Colour);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(mLineSize);

    	canvas.drawLine(rcCell.left, rcCell.top, rcCell.left, rcCell.bottom, mPaint);
		// Returns mPaint to the hairline width so later strokes do not inherit mLineSize.
		mPaint.setStrokeWidth(0);
    }
   
}
