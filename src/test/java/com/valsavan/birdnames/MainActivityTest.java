/*
 * Checks that the manifest's launcher intent resolves to MainActivity and that its Start button
 * asks for Final, without starting Final itself.
 */
package com.valsavan.birdnames;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import com.valsavan.birdsnames.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void launcherOpensHomeWhoseButtonOpensTheCardScreen() {
		Context app = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage returns null when no activity is declared as launcher, and the
		// next line then fails with a NullPointerException.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

		MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		Button start = home.findViewById(R.id.start);
		assertEquals("Start", start.getText().toString());
		start.performClick();
		// getNextStartedActivity only returns the intent that the click passed to startActivity;
		// Robolectric does not open Final from it.
		assertEquals(Final.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}
}
