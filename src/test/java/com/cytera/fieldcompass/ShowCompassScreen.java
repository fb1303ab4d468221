package com.cytera.fieldcompass;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

//
//	Starts Field Compass in Robolectric, the Android host here, and writes what its screen shows to target/compass-screen.png.
//	Outside the default test run: README.md gives the command that runs it.
//
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowGpsLocationManager.class})
public class ShowCompassScreen {

	@Test
	public void WriteScreen() throws Exception {
		
		// setup() takes the activity through create, start, resume and visible, so the decor view
		// is laid out and has a size before it is drawn.
		FieldCompassActivity activity = Robolectric.buildActivity(FieldCompassActivity.class).setup().get();
		View screen = activity.getWindow().getDecorView();
		
		// NATIVE graphics mode is what makes this bitmap hold real pixels.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		
		// FileOutputStream does not create missing folders, so target must already exist.
		try (FileOutputStream out = new FileOutputStream("target/compass-screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
