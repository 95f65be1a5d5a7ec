/*
 * Follows the launch path by class names read from the intents rather than by naming MainActivity
 * or Final, so it goes wherever the manifest's launcher and the button's Intent point. The speech
 * engine it readies is the last one created, which is the card screen's, because that screen is
 * built just before.
 */
package com.valsavan.birdnames;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.ImageView;

import com.valsavan.birdsnames.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * Starts the app under Robolectric, its host here (see README: mvn -q test -Dtest=Start). It does
 * the host's part and no more: it takes the launcher intent from the package manager, starts that
 * activity, taps its button, starts the screen that the tap asked for, makes the speech engine
 * ready, and prints the card that is shown and the text that is spoken.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Robolectric records the launch intent with the activity, so the activity's getIntent()
		// sees it as it would on a device.
		Activity home = Robolectric.buildActivity(activity(launch), launch).setup().get();
		home.findViewById(R.id.start).performClick();
		// The click only records its intent; Robolectric does not start the next screen, which is
		// why the next line builds it by hand.
		Intent asked = shadowOf(home).getNextStartedActivity();
		Activity card = Robolectric.buildActivity(activity(asked), asked).setup().get();
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// Until onInit runs, the card screen has spoken nothing, so the printed text depends on
		// this call.
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		// getCreatedFromResId gives the drawable's resource id, which getResourceEntryName turns
		// into a name such as image1.
		int shown = shadowOf(((ImageView) card.findViewById(R.id.imageView2)).getDrawable()).getCreatedFromResId();
		System.out.println("card shown: " + app.getResources().getResourceEntryName(shown));
		System.out.println("spoken: " + shadowOf(tts).getLastSpokenText());
	}

	private static Class<? extends Activity> activity(Intent intent) throws ClassNotFoundException {
		// forName throws ClassNotFoundException for a class that is not on the classpath, and
		// asSubclass throws ClassCastException if the class is not an Activity.
		return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
	}
}
