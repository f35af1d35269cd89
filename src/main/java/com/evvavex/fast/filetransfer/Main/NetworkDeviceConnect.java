/*
 * Plain holder for a device's nickname and app version name, filled by AppUtils.getLocalDevice.
 */
package com.evvavex.fast.filetransfer.Main;

public class NetworkDeviceConnect
{
	public String nickname;
	public String versionName;
}
