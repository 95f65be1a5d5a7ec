/*
 * Checks under Robolectric that, on a new database, addFlash returns sno values 1 and 2 in
 * insertion order, that getFlash reads each row back by that number whatever order it is asked in,
 * and that getFlash leaves no cursor open.
 */
package com.valsavan.birdnames;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
	@Test
	public void addFlashReturnsTheNewSnoAndGetFlashReadsThatRow() {
		Database db = new Database(RuntimeEnvironment.getApplication()).open();
		assertEquals(1, db.addFlash(new Flash("a for albatross")));
		assertEquals(2, db.addFlash(new Flash("b for bee eater")));
		// The count of CloseGuard reports is taken after the inserts, so a change at the last
		// assert can come only from the two getFlash calls.
		int open = ShadowCloseGuard.getErrors().size();
		assertEquals("b for bee eater", db.getFlash(2).getName());
		assertEquals("a for albatross", db.getFlash(1).getName());
		assertEquals("getFlash closes its cursors", open, ShadowCloseGuard.getErrors().size());
	}
}
