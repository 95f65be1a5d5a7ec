// Stand-in for the ad SDK's banner AdView: no ad service is rebuilt and no ad server is reached
// here. It is a plain View, so that layouts can hold it, and every load fails: the listener that is
// set hears onAdFailedToLoad on the main thread, as it would when no server answers.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	static final int ERROR_NO_SERVER = 2;

	private AdListener listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Never checks that an ad size and an ad unit id are set, unlike the SDK, which throws
	 * IllegalStateException.
	 */
	public void loadAd(AdRequest request) {
		Log.i("AdView", "ad SDK stand-in: no ad server is reached, the banner stays empty");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onAdFailedToLoad(ERROR_NO_SERVER);
				}
			}
		});
	}
}
