package com.syrerix.android.gamebuyer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.ShopServer;

/**
 * Does the host's part for a run by hand: starts the server stand-ins, launches the activity the
 * manifest's MAIN intent names (or the one given by -Dactivity=), saves a screenshot to target/
 * and prints the texts on screen. Not part of the test suite; README says how to start it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void launch() throws Exception {
		ShopServer.start();
		Context context = RuntimeEnvironment.getApplication();
		String name = System.getProperty("activity");
		// An empty -Dactivity= counts as unset.
		if (name == null || name.isEmpty()) {
			name = null;
			Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(context.getPackageName());
			Set<String> found = new HashSet<String>();
			// A set of every launcher activity name, so the manifest pass below can test
			// membership.
			for (ResolveInfo info : context.getPackageManager().queryIntentActivities(main, 0))
				found.add(info.activityInfo.name);
			// the first such entry in the manifest's order; the package manager's list is in another order
			for (ActivityInfo info : context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES).activities)
				if (name == null && found.contains(info.name))
					name = info.name;
		}
		// With no launcher activity and no -Dactivity, name is still null and Class.forName
		// throws.
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
		Activity activity = Robolectric.buildActivity(type).setup().get();
		// -Dwait is in milliseconds, 3000 by default; the loop keeps running queued main-thread
		// work so replies that arrive while it sleeps still reach the screen.
		long end = System.currentTimeMillis() + Long.getLong("wait", 3000);
		while (System.currentTimeMillis() < end) {
			TestSupport.idleUntil(() -> true);
			Thread.sleep(50);
		}
		View root = activity.getWindow().getDecorView();
		// Native graphics mode makes the drawing produce real pixels; the bitmap takes the decor
		// view's size after setup.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// Relative to the working directory; a later run with the same activity overwrites the
		// file.
		File out = new File("target/screen-" + type.getSimpleName() + ".png");
		FileOutputStream stream = new FileOutputStream(out);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		stream.close();
		System.out.println("== " + name + " (screenshot " + out + ")");
		printTexts(root);
		// Only the latest dialog, and only if it is still showing.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("== dialog");
			printTexts(dialog.getWindow().getDecorView());
		}
	}

	/**
	 * Depth-first in child order; a hidden view is skipped along with all its children, and empty
	 * texts are left out.
	 */
	private static void printTexts(View view) {
		if (!view.isShown())
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
	}
}
