// Stand-in for the ad SDK's InterstitialAd: no ad service is rebuilt and no ad server is reached
// here. Every load fails, and the listener that is set hears onAdFailedToLoad on the main thread;
// show() then has no ad to show and logs a warning.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
	private static final String TAG = "InterstitialAd";

	private String adUnitId;
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Needs no ad unit id set first, unlike the SDK, which throws IllegalStateException when none
	 * is set.
	 */
	public void loadAd(AdRequest request) {
		Log.i(TAG, "ad SDK stand-in: no ad server is reached for " + adUnitId);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onAdFailedToLoad(AdView.ERROR_NO_SERVER);
				}
			}
		});
	}

	public void show() {
		Log.w(TAG, "show: no ad loaded for " + adUnitId);
	}
}
