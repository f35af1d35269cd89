// Stand-in for the Google Mobile Ads SDK, which is not served here.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View
{
	private AdListener listener;

	public AdView(Context context)
	{
		super(context);
	}

	/**
	 * Ignores the id, which the SDK stores.
	 */
	public void setAdUnitId(String adUnitId)
	{
	}

	public void setAdSize(AdSize adSize)
	{
	}

	public void setAdListener(AdListener adListener)
	{
		listener = adListener;
	}

	// No ad server to ask: an empty banner is served at once.
	public void loadAd(AdRequest request)
	{
		if (listener != null)
			listener.onAdLoaded();
	}
}
