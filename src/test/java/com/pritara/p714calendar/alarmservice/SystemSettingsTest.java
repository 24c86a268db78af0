/*
 * Checks SystemSettings' static helpers. setCurrentWH derives the zoom factors and isHD from a
 * screen size, and the device and locale strings come from Build and the default Locale.
 */
package com.pritara.p714calendar.alarmservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class SystemSettingsTest {

	@Test
	public void screenScalesAgainstSmallBaseUpTo1024AndLargeBaseAbove() {
		SystemSettings.isHD = false;

		// 540/1.125 = 480 and 960/1.2 = 800, so a height of 960, which is at most 1024, scales
		// against 480x800. At 720x1280 the height passes 1024, so the scale is against 800x1280
		// and isHD turns true.
		SystemSettings.setCurrentWH(540, 960);
		assertEquals(1.125f, SystemSettings.getZoomXSize(), 1e-6f);
		assertEquals(1.2f, SystemSettings.getZoomYSize(), 1e-6f);
		assertFalse(SystemSettings.isHD);

		SystemSettings.setCurrentWH(720, 1280);
		assertEquals(0.9f, SystemSettings.getZoomXSize(), 1e-6f);
		assertEquals(1.0f, SystemSettings.getZoomYSize(), 1e-6f);
		assertTrue(SystemSettings.isHD);
	}

	@Test
	public void deviceVersionAndLocaleStrings() {
		ShadowBuild.setManufacturer("Acme");
		ShadowBuild.setModel("Tab7");
		// The default Locale is JVM-wide, so the finally block restores it for later tests.
		Locale before = Locale.getDefault();
		Locale.setDefault(new Locale("zh", "TW"));
		try {
			// The manufacturer and model are joined by an underscore, and so are the language and
			// country.
			assertEquals("Acme_Tab7", SystemSettings.getDevice());
			assertEquals("35", SystemSettings.getVersion());
			assertEquals("zh_TW", SystemSettings.getLocale());
		} finally {
			Locale.setDefault(before);
		}
	}
}
