/*
 * Keeps one permission record per fragment and answers a permission check in one of three ways: at
 * once, through the system request, or through a dialog that points to the app's settings. A
 * fragment must first be registered with addFragment, because the PermissionRequest constructor
 * calls registerForActivityResult. requestPermissions on an unregistered fragment does nothing.
 * requestPermissions stores the permissions and callback on the fragment's record, and every
 * result path ends in deliverResults, which calls the callback and clears both fields.
 * notifyResults reads the current grant state for a still-pending record and delivers it.
 */
package im.crisp.client.internal.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.button.MaterialButton;

import app.result.RequestPermissionsContract;

import i.l_2;
import i.k_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class PermissionHelper {

	/**
	 * Created lazily in getInstance; this one helper holds the records of every fragment.
	 */
	private static PermissionHelper instance;

	/**
	 * A synchronized list still needs an explicit lock while it is iterated, which is why
	 * removeFragment and findRequest wrap their loops in synchronized (requests).
	 */
	@NonNull
	private final List<PermissionRequest> requests = Collections.synchronizedList(new ArrayList<>());

	public static PermissionHelper getInstance() {
		if (instance == null) {
			instance = new PermissionHelper();
		}
		return instance;
	}

	/**
	 * dialog and which are unused; they match the click signature that SettingsClickListener
	 * forwards. The screen opened is this app's details page, addressed by a package: URI.
	 */
	public static void openAppSettings(final Activity activity, final DialogInterface dialog, final int which) {
		activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.parse("package:" + activity.getPackageName())));
	}

	private boolean isGranted(@NonNull final Context context, @NonNull final String permission) {
		return f0.g_2.a(context, permission) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Stops at the first match, so at most one record is removed per call. A record whose fragment
	 * has been collected returns null from getFragment and never matches here.
	 */
	public void removeFragment(@NonNull final Fragment fragment) {
		synchronized (requests) {
			Iterator<PermissionRequest> it = requests.iterator();
			boolean remove = false;
			while (!remove && it.hasNext()) {
				Fragment candidate = it.next().getFragment();
				if (fragment.equals(candidate)) {
					it.remove();
					remove = true;
				}
			}
		}
	}

	/**
	 * If the package lookup for the app's own name fails, the method returns false instead of
	 * throwing.
	 */
	public boolean isPermissionDeclared(@NonNull final Context context, @NonNull final String permission) {
		try {
			final PackageInfo info = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
			return Arrays.asList(info.requestedPermissions).contains(permission);
		} catch (PackageManager.NameNotFoundException ignore) {
			return false;
		}
	}

	/**
	 * Removing first keeps at most one record per fragment, and each re-add registers a fresh
	 * launcher.
	 */
	public void addFragment(@NonNull final Fragment fragment) {
		removeFragment(fragment);
		synchronized (requests) {
			requests.add(new PermissionRequest(fragment));
		}
	}

	/**
	 * Returns the first record whose fragment equals the argument, or null when there is none or
	 * its fragment has been collected.
	 */
	private PermissionRequest findRequest(@NonNull final Fragment fragment) {
		PermissionRequest request = null;
		synchronized (requests) {
			Iterator<PermissionRequest> it = requests.iterator();
			while (request == null && it.hasNext()) {
				PermissionRequest candidate = it.next();
				if (fragment.equals(candidate.getFragment())) {
					request = candidate;
				}
			}
		}
		return request;
	}

	/**
	 * Acts only while a request is pending, meaning permissions and callback are both still set.
	 * Since deliverResults clears them, a second call after delivery does nothing. Grant states
	 * are read fresh from the activity.
	 */
	public void notifyResults(@NonNull final Fragment fragment) {
		final PermissionRequest request = findRequest(fragment);
		if (request != null) {
			final String[] permissions = request.getPermissions();
			final PermissionCallback callback = request.getCallback();
			if (permissions != null && callback != null) {
				// Fetch permission results
				final FragmentActivity activity = fragment.requireActivity();
				final ArrayMap<String, Boolean> resultMap = new ArrayMap<>(permissions.length);
				for (String permission : permissions) {
					final boolean isGranted = isGranted(activity, permission);
					resultMap.put(permission, isGranted);
				}
				request.deliverResults(resultMap);
			}
		}
	}

	public void requestPermissions(@NonNull final Fragment fragment,
								   @NonNull final String[] permissions,
								   // Optional title for the permission dialog
								   String title,
								   // Optional message for the permission dialog
								   String message,
								   // Used to color the dialog buttons
								   int color,
								   @NonNull final PermissionCallback callback) {
		// An unregistered fragment never gets a callback.
		final PermissionRequest request = findRequest(fragment);
		if (request != null) {
			// Stored before any dialog so that the launcher result and notifyResults can reach
			// them; a new call replaces one that was never answered.
			request.setPermissions(permissions);
			request.setCallback(callback);

			// Fetch permission results
			final FragmentActivity activity = fragment.requireActivity();
			final ArrayMap<String, Boolean> resultMap = new ArrayMap<>(permissions.length);
			// Example: with CAMERA granted and RECORD_AUDIO denied, resultMap holds true and false
			// and isAllGranted ends false, so the dialog branch is considered.
			boolean isAllGranted = true;
			for (String permission : permissions) {
				final boolean isGranted = isGranted(activity, permission);
				resultMap.put(permission, isGranted);
				if (!isGranted) {
					isAllGranted = false;
				}
			}

			if (!isAllGranted) {
				boolean canShowSettingsDialog = false;
				// A single permission for which e0.h_2.f returns true is enough to choose the
				// settings dialog over the system request.
				for (String permission : permissions) {
					if (e0.h_2.f(activity, permission)) {
						canShowSettingsDialog = true;
						break;
					}
				}

				// The launcher's result returns to deliverResults through the lambda registered in
				// the PermissionRequest constructor.
				if (!canShowSettingsDialog) {
					// Request system permission with built-in dialog
					request.getLauncher().a(permissions);
				} else {
					// With neither a title nor a message there is no dialog to show, so the
					// partial results computed above are delivered straight away.
					if (title == null && message == null) {
						request.deliverResults(resultMap);
						return;
					}

					// Show popup to redirect user to the app settings
					final k_2 dialogBuilder = new k_2(activity);
					final i.g_2 params = dialogBuilder.c;
					params.d = title;
					params.f = message;
					// The settings button opens app settings without delivering results, so the
					// record stays pending. The ignore button delivers the map computed before the
					// dialog.
					dialogBuilder.s(ResourceUtils.getString(activity, "crisp_permission_button_settings"),
							new SettingsClickListener(activity));
					dialogBuilder.r(ResourceUtils.getString(activity, "crisp_permission_button_ignore"),
							(dialog, which) -> request.deliverResults(resultMap));
					params.k = false;

					// Show dialog and color the buttons
					final l_2 dialog = dialogBuilder.e();
					// The buttons are looked up after show and cast to MaterialButton. Both get
					// the same color, as text color and through ButtonStyle.
					dialog.show();
					final MaterialButton positiveButton = (MaterialButton) dialog.f(DialogInterface.BUTTON_POSITIVE);
					positiveButton.setTextColor(color);
					ButtonStyle.applyColor(positiveButton, color);
					final MaterialButton negativeButton = (MaterialButton) dialog.f(DialogInterface.BUTTON_NEGATIVE);
					negativeButton.setTextColor(color);
					ButtonStyle.applyColor(negativeButton, color);
				}
			} else {
				// When everything is granted, the callback runs synchronously, before
				// requestPermissions returns.
				request.deliverResults(resultMap);
			}
		}
	}

	public interface PermissionCallback {

		void onPermissionResult(@NonNull Map<String, Boolean> result);
	}

	/**
	 * Holds the fragment and callback weakly, so a collected callback receives nothing; the
	 * launcher is held strongly.
	 */
	public static final class PermissionRequest {

		@NonNull
		private final WeakReference<Fragment> fragment;
		@NonNull
		private final f.c_2 launcher;
		private WeakReference<PermissionCallback> callback;
		private String[] permissions;

		private PermissionRequest(@NonNull final Fragment fragment) {
			this.fragment = new WeakReference<>(fragment);
			// Registration happens once per record, at construction, and the result map is passed
			// unchanged to deliverResults.
			this.launcher = fragment.registerForActivityResult(new RequestPermissionsContract(),
					result -> deliverResults((Map<String, Boolean>) result));
		}

		private String[] getPermissions() {
			return permissions;
		}

		private void setPermissions(final String[] permissions) {
			this.permissions = permissions;
		}

		@NonNull
		private f.c_2 getLauncher() {
			return launcher;
		}

		private PermissionCallback getCallback() {
			return callback != null ? callback.get() : null;
		}

		private void setCallback(final PermissionCallback callback) {
			this.callback = new WeakReference<>(callback);
		}

		private Fragment getFragment() {
			return fragment.get();
		}

		/**
		 * Clearing both fields leaves the record idle, so notifyResults does nothing until the
		 * next requestPermissions. setCallback(null) stores a weak reference to null, which
		 * getCallback reads as null.
		 */
		private void deliverResults(@NonNull final Map<String, Boolean> result) {
			final PermissionCallback callback = getCallback();
			if (callback != null) {
				callback.onPermissionResult(result);
			}
			setPermissions(null);
			setCallback(null);
		}
	}
}
