/*
 * Base for the app's activities. On every start it first sends the user to HelpActivity until
 * "introduction_shown" is set; otherwise it asks for the storage permissions if any are missing.
 * While resumed, it listens to the default preferences and turns any change into
 * onRefreshRequested, which subclasses override. A permission request made with
 * killActivityOtherwise set finishes the activity when the answer leaves any permission ungranted.
 */
package shared.transfer.app.core.activity;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.evvavex.fast.filetransfer.Main.AppUtils;
import com.evvavex.fast.filetransfer.activity.HelpActivity;

public class BaseActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener
{
	public static final int REQUEST_PERMISSION = 1;

	public boolean skipPermissionRequest = false;
	public boolean skipWelcomePage = false;
	/**
	 * Carries the kill choice from requestRequiredPermissions to the result callback.
	 */
	private boolean mKillActivityOtherwise = false;

	@Override
	protected void onStart()
	{
		super.onStart();

		if (!skipWelcomePage && !AppUtils.getDefaultPreferences(this).getBoolean("introduction_shown", false)) {
			startActivity(new Intent(this, HelpActivity.class));
			finish();
		} else if (!skipPermissionRequest && !AppUtils.checkRunningConditions(this))
			requestRequiredPermissions(true);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Registering here and unregistering in onPause means preference changes made while the
		// activity is paused trigger no refresh.
		AppUtils.getDefaultPreferences(this).registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		AppUtils.getDefaultPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{
		onRefreshRequested();
	}

	public void onRefreshRequested()
	{
	}

	public void requestRequiredPermissions(boolean killActivityOtherwise)
	{
		mKillActivityOtherwise = killActivityOtherwise;
		ActivityCompat.requestPermissions(this, AppUtils.REQUIRED_PERMISSIONS, REQUEST_PERMISSION);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Permissions are checked again instead of reading grantResults, so the outcome depends on
		// the current grant state, not on this answer alone.
		if (mKillActivityOtherwise && !AppUtils.checkRunningConditions(this))
			finish();
	}
}
