// Stand-in for the ad SDK's AdListener: no ad service is rebuilt here. Its callbacks do nothing;
// the app's listeners override the ones they need.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}
}
