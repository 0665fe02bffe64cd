/*
 * Checks the popup controls that UtilAPI and AndroidUtil give Unity, first against the shipped
 * sdk.properties. Each test sets up MainActivity first. It then takes SDKControl's private static
 * SETTINGS by reflection, so that a test can change entities in place and read the controls again.
 */
package com.util;

import static org.junit.Assert.assertEquals;

import com.daqu.sdk.control.SDKControl;
import com.pribelio.gjszdb.mi.MainActivity;
import com.zenbevio.util.AndroidUtil;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The popup controls that Unity reads, from the shipped settings and from entities changed here. */
@RunWith(RobolectricTestRunner.class)
public class UtilAPITest {
	private Properties settings;

	@Before
	public void start() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		// The field is private, so it is opened by reflection. get(null) reads it because it is
		// static, and the test relies on later calls reading the same Properties object that it
		// changes.
		Field field = SDKControl.class.getDeclaredField("SETTINGS");
		field.setAccessible(true);
		settings = (Properties) field.get(null);
	}

	@Test
	public void popupEntityDataIsOnlyForEnabledEntitiesWithData() {
		// With the shipped settings only entity 1 gives enabled data. Entities 3 to 5 fall back to
		// "0-0".
		assertEquals("1-1", UtilAPI.getPopupEntityData(1));
		assertEquals("0-0", UtilAPI.getPopupEntityData(3));
		assertEquals("0-0", UtilAPI.getPopupEntityData(4));
		assertEquals("0-0", UtilAPI.getPopupEntityData(5));
	}

	@Test
	public void popupEntityDataOfTwoAndSixIsThreeOrFiveAtRandom() {
		Set<String> answers = new HashSet<>();
		// Both values must appear among 100 picks in total. If each pick were a fair coin, the
		// chance of missing one value would be about 2 × 0.5^100.
		for (int i = 0; i < 50; i++) {
			answers.add(UtilAPI.getPopupEntityData(2));
			answers.add(UtilAPI.getPopupEntityData(6));
		}
		assertEquals(Set.of("1-3", "1-5"), answers);
	}

	@Test
	public void buttonAndReviveControlsAreTheirDataOrZero() {
		assertEquals("1", UtilAPI.getButtonControl());
		assertEquals("2", AndroidUtil.Instance().GetReviveCodeControl());
		assertEquals("0", AndroidUtil.Instance().GetBuyCodeRecode());
		// Per SDKControl.getPopupEntity, "true,1" parses as disabled with data "1", "false" as
		// enabled with no data, and removing the key makes the entity null. All three cases must
		// give "0".
		for (String entity : new String[] { "true,1", "false", null }) {
			if (entity == null) {
				settings.remove("popup.7");
				settings.remove("popup.8");
			} else {
				settings.setProperty("popup.7", entity);
				settings.setProperty("popup.8", entity);
			}
			// The entity string is the assertion message, so a failure names its case.
			assertEquals(entity, "0", UtilAPI.getButtonControl());
			assertEquals(entity, "0", AndroidUtil.Instance().GetReviveCodeControl());
		}
	}
}
