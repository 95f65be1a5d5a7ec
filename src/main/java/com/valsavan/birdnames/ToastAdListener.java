/*
 * Ad listener whose five event handlers do nothing, so subclasses override only the events they
 * need; it keeps the context it is given.
 */
package com.valsavan.birdnames;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class ToastAdListener extends AdListener {
	private Context mContext;

	public ToastAdListener(Context context) 
	{
		mContext = context;
	}

	@Override
	public void onAdLoaded() 
	{
	}

	@Override
	public void onAdFailedToLoad(int errorCode) 
	{
	}

	@Override
	public void onAdOpened()
	{
	}

	@Override
	public void onAdClosed() 
	{
	}

	@Override
	public void onAdLeftApplication() 
	{
	}
}
