/*
 * Drives Final under Robolectric through its cards, speech, loading dialog, ad timer and
 * lifecycle, and checks what each tap shows and speaks. Every test starts from a Final that open()
 * has already set up. Nothing is spoken until spoken() tells the newest engine that it is ready,
 * so a test reads speech only after calling it. Images are compared by the drawable resource id
 * they were created from, and a request for an interstitial is seen only through the line the stub
 * logs.
 */
package com.valsavan.birdnames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;

import com.valsavan.birdsnames.R;

import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class FinalTest {
	/**
	 * The controller is kept so that the lifecycle tests can pause, stop, start or destroy the
	 * same Final that card points to.
	 */
	private ActivityController<Final> controller;
	private Final card;

	@Before
	public void open() {
		// AsyncTask's shared serial executor would queue this test's six-second wait behind earlier tests'.
		ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor());
		// setup() runs create, start and resume, so the loading dialog and the first card are
		// already up when a test begins.
		controller = Robolectric.buildActivity(Final.class).setup();
		card = controller.get();
	}

	/** Does the host's part: the newest speech engine is ready. Returns what it spoke. */
	private static String spoken(int status) {
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		shadowOf(tts).getOnInitListener().onInit(status);
		return shadowOf(tts).getLastSpokenText();
	}

	/**
	 * Returns the drawable resource id that the ImageView was set from; for example,
	 * R.drawable.image1 in the main view on the first card.
	 */
	private int shown(int viewId) {
		return shadowOf(((ImageView) card.findViewById(viewId)).getDrawable()).getCreatedFromResId();
	}

	private void tap(int viewId, int times) {
		for (int i = 0; i < times; i++) {
			card.findViewById(viewId).performClick();
		}
	}

	/**
	 * The InterstitialAd stub logs a message beginning "show" each time show() is called, so this
	 * tells whether Final asked for an ad since the log was last cleared.
	 */
	private static boolean interstitialShowAsked() {
		return ShadowLog.getLogsForTag("InterstitialAd").stream().anyMatch(l -> l.msg.startsWith("show"));
	}

	@Test
	public void opensOnTheFirstCardSpeaksItAndDismissesLoading() throws InterruptedException {
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		assertEquals("loading", shadowOf((ProgressDialog) loading).getMessage());
		assertEquals(R.drawable.image1, shown(R.id.imageView2));
		assertEquals(R.drawable.image2, shown(R.id.next));
		assertEquals(View.INVISIBLE, card.findViewById(R.id.previous).getVisibility());

		// A second Database on the same context sees the stored rows, from "a for albatross" at 1
		// to "thank you" at 27.
		Database db = new Database(card).open();
		assertEquals("a for albatross", db.getFlash(1).getName());
		assertEquals("thank you", db.getFlash(27).getName());

		// Making English available lets the engine take Locale.ENGLISH as its language, which the
		// assert below reads back.
		ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
		int open = ShadowCloseGuard.getErrors().size();
		assertEquals("a for albatross", spoken(TextToSpeech.SUCCESS));
		assertEquals("speaking leaves no database open", open, ShadowCloseGuard.getErrors().size());
		assertEquals(Locale.ENGLISH, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getCurrentLanguage());

		// Sleeps in real time past the six-second loading period so that the timer fires; idling
		// the main looper then runs the work queued on the main thread, where the dialog is
		// dismissed.
		Thread.sleep(6500);
		ShadowLooper.idleMainLooper();
		assertFalse(loading.isShowing());
	}

	@Test
	public void leavingWithinSixSecondsClosesLoadingAndStopsTheAdTimer() throws InterruptedException {
		// Live threads are recorded before a second Final is built, so the java.util.Timer thread
		// that it starts, named Timer-N, can be picked out.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		controller = Robolectric.buildActivity(Final.class).setup();
		Thread timer = Thread.getAllStackTraces().keySet().stream()
				.filter(t -> !before.contains(t) && t.getName().startsWith("Timer")).findFirst().get();
		controller.pause().stop().destroy();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Waits at most one second; if the thread is still alive after that, the timer was left
		// running when the screen was destroyed.
		timer.join(1000);
		assertFalse(timer.isAlive());
	}

	@Test
	public void nextSpeaksEachCardAndStopsAtTheLast() {
		tap(R.id.next, 1);
		assertEquals("b for bee eater", spoken(TextToSpeech.SUCCESS));
		assertEquals(R.drawable.image2, shown(R.id.imageView2));
		assertEquals(R.drawable.image3, shown(R.id.next));
		assertEquals(R.drawable.image1, shown(R.id.previous));
		assertEquals(View.VISIBLE, card.findViewById(R.id.previous).getVisibility());

		// One tap and then 25 more reach card 27, the last row.
		tap(R.id.next, 25);
		assertEquals("thank you", spoken(TextToSpeech.SUCCESS));
		TextToSpeech last = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// One tap past the last card makes no new engine, so nothing new is spoken, yet both the
		// main view and the next view show image28.
		tap(R.id.next, 1);
		assertSame(last, ShadowTextToSpeech.getLastTextToSpeechInstance());
		assertEquals(R.drawable.image28, shown(R.id.imageView2));
		assertEquals(R.drawable.image28, shown(R.id.next));
	}

	@Test
	public void previousStepsBackAndDoesNothingOnTheFirstCard() {
		TextToSpeech first = ShadowTextToSpeech.getLastTextToSpeechInstance();
		tap(R.id.previous, 1);
		assertSame(first, ShadowTextToSpeech.getLastTextToSpeechInstance());
		assertEquals(R.drawable.image1, shown(R.id.imageView2));

		// Three taps reach card 4 and one tap back lands on card 3; the double space in the
		// expected text is part of the stored row.
		tap(R.id.next, 3);
		tap(R.id.previous, 1);
		assertEquals("c  for crow", spoken(TextToSpeech.SUCCESS));
		assertEquals(R.drawable.image3, shown(R.id.imageView2));
		// Two more taps back reach card 1, where the previous view is hidden again.
		tap(R.id.previous, 2);
		assertEquals("a for albatross", spoken(TextToSpeech.SUCCESS));
		assertEquals(R.drawable.image1, shown(R.id.imageView2));
		assertEquals(R.drawable.image2, shown(R.id.next));
		assertEquals(View.INVISIBLE, card.findViewById(R.id.previous).getVisibility());
	}

	@Test
	public void interstitialIsShownOnEveryFifthCardBothWays() {
		// cardNo is the card each tap lands on, and only cards 5 and 10 should ask for an
		// interstitial.
		for (int cardNo = 2; cardNo <= 10; cardNo++) {
			ShadowLog.clear();
			tap(R.id.next, 1);
			assertEquals("card " + cardNo, cardNo == 5 || cardNo == 10, interstitialShowAsked());
		}
		// Going back from card 10 to card 6 is not checked; the next tap back, to card 5, must ask
		// again.
		tap(R.id.previous, 4);
		ShadowLog.clear();
		tap(R.id.previous, 1);
		assertTrue(interstitialShowAsked());
	}

	@Test
	public void homeButtonOpensTheHomeScreen() {
		tap(R.id.image, 1);
		assertEquals(MainActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void stopShutsSpeechDownAndStartSpeaksTheCurrentCardAgain() {
		tap(R.id.next, 1);
		TextToSpeech before = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// Stopping shuts the engine down, and starting again must build a new engine that speaks
		// card 2, so the position survives stop and start.
		controller.pause().stop();
		assertTrue(shadowOf(before).isShutdown());
		controller.start();
		assertNotSame(before, ShadowTextToSpeech.getLastTextToSpeechInstance());
		assertEquals("b for bee eater", spoken(TextToSpeech.SUCCESS));
	}

	@Test
	public void speechSkipsOnlyAnEngineError() {
		// An ERROR status from the engine leaves nothing spoken.
		assertNull(spoken(TextToSpeech.ERROR));
		tap(R.id.next, 1);
		assertEquals("b for bee eater", spoken(TextToSpeech.SUCCESS));
		// No language is made available in this test, so Final logs that the language is not
		// supported and still speaks; only an ERROR status skips speech.
		assertTrue(ShadowLog.getLogsForTag("error").stream().anyMatch(l -> l.msg.equals("Language is not supported")));
	}

	@Test
	public void aNewCardScreenStartsAgainFromTheFirstCard() {
		tap(R.id.next, 3);
		card = Robolectric.buildActivity(Final.class).setup().get();
		assertEquals("a for albatross", spoken(TextToSpeech.SUCCESS));
		tap(R.id.next, 1);
		assertEquals("b for bee eater", spoken(TextToSpeech.SUCCESS));
		assertEquals(R.drawable.image2, shown(R.id.imageView2));
		// A new Final adds the cards again, so row 28 holds the second copy's first card, while
		// the new screen still speaks from card 1.
		assertEquals("a for albatross", new Database(card).open().getFlash(28).getName());
	}
}
