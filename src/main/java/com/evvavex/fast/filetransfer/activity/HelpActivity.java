/*
 * Runs a swipeable introduction and help screen whose pages and progress bar are built in
 * onCreate, and finishing it marks the introduction as seen and opens FirstActivity. The pages are
 * a splash page, a permission page (Android M and later only), a device page and two further
 * pages. The next and previous buttons and a page-change listener all drive one ViewPager. The
 * permission and device pages are kept in fields so updatePermissionViews and updateDeviceInfo can
 * refresh them again from onResume, from permission results and from refresh requests.
 */
package com.evvavex.fast.filetransfer.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.transition.TransitionManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evvavex.fast.filetransfer.Main.AppUtils;
import com.evvavex.fast.filetransfer.Main.NetworkDeviceConnect;
import com.evvavex.fast.filetransfer.R;

import shared.transfer.app.core.activity.BaseActivity;
import shared.transfer.app.core.welcome.WelcomePagerAdapter;

public class HelpActivity extends BaseActivity
{
	public ViewGroup permissionPage;
	public ViewGroup devicePage;
	public ViewGroup splashPage;

	/**
	 * Shows the OK image when AppUtils.checkRunningConditions passes and the request button
	 * otherwise, so exactly one of the two is visible. The SDK guard matches the one in onCreate,
	 * so permissionPage is only dereferenced on versions where it was inflated.
	 */
	public void updatePermissionViews()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			boolean isAppReady = AppUtils.checkRunningConditions(this);

			permissionPage.findViewById(R.id.layout_welcome_page_3_perm_ok_image).setVisibility(isAppReady ? View.VISIBLE : View.GONE);
			permissionPage.findViewById(R.id.layout_welcome_page_3_request_button).setVisibility(isAppReady ? View.GONE : View.VISIBLE);
		}
	}

	public void updateDeviceInfo()
	{
		// Returns without effect until onCreate has inflated the device page, since refresh
		// callbacks may arrive at any time.
		if (devicePage != null) {
			NetworkDeviceConnect localDevice = AppUtils.getLocalDevice(HelpActivity.this.getApplicationContext());

			TextView apVersionText = devicePage.findViewById(R.id.header_default_device_version_text);
			TextView nickText = devicePage.findViewById(R.id.header_default_device_name_text);

			nickText.setText(localDevice.nickname);
			apVersionText.setText(localDevice.versionName);

			// Animates the text changes just made inside the device page.
			TransitionManager.beginDelayedTransition(devicePage, null);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		Log.e("ch----","HelpActivity--- onCreate  ");
		skipPermissionRequest = true;
		skipWelcomePage = true;
		final FloatingActionButton nextButton = findViewById(R.id.activity_welcome_view_next);
		nextButton.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#12BC28")));
		final AppCompatImageView previousButton = findViewById(R.id.activity_welcome_view_previous);
		final ProgressBar progressBar = findViewById(R.id.activity_welcome_progress_bar);
		final ViewPager viewPager = findViewById(R.id.activity_welcome_view_pager);
		final WelcomePagerAdapter adapter = new WelcomePagerAdapter();
		// The colour is resolved through the theme attribute colorSecondary, so it follows the
		// active theme.
		int thisSecondary = ContextCompat.getColor(this, AppUtils.getReference(this, R.attr.colorSecondary));

		/*
		 * Apply secondary accent colour to Progress Bar.
		 */

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			// Before Lollipop, setProgressTintList is unavailable, so the drawable is wrapped,
			// tinted and unwrapped back onto the bar.
			Drawable progress = DrawableCompat.wrap(progressBar.getProgressDrawable());
			DrawableCompat.setTint(progress, thisSecondary);

			progressBar.setProgressDrawable(DrawableCompat.unwrap(progress));
		} else {
			progressBar.setProgressTintList(ColorStateList.valueOf(thisSecondary));
		}

		// Pages are added in display order, and the adapter is attached to the pager only after
		// all of them have been added.
		adapter.addPage(splashPage = (ViewGroup) getLayoutInflater().inflate(R.layout.layout_welcome_page_1, null, false));

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			adapter.addPage(permissionPage = (ViewGroup) getLayoutInflater().inflate(R.layout.layout_welcome_page_3, null, false));
			updatePermissionViews();

			permissionPage.findViewById(R.id.layout_welcome_page_3_request_button).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{

					HelpActivity.this.requestRequiredPermissions(false);

				}
			});
		}

		adapter.addPage(devicePage = (ViewGroup) getLayoutInflater().inflate(R.layout.layout_welcome_page_2, null, false));
		updateDeviceInfo();

		adapter.addPage(getLayoutInflater().inflate(R.layout.layout_welcome_page_4, null, false));

		View pageFive = getLayoutInflater().inflate(R.layout.layout_welcome_page_5, null, false);
						// The page-five text pulses: its alpha fades from 0.3 to 1.0 over 2000 ms,
						// then reverses, repeating forever.
						AlphaAnimation anim = new AlphaAnimation(0.3f, 1.0f);
					anim.setDuration(2000);
					anim.setRepeatCount(Animation.INFINITE);
					anim.setRepeatMode(Animation.REVERSE);
		
					pageFive.findViewById(R.id.layout_welcome_page_5_text).setAnimation(anim);
					adapter.addPage(pageFive);


		// Each page step is worth 100 progress units, matching the listener below. If adapter.getCount()
		// returns 5, the max is 400, and halfway from position 2 (offset 0.5) gives 250.
		progressBar.setMax(100 * (adapter.getCount() - 1));
		previousButton.setOnClickListener(new View.OnClickListener()
		{
				@Override
				public void onClick(View v)
				{
					// On the first page this tap does nothing.
					if ((viewPager.getCurrentItem() - 1) >= 0)
						viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
				}
			});

			nextButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					// On the last page the button finishes the introduction instead of paging,
					// saving introduction_shown as true before leaving.
					if ((viewPager.getCurrentItem() + 1) < adapter.getCount()) {
						viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
					} else {
						AppUtils.getDefaultPreferences(HelpActivity.this)
							.edit().putBoolean("introduction_shown", true).apply();
						Log.e("ch----","HelpActivity--- Intent  ");
						HelpActivity.this.startActivity(new Intent(HelpActivity.this, FirstActivity.class));
						HelpActivity.this.finish();
					}
				}
			});

			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
			{
				@Override
				public void onPageScrollStateChanged(int state)
				{

				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
				{
					// Progress is the page index times 100 plus the fraction scrolled; for example
					// position 1 with offset 0.3 gives 130.
					int progress = (int) (100 * positionOffset);

					progressBar.setProgress(progress + (position * 100));

					// On the first page the bar and previous button fade in with the swipe, so at
					// offset 0.25 both have alpha 0.25 and are hidden while resting on page 0.
					if (position == 0) {
						progressBar.setAlpha(positionOffset);
						previousButton.setAlpha(positionOffset);
					} else {
						progressBar.setAlpha(1);
						previousButton.setAlpha(1f);
					}
				}

				@Override
				public void onPageSelected(int position)
				{
					// The last page swaps the arrow icon for a check mark, matching the finishing
					// branch of the next button.
					nextButton.setImageResource(position + 1 >= adapter.getCount()
							? R.drawable.ic_check_white_24dp
							: R.drawable.ic_navigate_next_white_24dp);
				}
			});

		viewPager.setAdapter(adapter);
		}
	

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Re-reads the permission state so the permission page reflects what the user just granted
		// or denied.
		updatePermissionViews();
	}

	@Override
	public void onRefreshRequested()
	{
		updateDeviceInfo();
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// The splash animations are attached again on every resume, so the image and details
		// re-enter each time the screen returns.
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.enter_from_bottom_centered);
		splashPage.findViewById(R.id.layout_welcome_page_1_splash_image).setAnimation(animation);

		animation = AnimationUtils.loadAnimation(this, R.anim.enter_from_bottom);
		splashPage.findViewById(R.id.layout_welcome_page_1_details).setAnimation(animation);

		updateDeviceInfo();
		updatePermissionViews();
	}
}
