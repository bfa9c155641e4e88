package com.talnora.core.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/** Stand-in for the platform SDK's PermissionUtil: runtime permissions through the framework. */
public class PermissionUtil {
	/** True when every one of the permissions is granted. */
	public static boolean hasSelfPermission(Context ctx, String[] permissions) {
		for (String permission : permissions) {
			if (ctx.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		activity.requestPermissions(permissions, requestCode);
	}
}
