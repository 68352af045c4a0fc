/*
 * Expects RegionNames.getRegionCode to answer an empty string, rather than throw, both for a name
 * it does not know and for null.
 */
package it.dr.televideonazionaleeregionale.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RegionNamesTest {

	@Test
	public void unknownOrNullRegionGivesAnEmptyCode() {
		assertEquals("", RegionNames.getRegionCode("Atlantide"));
		assertEquals("", RegionNames.getRegionCode(null));
	}
}
