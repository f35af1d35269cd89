/*
 * Static helpers shared by the activities: a check that both storage permissions are granted,
 * access to the default shared preferences, a description of this device built from those
 * preferences and the package info, and resolving a theme attribute to a resource id.
 */
package com.evvavex.fast.filetransfer.Main;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

public class AppUtils
{
	public static final String[] REQUIRED_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

	/**
	 * Returns false at the first permission not granted, so true means every entry of
	 * REQUIRED_PERMISSIONS is granted; an empty array would give true.
	 */
	public static boolean checkRunningConditions(Context context)
	{
		for (String permission : REQUIRED_PERMISSIONS)
			if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
				return false;

		return true;
	}

	public static SharedPreferences getDefaultPreferences(Context context)
	{
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static NetworkDeviceConnect getLocalDevice(Context context)
	{
		NetworkDeviceConnect device = new NetworkDeviceConnect();
		// A saved "device_name" wins; Build.MODEL is used only while no name has been stored.
		device.nickname = getDefaultPreferences(context).getString("device_name", Build.MODEL);

		try {
			// If the package lookup fails, the trace is printed and versionName stays null, but
			// the device is still returned.
			device.versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return device;
	}

	public static int getReference(Context context, int attr)
	{
		TypedValue value = new TypedValue();
		// The boolean from resolveAttribute is ignored, so an attribute that does not resolve
		// leaves resourceId at the TypedValue default of 0.
		context.getTheme().resolveAttribute(attr, value, true);
		return value.resourceId;
	}
}
