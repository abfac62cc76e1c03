/*
 * Checks the opening sequence: menu status 21 with logo 1 loaded, then 22, then loading (20) or
 * straight to the menu. By then the menu images are loaded and the canvas is laid out.
 */
package iec.birdhunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(MidpRunner.class)
public class StartTest extends GameDriver {

	@Test
	public void showsBothLogosThenLoadsTheMainMenu() {
		start();
		Menu menu = MainCanvas.menu;
		assertEquals(21, menu.status);
		assertNotNull(menu.logo1);
		waitFor("logo 2", () -> menu.status == 22);
		waitFor("loading", () -> menu.status == 20 || menu.status == 0);
		waitForMenu();
		assertEquals(0, GameMID.sc.status);
		assertTrue(menu.mainback.getWidth() > 0 && menu.icon[10].getWidth() > 0 && menu.menuImg.getHeight() > 0);
		assertTrue(GameMID.sc.getWidth() > 0);
	}
}
