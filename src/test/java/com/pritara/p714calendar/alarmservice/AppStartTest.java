/*
 * Covers the app's two ways in. A launcher intent opens MainActivity, which shows its screen and
 * closes when a finger lifts. The boot broadcast takes two hops to reach the calendar's reminder
 * screen: the receiver restarts MainActivity with extra boot=1, and that activity starts the
 * reminder and finishes. Other extras and other broadcast actions start nothing.
 * SystemSettings.isHD is static and shared by every test, so it is reset before each one.
 */
package com.pritara.p714calendar.alarmservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app as Android starts it: from the launcher, and from the boot broadcast through the manifest. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// setCurrentWH can turn isHD true, and without this reset a true value left by another
		// test would carry over into this one.
		SystemSettings.isHD = false;
	}

	@Test
	public void launcherScreenShowsLayoutAndClosesOnFingerRelease() {
		// setup() runs the lifecycle through resume, so the layout is inflated before the views
		// are read.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();

		ViewGroup content = activity.findViewById(android.R.id.content);
		// The first child of the content frame is the root of the activity's own layout.
		View root = content.getChildAt(0);
		assertTrue(root.getBackground() instanceof GradientDrawable);
		assertNull(activity.getActionBar());

		// A press alone must leave the screen open; only the ACTION_UP finishes it.
		activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertFalse(activity.isFinishing());
		activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bootStartsNormalReminder() throws InterruptedException {
		assertBootStartsReminder(MainActivity.pkgnameNormal);
	}

	@Test
	@Config(qualifiers = "w800dp-h1280dp-mdpi")
	public void bootOnTallScreenStartsHdReminder() throws InterruptedException {
		// 800x1280 dp at mdpi is also 800x1280 pixels, a screen tall enough that the reminder must
		// go to pkgnameHD.
		assertBootStartsReminder(MainActivity.pkgnameHD);
	}

	private void assertBootStartsReminder(String calendarPackage) throws InterruptedException {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The broadcast is queued on the main looper, and idling it delivers the broadcast to the
		// manifest receiver before the started activity is read.
		shadowOf(Looper.getMainLooper()).idle();

		Intent reopen = shadowOf(app).getNextStartedActivity();
		assertNotNull(reopen);
		assertEquals(MainActivity.class.getName(), reopen.getComponent().getClassName());
		assertEquals(1, reopen.getIntExtra("boot", 0));
		// The receiver starts the activity from a context that is not an activity, and Android
		// requires NEW_TASK for that.
		assertTrue((reopen.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		long start = System.currentTimeMillis();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, reopen).create().get();
		// The reminder work must run off the UI thread. onCreate has to return within 3 s, and the
		// loop below then polls every 50 ms, for up to 20 s, until the activity finishes.
		assertTrue("onCreate must not wait on the UI thread", System.currentTimeMillis() - start < 3000);
		while (!activity.isFinishing() && System.currentTimeMillis() - start < 20000) {
			Thread.sleep(50);
		}
		Intent remind = shadowOf(activity).getNextStartedActivity();
		// The package depends on the screen size, while the class name stays fixed.
		assertEquals(new ComponentName(calendarPackage, "com.pritara.CalendarCore.remind.RemindShowActivity"), remind.getComponent());
		assertEquals(Intent.ACTION_BOOT_COMPLETED, remind.getAction());
		assertTrue((remind.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void otherExtrasNeitherLaunchNorFinish() {
		// With boot=0 the activity takes neither the boot path nor any other launch path.
		Intent intent = new Intent(app, MainActivity.class).putExtra("boot", 0);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).create().get();

		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void receiverIgnoresOtherActions() {
		// The receiver is called directly with a non-boot action, so nothing may be started.
		new MyAlarmService().onReceive(app, new Intent(Intent.ACTION_TIME_CHANGED));

		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
