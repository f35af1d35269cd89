/*
 * Robolectric tests for HistoryActivity: the received-files list, the ad banner against network
 * state, and the rating dialog offered on back and up. Each test starts with the introduction
 * marked shown and the storage permissions granted, so BaseActivity neither redirects nor
 * finishes.
 */
package com.evvavex.fast.filetransfer.activity;

import static com.evvavex.fast.filetransfer.activity.WelcomeTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.net.ConnectivityManager;
import android.os.*;
import android.view.View;
import android.widget.*;

import androidx.fragment.app.ListFragment;

import com.evvavex.fast.filetransfer.Main.AppUtils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import shared.transfer.app.core.RateUsDialog;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest
{
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp()
	{
		introducedAndGranted(true);
	}

	/**
	 * setupActivity runs creation through resume, so each call gives a fresh, visible activity.
	 */
	private HistoryActivity open()
	{
		return Robolectric.setupActivity(HistoryActivity.class);
	}

	private ListFragment list()
	{
		// The first fragment in the support manager is taken to be the history list.
		return (ListFragment) open().getSupportFragmentManager().getFragments().get(0);
	}

	@Test
	public void receivedFilesAreListedNewestFirst() throws Exception
	{
		assertEquals("No files received yet", ((TextView) list().getListView().getEmptyView()).getText());

		// This name must match the app_name string that HistoryPageFragment reads.
		File folder = new File(Environment.getExternalStorageDirectory(), "File Transfer");
		File older = new File(folder, "a.txt"), newer = new File(folder, "b.txt");
		assertTrue(folder.mkdirs() && older.createNewFile() && newer.createNewFile());
		older.setLastModified(1000000000L);
		newer.setLastModified(2000000000L);
		// A new activity is opened so that the fragment reads the folder again after the files
		// exist.
		ListAdapter files = list().getListAdapter();
		assertEquals(2, files.getCount());
		// b.txt has the later modification time, so it comes first.
		assertEquals("b.txt", files.getItem(0));
	}

	private String banner()
	{
		HistoryActivity history = open();
		// Packs the text's visibility, the banner layout's visibility and the ad container's child
		// count into one string for a single comparison.
		return history.bannerTextView.getVisibility() + " " + history.bannerLayout.getVisibility() + " " + history.adContainer.getChildCount();
	}

	@Test
	public void bannerShowsTheAdOnlineAndTheTextOffline()
	{
		// With the default network an ad loads: the text is gone, the layout shows and one AdView
		// is added.
		assertEquals(View.GONE + " " + View.VISIBLE + " 1", banner());
		// With no active network, the text shows instead and no AdView is added.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertEquals(View.VISIBLE + " " + View.GONE + " 0", banner());
	}

	/**
	 * Opens a new HistoryActivity for each press and counts how often the rating dialog appears;
	 * when it does not appear, the press must have finished the activity.
	 */
	private int ratingsAsked(boolean up, int presses)
	{
		int asked = 0;
		for (int i = 0; i < presses; i++) {
			HistoryActivity history = open();
			if (up)
				history.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
			else
				history.onBackPressed();

			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				// While the dialog shows, the activity must stay open, since it is the dialog's
				// buttons that finish it.
				assertTrue(dialog instanceof RateUsDialog && !history.isFinishing());
				dialog.dismiss();
				asked++;
			} else
				assertTrue(history.isFinishing());
		}
		return asked;
	}

	@Test
	public void backAndUpTossACoinForTheRatingDialog()
	{
		for (boolean up : new boolean[] {false, true}) {
			int asked = ratingsAsked(up, 30);
			// A count strictly between 0 and 30 proves that both outcomes occur, so the choice is
			// not fixed.
			assertTrue(asked > 0 && asked < 30);
		}

		// commit writes synchronously, so the activities opened next already see the flag.
		AppUtils.getDefaultPreferences(app).edit().putBoolean("rateus", true).commit();
		assertEquals(0, ratingsAsked(false, 10) + ratingsAsked(true, 10));
	}

	@Test
	public void rateStoresAndOpensTheStoreAndLaterFinishes()
	{
		// Negative runs first and starts nothing, so the flag and the started intent checked after
		// the loop come from the positive button.
		for (int button : new int[] {Dialog.BUTTON_NEGATIVE, Dialog.BUTTON_POSITIVE}) {
			HistoryActivity history = open();
			RateUsDialog dialog = new RateUsDialog(history);
			dialog.show();
			dialog.getButton(button).performClick();
			// Idling the main looper lets the click handler run before the checks.
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(history.isFinishing());
		}
		assertTrue(AppUtils.getDefaultPreferences(app).getBoolean("rateus", false));
		assertEquals("https://play.google.com/store/apps/details?id=com.evvavex.fast.filetransfer",
				shadowOf(app).getNextStartedActivity().getDataString());
	}
}
