/*
 * Checks two helpers used outside play: wrapping text by its measured width in a font, and reading
 * a level's ground data file into points, including a file that does not exist.
 */
package com.nordelio.games;

import static org.junit.Assert.*;

import com.nordelio.games.common.Utils;
import com.nordelio.games.common.base.BaseFont;
import com.nordelio.games.motorcycle.level.DataInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Text wrapping and the ground data reader. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkRulesTest {
	@Test
	public void splitStringWrapsAtTheWidth() {
		BaseFont font = new BaseFont(20, 0);
		float width = font.getStringWidth("aa bb");
		// The width is exactly that of "aa bb", so two words fit a line, and a word wider than the
		// line is kept whole on a line of its own.
		assertEquals("aa bb\ncc dd", Utils.getSplitString(width, font, "aa bb cc dd"));
		assertEquals("aa\nabcdefgh\nbb", Utils.getSplitString(width, font, "aa abcdefgh bb"));
	}

	@Test
	public void dataFileGivesTheGroundPoints() {
		DataInfo data = new DataInfo();
		data.readDataFromFile(RuntimeEnvironment.getApplication(), "config/data/d0_1.data");
		assertEquals(0, data.getPoints().get(0).x, 0);
		assertEquals(128, data.getPoints().get(0).y, 0);
		assertTrue(data.getPoints().size() > 10);
		// Reading a missing file leaves no points, not the points of the previous read.
		data.readDataFromFile(RuntimeEnvironment.getApplication(), "config/data/missing.data");
		assertTrue(data.getPoints().isEmpty());
	}
}
