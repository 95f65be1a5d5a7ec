/*
 * Shows a 27-card bird alphabet one large image at a time and reads each card's text aloud with
 * text-to-speech. onCreate fills the database with the card texts and sets up a banner ad and an
 * interstitial. It also starts a repeating reload timer and a six-second loading dialog, then
 * shows the first image. The next and previous buttons move position and id together, update three
 * images and rebuild the speech engine, whose init callback speaks the database row for id. The
 * speech engine is shut down in onStop and rebuilt in onStart.
 */
package com.valsavan.birdnames;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.valsavan.birdsnames.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class Final extends Activity implements OnClickListener {
	ProgressDialog pd;
	/**
	 * The current speech engine; next, previous and onStart shut it down before speak() assigns a
	 * new one.
	 */
	TextToSpeech ttobj;
	ImageView iv;
	/**
	 * The database row to speak; it starts at 1 in each new instance and moves with position, so
	 * it stays at position + 1 and card p reads s_no p + 1.
	 */
	private int id = 1;
	/**
	 * Static, so it is shared by every instance of this activity; onCreate resets it to 0, and
	 * onClick keeps it between 0 and 26.
	 */
	private static int position = 0;
	private ImageButton previous;
	private ImageButton next;
	private int mPage;
	int[] mThumbIds;
	ArrayList<Locale> languages;
	private InterstitialAd mInterstitial;
	/**
	 * Runs the reload task scheduled in onCreate until onDestroy cancels it.
	 */
	private Timer timer=new Timer();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment);
		mInterstitial=new InterstitialAd(this);
		mInterstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		// The anonymous overrides only call super, and ToastAdListener's handlers are empty, so
		// load results have no effect here.
		mInterstitial.setAdListener(new ToastAdListener(this){
			@Override
			public void onAdLoaded()
			{
				super.onAdLoaded();
			}
			@Override
			public void onAdFailedToLoad(int errorCode)
			{
				super.onAdFailedToLoad(errorCode);
			}
		});
		AdView adview=findViewById(R.id.adView);
		// Requests a banner ad, with the emulator registered as a test device.
		AdRequest adRequest=new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	    .build();  
		adview.loadAd(adRequest);
		adview.setAdListener(new AdListener() {
		
		@Override
		public void onAdFailedToLoad(int errorCode) {
			super.onAdFailedToLoad(errorCode);
		}
		@Override
		public void onAdLoaded() 
		{
			super.onAdLoaded();
		}
});
	// The first interstitial load; the timer task below repeats the request.
	mInterstitial.loadAd(new AdRequest.Builder().build());        
		// Created on the main thread, so runnables posted to it run there and the timer's own
		// thread never touches the ad.
		final Handler handler = new Handler();
	    	// reload the interstitial every 5 seconds on the main thread
	    	TimerTask doAsynchronousTask = new TimerTask() 
	    	{       
	    		@Override
	    		public void run()
	    		{        
	    			handler.post(new Runnable() 
	    			{
	    				@Override
	    				public void run() 
	    				{   
	    					try
	    					{
	    						// Any exception from loadAd is caught and dropped, so one failed
	    						// reload does not stop later ticks.
	    						mInterstitial.loadAd(new AdRequest.Builder().build());
	    					} catch (Exception e)
	    					{
	    					}
	    				} 
	    			});
	    		}
	    	};
	    	// Delay 0 and period 5000 ms: a second load request follows the first one straight
	    	// away, then one more every five seconds until the timer is cancelled.
	    	timer.schedule(doAsynchronousTask, 0, 5000);
		
		
		Database db = new Database(this);
		
		previous = findViewById(R.id.previous);
		// There is no earlier card at position 0.
		previous.setVisibility(View.INVISIBLE);
		next = findViewById(R.id.next);
		previous.setOnClickListener(this);
		next.setOnClickListener(this);
		// The loading dialog is shown while onCreate goes on; LongOperation dismisses it after six
		// seconds.
		new LongOperation().execute("");
		ImageButton ib = findViewById(R.id.image);
		ib.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens MainActivity without finishing this activity.
				Intent i = new Intent (Final.this , MainActivity.class);
				startActivity(i);
			}
		});

		// Inserts all 27 texts on every onCreate, so the rows pile up across launches; in a new
		// table ids 1 to 27 hold the first set, and id 27 is "thank you".
		db.open();
		db.addFlash(new Flash("a for albatross"));
		db.addFlash(new Flash("b for bee eater"));
		db.addFlash(new Flash("c  for crow"));
		db.addFlash(new Flash("d for duck"));
		db.addFlash(new Flash("e for eagle"));
		db.addFlash(new Flash("f for flamingo"));
		db.addFlash(new Flash("g for goose"));
		db.addFlash(new Flash("h for humming bird"));
		db.addFlash(new Flash("i for ibis"));
		db.addFlash(new Flash("j for jack"));
		db.addFlash(new Flash("k for kestrel"));
		db.addFlash(new Flash("l for lagdens"));
		db.addFlash(new Flash("m for macaw"));
		db.addFlash(new Flash("n for nuthach"));
		db.addFlash(new Flash("o for owl"));
		db.addFlash(new Flash("p for pigeon"));
		db.addFlash(new Flash("q for quail"));
		db.addFlash(new Flash("r for robin"));
		db.addFlash(new Flash("s for song bird"));
		db.addFlash(new Flash("t for tern"));
		db.addFlash(new Flash("u for ultramarine"));
		db.addFlash(new Flash("v for vulture"));
		db.addFlash(new Flash("w for weaver"));
		db.addFlash(new Flash("x for xantus"));
		db.addFlash(new Flash("y for yap monarch"));
		db.addFlash(new Flash("z for zebra finch"));
		db.addFlash(new Flash("thank you"));
		// Closed before speaking because speakCard opens its own Database for each read.
		db.close();
		// The engine's init callback runs later and reads row id, which is 1 here, for card 0.
		speak();
		// Reset because the static position may still hold the card that an earlier instance
		// reached.
		position = 0;
		ImageView iv = findViewById(R.id.imageView2);
		// 26 drawables indexed by position; only index 0 is read here, and onClick sets the later
		// cards directly.
		int[] mThumbIds =   					
				{R.drawable.image1,R.drawable.image2, R.drawable.image3, R.drawable.image4,
				R.drawable.image5,R.drawable.image6, R.drawable.image7,  R.drawable.image8,
				R.drawable.image9,R.drawable.image10, R.drawable.image11, R.drawable.image12,  
				R.drawable.image13, R.drawable.image14, R.drawable.image16, R.drawable.image17,
				R.drawable.image18,R.drawable.image19, R.drawable.image20,   R.drawable.image21,
				R.drawable.image22,R.drawable.image23, R.drawable.image24,  R.drawable.image25,
				R.drawable.image26, R.drawable.image28
				};

		iv.setImageResource(mThumbIds[position]);
	}

	@Override
	protected void onPause() 
	{
	super.onPause();
	}
	@Override
	protected void onDestroy() {
	super.onDestroy();
	timer.cancel();
	// pd is created by LongOperation.onPreExecute during onCreate, so it exists here; dismissing
	// it also covers leaving before the six seconds are up.
	pd.dismiss();
	}
	@Override
	protected void onStart() {
	super.onStart();
	// Runs on every start. The engine from onCreate, or one that onStop already shut down, is shut
	// down here, so only the one that speak() builds is left.
	ttobj.shutdown();
	// Rebuilding the engine speaks the current card again each time the activity returns to the
	// front.
	speak();
	}
	@Override
	protected void onStop() {

		super.onStop();
		// The engine is only shut down here; onStart builds a new one.
		if (ttobj != null) 
		{
		ttobj.shutdown();
	}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.next:
			final ImageView i1 = findViewById(R.id.imageView2);
			final ImageButton next_btn1 = findViewById(R.id.next);
			final ImageButton previous_btn1 = findViewById(R.id.previous);
			// After moving forward there is always an earlier card.
			previous.setVisibility(View.VISIBLE);
			// Keeps position at 26 or below; a tap on the last card leaves position, id and speech
			// unchanged and only runs case 26 again. Example: from 3, position becomes 4 and id 5,
			// so row 5, "e for eagle", is spoken.
			if (position >= 0 && position <= 25) {
				position++;
				// Shut down before speak() replaces ttobj, so the old engine stops talking.
				ttobj.shutdown();
		id++;
			  speak();
			}
			// For position p up to 25, the large view shows image(p+1), next shows image(p+2) and
			// previous shows image(p); at 25, next shows image28, which position 26 then puts in
			// the large view.
			switch (position) {
			case 0:
				i1.setImageResource(R.drawable.image1);	
				next_btn1.setImageResource(R.drawable.image2);
				previous_btn1.setVisibility(View.INVISIBLE);

				break;
			case 1:
				i1.setImageResource(R.drawable.image2);
				next_btn1.setImageResource(R.drawable.image3);
				previous_btn1.setImageResource(R.drawable.image1);
				
				break;
			case 2:
				next_btn1.setImageResource(R.drawable.image4);
				previous_btn1.setImageResource(R.drawable.image2);
				i1.setImageResource(R.drawable.image3);

				break;
			case 3:
				next_btn1.setImageResource(R.drawable.image5);
				previous_btn1.setImageResource(R.drawable.image3);
				i1.setImageResource(R.drawable.image4);

				break;
			case 4:
				next_btn1.setImageResource(R.drawable.image6);
				previous_btn1.setImageResource(R.drawable.image4);
				i1.setImageResource(R.drawable.image5);
				// The interstitial is shown at positions 4, 9, 14, 19 and 24, every fifth card, in
				// both directions.
				mInterstitial.show();
				
				break;
			case 5:
				next_btn1.setImageResource(R.drawable.image7);
				previous_btn1.setImageResource(R.drawable.image5);
				i1.setImageResource(R.drawable.image6);
				
				break;
			case 6:
				next_btn1.setImageResource(R.drawable.image8);
				previous_btn1.setImageResource(R.drawable.image6);
				i1.setImageResource(R.drawable.image7);
		
				break;
			case 7:
				next_btn1.setImageResource(R.drawable.image9);
				previous_btn1.setImageResource(R.drawable.image7);
				i1.setImageResource(R.drawable.image8);

				break;
			case 8:
				next_btn1.setImageResource(R.drawable.image10);
				previous_btn1.setImageResource(R.drawable.image8);
				i1.setImageResource(R.drawable.image9);

				break;
			case 9:
				next_btn1.setImageResource(R.drawable.image11);
				previous_btn1.setImageResource(R.drawable.image9);
				i1.setImageResource(R.drawable.image10);
				mInterstitial.show();
				
				break;
			case 10:
				next_btn1.setImageResource(R.drawable.image12);
				previous_btn1.setImageResource(R.drawable.image10);
				i1.setImageResource(R.drawable.image11);

				break;
			case 11:
				next_btn1.setImageResource(R.drawable.image13);
				previous_btn1.setImageResource(R.drawable.image11);
				i1.setImageResource(R.drawable.image12);

				break;
			case 12:
				next_btn1.setImageResource(R.drawable.image14);
				previous_btn1.setImageResource(R.drawable.image12);
				i1.setImageResource(R.drawable.image13);

				break;
			case 13:
				next_btn1.setImageResource(R.drawable.image15);
				previous_btn1.setImageResource(R.drawable.image13);
				i1.setImageResource(R.drawable.image14);

				break;
			case 14:
				next_btn1.setImageResource(R.drawable.image16);
				previous_btn1.setImageResource(R.drawable.image14);
				i1.setImageResource(R.drawable.image15);
				mInterstitial.show();
				
				break;
			case 15:
				next_btn1.setImageResource(R.drawable.image17);
				previous_btn1.setImageResource(R.drawable.image15);
				i1.setImageResource(R.drawable.image16);

				break;
			case 16:
				next_btn1.setImageResource(R.drawable.image18);
				previous_btn1.setImageResource(R.drawable.image16);
				i1.setImageResource(R.drawable.image17);

				break;
			case 17:
				next_btn1.setImageResource(R.drawable.image19);
				previous_btn1.setImageResource(R.drawable.image17);
				i1.setImageResource(R.drawable.image18);

				break;
			case 18:
				next_btn1.setImageResource(R.drawable.image20);
				previous_btn1.setImageResource(R.drawable.image18);
				i1.setImageResource(R.drawable.image19);

				break;
			case 19:
				next_btn1.setImageResource(R.drawable.image21);
				previous_btn1.setImageResource(R.drawable.image19);
				i1.setImageResource(R.drawable.image20);
				mInterstitial.show();
				
				break;
			case 20:
				next_btn1.setImageResource(R.drawable.image22);
				previous_btn1.setImageResource(R.drawable.image20);
				i1.setImageResource(R.drawable.image21);

				break;
			case 21:
				next_btn1.setImageResource(R.drawable.image23);
				previous_btn1.setImageResource(R.drawable.image21);
				i1.setImageResource(R.drawable.image22);

				break;
				
			case 22:
				next_btn1.setImageResource(R.drawable.image24);
				previous_btn1.setImageResource(R.drawable.image22);
				i1.setImageResource(R.drawable.image23);

				break;
			case 23:
				next_btn1.setImageResource(R.drawable.image25);
				previous_btn1.setImageResource(R.drawable.image23);
				i1.setImageResource(R.drawable.image24);

				break;
			case 24:
				next_btn1.setImageResource(R.drawable.image26);

				previous_btn1.setImageResource(R.drawable.image24);
				i1.setImageResource(R.drawable.image25);
				mInterstitial.show();
				
				break;
			case 25:
				previous_btn1.setImageResource(R.drawable.image25);
				next_btn1.setImageResource(R.drawable.image28);
				i1.setImageResource(R.drawable.image26);
				
				break;
			// At position 26, the last card, only the large image changes; the buttons keep what
			// case 25 set.
			case 26:
				i1.setImageResource(R.drawable.image28);
				break;
			
			}

			break;
			
		case R.id.previous:
			final ImageView i = findViewById(R.id.imageView2);
			final ImageButton next_btn = findViewById(R.id.next);
			final ImageButton previous_btn = findViewById(R.id.previous);
			// After moving back there is always a later card.
			next.setVisibility(View.VISIBLE);
			// Keeps position at 0 or above; a tap on the first card changes nothing and only runs
			// case 0 again. Example: from 5, position becomes 4 and id 5, so image5 is shown, row
			// 5 is spoken and the interstitial appears again.
			if (position <= 26 && position > 0) {
				position--;
				id--;
				ttobj.shutdown();
				speak();
				}
			switch (position) {
			case 0:
				next_btn.setImageResource(R.drawable.image2);
				// Hides the previous button again on the first card.
				previous_btn.setVisibility(View.INVISIBLE);
				i.setImageResource(R.drawable.image1);

				break;
			case 1:
				next_btn.setImageResource(R.drawable.image3);
				previous_btn.setImageResource(R.drawable.image1);
				i.setImageResource(R.drawable.image2);

				break;
			case 2:
				next_btn.setImageResource(R.drawable.image4);
				previous_btn.setImageResource(R.drawable.image2);
				i.setImageResource(R.drawable.image3);

				break;
			case 3:
				next_btn.setImageResource(R.drawable.image5);
				previous_btn.setImageResource(R.drawable.image3);
				i.setImageResource(R.drawable.image4);

				break;
			case 4:
				next_btn.setImageResource(R.drawable.image6);
				previous_btn.setImageResource(R.drawable.image4);
				i.setImageResource(R.drawable.image5);

				// This is the same every-fifth-card interstitial as in the next branch.
				mInterstitial.show();
				
				break;
			case 5:
				next_btn.setImageResource(R.drawable.image7);
				previous_btn.setImageResource(R.drawable.image5);
				i.setImageResource(R.drawable.image6);
					
				break;
			case 6:
				next_btn.setImageResource(R.drawable.image8);
				previous_btn.setImageResource(R.drawable.image6);
				i.setImageResource(R.drawable.image7);

				break;
			case 7:
				next_btn.setImageResource(R.drawable.image9);
				previous_btn.setImageResource(R.drawable.image7);
				i.setImageResource(R.drawable.image8);

				break;
			case 8:
				next_btn.setImageResource(R.drawable.image10);
				previous_btn.setImageResource(R.drawable.image8);
				i.setImageResource(R.drawable.image9);

				break;
			case 9:
				next_btn.setImageResource(R.drawable.image11);
				previous_btn.setImageResource(R.drawable.image9);
				i.setImageResource(R.drawable.image10);
				mInterstitial.show();

				break;
			case 10:
				next_btn.setImageResource(R.drawable.image12);
			
				previous_btn.setImageResource(R.drawable.image10);
				i.setImageResource(R.drawable.image11);

				break;
			case 11:
				next_btn.setImageResource(R.drawable.image13);

				previous_btn.setImageResource(R.drawable.image11);
				i.setImageResource(R.drawable.image12);

				break;
			case 12:
				next_btn.setImageResource(R.drawable.image14);

				previous_btn.setImageResource(R.drawable.image12);
				i.setImageResource(R.drawable.image13);

				break;
			case 13:
				next_btn.setImageResource(R.drawable.image15);

				previous_btn.setImageResource(R.drawable.image13);
				i.setImageResource(R.drawable.image14);

				break;
			case 14:
				next_btn.setImageResource(R.drawable.image16);
			
				previous_btn.setImageResource(R.drawable.image14);
				i.setImageResource(R.drawable.image15);
				mInterstitial.show();
				
				break;
			case 15:
				next_btn.setImageResource(R.drawable.image17);
				
				previous_btn.setImageResource(R.drawable.image15);
				i.setImageResource(R.drawable.image16);

				break;
			case 16:
				next_btn.setImageResource(R.drawable.image18);

				previous_btn.setImageResource(R.drawable.image16);
				i.setImageResource(R.drawable.image17);

				break;
			case 17:
				next_btn.setImageResource(R.drawable.image19);

				previous_btn.setImageResource(R.drawable.image17);
				i.setImageResource(R.drawable.image18);

				break;
			case 18:
				next_btn.setImageResource(R.drawable.image20);

				previous_btn.setImageResource(R.drawable.image18);
				i.setImageResource(R.drawable.image19);

				break;
			case 19:
				next_btn.setImageResource(R.drawable.image21);
				previous_btn.setImageResource(R.drawable.image19);
				i.setImageResource(R.drawable.image20);

				mInterstitial.show();
				
				break;
			case 20:
				next_btn.setImageResource(R.drawable.image22);

				previous_btn.setImageResource(R.drawable.image20);
				i.setImageResource(R.drawable.image21);

				break;
			case 21:
				next_btn.setImageResource(R.drawable.image23);

				previous_btn.setImageResource(R.drawable.image21);
				i.setImageResource(R.drawable.image22);

				break;
			case 22:
				next_btn.setImageResource(R.drawable.image24);

				previous_btn.setImageResource(R.drawable.image22);
				i.setImageResource(R.drawable.image23);

				break;
			case 23:
				next_btn.setImageResource(R.drawable.image25);

				previous_btn.setImageResource(R.drawable.image23);
				i.setImageResource(R.drawable.image24);

				break;
			case 24:
				next_btn.setImageResource(R.drawable.image26);

				previous_btn.setImageResource(R.drawable.image24);
				i.setImageResource(R.drawable.image25);
				mInterstitial.show();
				
				break;
			case 25:

				next_btn.setImageResource(R.drawable.image28);
				i.setImageResource(R.drawable.image26);
				previous_btn.setImageResource(R.drawable.image25);
				
				break;
			case 26:
				i.setImageResource(R.drawable.image26);
			
				previous_btn.setImageResource(R.drawable.image26);
				next_btn.setImageResource(R.drawable.image28);
				
				break;
				
			}

			break;
		

}

}
	
  
	/**
	 * Builds a new engine; its listener runs once initialisation finishes. On any status except
	 * ERROR it sets English at 0.9 speed and speaks the current card, and on ERROR nothing is
	 * said.
	 */
	public void speak() {
		ttobj = new TextToSpeech(Final.this,
				new TextToSpeech.OnInitListener() {

					@Override
					public void onInit(int status) {

						if (status != TextToSpeech.ERROR) {
							ttobj.setLanguage(Locale.ENGLISH);
							ttobj.setSpeechRate(.90f);

							if (status == TextToSpeech.SUCCESS) {
								// The language is set again so its result can be checked; missing
								// or unsupported data is only logged, and the card is still
								// spoken.
								int result = ttobj.setLanguage(Locale.ENGLISH);

								if (result == TextToSpeech.LANG_MISSING_DATA
										|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
									Log.e("error",
											"Language is not supported");
								}
						
								speakCard();

							} else {

								// A status that is neither ERROR nor SUCCESS still speaks the
								// card, without checking the language.
								speakCard();

							}
							if (ttobj.isLanguageAvailable(Locale.ENGLISH) == TextToSpeech.LANG_AVAILABLE)
								ttobj.setLanguage(Locale.ENGLISH);

						}
					}
				});

	}

			/**
			 * Reads row id through a Database it opens and closes itself, then speaks the text. It
			 * uses whatever ttobj holds at the time of the call.
			 */
			public void speakCard() {
			Database db = new Database(this);

			db.open();
			Flash f1 = db.getFlash(id);
			db.close();
			String s = f1.getName();
			try {
			
				// QUEUE_FLUSH drops any text this engine is still saying before the new text
				// starts.
				ttobj.speak(s, TextToSpeech.QUEUE_FLUSH, null);

			}

			catch (Throwable t) {
				// Any Throwable from speak is logged rather than rethrown, so the card stays shown
				// without sound.
				Log.i("Animation", "Thread  exception " + t);
			}
			}

	/**
	 * Waits six seconds off the main thread. onPreExecute creates and shows pd on the main thread
	 * before the wait, and onPostExecute dismisses it afterwards. No result is produced.
	 */
	private class LongOperation extends AsyncTask<String, Void, Object> {
		@Override
		protected Object doInBackground(String... params) {
			try
			{
				// An interrupt ends the wait early, so the dialog is dismissed sooner.
				Thread.sleep(6000);
			} 
			catch (InterruptedException e)
			{
			e.printStackTrace();		
			}
			return null;
		}
		@Override
		protected void onPostExecute(Object result) 
		{
		super.onPostExecute(result);
		pd.dismiss();
		
		}
		@Override
		protected void onPreExecute()
		{
		super.onPreExecute();
		pd = new ProgressDialog(Final.this);
		pd.setMessage("loading");
       pd.show();
	
}
}
}
