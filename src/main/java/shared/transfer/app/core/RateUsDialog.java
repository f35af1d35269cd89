/*
 * Dialog asking the user to rate the app, tied to the Activity it is built on: either button ends
 * by finishing that activity.
 */
package shared.transfer.app.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.evvavex.fast.filetransfer.Main.AppUtils;
import com.evvavex.fast.filetransfer.R;

public class RateUsDialog extends AlertDialog
{
	public RateUsDialog(final Activity activity)
	{
		super(activity);

		setTitle(R.string.rate_title);
		setMessage(activity.getString(R.string.rate_message));
		setButton(BUTTON_POSITIVE, activity.getString(R.string.rate), (dialog, which) -> {
			// HistoryActivityTest shows that once "rateus" is true the dialog is no longer offered
			// on back or up.
			AppUtils.getDefaultPreferences(activity).edit().putBoolean("rateus", true).apply();
			// The store page is chosen by this app's package name.
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
			activity.finish();
		});
		setButton(BUTTON_NEGATIVE, activity.getString(R.string.later), (dialog, which) -> activity.finish());
	}
}
