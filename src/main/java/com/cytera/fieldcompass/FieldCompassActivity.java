package com.cytera.fieldcompass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.format.Time;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.appbrain.AppBrain;
import com.cytera.view.MxCellView;
import com.cytera.view.MxGpsView;
import com.cytera.view.MxNumberSeven;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Iterator;

public class FieldCompassActivity extends Activity {
	private static final int STOP_SPLASH = 0;
	
	private static final int VIEW_START = 0;
	private static final int VIEW_COMPASS = 1;
	private static final int VIEW_SIGHTING = 2;
	private static final int VIEW_ABOUT = 3;
	
	private static final int CAPTION_HEADING = 0;
	private static final int CAPTION_BEARING = 1;
	private static final int CAPTION_DECLINATION = 2;
	
	private static final int CAPTION_MAGNETIC = 3;
	private static final int CAPTION_TRUE = 4;	
	private static final int CAPTION_DEGREES = 5;
	private static final int CAPTION_DEGREES_WEST = 6;
	private static final int CAPTION_DEGREES_EAST = 7;
	private static final int CAPTION_MILS = 8;
	private static final int CAPTION_CARDINAL = 9;
	private static final int CAPTION_WEST = 10;	
	private static final int CAPTION_EAST = 11;	
	private static final int CAPTION_SETTINGS = 12;	
	private static final int CAPTION_ABOUT = 13;	
	private static final int CAPTION_TAKE_BEARING = 14;
	private static final int CAPTION_BEARING_1 = 15;
	private static final int CAPTION_BEARING_2 = 16;
	private static final int CAPTION_BEARING_3 = 17;
	
	private static final int CAPTION_ORIENTATION = 18;
	private static final int CAPTION_PITCH = 19;
	private static final int CAPTION_ROLL = 20;
	
	private static final int CAPTION_UP = 21;
	private static final int CAPTION_DOWN = 22;
	private static final int CAPTION_LEFT = 23;
	private static final int CAPTION_RIGHT = 24;
	
	private static final int CAPTION_DIRECT_BEARING = 25;
	private static final int CAPTION_BACK_BEARING = 26;
	
	//	Heading units
	public static final int HEADING_DEGREES = 0;
	public static final int HEADING_MILS = 1;
	public static final int HEADING_CARDINAL = 2;
	
	private static final int REQUEST_SETTINGS = 1;

	public static final int MAIN_FIELD_HEADING = 0;
	public static final int MAIN_FIELD_CARDINAL = 1;
	public static final int MAIN_FIELD_BEARING_1 = 2;
	public static final int MAIN_FIELD_BEARING_2 = 3;
	public static final int MAIN_FIELD_BEARING_3 = 4;
	public static final int MAIN_FIELD_VARIATION = 5;
	
	//	Units for bearings and headings
	public static final int UNITS_IMPERIAL = 0;	//	Degrees
	public static final int UNITS_METRIC = 1;	//	Mils (6400 mils to a circle)
	public static final int UNITS_NAUTICAL = 2;	//	Degrees
	
	private static final int CAPTION_NONE = -1;
	
	private static final long SPLASH_TIME = 4000;
	
	private static ColorFilter	mBackupColorFilter;
	
	private static final String[]	mFieldCaptions = { "Heading", "Bearing", "Declination", "M", "T", "degrees", "degrees west", "degrees east", "mils", "cardinal", "west", "east",
		"Settings", "About", "Take Bearing", "Bearing 1", "Bearing 2", "Bearing 3", "Orientation", "Pitch", "Roll",
		"up", "down", "left", "right", "Direct bearing", "Back bearing" };
	
	static volatile float mKalmanFactorLo = 0.06f;
	static volatile float mKalmanFactorHi = 0.15f;
	static volatile float mKalmanFactor = 0.36f;
	
	private static final int COMPASS_BUFFER_SIZE = 30;
	private static float[] mHeadingRawBuffer = new float[COMPASS_BUFFER_SIZE];	
	
	//	Bearings
	private static float[]		mBearing = new float[10];
	private static float[]		mBackBearing = new float[3];
	private static long[]		mBearingTime = new long[10];
	private static int			mBearingCount = 0;
	
	//	Time
	private static final long	TICK_TIME = 30;
	private static final int	TICK_MSG =1;
	
	private AdView				mAdView;		
	
    private float[] mSensorValues = new float[3];			//	Compass
    
    private CompassView			mCompassView;
    private SightingView		mSightingView;
    private PopupMenuView		mPopupMenuView;
    private Bitmap[]			mButtonIcons = null;
    
	private static int			mCurrentView = VIEW_START;
	private static int			mPreviousView = VIEW_START;	

	private static int			mColourScheme = 0;
	
    private static boolean 		mHideSplash = false;
    
    private int					mCompassMainField = MAIN_FIELD_HEADING;
    
    private boolean				mCompassLocked = false;
    
    private int					mHeadingUnits = HEADING_DEGREES;

    private Context				mContext;
	
	//	GPS data
	private static boolean		mLocationValid = false;
	private static long			mLastLocationMillis = 0;
	private static boolean		mShowBearings = true;
	private static boolean		mUseGps = true;
	
	//	Compass
	private static boolean		mCompassOn = false;
	
	//	GPS
	private Location			mLocation;
	private LocationManager 	mLocManager;
	private LocationListener 	mLocListener;
	private GpsStatus 			mGpsStatus;	
	
	//	Heading values
	private float				mHeadingLocked;
	private float				mHeadingError;
	private float				mHeading;			
	private float				mHeadingOld;
	private float				mHeadingRender;
	private float				mCOG;
	private float				mHeadingInc;
	private float				mHeadingRaw;
	private int					mHeadingRawCount;
	private float				mHeadingRawAverage;

	private float				mCOGTrue;
	private float				mCOGMagnetic;
	private float				mCOGCompass;	
	
	private float				mHeadingTrue;					//	Heading adjusted for local variation
	private float				mHeadingMagnetic;				//	Heading relative to magnetic north
	private float				mHeadingCompass;				//	Heading relative to compass north
	private float				mHeadingBack;
	
	private float				mPitch;
	private float				mRoll;
	
	//	magnetic data
	private float				mDeclination;
	
	public void SetAppEvents() {

		switch ( mCurrentView ) {
		
			case VIEW_ABOUT:
				if ( mCompassOn ) {
					StopCompassListener();
					mCompassOn = false; 
				}
				break;
				
			case VIEW_START:
				if ( !mCompassOn ) {
					StartCompassListener();
					mCompassOn = true; 
				}
				break;
				
			case VIEW_COMPASS:
				if ( !mCompassOn ) {
					StartCompassListener();
					mCompassOn = true; 
				}
				break;
				
			case VIEW_SIGHTING:
				if ( !mCompassOn ) {
					StartCompassListener();
					mCompassOn = true; 
				}
				break;
		}
		
	}
	
	public void StartCompassListener() {
		
		mSensorValues[0] = 0;
		mSensorValues[1] = 0;
		mSensorValues[2] = 0;
		mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
	}
	
	public void StartGpsListener() {
		
		mLocManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, mLocListener);
		mLocManager.addGpsStatusListener(onGpsStatusChange);
	}
	
	public void StopCompassListener() {
		
		mSensorManager.unregisterListener(mSensorListener);
		mSensorValues[0] = 0;
		mSensorValues[1] = 0;
		mSensorValues[2] = 0;
	}
	
	public void StopGpsListener() {
		
		mLocManager.removeUpdates(mLocListener);
		mLocManager.removeGpsStatusListener(onGpsStatusChange);
	}

	private SensorManager				mSensorManager;
	private final SensorEventListener 	mSensorListener = new SensorEventListener() {
	
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
			
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			
			if ( ( event.values != null ) && ( event.values.length >= 3 ) )
				System.arraycopy(event.values, 0, mSensorValues, 0, 3);
			
			switch ( mCurrentView ) {
				case VIEW_COMPASS:
				case VIEW_SIGHTING:
					SetHeading();
					InvalidateViews();
					break;
			}
		}
	};
	
	private Handler eventHandler = new Handler() {
	
		@Override
		public void handleMessage(Message msg) {
	
			switch(msg.what) {
			
				case STOP_SPLASH:
					SetCurrentView(VIEW_COMPASS);
					break;
				
				case TICK_MSG:		//	Advance the dial render angle and re-arm the timer
					mHeadingRender += 1.08f;
					Log.d("tick", "timer fired");					
					InvalidateViews();
					FireTickEvent();		}

			super.handleMessage(msg);
		}
	};	
	
	public void FireTickEvent() {
				
		Message tickMsg = new Message();
		tickMsg.what = TICK_MSG;
		eventHandler.sendMessageDelayed(tickMsg, TICK_TIME);
	}	
	
	public void AddBearing(float Bearing, int Index) {
		
		mBearing[Index] = Bearing;
		
		//	Reciprocal
		if ( Bearing < 180 )
			mBackBearing[Index] = Bearing + 180;
		else
			mBackBearing[Index] = Bearing - 180;
		
		mBearingTime[Index] = System.currentTimeMillis();
		MxGpsView.mInvalidateImage = true;
	}
	
	private void ResetHeading(){
		
		mHeadingRawCount = 0;
		mHeadingRender = 0;
		mHeading = 0;
		mHeadingOld = 0;
		mHeadingRaw = 0;
		mHeadingTrue = 0;
		mHeadingMagnetic = 0;
		mHeadingCompass = 0;
		mHeadingBack = 0;
		
		mCOG = 0;
		mCOGTrue = 0;
		mCOGMagnetic = 0;
		mCOGCompass = 0;	
		
		mPitch = 0;
		mRoll = 0;		
	}
	
	private void SetHeading() {
		
        //  screen rotation
        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); 
        int rotation = display.getOrientation();		
		
        mHeadingOld = mHeadingRaw;
        
        mPitch = mSensorValues[1];
        mRoll = mSensorValues[2];		
		
		mHeadingRaw = mSensorValues[0];
		mHeadingTrue = mHeadingRaw + mDeclination;	//	Convert heading to relative to true north
		mHeadingMagnetic = mHeadingRaw;				//	Heading relative to magnetic north
		
		mHeadingInc = ( mHeadingRaw - mHeadingOld ) / 10;
		
		//	Adjust for rotation of screen
		switch ( rotation ) {
			case Surface.ROTATION_0:
                break;
			case Surface.ROTATION_90:
				mHeadingMagnetic += 90;
				mHeadingTrue += 90;	
				break;
			case Surface.ROTATION_180:
				mHeadingMagnetic += 180;
				mHeadingTrue += 180;
				break;
			case Surface.ROTATION_270:
				mHeadingMagnetic -= 90;
				mHeadingTrue -= 90;	
				break;
		}	
		
		//  Update course-over-ground
		if ( mLocation == null ) {
			mCOGTrue = 0;				//	course relative to true north
			mCOGMagnetic = 0;			//	course relative to magnetic north
		} else {
			mCOGTrue = mLocation.getBearing();
			mCOGMagnetic = mLocation.getBearing() - mDeclination;
		}
		
		if ( mHeadingMagnetic >= 360 )
			mHeadingMagnetic -= 360;
		if ( mHeadingMagnetic < 0 )
			mHeadingMagnetic += 360;
		
		if ( mHeadingTrue >= 360 )
			mHeadingTrue -= 360;
		if ( mHeadingTrue < 0 )
			mHeadingTrue += 360;

		if ( mCOGTrue >= 360 )
			mCOGTrue -= 360;
		if ( mCOGTrue < 0 )
			mCOGTrue += 360;

		if ( mCOGMagnetic >= 360 )
			mCOGMagnetic -= 360;
		if ( mCOGMagnetic < 0 )
			mCOGMagnetic += 360;

		
		//	Set heading to be relative to user selected reference
		switch ( RootView.mNorthReference ) {
			case RootView.NORTH_REF_MAGNETIC:
				mHeading = mHeadingMagnetic;
				mCOG = mCOGMagnetic;
				break;
				
			default:	//	True north
				mHeading = mHeadingTrue;
				mCOG = mCOGTrue;
				break;
		}
		
		//	Reciprocal back bearing
		if ( mHeading < 180 )
			mHeadingBack = mHeading + 180;
		else
			mHeadingBack = mHeading - 180;		
		
		// Round all values
		mCOGTrue = (float) Math.floor(mCOGTrue);
		mCOGMagnetic = (float) Math.floor(mCOGMagnetic);
		mCOGCompass = (float) Math.floor(mCOGCompass);
		
		mHeadingTrue = (float) Math.floor(mHeadingTrue);
		mHeadingMagnetic = (float) Math.floor(mHeadingMagnetic);
		mHeadingCompass = (float) Math.floor(mHeadingCompass);
		
		mHeadingError = mHeadingLocked - mHeadingMagnetic;
		
		while ( mHeadingError < -180 )
			mHeadingError += 360;
		while ( mHeadingError > 180 )
			mHeadingError -= 360;
	}
	
	public boolean IsVersionTwoOrAbove() {
	    
	    //  True when the SDK level is 8 or above
	    try {
	        return Integer.parseInt(Build.VERSION.SDK) >= 8;
	    } catch (NumberFormatException e) {
	        return false;
	    }
	}	
	
	private void KeepBacklightOn(boolean KeepOn) {

		mCompassView.setKeepScreenOn(KeepOn);
		mSightingView.setKeepScreenOn(KeepOn);
	}
	
	private void UpdateSatelliteData() {
		
		if ( mGpsStatus == null ) return;
		
		RootView.mSatellitesInView = 0;
		RootView.mSatellitesInUse = 0;
		
		float totalSnr = 0;
		
        Iterable<GpsSatellite> Satellites = mGpsStatus.getSatellites();
        Iterator<GpsSatellite> it = Satellites.iterator();
        
        while (it.hasNext()) {
        	
        	++RootView.mSatellitesInView;
            GpsSatellite oSat = it.next();
            
            float snr = oSat.getSnr();
            
            totalSnr += snr;
            
            if ( oSat.usedInFix() )	++RootView.mSatellitesInUse;
        }

        //
        //	Calculate average SNR
        if ( RootView.mSatellitesInView > 0 ) {
        	
        	RootView.mSatelliteAvgSnr = totalSnr / RootView.mSatellitesInView;
        	
        } else {
        	
        	RootView.mSatelliteAvgSnr = 0;
        }
	}
	
	private void UpdateDataFields() {
		
		if ( mLocationValid ) {
			RootView.mLatitude = (float)mLocation.getLatitude();
			RootView.mLongitude = (float)mLocation.getLongitude();
			
			RootView.mSOG = mLocation.getSpeed();
			if ( RootView.mSOG > RootView.mMaxSOG ) {
				RootView.mMaxSOG = RootView.mSOG;
			}
		
			RootView.mAccuracy = mLocation.getAccuracy();
		
			RootView.mGpsTime = mLocation.getTime();
		}
	}
	
	private void LoadViews(Context context) {
    	
    	mCompassView = new CompassView(this);
    	mSightingView = new SightingView(this);
    	mPopupMenuView = new PopupMenuView(this);
    	
    	mAdView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
    	AdRequest adRequest = new AdRequest();
    	mAdView.loadAd(adRequest);
	}
	
	private void InvalidateViews() {
		
		switch ( mCurrentView ) {
		case VIEW_COMPASS:
			if ( mCompassView != null ) mCompassView.invalidate();

			if ( mPopupMenuView != null ) mPopupMenuView.invalidate();
			break;
			
		case VIEW_SIGHTING:
			if ( mSightingView != null ) mSightingView.invalidate();
			break;
		}
	}
	
	//	Switches the content view to the given view number and invalidates it
	public boolean SetCurrentView( int ViewNumber ) {
		
		//	Backup current view
		mPreviousView = mCurrentView;
		mCurrentView = ViewNumber;

		MxGpsView.mInvalidateImage = true;
		RootView.mScreenInvalid = true;
		
		switch ( mCurrentView ) {
		
			case VIEW_START:
			{
				setContentView(R.layout.about);
			}
			break;
			
    		case VIEW_COMPASS:
    		{
    	        RelativeLayout RootLayout = null;
    			
    			RootLayout = (RelativeLayout) findViewById(R.id.layout_root);
    			if ( RootLayout != null ) RootLayout.removeAllViews();
    		    
    			setContentView(R.layout.main);
    			
    		    RootLayout = (RelativeLayout) findViewById(R.id.layout_root);
    		    RootLayout.removeAllViews();
    		    
            	RootLayout.addView(mCompassView);
            	
            	if ( RootView.mNightMode == false ) {
            		
	    	    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT); 
	                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	                
	                RootLayout.addView(mAdView, params);
            	}
            	
	    		RootLayout.addView(mPopupMenuView);
	    		mPopupMenuView.setVisibility(View.GONE);
	    		mCompassView.requestFocus();
    		}
    		break;
    		
    		case VIEW_SIGHTING:
    		{
    			RelativeLayout RootLayout = null;
    			
    			RootLayout = (RelativeLayout) findViewById(R.id.layout_root);
    			
    			if ( RootLayout != null ) {
    				RootLayout.removeAllViews(); 
    			}
    		    
    			setContentView(R.layout.main);
    			
    		    RootLayout = (RelativeLayout) findViewById(R.id.layout_root);
    		    RootLayout.removeAllViews();
    		    
            	RootLayout.addView(mSightingView);
            	
	    		mSightingView.requestFocus();
    		}
    		break;
    		
			case VIEW_ABOUT:
			{
    			RelativeLayout RootLayout = (RelativeLayout) findViewById(R.id.layout_root);
    			
    			if ( RootLayout != null ) {
    				RootLayout.removeAllViews(); 
    			}
    			
				setContentView(R.layout.about);
			}
			break;
		}
		
		InvalidateViews();
		
		return true;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //
        //	Set density to support DIPs
        float Height = this.getResources().getDisplayMetrics().heightPixels;
        float Width = this.getResources().getDisplayMetrics().widthPixels;
        float Density = 0;
        
        if ( Height < Width )
        	Density = Height / 320;
        else
        	Density = Width / 320;
        
        MxCellView.SetDensity(Density);
        
        MxCellView.mCornerRadius = MxCellView.GetDipF(10.5f);
		
        //	Hide title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
    	LoadViews(this);
        
        //	Load preferences
        LoadSettings();
        
        //	Load button images
    	LoadImages();
    	
    	Paint p = new Paint();
    	mBackupColorFilter = p.getColorFilter();
    	
    	mContext = this;

    	if ( mCurrentView == VIEW_START ) {
    		
    		//	Default to compass view
        	mCurrentView = VIEW_COMPASS;
	        setContentView(R.layout.main);    		
    		SetCurrentView(mCurrentView);
    		
    	} else {
    		
	        setContentView(R.layout.main);    		
    		SetCurrentView(mCurrentView);
    	}

        //
        //	Initialise input sensors
        mSensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
        
        //
        //	Initialise the location manager
        mLocManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        
        mLocListener = new MyLocationListener();
        
        //	Reset compass data
        RootView.mLatitude = 0;
        RootView.mLongitude = 0;
        RootView.mAccuracy = 0;
        RootView.mSOG = 0;
        RootView.mMaxSOG = 0;
        RootView.mGpsTime = 0;
        ResetHeading();
        
		mCompassOn = false;
    	
        if (IsVersionTwoOrAbove()) {

        	AppBrain.init(this);
        }        
	}
    
    @Override
    protected void onResume(){
    	
		StartCompassListener();
		
		if ( mUseGps ) {
			StartGpsListener();
		}

        //	Invalidate graphics as these may have changed
        RootView.mInvalidateImage = true;
        
    	super.onResume();
    }
    
    @Override
    protected void onPause() {

    	StopCompassListener();
    	StopGpsListener();
    	
        final SharedPreferences.Editor sharedPrefEdit = PreferenceManager.getDefaultSharedPreferences(this).edit();
        
		sharedPrefEdit.putFloat("declination", mDeclination);
		sharedPrefEdit.putInt("bearing_count", mBearingCount);
		sharedPrefEdit.putInt("compass_main_field", mCompassMainField);
		
		sharedPrefEdit.putFloat("bearing_0", mBearing[0] );
		sharedPrefEdit.putFloat("bearing_1", mBearing[1] );
		sharedPrefEdit.putFloat("bearing_2", mBearing[2] );
		sharedPrefEdit.putFloat("bearing_3", mBearing[3] );
		sharedPrefEdit.putFloat("bearing_4", mBearing[4] );
		sharedPrefEdit.putFloat("bearing_5", mBearing[5] );
		sharedPrefEdit.putFloat("bearing_6", mBearing[6] );
		sharedPrefEdit.putFloat("bearing_7", mBearing[7] );
		sharedPrefEdit.putFloat("bearing_8", mBearing[8] );
		sharedPrefEdit.putFloat("bearing_9", mBearing[9] );
		
		sharedPrefEdit.putLong("bearing_time_0", mBearingTime[0] );
		sharedPrefEdit.putLong("bearing_time_1", mBearingTime[1] );
		sharedPrefEdit.putLong("bearing_time_2", mBearingTime[2] );
		sharedPrefEdit.putLong("bearing_time_3", mBearingTime[3] );
		sharedPrefEdit.putLong("bearing_time_4", mBearingTime[4] );
		sharedPrefEdit.putLong("bearing_time_5", mBearingTime[5] );
		sharedPrefEdit.putLong("bearing_time_6", mBearingTime[6] );
		sharedPrefEdit.putLong("bearing_time_7", mBearingTime[7] );
		sharedPrefEdit.putLong("bearing_time_8", mBearingTime[8] );
		sharedPrefEdit.putLong("bearing_time_9", mBearingTime[9] );
		
		sharedPrefEdit.commit();
		
		super.onPause();
	}	
	
	@Override
	public void onBackPressed() {
		
		if ( IsVersionTwoOrAbove() ) {
	        AppBrain.getAds().showInterstitial(this);
		}		

		this.finish();
	}
    
    @Override
    public void onDestroy(){
    	
    	if ( mAdView != null ) {
    		mAdView.destroy();
    		
     	}
    	
    	super.onDestroy();
    }
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            
            {
	            switch ( mCurrentView ) {
	            	case VIEW_COMPASS:
	        			if(  mPopupMenuView.getVisibility() != View.GONE ) {
	        				
	        				mPopupMenuView.HideMenu(true);
	        				RootView.mScreenInvalid = true;
	        				
	        				InvalidateViews();
	
	        				return true;
	        			}
	        			break;
	                    
	            	case VIEW_SIGHTING:
	            		
	        			//	Return to compass view
	            		SetCurrentView(VIEW_COMPASS);
	                    return true;
	            		
	            		
	            	case VIEW_ABOUT:
	            	{
	        			//	Restore previous view
	            		SetCurrentView(mPreviousView);
	            		
	                    return true;
	            		
	            	}    
	            }

            }            
        }

        return super.onKeyDown(keyCode, event);
    }	

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        
    	super.onActivityResult(requestCode, resultCode, data);
    	
    	switch (requestCode) {

	    	case REQUEST_SETTINGS:
	        {
	    		LoadSettings();
	    		SetCurrentView(mCurrentView);
	        
	    		if ( mUseGps ) {
	            	StartGpsListener();
	    		} else {
	    			StopGpsListener();
	    		}
	    		
    			RootView.mScreenInvalid = true;
	        } // case
	        break;
    		
    	}
    }	
    
    private void LoadImages() {
   	
    	RootView.mAppImages = new Bitmap[12];

    	RootView.mAppImages[RootView.IMAGE_INFO_SMALL] = BitmapFactory.decodeResource(getResources(), R.drawable.btn_info_small);
    	RootView.mAppImages[RootView.IMAGE_SETTINGS_SMALL] = BitmapFactory.decodeResource(getResources(), R.drawable.btn_settings_small);
    	RootView.mAppImages[RootView.IMAGE_CLOSE_SMALL] = BitmapFactory.decodeResource(getResources(), R.drawable.btn_close_small);
    	RootView.mAppImages[RootView.IMAGE_LEFT_SMALL] = BitmapFactory.decodeResource(getResources(), R.drawable.btn_left_arrow);
    	RootView.mAppImages[RootView.IMAGE_RIGHT_SMALL] = BitmapFactory.decodeResource(getResources(), R.drawable.btn_right_arrow);
    	RootView.mAppImages[RootView.IMAGE_MENU_SMALL] = BitmapFactory.decodeResource(getResources(), R.drawable.btn_menu_small);
    	RootView.mAppImages[RootView.IMAGE_NIGHT_SMALL] = BitmapFactory.decodeResource(getResources(), R.drawable.btn_night_small);
    	RootView.mAppImages[RootView.IMAGE_DAY_SMALL] = BitmapFactory.decodeResource(getResources(), R.drawable.btn_day_small);
    	RootView.mAppImages[RootView.IMAGE_DELETE_SMALL] = BitmapFactory.decodeResource(getResources(), R.drawable.btn_delete_small);
    	RootView.mAppImages[RootView.IMAGE_SHARE_SMALL] = BitmapFactory.decodeResource(getResources(), R.drawable.btn_share_small);
    	RootView.mAppImages[RootView.IMAGE_GPS_SMALL] = BitmapFactory.decodeResource(getResources(), R.drawable.btn_gps_small);
    	RootView.mAppImages[RootView.IMAGE_BUY_SMALL] = BitmapFactory.decodeResource(getResources(), R.drawable.btn_buy_small);
    }
    
	public void DrawButtonIcon(Canvas canvas, Paint p, int Icon, int X, int Y, int Colour, boolean Mask) {
			
			if ( mButtonIcons != null ) {
				
				int Top = Y - mButtonIcons[Icon].getHeight() / 2;
				int Left = X - mButtonIcons[Icon].getWidth() / 2;
				
				if ( Mask ) {
					ColorMatrixColorFilter cm = new ColorMatrixColorFilter(new float[] {
					1,0,0,0,Color.red(Colour),
					0,1,0,0,Color.green(Colour),
					0,0,1,0,Color.blue(Colour),
					0,0,0,1,0 });	//	New R,G,B,A 	of each colour	
					
					p.setColorFilter(cm);
				}
				canvas.drawBitmap(mButtonIcons[Icon], Left, Top, p);
				if ( Mask ) {
					p.setColorFilter(mBackupColorFilter);
				}
			}
	}
	
    private void LoadSettings() {
    	
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);        
        final SharedPreferences.Editor sharedPrefEdit = PreferenceManager.getDefaultSharedPreferences(this).edit();
        
        boolean BackLight = sharedPref.getBoolean("backlight", false);
        KeepBacklightOn(BackLight);
        
        mHideSplash = sharedPref.getBoolean("hidesplash", false);
        sharedPrefEdit.putBoolean("hidesplash", mHideSplash);
        
        mShowBearings = sharedPref.getBoolean("showbearings", true);
        sharedPrefEdit.putBoolean("showbearings", mShowBearings);
        
        mUseGps = sharedPref.getBoolean("usegps", true);
        sharedPrefEdit.putBoolean("usegps", mUseGps);
        
        String UnitString;
        
        UnitString = sharedPref.getString("compass_units", "-1");
        switch ( Integer.parseInt(UnitString) ) {
	        case -1:
	        {
	        	RootView.mCompassUnits = RootView.COMPASS_UNITS_DEGREES;
	            sharedPrefEdit.putString("compass_units", "0");
	        }
	        break;
	        
	        case RootView.COMPASS_UNITS_MILS:
	        	RootView.mCompassUnits = RootView.COMPASS_UNITS_MILS;
	            break;
	            
	        default:
	        	RootView.mCompassUnits = RootView.COMPASS_UNITS_DEGREES;
	        	break;
        }        
        
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        //	Time format
        switch ( Integer.parseInt(sharedPref.getString("time_format", "-1")) ) {
        
        case -1:
        {
        	RootView.mTimeFormat = 0;
        	String Value = String.format("%d", 0);
	        sharedPrefEdit.putString("time_format", Value);
        }
        break;
        
        case 1:
        	RootView.mTimeFormat = 1;
            break;
            
        default:
        	RootView.mTimeFormat = 0;
        	break;
        }
        
        //	Speed units
        switch ( Integer.parseInt(sharedPref.getString("speed_units", "-1")) ) {
        
        case -1:
        {
        	RootView.mSpeedUnits = RootView.UNITS_NAUTICAL;
            String Value = String.format("%d", RootView.mSpeedUnits);
            sharedPrefEdit.putString("speed_units", Value);
        }
        break;
        
        case RootView.UNITS_METRIC:
        	RootView.mSpeedUnits = RootView.UNITS_METRIC;
            break;
            
        case RootView.UNITS_NAUTICAL:
        	RootView.mSpeedUnits = RootView.UNITS_NAUTICAL;
            break;
            
        default:
        	RootView.mSpeedUnits = RootView.UNITS_IMPERIAL;
        	break;
        }      

        RootView.mNightMode = sharedPref.getBoolean("nightmode", false);
        sharedPrefEdit.putBoolean("nightmode", RootView.mNightMode);
        
        if( RootView.mNightMode ) {
        	
        	mColourScheme = 1;
        } else {
        	
        	mColourScheme = 4;
        }
        MxCellView.SetColourScheme(mColourScheme);
        RootView.SetAppColourScheme();
        
        boolean FullScreen = sharedPref.getBoolean("fullscreen", true);
        sharedPrefEdit.putBoolean("fullscreen", FullScreen);
        
        Window win = getWindow();
        
        if( FullScreen ) {
        	
        	win.setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN ,
        			  	  WindowManager.LayoutParams.FLAG_FULLSCREEN);
        	
        	 
        } else {
        	
        	win.setFlags( ~WindowManager.LayoutParams.FLAG_FULLSCREEN ,
        			      WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        
        //	North reference
        switch ( Integer.parseInt(sharedPref.getString("north_ref", "-1")) ) {
        
	        case -1:
	        	
	        	RootView.mNorthReference = RootView.NORTH_REF_MAGNETIC;
	        	String Value = String.format("%d", RootView.NORTH_REF_MAGNETIC);
	            sharedPrefEdit.putString("north_ref", Value);
	            
	            break;
	        
	        case RootView.NORTH_REF_TRUE:
	        	RootView.mNorthReference = RootView.NORTH_REF_TRUE;
	            break;
	            
	        default:
	        	RootView.mNorthReference = RootView.NORTH_REF_MAGNETIC;
	        	break;
        }
        
        mCompassMainField = sharedPref.getInt("compass_main_field", MAIN_FIELD_HEADING);
        
        RootView.mFieldTextFont = RootView.FONT_SEVENSEG;
        
        mBearingCount = sharedPref.getInt("bearing_count", 0);
        
        mBearing[0] = sharedPref.getFloat("bearing_0", -1);
        mBearing[1] = sharedPref.getFloat("bearing_1", -1);
        mBearing[2] = sharedPref.getFloat("bearing_2", -1);
        mBearing[3] = sharedPref.getFloat("bearing_3", -1);
        mBearing[4] = sharedPref.getFloat("bearing_4", -1);
        mBearing[5] = sharedPref.getFloat("bearing_5", -1);
        mBearing[6] = sharedPref.getFloat("bearing_6", -1);
        mBearing[7] = sharedPref.getFloat("bearing_7", -1);
        mBearing[8] = sharedPref.getFloat("bearing_8", -1);
        mBearing[9] = sharedPref.getFloat("bearing_9", -1);
        
        //	Reciprocals of the three bearings shown, as AddBearing sets them
        for ( int Index = 0 ; Index < 3 ; ++Index )
        	mBackBearing[Index] = ( mBearing[Index] < 180 ) ? mBearing[Index] + 180 : mBearing[Index] - 180;
        
        mBearingTime[0] = sharedPref.getLong("bearing_time_0", 0);
        mBearingTime[1] = sharedPref.getLong("bearing_time_1", 0);
        mBearingTime[2] = sharedPref.getLong("bearing_time_2", 0);
        mBearingTime[3] = sharedPref.getLong("bearing_time_3", 0);
        mBearingTime[4] = sharedPref.getLong("bearing_time_4", 0);
        mBearingTime[5] = sharedPref.getLong("bearing_time_5", 0);
        mBearingTime[6] = sharedPref.getLong("bearing_time_6", 0);
        mBearingTime[7] = sharedPref.getLong("bearing_time_7", 0);
        mBearingTime[8] = sharedPref.getLong("bearing_time_8", 0);
        mBearingTime[9] = sharedPref.getLong("bearing_time_9", 0);
        
        mDeclination = sharedPref.getFloat("declination", 0);
		
        sharedPrefEdit.commit();
	}
    
    private class MyLocationListener implements LocationListener { 
        
        @Override
        public void onLocationChanged(Location loc) {
        	
            if (loc != null) {
            	
            	if ( mLocationValid == false )
            		RootView.mInvalidateImage = true;
            	
            	mLocationValid = true;
            	mLocation = new Location(loc);
            	
            	//  Fetch magnetic declination
            	GeomagneticField GeoField = new GeomagneticField((float)loc.getLatitude(), 
            													(float)loc.getLongitude(), 
            													(float)loc.getAltitude(),
            													loc.getTime());
            	
                //  Get heading adjustment due to local magnetic variation
        		mDeclination = GeoField.getDeclination();

                SetHeading();
                
                UpdateDataFields();
                InvalidateViews();
                
		   		mLastLocationMillis = SystemClock.elapsedRealtime();
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            
            switch (status) {
                case LocationProvider.OUT_OF_SERVICE:
                    mLocation = null;
                    break;
                    
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    mLocation = null;
                    break;

                case LocationProvider.AVAILABLE:
                    break;
            }
            
		}
    }
    
    private final GpsStatus.Listener onGpsStatusChange = new GpsStatus.Listener() {
        
        @Override
        public void onGpsStatusChanged(int event) {
            
            switch (event) {
                case GpsStatus.GPS_EVENT_STARTED:
                case GpsStatus.GPS_EVENT_STOPPED:
                case GpsStatus.GPS_EVENT_FIRST_FIX:
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    if (mLocation != null &&
                        SystemClock.elapsedRealtime() - mLastLocationMillis > 6000 // 3 * 2 * 1000
                        ) {
                    	mLocationValid = false;
                    }
                    
                    mGpsStatus = mLocManager.getGpsStatus(null);
                    UpdateSatelliteData();		
                    InvalidateViews();
                    break;
            }
        }
    };
    
    private class CompassView extends RootView  {

        private double 				mOldHeading;
        private double 				mOldPitch;
        private double 				mOldRoll;
        private double 				mOldDeclination;
        
        private String				mFormattedHeading;
        private String				mFormattedPitch;
        private String				mFormattedRoll;
        private String				mFormattedDeclination;
        
        private RectF				mPanelInnerBounds;
        private Rect				mPanelBounds;        
        
        private Rect				mViewBounds;        
        private Rect				mViewGrid;
        
        private MxNumberSeven		mBearingField = new MxNumberSeven();
        
        public CompassView(Context context) {
            
            super(context);
            
            mColsP = 100;
            mRowsP = 100;
            
            mColsL = 100;
            mRowsL = 100;
            
            mOldHeading = 0;
            mOldPitch = 0;
            mOldRoll = 0;
            mOldDeclination = 0;
            
        	mPanelInnerBounds = new RectF();
        	mViewBounds = new Rect();
        	mViewGrid = new Rect();
        }
        
        @Override
        public boolean onTouchEvent(MotionEvent ev) {        	
        	
        	float xPos = ev.getX();
        	float yPos = ev.getY();

        	switch (ev.getAction()) {
        	
            	case MotionEvent.ACTION_DOWN:
            	case MotionEvent.ACTION_MOVE:

            		mButtonHit = HitTestButton((int) xPos, (int) yPos);
					invalidate();
            		break;
            		
            	case MotionEvent.ACTION_UP:
            		
            		//	Process the button hit
            		int ButtonHit = HitTestButton((int) xPos, (int) yPos);
            		
            		if ( ButtonHit == mButtonHit ) {
	            		switch ( ButtonHit ) {

	                		case 1:

	                			//	Toggle day/night mode

	                			if ( RootView.mNightMode ) {
	                    			
		                			RootView.mNightMode = false;
		                			FieldCompassActivity.mColourScheme = 4;
		                			
	                			} else {
	                			
	    		        			RootView.mNightMode = true; 
	    		        			FieldCompassActivity.mColourScheme = 1;
	                			}  
	                			
	                			MxCellView.SetColourScheme(FieldCompassActivity.mColourScheme);
	                			RootView.SetAppColourScheme();
	                			MxGpsView.mInvalidateImage = true;
	                			SetCurrentView(VIEW_COMPASS);
	                			break;

	                		case 5:
	                			
                                Animation animation = AnimationUtils.loadAnimation(FieldCompassActivity.this, R.anim.grow_from_topright_to_bottomleft);
                                animation.reset();
                                animation.setDuration(100);
                                mPopupMenuView.clearAnimation();
                                mPopupMenuView.startAnimation(animation);
    	        				mPopupMenuView.setVisibility(View.VISIBLE);
    	        				
    	        				invalidate();
	                			break;
	                			
	                		case 2:
	                			
	                			mSightingView.mBearingIndex = 0;
	                            SetCurrentView(VIEW_SIGHTING);
	                            break;
	                            
	                		case 3:
	                			
	                			mSightingView.mBearingIndex = 1;
	                            SetCurrentView(VIEW_SIGHTING);
	                            break;
	                            
	                		case 4:
	                			
	                			mSightingView.mBearingIndex = 2;
	                            SetCurrentView(VIEW_SIGHTING);
	                            break;
	                            
	                		default:
	                			break;
	            		}
            		}
            		
        			mScreenInvalid = true;

            		mButtonHit = 0;
            		break;
            		
            	default:
            		break;
        	}
        	return true;
        }
        
        @Override
        protected void onDraw(Canvas canvas) {
            
            super.onDraw(canvas);

            //  Draw background
            mViewBounds.left = 0;
            mViewBounds.right = getWidth();
            mViewBounds.top = 0;
            mViewBounds.bottom = mViewBounds.top + getHeight();
            
            float Width = mViewBounds.right - mViewBounds.left;
            float Height = mViewBounds.bottom - mViewBounds.top;
            
            mViewGrid.left = mViewBounds.left;
            mViewGrid.right = mViewBounds.right;
            mViewGrid.top = mViewBounds.top;
            mViewGrid.bottom = mViewBounds.bottom;
            
        	//	Invalidate screen buffer to force redraw if view size has changed
        	if ( mScreenBuffer != null ) {
        		if ( ( mScreenBuffer.getWidth() != Width ) || ( mScreenBuffer.getHeight() != Height ) ) {
        			mScreenInvalid = true;
        		}
        	} else {
        		mScreenInvalid = true;
        	}        
        	
            //	Redraw components
            if ( mScreenInvalid ) {
            	
            	mScreenInvalid = false;
            	
            	if ( mScreenBuffer == null ) {
                	mScreenBuffer = Bitmap.createBitmap(mViewBounds.right - mViewBounds.left, mViewBounds.bottom - mViewBounds.top, Bitmap.Config.ARGB_8888);
            	} else {
            		if ( ( mScreenBuffer.getWidth() != Width ) || ( mScreenBuffer.getHeight() != Height ) ) {
                    	mScreenBuffer = Bitmap.createBitmap(mViewBounds.right - mViewBounds.left, mViewBounds.bottom - mViewBounds.top, Bitmap.Config.ARGB_8888);
            		}
            	}
            	
            	ClearButtonRects();
            	
            	Canvas ScreenCanvas = new Canvas(mScreenBuffer);

                //  Draw base rectangle
            	mPaint.setColor(APP_COLOUR_BACK);
            	mPaint.setStyle(Paint.Style.FILL);
                ScreenCanvas.drawRect(mViewBounds, mPaint);
                mOuterBorderSize = 0;
                
                //	Draw background fill
                DrawGradientRect(ScreenCanvas, mViewBounds, 55, 0, 45, 100, APP_COLOUR_BACK, APP_COLOUR_BACK_LIGHT, 0);
                
                DrawGradientRect(ScreenCanvas, mViewBounds, 0, 0, 10, 100, APP_COLOUR_TOOLBAR_LIGHT, APP_COLOUR_TOOLBAR_DARK, 0);
                
                DrawVertLine(ScreenCanvas, mViewBounds, 1, 20, 8, APP_COLOUR_LINES);
                DrawVertLine(ScreenCanvas, mViewBounds, 1, 40, 8, APP_COLOUR_LINES);
                DrawVertLine(ScreenCanvas, mViewBounds, 1, 60, 8, APP_COLOUR_LINES);
                DrawVertLine(ScreenCanvas, mViewBounds, 1, 80, 8, APP_COLOUR_LINES);
                
                mOuterBorderSize = GetDip(2);

                // Day/night mode switch
                if ( RootView.mNightMode ) {
                    
                    DrawStatusButton(1, ScreenCanvas, mViewBounds, 0, 0, 10, 20, RootView.IMAGE_DAY_SMALL, CAPTION_NONE, ALIGN_MIDDLE_CENTRE, RootView.MX_COLOUR_NULL, RootView.MX_COLOUR_FIELD_FORE, RootView.MX_COLOUR_NULL);
                    
                } else {
                    
                    DrawStatusButton(1, ScreenCanvas, mViewBounds, 0, 0, 10, 20, RootView.IMAGE_NIGHT_SMALL, CAPTION_NONE, ALIGN_MIDDLE_CENTRE, RootView.MX_COLOUR_NULL, RootView.MX_COLOUR_FIELD_FORE, RootView.MX_COLOUR_NULL);
                }

                DrawBearingButton(2, ScreenCanvas, mViewBounds, CAPTION_NONE, 0, 20, 10, 20, 1, RootView.MX_COLOUR_FIELD_FORE, ALIGN_MIDDLE_CENTRE, false);
                DrawBearingButton(3, ScreenCanvas, mViewBounds, CAPTION_NONE, 0, 40, 10, 20, 2, RootView.MX_COLOUR_FIELD_FORE, ALIGN_MIDDLE_CENTRE, false);
                DrawBearingButton(4, ScreenCanvas, mViewBounds, CAPTION_NONE, 0, 60, 10, 20, 3, RootView.MX_COLOUR_FIELD_FORE, ALIGN_MIDDLE_CENTRE, false);
                
                // App menu
                DrawStatusButton(5, ScreenCanvas, mViewBounds, 0, 80, 10, 20, RootView.IMAGE_MENU_SMALL, CAPTION_NONE, ALIGN_MIDDLE_CENTRE, RootView.MX_COLOUR_NULL, RootView.MX_COLOUR_FIELD_FORE, RootView.MX_COLOUR_NULL);
                
                //	Bottom panel background
                mOuterBorderSize = 0;
                
                DrawRect(ScreenCanvas, mViewBounds, 71, 0, 29, 100, APP_COLOUR_PANEL_BACK, APP_COLOUR_PANEL_BACK);

                //	Restore border size
                mOuterBorderSize = GetDip(2);
                
                mViewGrid.inset(GetDip(2), GetDip(2));

                DrawBearingsCell(ScreenCanvas, mViewGrid, 71, 0, 21, 100);
				
                Rect rcFields = GetCellInnerRect(mViewGrid, 10, 0, 61, 100);
                if ( rcFields != null ) 
                	DrawCornerCaptions(ScreenCanvas, rcFields);

            	if ( mScreenBuffer != null ) {
            		mPaint.setColor(Color.BLACK);
            		canvas.drawBitmap(mScreenBuffer, 0, 0, mPaint);
            	}                
                
            } else {
            	
            	if ( mScreenBuffer != null ) {
            		mPaint.setColor(Color.BLACK);
            		canvas.drawBitmap(mScreenBuffer, 0, 0, mPaint);
            		
                	mViewGrid.inset(GetDip(2), GetDip(2));
            	}
            }

            //	Always redraw compass and corner fields
            Rect rcCompass = DrawCompassPanel(-1, canvas, mViewGrid, 10, 0, 61, 100);
            
            Rect rcFields = GetCellInnerRect(mViewGrid, 10, 0, 61, 100);
            if ( rcFields != null ) 
            	DrawCornerFields(canvas, rcFields);
            
            DrawButtonSelections(canvas, mViewBounds, rcCompass);
        }
        
        @Override
        protected void onAttachedToWindow() {
            
            super.onAttachedToWindow();
        }
        
        @Override
        protected void onDetachedFromWindow() {
            
            super.onDetachedFromWindow();
        }

        //	Highlight the currently pressed button
        private void DrawButtonSelections(Canvas canvas, Rect rcGrid, Rect rcCompass) {
        	
            mOuterBorderSize = 0;
        	
        	if ( mButtonHit == 1 )
        		DrawRect(canvas, rcGrid, 0, 0, 10, 20, MX_COLOUR_BUTTON_SELECT, MX_COLOUR_BUTTON_SELECT);
        	
        	if ( mButtonHit == 2 )
        		DrawRect(canvas, rcGrid, 0, 20, 10, 20, MX_COLOUR_BUTTON_SELECT, MX_COLOUR_BUTTON_SELECT);	      
        
        	if ( mButtonHit == 3 )
        		DrawRect(canvas, rcGrid, 0, 40, 10, 20, MX_COLOUR_BUTTON_SELECT, MX_COLOUR_BUTTON_SELECT);
        	
        	if ( mButtonHit == 4 )
        		DrawRect(canvas, rcGrid, 0, 60, 10, 20, MX_COLOUR_BUTTON_SELECT, MX_COLOUR_BUTTON_SELECT);	      
        	
        	if ( mButtonHit == 5 )
        		DrawRect(canvas, rcGrid, 0, 80, 10, 20, MX_COLOUR_BUTTON_SELECT, MX_COLOUR_BUTTON_SELECT);	      
        	
            mOuterBorderSize = GetDip(2);
        	
        	if ( mButtonHit == 7 )
        		DrawCell(canvas, rcGrid, 76, 72, 10, 26, "", MX_COLOUR_BUTTON_SELECT, MX_COLOUR_BUTTON_SELECT);	      
        	
        	//	Button on the compass panel: fill its circle with the selection colour
        	if ( mButtonHit == 6 ) {
        		
        		float Width = rcCompass.right - rcCompass.left;
        		float Height = rcCompass.bottom - rcCompass.top;
        		
        		float cx = rcCompass.left + Width/2.0f;
        		float cy = rcCompass.top + Height/2.0f;
        		
        		float Radius = 0;
        		if ( Width < Height )
        			Radius = Width / 2.0f;
        		else
        			Radius = Height / 2.0f;

        		
        		mPaint.setColor(MX_COLOUR_BUTTON_SELECT);
        		canvas.drawCircle(cx, cy, Radius, mPaint);
        	}
        }

        //
        //	Draws the table of the three saved bearings with their back bearings and the local time taken.
        private void DrawBearingsCell(Canvas canvas, Rect rcGrid, int Row, int Col, int RowSpan, int ColSpan) {

        	Rect rcCell = DrawCell(canvas, rcGrid, Row, Col, RowSpan, ColSpan, "", RootView.MX_COLOUR_NULL, RootView.MX_COLOUR_NULL);
        	
        	if ( rcCell == null ) return;

    		mPaint.setAntiAlias(true);

    		mPaint.setColor(MX_COLOUR_FIELD_FORE);
    		TextOut("Bearing", canvas, rcCell.left, rcCell.top, ALIGN_TOP_LEFT, GetDipF(12), false);
    		TextOut("Direct", canvas, rcCell.left+GetDip(80), rcCell.top, ALIGN_TOP_CENTRE, GetDipF(12), false);
    		TextOut("Back", canvas, rcCell.left+GetDip(145), rcCell.top, ALIGN_TOP_CENTRE, GetDipF(12), false);
    		
    		TextOut("Local Time Taken", canvas, rcCell.right-GetDip(10), rcCell.top, ALIGN_TOP_RIGHT, GetDipF(12), false);
    		
    		Time UTime = new Time();

    		Rect rcBearing = new Rect();
    		
    		float RowHeight = rcCell.bottom-rcCell.top-GetDipF(15);
    		float ColWidth = rcCell.right-rcCell.left;
    		
    		float Spacing = GetDipF(16);
    		
    		String sField;
    		float xPos;
    		float yPos;
    		
    		//
    		//	Draw first bearing

    		mPaint.setColor(APP_COLOUR_TEXT);
    		
    		xPos = rcCell.left+GetDip(20);  				
    		yPos = rcCell.top + RowHeight/6.0f + GetDipF(15);
    		
    		DrawBearingSymbol(canvas, 1, xPos, yPos, 1);
    		
    		xPos = rcCell.left+GetDip(80);
    		
    		if ( RootView.mNorthReference == RootView.NORTH_REF_MAGNETIC ) {

    			if ( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES )
    				sField = String.format("%03.0f\u00B0M", mBearing[0]);
    			else
    				sField = String.format("%04d M", Math.round(mBearing[0] * 17.778));
    		
    		} else {
    			
    			if ( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES )
    				sField = String.format("%03.0f\u00B0T", FixupBearing(mBearing[0] + mDeclination));
    			else
    				sField = String.format("%04d T", Math.round(FixupBearing(mBearing[0] + mDeclination) * 17.778));
    		}

    		if ( mBearing[0] == -1 ) {
    			
    			mPaint.setColor(APP_COLOUR_TEXT_DISABLED);
    			if ( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES ) {
	    			if ( RootView.mNorthReference == RootView.NORTH_REF_MAGNETIC ) {
	    				TextOut("000\u00B0M", canvas, xPos, yPos, ALIGN_MIDDLE_CENTRE, Spacing, false);
	    			} else { 
	    				TextOut("000\u00B0T", canvas, xPos, yPos, ALIGN_MIDDLE_CENTRE, Spacing, false);
	    			}
    			} else {
    				if ( RootView.mNorthReference == RootView.NORTH_REF_MAGNETIC ) {
    					TextOut("0000 M", canvas, xPos, yPos, ALIGN_MIDDLE_CENTRE, Spacing, false);
    				} else { 
    					TextOut("0000 T", canvas, xPos, yPos, ALIGN_MIDDLE_CENTRE, Spacing, false);
    				}
    			}
    		} else {
    			mPaint.setColor(APP_COLOUR_TEXT);
        		TextOut(sField, canvas, xPos, yPos, ALIGN_MIDDLE_CENTRE, Spacing, false);
    		}
    		
    		xPos = rcCell.left+GetDip(145);
    		
    		if ( RootView.mNorthReference == RootView.NORTH_REF_MAGNETIC ) {

    			if ( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES )
    				sField = String.format("%03.0f\u00B0M", mBackBearing[0]);
    			else
    				sField = String.format("%04d M", Math.round(mBackBearing[0] * 17.778));
    		
    		} else {
    			
    			if ( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES )
    				sField = String.format("%03.0f\u00B0T", FixupBearing(mBackBearing[0] + mDeclination));
    			else
    				sField = String.format("%04d T", Math.round(FixupBearing(mBackBearing[0] + mDeclination) * 17.778));
    		}
    		
    		if ( mBearing[0] == -1 ) {
    			
    			mPaint.setColor(APP_COLOUR_TEXT_DISABLED);
    			if ( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES ) {
	    			if ( RootView.mNorthReference == RootView.NORTH_REF_MAGNETIC ) {
	    				TextOut("000\u00B0M", canvas, xPos, yPos, ALIGN_MIDDLE_CENTRE, Spacing, false);
	    			} else { 
	    				TextOut("000\u00B0T", canvas, xPos, yPos, ALIGN_MIDDLE_CENTRE, Spacing, false);
	    			}
    			} else {
    				if ( RootView.mNorthReference == RootView.NORTH_REF_MAGNETIC ) {
    					TextOut("0000 M", canvas, xPos, yPos, ALIGN_MIDDLE_CENTRE, Spacing, false);
    				} else { 
    					TextOut("0000 T", canvas, xPos, yPos, ALIGN_MIDDLE_CENTRE, Spacing, false);
    				}
    			}
    		} else {
    			mPaint.setColor(APP_COLOUR_TEXT);
    			TextOut(sField, canvas, xPos, yPos, ALIGN_MIDDLE_CENTRE, Spacing, false);
    		}
    		
    		UTime.set(mBearingTime[0]);
    		
    		String sDay;
    		
    		switch ( UTime.weekDay ) {
    			case 1:
    				sDay = "Mon";
    				break;
    				
    			case 2:
    				sDay = "Tue";
    				break;
    				
    			case 3:
    				sDay = "Wed";
    				break;
    				
    			case 4:
    				sDay = "Thr";
    				break;
    				
    			case 5:
    				sDay = "Fri";
    				break;
    				
    			case 6:
    				sDay = "Sat";
    				break;
    				
    			default:
    				sDay = "Sun";
    				break;
    		}
    		
    		xPos = rcCell.right-GetDip(10);
    		
    		sField = String.format("%s %02d:%02d:%02d", sDay, UTime.hour, UTime.minute, UTime.second);
    		
    		if ( mBearing[0] == -1 ) {
    			
        		TextOut("--- 00:00:00", canvas, xPos, yPos, ALIGN_MIDDLE_RIGHT, Spacing, false);
    			
    		} else {
    			
        		TextOut(sField, canvas, xPos, yPos, ALIGN_MIDDLE_RIGHT, Spacing, false);
    		}

    		//
    		//	Draw second bearing
    		xPos = rcCell.left+GetDip(20);  				
    		yPos = rcCell.top + 3.0f * RowHeight/6.0f + GetDipF(15);
    		
    		DrawBearingSymbol(canvas, 2, xPos, yPos, 1);
    		
    		xPos = rcCell.left+GetDip(80);
    		
    		if ( RootView.mNorthReference == RootView.NORTH_REF_MAGNETIC ) {

    			if ( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES )
    				sField = String.format("%03.0f\u00B0M", mBearing[1]);
    			else
    				sField = String.format("%04d M", Math.round(mBearing[1] * 17.778));
    		
    		} else {
    			
    			if ( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES )
    				sField = String.format("%03.0f\u00B0T", FixupBearing(mBearing[1] + mDeclination));
    			else
    				sField = String.format("%04d T", Math.round(FixupBearing(mBearing[1] + mDeclination) * 17.778));
    		}

    		if ( mBearing[1] == -1 ) {
    			
    			mPaint.setColor(APP_COLOUR_TEXT_DISABLED);
    			if ( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES ) {
	    			if ( RootView.mNorthReference == RootView.NORTH_REF_MAGNETIC ) {
	    				TextOut("000\u00B0M", canvas, xPos, yPos, ALIGN_MIDDLE_CENTRE, Spacing, false);
	    			} else { 
	    				TextOut("000\u00B0T", canvas, xPos, yPos, ALIGN_MIDDLE_CENTRE, Spacing, false);
	    			}
    			} else {
    				if ( RootView.mNorthReference == RootView.NORTH_REF_MAGNETIC ) {
    					TextOut("0000 M", canvas, xPos, yPos, ALIGN_MIDDLE_CENTRE, Spacing, false);
    				} else { 
    					TextOut("0000 T", canvas, xPos, yPos, ALIGN_MIDDLE_CENTRE, Spacing, false);
    				}
    			}
    		} else {
    			mPaint.setColor(APP_COLOUR_TEXT);
    			TextOut(sField, canvas, xPos, yPos, ALIGN_MIDDLE_CENTRE, Spacing, false);
    		}
    		
    		xPos = rcCell.left+GetDip(145);
    		
    		if ( RootView.mNorthReference == RootView.NORTH_REF_MAGNETIC ) {

    			if ( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES )
    				sField = String.format("%03.0f\u00B0M", mBackBearing[1]);
    			else
    				sField = String.format("%04d M", Math.round(mBackBearing[1] * 17.778));
    		
    		} else {
    			
    			if ( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES )
    				sField = String.format("%03.0f\u00B0T", FixupBearing(mBackBearing[1] + mDeclination));
    			else
    				sField = String.format("%04d T", Math.round(FixupBearing(mBackBearing[1] + mDeclination) * 17.778));
    		}
    		
    		if ( mBearing[1] == -1 ) {
    			
    			mPaint.setColor(APP_COLOUR_TEXT_DISABLED);
    			if ( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES ) {
	    			if ( RootView.mNorthReference == RootView.NORTH_REF_MAGNETIC ) {
	    				TextOut("000\u00B0M", canvas, xPos, yPos, ALIGN_MIDDLE_CENTRE, Spacing, false);
	    			} else { 
	    				TextOut("000\u00B0T", canvas, xPos, yPos, ALIGN_MIDDLE_CENTRE, Spacing, false);
	    			}
    			} else {
    				if ( RootView.mNorthReference == RootView.NORTH_REF_MAGNETIC ) {
    					TextOut("0000 M", canvas, xPos, yPos, ALIGN_MIDDLE_CENTRE, Spacing, false);
    				} else { 
    					TextOut("0000 T", canvas, xPos, yPos, ALIGN_MIDDLE_CENTRE, Spacing, false);
    				}
    			}
    		} else {
    			mPaint.setColor(APP_COLOUR_TEXT);
    			TextOut(sField, canvas, xPos, yPos, ALIGN_MIDDLE_CENTRE, Spacing, false);
    		}
    		
    		UTime.set(mBearingTime[1]);
    		
    		switch ( UTime.weekDay ) {
    			case 1:
    				sDay = "Mon";
    				break;
    				
    			case 2:
    				sDay = "Tue";
    				break;
    				
    			case 3:
    				sDay = "Wed";
    				break;
    				
    			case 4:
    				sDay = "Thr";
    				break;
    				
    			case 5:
    				sDay = "Fri";
    				break;
    				
    			case 6:
    				sDay = "Sat";
    				break;
    				
    			default:
    				sDay = "Sun";
    				break;
    		}
    		
    		xPos = rcCell.right-GetDip(10);
    		
    		sField = String.format("%s %02d:%02d:%02d", sDay, UTime.hour, UTime.minute, UTime.second);
    		
    		if ( mBearing[1] == -1 ) {
    			
        		TextOut("--- 00:00:00", canvas, xPos, yPos, ALIGN_MIDDLE_RIGHT, Spacing, false);
    			
    		} else {
    			
        		TextOut(sField, canvas, xPos, yPos, ALIGN_MIDDLE_RIGHT, Spacing, false);
    		}    		

    		//	Draw third bearing
    		xPos = rcCell.left+GetDip(20);  				
    		yPos = rcCell.top + 5.0f * RowHeight/6.0f + GetDipF(15);
    		
    		DrawBearingSymbol(canvas, 3, xPos, yPos, 1);
    		
    		xPos = rcCell.left+GetDip(80);
    		
    		if ( RootView.mNorthReference == RootView.NORTH_REF_MAGNETIC ) {

    			if ( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES )
    				sField = String.format("%03.0f\u00B0M", mBearing[2]);
    			else
    				sField = String.format("%04d M", Math.round(mBearing[2] * 17.778));
    		
    		} else {
    			
    			if ( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES )
    				sField = String.format("%03.0f\u00B0T", FixupBearing(mBearing[2] + mDeclination));
    			else
    				sField = String.format("%04d T", Math.round(FixupBearing(mBearing[2] + mDeclination) * 17.778));
    		}

    		if ( mBearing[2] == -1 ) {
    			
    			mPaint.setColor(APP_COLOUR_TEXT_DISABLED);
    			if ( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES ) {
	    			if ( RootView.mNorthReference == RootView.NORTH_REF_MAGNETIC ) {
	    				TextOut("000\u00B0M", canvas, xPos, yPos, ALIGN_MIDDLE_CENTRE, Spacing, false);
	    			} else { 
	    				TextOut("000\u00B0T", canvas, xPos, yPos, ALIGN_MIDDLE_CENTRE, Spacing, false);
	    			}
    			} else {
    				if ( RootView.mNorthReference == RootView.NORTH_REF_MAGNETIC ) {
    					TextOut("0000 M", canvas, xPos, yPos, ALIGN_MIDDLE_CENTRE, Spacing, false);
    				} else { 
    					TextOut("0000 T", canvas, xPos, yPos, ALIGN_MIDDLE_CENTRE, Spacing, false);
    				}
    			}
    		} else {
    			mPaint.setColor(APP_COLOUR_TEXT);
    			TextOut(sField, canvas, xPos, yPos, ALIGN_MIDDLE_CENTRE, Spacing, false);
    		}    		
    		
    		xPos = rcCell.left+GetDip(145);
    		
    		if ( RootView.mNorthReference == RootView.NORTH_REF_MAGNETIC ) {

    			if ( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES )
    				sField = String.format("%03.0f\u00B0M", mBackBearing[2]);
    			else
    				sField = String.format("%04d M", Math.round(mBackBearing[2] * 17.778));
    		
    		} else {
    			
    			if ( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES )
    				sField = String.format("%03.0f\u00B0T", FixupBearing(mBackBearing[2] + mDeclination));
    			else
    				sField = String.format("%04d T", Math.round(FixupBearing(mBackBearing[2] + mDeclination) * 17.778));
    		}
    		
    		if ( mBearing[2] == -1 ) {
    			
    			mPaint.setColor(APP_COLOUR_TEXT_DISABLED);
    			if ( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES ) {
	    			if ( RootView.mNorthReference == RootView.NORTH_REF_MAGNETIC ) {
	    				TextOut("000\u00B0M", canvas, xPos, yPos, ALIGN_MIDDLE_CENTRE, Spacing, false);
	    			} else { 
	    				TextOut("000\u00B0T", canvas, xPos, yPos, ALIGN_MIDDLE_CENTRE, Spacing, false);
	    			}
    			} else {
    				if ( RootView.mNorthReference == RootView.NORTH_REF_MAGNETIC ) {
    					TextOut("0000 M", canvas, xPos, yPos, ALIGN_MIDDLE_CENTRE, Spacing, false);
    				} else { 
    					TextOut("0000 T", canvas, xPos, yPos, ALIGN_MIDDLE_CENTRE, Spacing, false);
    				}
    			}
    		} else {
    			mPaint.setColor(APP_COLOUR_TEXT);
    			TextOut(sField, canvas, xPos, yPos, ALIGN_MIDDLE_CENTRE, Spacing, false);
    		}
    		
    		UTime.set(mBearingTime[2]);
    		
    		switch ( UTime.weekDay ) {
    			case 1:
    				sDay = "Mon";
    				break;
    				
    			case 2:
    				sDay = "Tue";
    				break;
    				
    			case 3:
    				sDay = "Wed";
    				break;
    				
    			case 4:
    				sDay = "Thr";
    				break;
    				
    			case 5:
    				sDay = "Fri";
    				break;
    				
    			case 6:
    				sDay = "Sat";
    				break;
    				
    			default:
    				sDay = "Sun";
    				break;
    		}
    		
    		xPos = rcCell.right-GetDip(10);
    		
    		sField = String.format("%s %02d:%02d:%02d", sDay, UTime.hour, UTime.minute, UTime.second);
    		
    		if ( mBearing[2] == -1 ) {
    			
        		TextOut("--- 00:00:00", canvas, xPos, yPos, ALIGN_MIDDLE_RIGHT, Spacing, false);
    			
    		} else {
    			
        		TextOut(sField, canvas, xPos, yPos, ALIGN_MIDDLE_RIGHT, Spacing, false);
    		}
        }
        
        public Rect DrawStatusButton(int Index, Canvas aCanvas, Rect rcGrid, int Row, int Col, int RowSpan, int ColSpan, int Symbol, int Caption, int alignment, int borderColour, int SymbolColour, int BackColour) {
        	
        	Rect rcCell = DrawCell(aCanvas, rcGrid, Row, Col, RowSpan, ColSpan, "", "", borderColour, BackColour);
        	
        	if ( rcCell != null ) {
        		
            	if( Index != -1 )	SetButtonRect(Index, rcCell);        		
    			
    			//	Symbol
    			mPaint.setColor(SymbolColour);			
    			DrawAppImage(aCanvas, mPaint, Symbol, rcCell, alignment, SymbolColour);
    			
    			//	Caption
    			if ( Caption != CAPTION_NONE ) {
    				mPaint.setColor(SymbolColour);
        			TextOut(mFieldCaptions[Caption], aCanvas, rcCell.left + (rcCell.right - rcCell.left)/2, rcCell.bottom + GetDipF(5), ALIGN_TOP_CENTRE, GetDipF(9), true);   			
    			}
        	}
        	
        	return rcCell;
        }

        //  Draw a grid cell holding a bearing symbol button
        public void DrawBearingButton(int Index, Canvas canvas, Rect rcGrid, int Caption, int Row, int Col, int RowSpan, int ColSpan, int Symbol, int TextColour, int Alignment, boolean noInset) {

        	Rect rcCell = DrawCell(canvas, rcGrid, Row, Col, RowSpan, ColSpan, "", RootView.MX_COLOUR_NULL, RootView.MX_COLOUR_NULL);
        	
        	if ( rcCell != null ) {
        		
    			if ( noInset ) {
    				
		        	rcCell.inset(-mInnerBorderSize, -mInnerBorderSize);
		        	rcCell.inset(GetDip(2), GetDip(2));
    			}
    			
            	if( Index != -1 )	SetButtonRect(Index, rcCell);
            	
        		//	Position the symbol within the cell
        		float Width = rcCell.right - rcCell.left;
        		float Height = rcCell.bottom - rcCell.top;
        		
        		float iconCx = 0;
        		float iconCy = 0;
        		
        		float Radius = 0;
        		if ( Width < Height )
        			Radius = Width / 2.0f;
        		else
        			Radius = Height / 2.0f;
        		
        		switch ( Alignment ) {

	        		case ALIGN_MIDDLE_LEFT:
	        			iconCx = rcCell.left + Radius;
	        			iconCy = rcCell.top + (rcCell.bottom - rcCell.top)/2;
	        			break;
	        			
	        		case ALIGN_MIDDLE_RIGHT:
	        			iconCx = rcCell.right - Radius;
	        			iconCy = rcCell.top + (rcCell.bottom - rcCell.top)/2;
	        			break;
	        			
	        		case ALIGN_TOP_LEFT:
	        			iconCx = rcCell.left + Radius;
	        			iconCy = rcCell.top + Radius;
	        			break;
	        			
	        		case ALIGN_TOP_RIGHT:
	        			iconCx = rcCell.right - Radius;
	        			iconCy = rcCell.top + Radius;
	        			break;
	        		default:
	        			iconCx = rcCell.left + (rcCell.right - rcCell.left)/2;
	        			iconCy = rcCell.top + (rcCell.bottom - rcCell.top)/2;
	        			break;
        		}
        		
        		DrawBearingSymbol(canvas, Symbol, iconCx, iconCy, 2);
        		
        		//	Draw the key button caption
    			if ( Caption != CAPTION_NONE ) {
    				mPaint.setColor(TextColour);
        			TextOut(mFieldCaptions[Caption], canvas, rcCell.left + (rcCell.right - rcCell.left)/2, rcCell.bottom + GetDipF(5), ALIGN_TOP_CENTRE, GetDipF(9), true);   			
    			}
        	}
        }
        
        //	Draws the compass dial and heading inside the given grid cell
        public Rect DrawCompassPanel(int Index, Canvas aCanvas, Rect rcGrid, int Row, int Col, int RowSpan, int ColSpan) {

        	Rect rcCell = GetCellInnerRect(rcGrid, Row, Col, RowSpan, ColSpan);
            
        	if ( rcCell == null ) return null;
        	
        	rcCell.inset(GetDip(5), GetDip(10));
        	
        	//	Draw compass dial and heading
    		return DrawCompass(Index, aCanvas, rcCell, mHeading, RootView.MX_COLOUR_BACK);
        }
        
        public Rect DrawCompass(int Index, Canvas aCanvas, Rect rcBounds, float Angle, int CentreColour) {
        	
            float Width = rcBounds.right - rcBounds.left;
            float Height = rcBounds.bottom - rcBounds.top;
            
            float Radius = 0;
            
            if ( Height > Width )
            	Radius = Width / 2;
            else
            	Radius = Height / 2;
            
            float xPos = rcBounds.left + Width/2;
            float yPos = rcBounds.top + Height/2;
            
        	if ( mImageBuffer != null ) {
        		if ( ( mImageBuffer.getWidth() != Width ) || ( mImageBuffer.getHeight() != Height ) ) {
        			mInvalidateImage = true;
        		}
        	} else {
        		mInvalidateImage = true;
        	}
        	
        	if ( mInvalidateImage ) {
        		
        		Log.d("image buffer", String.format("comp2 w=%d, h=%d", rcBounds.right-rcBounds.left, rcBounds.bottom-rcBounds.top));
        		
        		mInvalidateImage = false;
        		
                mImageBuffer = Bitmap.createBitmap(rcBounds.right-rcBounds.left, rcBounds.bottom-rcBounds.top, Bitmap.Config.ARGB_8888);
                Canvas bmpCanvas = new Canvas(mImageBuffer);
                                
                if(  RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES )
                	DrawCompassBackground2(bmpCanvas, Width/2, Height/2, Radius, 6);
                else
                	DrawCompassBackground2(bmpCanvas, Width/2, Height/2, Radius, 1030);
                
		        if ( mShowBearings ) {		        	
		        	
		        	DrawBearingSymbols(bmpCanvas, Width/2, Height/2, Radius);
		        }        	
        	}
        	
        	if ( mImageBuffer != null ) {
                //	Rotate and draw dial
                float DialCentreX = rcBounds.left + mImageBuffer.getWidth()/2.0f;
                float DialCentreY = rcBounds.top + mImageBuffer.getHeight()/2.0f;
                
                aCanvas.save();
                aCanvas.rotate(-Angle, DialCentreX, DialCentreY);
                mPaint.setFilterBitmap(true);
                mPaint.setDither(true);
                mPaint.setColor(Color.BLACK);
                aCanvas.drawBitmap(mImageBuffer, rcBounds.left, rcBounds.top, mPaint);
                aCanvas.restore();
        	}
        	
            float pW = Radius * 0.21f;
            float pH = Radius * 0.21f;
            
        	float PanelRadius = Radius-(GetDipF(8) + pH);
        	
        	float cx = rcBounds.left+(rcBounds.right-rcBounds.left)/2;
        	float cy = rcBounds.top+(rcBounds.bottom-rcBounds.top)/2;

        	Rect rcButton = null;
        	
        	if ( Index != -1 ) {
        		
        		rcButton = new Rect();
        		rcButton.left = (int) (cx-PanelRadius);
        		rcButton.right = (int) (cx+PanelRadius);
        		rcButton.top = (int) (cy-PanelRadius);
        		rcButton.bottom = (int) (cy+PanelRadius);
        		
        		SetButtonRect(Index, rcButton);
        	}
        	
        	//	North pointer at the top of the dial
        	DrawDialPointer(aCanvas, 3, xPos, yPos-Radius+pH+GetDipF(9), pW, pH, 180,
        				  	MX_COLOUR_GREEN,
        				  	MX_COLOUR_GREEN_VDIM,
        				  	GetDipF(2));

        	//	Heading top label
        	mPaint.setColor(MX_COLOUR_GREEN);
			if ( RootView.mNorthReference == RootView.NORTH_REF_TRUE )
    			TextOut(mFieldCaptions[CAPTION_TRUE], aCanvas, xPos, yPos-PanelRadius-GetDipF(9), ALIGN_MIDDLE_CENTRE, GetDip(12), true);
			else
    			TextOut(mFieldCaptions[CAPTION_MAGNETIC], aCanvas, xPos, yPos-PanelRadius-GetDipF(9), ALIGN_MIDDLE_CENTRE, GetDip(12), true);
        	
			//
    		//	Draw main field that sets the font size etc. and centres the caption
    		mPaint.setColor(RootView.MX_COLOUR_DIAL_DFORE1);
    		mPaint.setStyle(Paint.Style.FILL);    		
    		aCanvas.drawCircle(xPos, yPos, PanelRadius, mPaint);

    		mPaint.setColor(RootView.MX_COLOUR_IMG_BUTTON_BACK);
    		mPaint.setStyle(Paint.Style.FILL);    		
    		aCanvas.drawCircle(xPos, yPos, PanelRadius-GetDipF(2), mPaint);
    		
    		float CaptionWidth = (float) Math.sqrt(Math.pow(2*(PanelRadius-GetDipF(2)), 2) / 2);
    		
    		Rect rcCaption = new Rect();
    		rcCaption.left = (int) (cx - CaptionWidth/2);
    		rcCaption.right = (int) (CaptionWidth/2+cx);
    		rcCaption.top = (int) (cy - CaptionWidth/2);
    		rcCaption.bottom = (int) (CaptionWidth/2+cy);
    		
        	DrawMainField(aCanvas, rcCaption);
        	
        	return rcButton;
        }
                
        private void DrawBearingSymbols(Canvas aCanvas, float cx, float cy, float Radius) {
        	
        	double dX, dY;
        	int xPos, yPos;
        	
        	double Bearing;
        	
        	float Angle;
        	
        	for ( int Index = 0 ; Index < 3 ; ++Index ) {
        		
        		//	Invalid bearing symbol
        		if ( mBearing[Index] == -1 )	continue;

        		if ( RootView.mNorthReference == RootView.NORTH_REF_MAGNETIC ) {
        			
        			Bearing = mBearing[Index];
        			
        		} else {
        			
            		Bearing = mBearing[Index] + mDeclination;
        		}
        		
        		if (Bearing < 0) 	Bearing += 360;

        		dX = Math.cos(( 90 - Bearing)*0.01745329);
        		dY = Math.sin(( 90 - Bearing)*0.01745329);
        		xPos = (int) ( dX * (Radius-GetDip(22)) );
        		yPos = (int) ( dY * (Radius-GetDip(22)) );

        		Angle = (float)Bearing;
        		
        		aCanvas.save();
        		aCanvas.rotate(Angle, cx + xPos, cy - yPos );        		
        		
        		//	Draw bearing symbol
        		DrawBearingSymbol(aCanvas, (Index+1), cx + xPos, cy - yPos, 2);
        		
        		aCanvas.restore();
        	}	
        }

        private void DrawCornerCaptions(Canvas aCanvas, Rect rcCell) {
        
            float Spacing = GetDipF(14);

    		mPaint.setColor(MX_COLOUR_FIELD_FORE);
    		mPaint.setStyle(Paint.Style.STROKE);
    		
        	switch( mCompassMainField ) {
	        	case MAIN_FIELD_HEADING:
	        		
	        		TextOut(mFieldCaptions[CAPTION_ORIENTATION], aCanvas, rcCell.left, rcCell.top, ALIGN_TOP_LEFT, Spacing, false);
	        		TextOut(mFieldCaptions[CAPTION_DECLINATION], aCanvas, rcCell.right, rcCell.top, ALIGN_TOP_RIGHT, Spacing, false);
	        		TextOut(mFieldCaptions[CAPTION_PITCH], aCanvas, rcCell.right, rcCell.bottom - GetDipF(2), ALIGN_BOTTOM_RIGHT, Spacing, false);
	        		TextOut(mFieldCaptions[CAPTION_ROLL], aCanvas, rcCell.left, rcCell.bottom - GetDipF(2), ALIGN_BOTTOM_LEFT, Spacing, false);
	        		break;
        	}
        }        		

        private void DrawCornerFields(Canvas aCanvas, Rect rcCell) {
            
        	switch( mCompassMainField ) {
	        	case MAIN_FIELD_HEADING:
	        		
	        		DrawOrientationField(aCanvas, rcCell.left,
	        										rcCell.top + GetDipF(19),
	        										ALIGN_TOP_LEFT);				//"Orientation" 
	        		
	        		DrawDeclinationField(aCanvas, rcCell.right, 
	        										rcCell.top + GetDipF(19),
	        										ALIGN_TOP_RIGHT);				//"Declination"
	        		
	        		DrawPitchField(aCanvas, rcCell.right, 
	        										rcCell.bottom - GetDipF(20),
	        										ALIGN_BOTTOM_RIGHT);				//"Pitch"

	        		DrawRollField(aCanvas, rcCell.left, 
	        										rcCell.bottom - GetDipF(20),
	        										ALIGN_BOTTOM_LEFT);				//"Roll"
	        		break;
        	}
        }        		
        
        private void DrawMainField(Canvas aCanvas, Rect rcCell) {

        	//	Bearing number
        	mFieldTextFont = FONT_SEVENSEG;
        	
        	float BearingFieldHeight;
        	if ( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES )
        		BearingFieldHeight = GetFieldTextHeight(aCanvas, rcCell, "888", 3, false);
        	else
        		BearingFieldHeight = GetFieldTextHeight(aCanvas, rcCell, "8888", 3, false);
        	
        	float SpeedFieldHeight = GetFieldTextHeight(aCanvas, rcCell, "88.8", 3, false);
        	
        	float cx = rcCell.left+(rcCell.right-rcCell.left)/2;
            float cy = rcCell.top+(rcCell.bottom-rcCell.top)/2;

            //	Format bearing and speed fields
        	Rect rcBearingField = new Rect();
        	rcBearingField.top = (int) (cy - BearingFieldHeight/2);
        	rcBearingField.bottom = (int) (BearingFieldHeight/2 + cy);
        	rcBearingField.left = rcCell.left;
        	rcBearingField.right = rcCell.right;
        	
        	Rect rcSpeedField = new Rect();
        	rcSpeedField.top = (int) (cy - SpeedFieldHeight/2);
        	rcSpeedField.bottom = (int) (SpeedFieldHeight/2 + cy);
        	rcSpeedField.left = rcCell.left;
        	rcSpeedField.right = rcCell.right;        	

        	mBearingField.mShowOff = false;
        	
            mBearingField.SetColour(APP_COLOUR_TEXT);

            //	Heading field
            float Spacing = GetDipF(16);
            
    		//	Draw field captions
    		mPaint.setColor(MX_COLOUR_DIAL_DFORE1);
    		mPaint.setStyle(Paint.Style.STROKE);    
            
        	switch ( mCompassMainField ) {
	    		default:
		    	case MAIN_FIELD_HEADING:
		    	case MAIN_FIELD_BEARING_1:
		    		TextOut(mFieldCaptions[CAPTION_HEADING], aCanvas, cx, rcCell.top + 5.0f * Spacing/4.0f, ALIGN_BOTTOM_CENTRE, Spacing, false);
		        	break;
		    		
		    	case MAIN_FIELD_BEARING_2:
		    		TextOut(mFieldCaptions[CAPTION_HEADING], aCanvas, cx, rcCell.top + 5.0f * Spacing/4.0f, ALIGN_BOTTOM_CENTRE, Spacing, false);
		        	break;
		    		
		    	case MAIN_FIELD_VARIATION:
		    		TextOut(mFieldCaptions[CAPTION_HEADING], aCanvas, cx, rcCell.top + 5.0f * Spacing/4.0f, ALIGN_BOTTOM_CENTRE, Spacing, false);
		        	break;
        	}

            if ( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES ) {
            	
        		TextOut(mFieldCaptions[CAPTION_DEGREES], aCanvas, cx, rcCell.bottom - 5.0f * Spacing/4.0f, ALIGN_TOP_CENTRE, Spacing, false);
            	mBearingField.SetValue((float) Math.floor(mHeading), 3, 0);
            	mBearingField.Draw(aCanvas, mPaint, rcBearingField);            	
            	
            } else {
            	
        		TextOut(mFieldCaptions[CAPTION_MILS], aCanvas, cx, rcCell.bottom - 5.0f * Spacing/4.0f, ALIGN_TOP_CENTRE, Spacing, false);
            	mBearingField.SetValue((float) Math.floor(mHeading*17.778), 4, 0);
            	mBearingField.Draw(aCanvas, mPaint, rcBearingField);
            }
            
        }        		

        //	"Heading"
        private void DrawHeadingField(Canvas aCanvas, float xPos, float yPos, int alignment) {
            
        	int Colour = RootView.MX_COLOUR_CYAN;
        	
            if ( mOldHeading != mHeading || mFormattedHeading == null ) {
        		
        		mFormattedHeading = String.format("%03.0f\u00B0", Math.floor(mHeading));					//Display integer value only                    
                mOldHeading = mHeading;
            }
            
            float FontSize =  GetDipF(28);
            
    		mPaint.setStyle(Paint.Style.STROKE);
    		mPaint.setColor(Colour);
    		TextOut(mFormattedHeading, aCanvas, xPos, yPos, alignment, FontSize, false);
        }        		

        //	"Orientation"
        private void DrawOrientationField(Canvas aCanvas, float xPos, float yPos, int alignment) {
            
        	int Colour = RootView.MX_COLOUR_CYAN;
        	
        	// Heading
   			mFormattedHeading = GetCardinalBearing(mHeading);                                            //Get NSEW value for bearing
            
            float FontSize =  GetDipF(22);
            
    		mPaint.setStyle(Paint.Style.STROKE);
    		mPaint.setColor(Colour);
    		TextOut(mFormattedHeading, aCanvas, xPos, yPos, alignment, FontSize, false);
        }        		
                
        //	"Declination"
        private void DrawDeclinationField(Canvas aCanvas, float xPos, float yPos, int alignment) {
            
        	float FontSize =  GetDipF(22);
        	
        	float x1=0, y1=0;
        	String fString = "";
        	
        	switch ( alignment ) {
        		case ALIGN_BOTTOM_LEFT:
            		x1 =  GetDipF(1);
            		y1 =  -(FontSize - GetDipF(1));
            		
            		if( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES )
                		fString = "%03.0f\u00B0";
            		else
                		fString = "%04.0f";
            		
            		break;
            		
        		case ALIGN_BOTTOM_RIGHT:
            		x1 = -GetDipF(1);
            		y1 =  -(FontSize - GetDipF(1));

                	if( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES )
                		fString = "\u00B0%03.0f";
                	else
                		fString = "%04.0f";
            		break;
            		
        		case ALIGN_TOP_RIGHT:
            		x1 = -GetDipF(1);
            		y1 = FontSize - GetDipF(3);

                	if( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES )
                		fString = "\u00B0%03.0f";
                	else
                		fString = "%04.0f";
            		break;
            		
        		default:
            		x1 =  GetDipF(1);
            		y1 = FontSize - GetDipF(3);

            		if( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES )
                		fString = "%03.0f\u00B0";
            		else
                		fString = "%04.0f";
            		break;
        	}
                
        	float Declination = 0;
        	
        	//	Field value
        	if( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES )        	
            	Declination = (float) Math.floor(mDeclination);
        	else
        		Declination = Math.round(mDeclination * 17.778);
        	
        	int Colour = RootView.MX_COLOUR_CYAN;
        	
        	//	"Declination"
            if ( mOldDeclination != Declination || mFormattedDeclination == null ) {
                
                if ( Declination < 0 ) {
                    
                    mFormattedDeclination = String.format(fString, -Declination);                    
                    
                } else {
                    
                    mFormattedDeclination = String.format(fString, Declination);            
                }
                
                mOldDeclination = Declination;
            }
            
    		mPaint.setStyle(Paint.Style.STROKE);
    		
    		mPaint.setColor(Colour);
    		TextOut(mFormattedDeclination, aCanvas, xPos, yPos, alignment, FontSize, false);
            
    		//	"E/W" or "Mils"
        	if( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES ) {
    		
	            if ( Declination < 0 ) {
	            	
	        		TextOut(mFieldCaptions[CAPTION_WEST], aCanvas, xPos+x1, yPos+y1, alignment, GetDipF(12), false);
	        		
	            } else if ( Declination > 0 ) {

	        		TextOut(mFieldCaptions[CAPTION_EAST], aCanvas, xPos+x1, yPos+y1, alignment, GetDipF(12), false);
	            }   
	        
        	} else {	//	mils selected
        		
        		TextOut(mFieldCaptions[CAPTION_MILS], aCanvas, xPos+x1, yPos+y1, alignment, GetDipF(12), false);
        		
        		if ( Declination < 0 ) {
            		
            		TextOut(mFieldCaptions[CAPTION_WEST], aCanvas, xPos+x1, yPos+y1+GetDip(13), alignment, GetDipF(12), false);
            		
                } else if ( Declination > 0 ) {

            		TextOut(mFieldCaptions[CAPTION_EAST], aCanvas, xPos+x1, yPos+y1+GetDip(13), alignment, GetDipF(12), false);
                }
        	}
        }        		

        //	"Pitch"
        private void DrawPitchField(Canvas aCanvas, float xPos, float yPos, int alignment) {
            
        	float FontSize =  GetDipF(22);
        	
        	float x1=0, y1=0;
        	String fString = "";
        	
        	switch ( alignment ) {
        		case ALIGN_BOTTOM_LEFT:
            		x1 =  GetDipF(1);
            		y1 =  -(FontSize - GetDipF(1));
            		
            		if( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES )
                		fString = "%03.0f\u00B0";
            		else
                		fString = "%04.0f";
            		
            		break;
            		
        		case ALIGN_BOTTOM_RIGHT:
            		x1 = -GetDipF(1);
            		y1 =  -(FontSize - GetDipF(1));

                	if( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES )
                		fString = "\u00B0%03.0f";
                	else
                		fString = "%04.0f";
            		break;
            		
        		case ALIGN_TOP_RIGHT:
            		x1 = -GetDipF(1);
            		y1 = FontSize - GetDipF(3);

                	if( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES )
                		fString = "\u00B0%03.0f";
                	else
                		fString = "%04.0f";
            		break;
            		
        		default:
            		x1 =  GetDipF(1);
            		y1 = FontSize - GetDipF(3);

            		if( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES )
                		fString = "%03.0f\u00B0";
            		else
                		fString = "%04.0f";
            		break;
        	}
                
        	float Field = 0;
        	
        	//	Field value
        	if( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES )        	
            	Field = (float) Math.floor(mPitch);
        	else
        		Field = Math.round(mPitch * 17.778);
        	
        	int Colour = RootView.MX_COLOUR_CYAN;
        	
        	//	"Pitch"
            if ( mOldPitch != Field || mFormattedPitch == null ) {
                
                if ( Field < 0 ) {
                    
                    mFormattedPitch = String.format(fString, -Field);                    
                    
                } else {
                    
                    mFormattedPitch = String.format(fString, Field);            
                }
                
                mOldPitch = Field;
            }
            
    		mPaint.setStyle(Paint.Style.STROKE);
    		
    		mPaint.setColor(Colour);
    		TextOut(mFormattedPitch, aCanvas, xPos, yPos, alignment, FontSize, false);
            
        	if( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES ) {
        		
		    	if ( Field < 0 ) {
		        	
		    		TextOut(mFieldCaptions[CAPTION_UP], aCanvas, xPos+x1, yPos+y1, alignment, GetDipF(12), false);
		    		
		        } else if ( Field > 0 ) {

		    		TextOut(mFieldCaptions[CAPTION_DOWN], aCanvas, xPos+x1, yPos+y1, alignment, GetDipF(12), false);
		        }
        		
        	} else {	//	mils selected
        		
        		TextOut(mFieldCaptions[CAPTION_MILS], aCanvas, xPos+x1, yPos+y1-GetDip(13), alignment, GetDipF(12), false);
        		
        		if ( Field < 0 ) {
                	
            		TextOut(mFieldCaptions[CAPTION_UP], aCanvas, xPos+x1, yPos+y1, alignment, GetDipF(12), false);
            		
                } else if ( Field > 0 ) {

            		TextOut(mFieldCaptions[CAPTION_DOWN], aCanvas, xPos+x1, yPos+y1, alignment, GetDipF(12), false);
                }
        	        		
        	}
        }        		
                
        //	"Roll"
        private void DrawRollField(Canvas aCanvas, float xPos, float yPos, int alignment) {
            
        	float FontSize =  GetDipF(22);
        	
        	float x1=0, y1=0;
        	String fString = "";
        	
        	switch ( alignment ) {
        		case ALIGN_BOTTOM_LEFT:
            		x1 =  GetDipF(1);
            		y1 =  -(FontSize - GetDipF(1));
            		
            		if( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES )
                		fString = "%03.0f\u00B0";
            		else
                		fString = "%04.0f";
            		
            		break;
            		
        		case ALIGN_BOTTOM_RIGHT:
            		x1 = -GetDipF(1);
            		y1 =  -(FontSize - GetDipF(1));

                	if( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES )
                		fString = "\u00B0%03.0f";
                	else
                		fString = "%04.0f";
            		break;
            		
        		case ALIGN_TOP_RIGHT:
            		x1 = -GetDipF(1);
            		y1 = FontSize - GetDipF(3);

                	if( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES )
                		fString = "\u00B0%03.0f";
                	else
                		fString = "%04.0f";
            		break;
            		
        		default:
            		x1 =  GetDipF(1);
            		y1 = FontSize - GetDipF(3);

            		if( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES )
                		fString = "%03.0f\u00B0";
            		else
                		fString = "%04.0f";
            		break;
        	}
                
        	float Field = 0;
        	
        	//	Field value
        	if( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES )        	
            	Field = (float) Math.floor(mRoll);
        	else
        		Field = Math.round(mRoll * 17.778);
        	
        	int Colour = RootView.MX_COLOUR_CYAN;
        	
        	//	"Roll"
            if ( mOldRoll != Field || mFormattedRoll == null ) {
                
                if ( Field < 0 ) {
                    
                    mFormattedRoll = String.format(fString, -Field);                    
                    
                } else {
                    
                    mFormattedRoll = String.format(fString, Field);            
                }
                
                mOldRoll = Field;
            }
            
    		mPaint.setStyle(Paint.Style.STROKE);
    		
    		mPaint.setColor(Colour);
    		TextOut(mFormattedRoll, aCanvas, xPos, yPos, alignment, FontSize, false);
            
        	if( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES ) {
        		
		    	if ( Field < 0 ) {
		        	
		    		TextOut(mFieldCaptions[CAPTION_RIGHT], aCanvas, xPos+x1, yPos+y1, alignment, GetDipF(12), false);
		    		
		        } else if ( Field > 0 ) {

		    		TextOut(mFieldCaptions[CAPTION_LEFT], aCanvas, xPos+x1, yPos+y1, alignment, GetDipF(12), false);
		        }
        		
        	} else {	//	mils selected
        		
        		TextOut(mFieldCaptions[CAPTION_MILS], aCanvas, xPos+x1, yPos+y1-GetDip(13), alignment, GetDipF(12), false);
        		
        		if ( Field < 0 ) {
                	
            		TextOut(mFieldCaptions[CAPTION_RIGHT], aCanvas, xPos+x1, yPos+y1, alignment, GetDipF(12), false);
            		
                } else if ( Field > 0 ) {

            		TextOut(mFieldCaptions[CAPTION_LEFT], aCanvas, xPos+x1, yPos+y1, alignment, GetDipF(12), false);
                }
        	}
        }        		
                
    }
    
    //
    //	Sighting view: line the device up with the target and tap to store the bearing.
    //
    private class SightingView extends RootView {
        
        public int mBearingIndex;
        
        public SightingView(Context context) {
            
            super(context);
            
            mColsP = 100;
            mRowsP = 100;
            
            mColsL = 100;
            mRowsL = 100;
        }
        
        @Override
        public boolean onTouchEvent(MotionEvent ev) {
        	
        	
        	float xPos = ev.getX();
        	float yPos = ev.getY();

        	switch (ev.getAction()) {
        	
        		case MotionEvent.ACTION_DOWN:
            	case MotionEvent.ACTION_MOVE:
            		mButtonHit = HitTestButton((int) xPos, (int) yPos);
            		invalidate();
            		break;
            		
            	case MotionEvent.ACTION_UP:
            		
            		//	Process the button hit
            		int ButtonHit = HitTestButton((int) xPos, (int) yPos);
            		
        			if ( ButtonHit == mButtonHit && ButtonHit == 1 ) {
        				
            			//	Close without saving a bearing
            			SetCurrentView(VIEW_COMPASS);
            			mButtonHit = 0;
            			break;
        			}
        			
    				//	Create bearing
    				AddBearing(mHeadingMagnetic, mBearingIndex);
    				SetCurrentView( VIEW_COMPASS );
        			mButtonHit = 0;
        			break;
            		
        	}
        	
        	return true;
        }
        
        @Override
        protected void onDraw(Canvas canvas) {
            
            super.onDraw(canvas);

            float xPos, yPos;
            
            //
            //	Draw background
            //
            
            Rect rcBounds = new Rect();
            
            rcBounds.left = 0;
            rcBounds.right = getWidth();
            rcBounds.top = 0;
            rcBounds.bottom = rcBounds.top + getHeight();
            
    		mPaint.setColor(MX_COLOUR_FIELD_BACK);
    		mPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(rcBounds, mPaint);
            
            Rect rcGrid = rcBounds;
            
            rcGrid.inset(GetDip(2), GetDip(2));
            
            Rect rcCell;
            rcCell = DrawCell(canvas, rcGrid, 0, 0, 100, 100, "", RootView.MX_COLOUR_NULL, RootView.MX_COLOUR_NULL);
            
            if ( rcCell != null ) {
            	
	            int cx = (rcCell.right-rcCell.left);
           
        		mPaint.setColor(MX_COLOUR_FIELD_FORE);
        		mPaint.setStyle(Paint.Style.FILL);
        		
        		//	Sighting line down the centre of the screen
        		canvas.drawRect(rcCell.left+cx/2-GetDip(5), rcCell.top, rcCell.left+cx/2+GetDip(5), rcCell.bottom, mPaint);
            }
            
        	DrawRoundImageButton(1, canvas, rcGrid, -1, 1, 80, 12, 20, RootView.IMAGE_CLOSE_SMALL, RootView.MX_COLOUR_FIELD_FORE, RootView.MX_COLOUR_FIELD_BACK, ALIGN_MIDDLE_CENTRE, false);
        	
            //
            //	Direct bearing
            //
            Rect rcMag = DrawCell(canvas, rcGrid, 1, 0, 12, 40, "", RootView.MX_COLOUR_NULL, RootView.MX_COLOUR_NULL);
            String sField;
            
    		if ( RootView.mNorthReference == RootView.NORTH_REF_MAGNETIC ) {
    			if ( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES )
    				sField = String.format("%03.0f\u00B0 M", Math.floor(mHeading));
    			else
    				sField = String.format("%04d M", Math.round(mHeading * 17.778));
    		} else {
    			if ( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES )
    				sField = String.format("%03.0f\u00B0 T", Math.floor(mHeading));
    			else
    				sField = String.format("%04d T", Math.round(mHeading * 17.778));
    		}        	

    		TextOutAutoSize(sField, canvas, rcMag, RootView.MX_COLOUR_FIELD_FORE, Paint.Align.LEFT, false);

    		mPaint.setColor(MX_COLOUR_DISABLED);
    		TextOut(mFieldCaptions[CAPTION_DIRECT_BEARING], canvas, rcMag.left, rcMag.top + GetDipF(50), ALIGN_TOP_LEFT, GetDip(14), true);
            
    		xPos = GetDipF(20);
			yPos = rcMag.top + GetDipF(85);	
			DrawBearingSymbol(canvas, mBearingIndex+1, xPos, yPos, 0);

			//
            //	Reciprocal bearing
            //
			rcMag = DrawCell(canvas, rcGrid, 87, 60, 12, 40, "", RootView.MX_COLOUR_NULL, RootView.MX_COLOUR_NULL);
			
    		if ( RootView.mNorthReference == RootView.NORTH_REF_MAGNETIC ) {
    			if ( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES )
    				sField = String.format("%03.0f\u00B0 M", Math.floor(mHeadingBack));
    			else
    				sField = String.format("%04d M", Math.round(mHeadingBack * 17.778));
    		} else {
    			if ( RootView.mCompassUnits == RootView.COMPASS_UNITS_DEGREES )
    				sField = String.format("%03.0f\u00B0 T", Math.floor(mHeadingBack));
    			else
    				sField = String.format("%04d T", Math.round(mHeadingBack * 17.778));
    		}        	

    		TextOutAutoSize(sField, canvas, rcMag, RootView.MX_COLOUR_FIELD_FORE, Paint.Align.RIGHT, false);

    		mPaint.setColor(MX_COLOUR_DISABLED);
    		TextOut(mFieldCaptions[CAPTION_BACK_BEARING], canvas, rcMag.right, rcMag.bottom - GetDipF(50), ALIGN_BOTTOM_RIGHT, GetDip(14), true);
            
    		xPos = rcMag.right - GetDipF(20);
			yPos = rcMag.bottom - GetDipF(85);	
			DrawBearingSymbol(canvas, mBearingIndex+1, xPos, yPos, 0);
			
            //
            //	Draw instruction copy
            //
			canvas.save();

			rcMag = DrawCell(canvas, rcGrid, 37, 0, 26, 100, "", RootView.MX_COLOUR_FIELD_BACK, RootView.MX_COLOUR_FIELD_BACK);

    		int Width = rcMag.right - rcMag.left;
    		int Height = rcMag.bottom - rcMag.top;
    		
    		TextPaint textPaint = new TextPaint();
    		textPaint.setTextSize(GetDip(18));
    		textPaint.setTypeface(Typeface.DEFAULT);
    		textPaint.setColor(MX_COLOUR_DISABLED);
    		textPaint.setAntiAlias(true);
    		
    		StaticLayout TextLayout = new StaticLayout("Sight along the line towards the target. Tap on the screen to save the bearing or touch the close button to abandon",
    		                                           textPaint, Width, Layout.Alignment.ALIGN_CENTER, 1.0f, 1.0f, false);

    		int nHeight = 0;
    		
    		for ( int i = 0 ; i < TextLayout.getLineCount() ; ++i ) {
    			
    			nHeight = TextLayout.getLineBaseline(i) + TextLayout.getLineDescent(i);
    		}
    		
    		int offset = (Height-nHeight)/2; 
    		
    		// Draw the text vertically centred in the cell.
    		canvas.translate(rcMag.left, rcMag.top+offset);
    		TextLayout.draw(canvas);
    		
			canvas.restore();
    		
    		//	Draw button selections    		
    		DrawButtonSelections(canvas, rcGrid);    		
    		
        }
        
        private void DrawButtonSelections(Canvas canvas, Rect rcGrid) {
        
        	if ( mButtonHit == 1 )
            	DrawRoundImageButton(1, canvas, rcGrid, -1, 1, 80, 12, 20, RootView.IMAGE_CLOSE_SMALL, RootView.MX_COLOUR_FIELD_FORE, RootView.APP_COLOUR_SELECTED, ALIGN_MIDDLE_CENTRE, false);
        }
        
        @Override
        protected void onAttachedToWindow() {
            
            super.onAttachedToWindow();
        }
        
        @Override
        protected void onDetachedFromWindow() {
            
            super.onDetachedFromWindow();
        }
        
    }

    
    private class PopupMenuView extends RootView {
        
    	private int mTopRow; 
    	
        private Rect				mViewBounds;
        
        private MaskFilter 			mBlur;
        
        public PopupMenuView(Context context) {
            
            super(context);
            
            mColsP = 100;
            mRowsP = 100;
            
            mColsL = 100;
            mRowsL = 100;
            
            mTopRow = 10;
            
        	mViewBounds = new Rect();
        	
            mBlur = new BlurMaskFilter(GetDipF(2), BlurMaskFilter.Blur.NORMAL);
        }
        
        @Override
        public boolean onTouchEvent(MotionEvent ev) {
        	
        	
        	float xPos = ev.getX();
        	float yPos = ev.getY();

        	switch (ev.getAction()) {
        	
        		case MotionEvent.ACTION_DOWN:
            	case MotionEvent.ACTION_MOVE:
            		mButtonHit = HitTestButton((int) xPos, (int) yPos);
            		invalidate();
            		break;
            		
            	case MotionEvent.ACTION_UP:
            		
            		//	Process the button hit
            		int ButtonHit = HitTestButton((int) xPos, (int) yPos);
            		
        			if ( ButtonHit == mButtonHit ) {
        				
	            		switch ( ButtonHit ) {
	                		
	                		case 1:
	                			HideMenu(false);
	                			
	                			Intent SettingIntent = new Intent().setClass(FieldCompassActivity.this.mContext, AppSettings.class);                			
	                			FieldCompassActivity.this.startActivityForResult(SettingIntent, REQUEST_SETTINGS);
	    		        		break;

	                		case 5:
	                			HideMenu(true);
	                			break;
	                			
	                		case 4:
	                			//	Display about page
	                			HideMenu(false);
	                			SetCurrentView(VIEW_ABOUT);
	                			break;

	                		case 3:
	                			HideMenu(false);

	                	        try {
	        				        Uri marketUri = Uri.parse("market://details?id=com.cytera.fieldcompassplus");
	        				        Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
	        				        
	        				        FieldCompassActivity.this.startActivity(intent);	
	                			} catch (Exception e) { 
	                			}
	                			break;
	                			
	                		case 2:
	                			HideMenu(true);
	                			
	                			FieldCompassActivity.mBearing[0] = -1;
	                			FieldCompassActivity.mBearing[1] = -1;
	                			FieldCompassActivity.mBearing[2] = -1;
	                			MxGpsView.mInvalidateImage = true;
	                			mScreenInvalid = true;
	                			
	                			InvalidateViews();
	                			break;
	                			
	                		default:
	            		}
        			}
        			
            		mButtonHit = 0;
            		break;
            		
            	default:
            		break;
        	}
        	return true;
        }
        
        @Override
        protected void onDraw(Canvas canvas) {
            
            super.onDraw(canvas);

            mViewBounds.left = 0;
            mViewBounds.right = getWidth();
            mViewBounds.top = 0;
            mViewBounds.bottom = mViewBounds.top + getHeight();
            
        	ClearButtonRects();
        	
        	//	No outer border while drawing the menu
        	mOuterBorderSize = 0;
        	
        	// Drop shadow
        	mPaint.setMaskFilter(mBlur);
        	DrawRect(canvas, mViewBounds, mTopRow, 37, 41, 63, RootView.APP_COLOUR_SHADOW, RootView.APP_COLOUR_SHADOW);
        	mPaint.setMaskFilter(null);
        	
        	DrawRect(canvas, mViewBounds, mTopRow, 38, 40, 62, RootView.APP_COLOUR_MENU, RootView.APP_COLOUR_MENU);
        	
        	//	Separators
        	DrawHorzLine(canvas, mViewBounds, mTopRow+10, 38, 62, RootView.APP_COLOUR_LINES);
        	DrawHorzLine(canvas, mViewBounds, mTopRow+20, 38, 62, RootView.APP_COLOUR_LINES);
        	DrawHorzLine(canvas, mViewBounds, mTopRow+30, 38, 62, RootView.APP_COLOUR_LINES);
        	
            DrawPopupMenuItem(1, canvas, mViewBounds, mTopRow+10, "Settings", RootView.IMAGE_SETTINGS_SMALL);
            DrawPopupMenuItem(2, canvas, mViewBounds, mTopRow, "Clear Bearings", RootView.IMAGE_DELETE_SMALL);
            DrawPopupMenuItem(3, canvas, mViewBounds, mTopRow+20, "Upgrade Now", RootView.IMAGE_BUY_SMALL);
            DrawPopupMenuItem(4, canvas, mViewBounds, mTopRow+30, "About", RootView.IMAGE_INFO_SMALL);
            
            //	Touching anywhere outside the items closes the menu
            Rect rcScreen = GetCellRect(mViewBounds, 0, 0, 100, 100);            
            SetButtonRect(5, rcScreen);
            
            // Restore border size
        	mOuterBorderSize = GetDip(2);
            
            DrawButtonSelections(canvas, mViewBounds);
        }
        
        private void DrawPopupMenuItem(int Index, Canvas aCanvas, Rect rcBounds,int topRow, String Caption, int Symbol) {
        	
            Rect rcCell = GetCellRect(rcBounds, topRow, 40, 10, 60);
            if ( rcCell != null ) {            	
                if( Index != -1 )	SetButtonRect(Index, rcCell);        		
    			mPaint.setColor(MX_COLOUR_FIELD_FORE);
    			rcCell.left += GetDip(6);
    			DrawAppImage(aCanvas, mPaint, Symbol, rcCell, ALIGN_MIDDLE_LEFT, RootView.MX_COLOUR_FIELD_FORE);
    			
    			TextOut(Caption, aCanvas, rcCell.left+GetDip(40), rcCell.top + (rcCell.bottom - rcCell.top)/2, ALIGN_MIDDLE_LEFT, GetDipF(18), false);
            }
        }
        
        private void DrawButtonSelections(Canvas canvas, Rect rcGrid) {

        	mOuterBorderSize = 0;
        	
        	if ( mButtonHit == 1 ) {
        		
        		DrawRect(canvas, rcGrid, mTopRow+10, 38, 10, 62, RootView.APP_COLOUR_SELECTED, RootView.APP_COLOUR_SELECTED);
                DrawPopupMenuItem(1, canvas, rcGrid, mTopRow+10, "Settings", RootView.IMAGE_SETTINGS_SMALL);
        	}
        	
        	if ( mButtonHit == 2 ) {
        		
        		DrawRect(canvas, rcGrid, mTopRow, 38, 10, 62, RootView.APP_COLOUR_SELECTED, RootView.APP_COLOUR_SELECTED);
                DrawPopupMenuItem(2, canvas, rcGrid, mTopRow, "Clear Bearings", RootView.IMAGE_DELETE_SMALL);
        	}
        	
        	if ( mButtonHit == 3 ) {
        		
        		DrawRect(canvas, rcGrid, mTopRow+20, 38, 10, 62, RootView.APP_COLOUR_SELECTED, RootView.APP_COLOUR_SELECTED);
                DrawPopupMenuItem(3, canvas, rcGrid, mTopRow+20, "Upgrade Now", RootView.IMAGE_BUY_SMALL);
        	}
        	
        	if ( mButtonHit == 4 ) {
        		
        		DrawRect(canvas, rcGrid, mTopRow+30, 38, 10, 62, RootView.APP_COLOUR_SELECTED, RootView.APP_COLOUR_SELECTED);
                DrawPopupMenuItem(4, canvas, rcGrid, mTopRow+30, "About", RootView.IMAGE_INFO_SMALL);
        	}
        	
            mOuterBorderSize = GetDip(2);
        }
        
        public void HideMenu(boolean Animate){
        	
        	if ( Animate ) {
        		
                Animation animation = AnimationUtils.loadAnimation(FieldCompassActivity.this, R.anim.shrink_from_bottomleft_to_topright);
                animation.reset();
                animation.setDuration(100);
                clearAnimation();
                startAnimation(animation);
                setVisibility(View.GONE);
                
                invalidate();
        	} else {
        		setVisibility(View.GONE);
        	}
        }
        
        @Override
        protected void onAttachedToWindow() {
            
            super.onAttachedToWindow();
            
        }
        
        @Override
        protected void onDetachedFromWindow() {
            
            super.onDetachedFromWindow();
        }
        
    }
  
}
