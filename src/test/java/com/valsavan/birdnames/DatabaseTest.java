package com.valsavan.birdnames;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
	@Test
	public void addpathReturnsTheNewSnoAndGetpathReadsThatRow() {
		Database db = new Database(RuntimeEnvironment.getApplication()).open();
		assertEquals(1, db.addpath(new Flash("a for albatross")));
		assertEquals(2, db.addpath(new Flash("b for bee eater")));
		assertEquals("b for bee eater", db.getpath(2).getName());
		assertEquals("a for albatross", db.getpath(1).getName());
	}
}
