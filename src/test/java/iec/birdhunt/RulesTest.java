/*
 * Unit checks that run without a game: line breaking in Func and DragText, DragText scroll limits,
 * the edges of Menu.isRect, stage values beyond the table, and IECRecordStore round trips.
 */
package iec.birdhunt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Func;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

@RunWith(MidpRunner.class)
public class RulesTest {
	Font f = Font.getFont(30);

	@Test
	public void linesBreakAtTheWidthAfterASpaceAndAtNewlines() {
		// The width fits "aaa aa" but not "aaa aaa", so each line ends after the space that
		// follows a word.
		int w = f.stringWidth("aaa aa");
		List<String> words = Arrays.asList("aaa ", "aaa ", "aaa");
		assertEquals(words, Func.getSubsection("aaa aaa aaa", f, w, " "));
		assertEquals(words, Func.getSubsectionWithE("aaa aaa aaa", f, w, " "));
		assertEquals(words, DragText.getSubsection("aaa aaa aaa", f, w, " "));

		List<String> cut = Arrays.asList("aaaa", "aaaa");
		// A word with no space that is wider than the width is cut at the width.
		assertEquals(cut, Func.getSubsection("aaaaaaaa", f, f.stringWidth("aaaa"), " "));
		assertEquals(cut, DragText.getSubsection("aaaaaaaa", f, f.stringWidth("aaaa"), " "));

		int wide = f.stringWidth("aaa aaa aaa");
		// A newline always breaks. getSubsectionWithE keeps it at the end of the line, and the
		// other two drop it.
		assertEquals(Arrays.asList("ab", "cd ef"), Func.getSubsection("ab\ncd ef", f, wide, " "));
		assertEquals(Arrays.asList("ab\n", "cd ef"), Func.getSubsectionWithE("ab\ncd ef", f, wide, " "));
		assertEquals(Arrays.asList("ab", "cd ef"), DragText.getSubsection("ab\ncd ef", f, wide, " "));

		List<String> over = Arrays.asList("aaa", "a", "b");
		int three = f.stringWidth("aaa");
		// A word wider than the width and followed by a newline is cut first, and the newline then
		// breaks again.
		assertEquals(over, Func.getSubsection("aaaa\nb", f, three, " "));
		assertEquals(Arrays.asList("aaa", "a\n", "b"), Func.getSubsectionWithE("aaaa\nb", f, three, " "));
		assertEquals(over, DragText.getSubsection("aaaa\nb", f, three, " "));
	}

	@Test
	public void dragTextScrollsWithinItsText() {
		// The box is one line of height + 2 tall and the text breaks into three lines, so the
		// farthest it can scroll is two lines.
		DragText t = new DragText("aaa aaa aaa", 0, 0, f.stringWidth("aaa aa"), f.getHeight() + 2, f);
		// Dragging before the start stops at 0.
		t.drag(-5);
		assertEquals(0, (int) ReflectionHelpers.getField(t, "startOff"));
		t.drag(1000);
		assertEquals(2 * (f.getHeight() + 2), (int) ReflectionHelpers.getField(t, "startOff"));
	}

	@Test
	public void isRectLeavesOutTheLeftAndTopEdges() {
		// Against the rectangle at 10,10 of size 5, a coordinate of 10 is outside, 11 to 15 are
		// inside and 16 is outside. So the left and top edges are left out and the right and
		// bottom edges are counted.
		assertFalse(Menu.isRect(10, 15, 10, 10, 5, 5));
		assertFalse(Menu.isRect(15, 10, 10, 10, 5, 5));
		assertTrue(Menu.isRect(11, 11, 10, 10, 5, 5));
		assertTrue(Menu.isRect(15, 15, 10, 10, 5, 5));
		assertFalse(Menu.isRect(16, 15, 10, 10, 5, 5));
		assertFalse(Menu.isRect(15, 16, 10, 10, 5, 5));
	}

	@Test
	public void stagesPastTheTableGrowFromItsLastRow() {
		Huntbird hb = new Huntbird(StageMode.STATE_MODE);
		// At stage 16, init yields the values checked below. A second init raises the hunt target
		// by one and swaps the white and black counts.
		hb.stageNo = "16";
		hb.init(false);
		assertEquals(34, hb.maxHuntNum);
		assertEquals(36, hb.maxBulletNum);
		assertEquals(7, hb.w_birdNum);
		assertEquals(5, hb.b_birdNum);
		assertEquals(5, hb.netNum);
		assertEquals(4, hb.selectMode);
		// Bird.maxBirdV is static, so init sets it for every Bird: here the base plus four
		// increments.
		assertEquals(SetValues.maxBirdV + SetValues.incrBirdV * 4, Bird.maxBirdV);
		hb.init(false);
		assertEquals(35, hb.maxHuntNum);
		assertEquals(5, hb.w_birdNum);
		assertEquals(7, hb.b_birdNum);
	}

	@Test
	public void recordStoreKeepsNumberedRecordsPerName() {
		// IECRecordStore reaches preferences through MIDlet.self, so a created MIDlet is assigned
		// first.
		MIDlet.self = Robolectric.buildActivity(MIDlet.class).create().get();
		IECRecordStore rms = new IECRecordStore();
		assertFalse(rms.hasRecord("a"));
		rms.saveIntArry("a", 1, new int[] { 1, 0 });
		rms.saveIntArry("a", 2, new int[] { 7 });
		// Saving id 1 again replaces the earlier { 1, 0 }.
		rms.saveIntArry("a", 1, new int[] { 0, 1 });
		assertTrue(rms.hasRecord("a"));
		assertFalse(rms.hasRecord("b"));
		// A new instance reads the same data from preferences. Id 3 was never saved, so row 2 is
		// empty.
		int[][] data = new IECRecordStore().readIntArrays("a", 3);
		assertArrayEquals(new int[] { 0, 1 }, data[0]);
		assertArrayEquals(new int[] { 7 }, data[1]);
		assertEquals(0, data[2].length);
	}
}
