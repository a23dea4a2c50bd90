/*
 * Dialog click handler that opens this app's settings page through
 * PermissionHelper.openAppSettings for the activity given at construction, whichever button index
 * it receives.
 */
package im.crisp.client.internal.permission;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

public final class SettingsClickListener implements DialogInterface.OnClickListener {

	public final Activity activity;

	public SettingsClickListener(final FragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		PermissionHelper.openAppSettings(activity, dialog, which);
	}
}
