/*
 * Launcher entry that shows nothing itself: it starts FirstActivity and finishes at once, so back
 * from FirstActivity does not return here.
 */
package com.evvavex.fast.filetransfer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SplashActivity extends Activity
{
	// Google's published test banner unit; the app's own id is not known.
	public static String bannerAdUnitId = "ca-app-pub-3940256099942544/6300978111";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, FirstActivity.class));
		finish();
	}
}
