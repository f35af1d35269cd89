/*
 * Robolectric tests for the launch path and the welcome flow: splash to FirstActivity to
 * HistoryActivity, the redirect to HelpActivity on first run, the finish when permissions are
 * refused, and HelpActivity's pages. The static helpers are shared with HistoryActivityTest
 * through a static import.
 */
package com.evvavex.fast.filetransfer.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.*;

import androidx.viewpager.widget.ViewPager;

import com.evvavex.fast.filetransfer.Main.AppUtils;
import com.evvavex.fast.filetransfer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest
{
	private final Application app = RuntimeEnvironment.getApplication();
	static final String[] PERMISSIONS = AppUtils.REQUIRED_PERMISSIONS;

	/**
	 * Takes the oldest recorded start from that activity and returns its class name; it throws
	 * when none was recorded.
	 */
	static String started(Activity activity)
	{
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * commit rather than apply, so the flag is stored before the next activity starts; permissions
	 * are granted only when asked.
	 */
	static void introducedAndGranted(boolean granted)
	{
		Application app = RuntimeEnvironment.getApplication();
		AppUtils.getDefaultPreferences(app).edit().putBoolean("introduction_shown", true).commit();
		if (granted)
			shadowOf(app).grantPermissions(PERMISSIONS);
	}

	@Test
	public void launcherOpensFirstActivityWhoseButtonOpensHistory() throws Exception
	{
		// The launcher is read from the manifest rather than named, so this also checks which
		// activity is the entry point.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		assertEquals(FirstActivity.class.getName(), started(splash));
		assertTrue(splash.isFinishing());

		introducedAndGranted(true);
		FirstActivity first = Robolectric.setupActivity(FirstActivity.class);
		// No recorded request shows BaseActivity skips asking when both permissions are already
		// granted.
		assertNull(shadowOf(first).getLastRequestedPermission());
		first.findViewById(R.id.first_history_button).performClick();
		assertEquals(HistoryActivity.class.getName(), started(first));
	}

	@Test
	public void firstRunOpensWelcomeThenRefusedPermissionsFinish()
	{
		// A fresh run has no introduction flag, so BaseActivity.onStart opens HelpActivity and
		// finishes.
		FirstActivity first = Robolectric.setupActivity(FirstActivity.class);
		assertEquals(HelpActivity.class.getName(), started(first));
		assertTrue(first.isFinishing());

		introducedAndGranted(false);
		first = Robolectric.setupActivity(FirstActivity.class);
		// Introduction shown but nothing granted: onStart asks for both permissions with the kill
		// option set.
		assertArrayEquals(PERMISSIONS, shadowOf(first).getLastRequestedPermission().requestedPermissions);
		// Request code 1 is BaseActivity.REQUEST_PERMISSION and -1 is
		// PackageManager.PERMISSION_DENIED; the activity finishes because the permissions are
		// still not granted.
		first.onRequestPermissionsResult(1, PERMISSIONS, new int[] {-1, -1});
		assertTrue(first.isFinishing());
	}

	@Test
	public void nextWalksThePagesToTheEnd()
	{
		HelpActivity help = Robolectric.setupActivity(HelpActivity.class);
		ViewPager pager = help.findViewById(R.id.activity_welcome_view_pager);
		ProgressBar progress = help.findViewById(R.id.activity_welcome_progress_bar);
		ImageView next = help.findViewById(R.id.activity_welcome_view_next);
		View previous = help.findViewById(R.id.activity_welcome_view_previous);
		// Five pages; on the first page, previous does nothing, and both the progress bar and the
		// previous button are fully transparent.
		assertEquals(5, pager.getAdapter().getCount());
		previous.performClick();
		assertEquals(0, pager.getCurrentItem());
		assertEquals(0, progress.getAlpha() + previous.getAlpha(), 0);

		pager.setCurrentItem(2, false);
		// Page index 2 gives progress 200, that is 100 per page index, and previous becomes fully
		// opaque.
		assertEquals(200, progress.getProgress());
		assertEquals(1, previous.getAlpha(), 0);
		// Back to page 1, then three nexts reach page 4, the last, where next shows the check
		// icon.
		previous.performClick();
		for (int i = 0; i < 3; i++)
			next.performClick();
		assertEquals(R.drawable.ic_check_white_24dp, shadowOf(next.getDrawable()).getCreatedFromResId());

		// Next on the last page stores the flag, opens FirstActivity and finishes HelpActivity.
		next.performClick();
		assertTrue(AppUtils.getDefaultPreferences(app).getBoolean("introduction_shown", false));
		assertEquals(FirstActivity.class.getName(), started(help));
		assertTrue(help.isFinishing());
	}

	@Test
	public void permissionPageAsksAndShowsOkOnceGranted()
	{
		HelpActivity help = Robolectric.setupActivity(HelpActivity.class);
		View ok = help.permissionPage.findViewById(R.id.layout_welcome_page_3_perm_ok_image);
		View request = help.permissionPage.findViewById(R.id.layout_welcome_page_3_request_button);
		assertEquals(View.GONE, ok.getVisibility());
		request.performClick();
		assertArrayEquals(PERMISSIONS, shadowOf(help).getLastRequestedPermission().requestedPermissions);
		// A refusal here leaves HelpActivity open, unlike the request BaseActivity makes on start.
		help.onRequestPermissionsResult(1, PERMISSIONS, new int[] {-1, -1});
		assertFalse(help.isFinishing());

		shadowOf(app).grantPermissions(PERMISSIONS);
		// Once the permissions are granted, the result callback swaps the request button for the
		// ok image.
		help.onRequestPermissionsResult(1, PERMISSIONS, new int[] {0, 0});
		assertEquals(View.VISIBLE, ok.getVisibility());
		assertEquals(View.GONE, request.getVisibility());
	}

	@Test
	public void devicePageShowsNicknameAndVersionAndFollowsChanges()
	{
		HelpActivity help = Robolectric.setupActivity(HelpActivity.class);
		TextView name = help.devicePage.findViewById(R.id.header_default_device_name_text);
		TextView version = help.devicePage.findViewById(R.id.header_default_device_version_text);
		// With no saved name, the nickname is Build.MODEL, as in AppUtils.getLocalDevice; the
		// version shown is the package's 1.0.
		assertEquals(Build.MODEL + " 1.0", name.getText() + " " + version.getText());

		AppUtils.getDefaultPreferences(app).edit().putString("device_name", "Kitchen tablet").commit();
		// The header follows the preference change without the activity being reopened.
		assertEquals("Kitchen tablet", name.getText().toString());
	}
}
