package com.syrerix.android.gamebuyer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * Lets the app's AsyncTasks, which run on real threads under Robolectric, finish: runs the main
 * looper until the condition holds.
 */
public class TestSupport {

	public static void idleUntil(BooleanSupplier done) {
		// After 15 seconds the test fails instead of hanging.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Runs what the background tasks posted to the main thread, such as their results.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting");
			try {
				// Gives the background threads time to work between checks.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Forgets a static field kept from an earlier test in the same sandbox: a collection is emptied, anything else set to null. */
	public static void resetStatic(Class<?> type, String name) {
		try {
			Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			// Only static fields work here, because the null receiver reads and writes the class's
			// own value.
			if (f.get(null) instanceof Collection) {
				((Collection<?>) f.get(null)).clear();
			} else {
				f.set(null, null);
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Creates the activity that from started last (it must be a cls), from that intent. */
	public static <T extends Activity> T follow(Activity from, Class<T> cls) {
		// Takes the intent off the queue, so a second follow finds the next started activity.
		Intent i = shadowOf(from).getNextStartedActivity();
		if (i == null || !cls.getName().equals(i.getComponent().getClassName()))
			throw new AssertionError("expected " + cls.getSimpleName() + " to start, got " + i);
		return Robolectric.buildActivity(cls, i).setup().get();
	}
}
