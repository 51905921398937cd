/*
 * Looks up resource ids in the app's own package through getIdentifier, which returns 0 when
 * nothing matches. In getResourceId, name is the resource type and key is the entry name.
 */
package com.dallanex.creditcard.android;

import android.content.Context;

public final class ResourceUtils {
	public static int getRawId(Context context, String name) {
		return getResourceId(context, "raw", name);
	}

	public static int getResourceId(Context context, String name, String key) {
		return context.getResources().getIdentifier(key, name, context.getPackageName());
	}

	public static int getDrawableId(Context context, String key) {
		return getResourceId(context, "drawable", key);
	}

}
