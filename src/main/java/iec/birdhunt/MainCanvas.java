/*
 * Runs a game loop on its own thread and, from a byte status, decides whether the menu, the bird
 * hunt or a loading screen gets each frame's logic, drawing, key and pointer events. Loading is
 * advanced from paint: loading() does one resource step per frame and then moves status on to the
 * game or the main menu, according to toFromto. hideNotify and showNotify save and restore the
 * game state and the music setting, using fields on hb and the static menu.
 */
package iec.birdhunt;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

import javax.microedition.lcdui.Func;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class MainCanvas extends GameCanvas implements Runnable {
	Image loadingBack2Img;
	Image loadingBack1Img;
	Image loadingIconImg;
	int wordW;
	int wordH;
	long end;
	Huntbird hb;
	Image loadingWordImg;
	long start;
	final byte MainMenu = 0;
	final byte Newgame = 1;
	final byte StageMode = 10;
	final byte Loading = 12;
	final byte Loaded = 13;
	static final byte GAME = 1;
	/**
	 * Target frame time in milliseconds; run() sleeps for the rest of it, giving at most about 20
	 * cycles per second.
	 */
	final int frequency = 50;
	boolean ScreenRotate;
	/**
	 * Where the current load leads: Newgame, or 10, which is the value of both StageMode and BACK.
	 */
	byte toFromto;
	int loadNo;
	int loadedNo;
	static final byte BACK = 10;

	boolean away;
	static Menu menu;

	int startX;
	int startY;
	byte status;

	/**
	 * Images are loaded before the menu is built and scaling is set before the thread starts,
	 * because the loop uses menu as soon as it runs.
	 */
	protected MainCanvas(Activity act) {
		super(act);
		ScreenRotate = false;
		toFromto = Newgame;
		loadNo = 0;
		loadedNo = 0;
		away = false;
		startX = -1;
		startY = -1;
		setFullScreenMode(true);
		loadRes();
		menu = new Menu(this);
		status = MainMenu;
		menu.status = menu.Logo1;
		setMyscale(GameMID.scalex, GameMID.scaley);
		Thread t = new Thread(this);
		t.start();

	}

	void myPaint(Graphics g) {
		// Scales the logical Set.width by Set.height screen up to the device on every paint.
		g.getCanvas().scale(GameMID.scalex, GameMID.scaley);
		g.getCanvas().setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		g.getCanvas().save();
		g.setClip(0, 0, Set.width, Set.height);
		g.setColor(0xffffff);
		g.fillRect(0, 0, Set.width, Set.height);
		switch (status) {
		case MainMenu:
			menu.drawBack(g);
			menu.drawOther(g);
			menu.drawSoftkey(g);
			break;
		case Newgame:
			if (hb != null)
				hb.draw(g);
			break;
		case Loading:
		case Loaded:
			loading(g);
			break;
		}
		// The clip is widened to the whole physical canvas so the strip below the logical screen
		// can be painted black.
		g.setClip(0, 0, getWidth(), getHeight());
		g.setColor(0);
		g.fillRect(0, Set.height, getWidth() - 2,
				(getHeight() - Set.height + 2));
	}

	public void run() {
		while (true) {
			start = System.currentTimeMillis();
			logics(getCanvasKeyStates());
			repaint();
			end = System.currentTimeMillis();
			try {
				// Example: if logic and repaint took 12 ms, the thread sleeps 38 ms; a slow frame
				// gets no sleep at all.
				if ((end - start) < frequency) {
					Thread.sleep(frequency - (end - start));
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	private void drawVerticalQuestion(Graphics g) {
		int screenW = getWidth();
		int screenH = getHeight();
		g.setColor(0x000000);
		g.fillRect(0, 0, screenW, screenH);
		g.setFont(SetValues.f);
		g.setColor(0x00ffffff);
		String[] tip = { "This game doesn\u2019t support ", "horizontal screen mode,please ",
				"change to vertical screen mode." };
		int x = (screenW - SetValues.f.stringWidth(tip[0])) / 2;
		// Centres a block six line-heights tall; the lines are two line-heights apart, and the
		// third line reuses the second line's x.
		int y = (screenH - (6 * SetValues.f.getHeight())) / 2;
		g.drawString(tip[0], x, y, 0);

		x = (screenW - SetValues.f.stringWidth(tip[1])) / 2;
		y += 2 * SetValues.f.getHeight();
		g.drawString(tip[1], x, y, 0);
		y += 2 * SetValues.f.getHeight();
		g.drawString(tip[2], x, y, 0);
		flushGraphics();
	}

	public void drawBack(Graphics g) {
		drawFiveCloud(g);
		g.drawImage(loadingBack2Img, 0, Set.height - loadingBack2Img.getHeight(), 0);
	}

	/**
	 * Places five clouds at quarter and half points of the sky, which is the area above the ground
	 * image drawn by drawBack.
	 */
	public void drawFiveCloud(Graphics g) {
		int height = Set.height - loadingBack2Img.getHeight();
		g.setColor(0x6fecff);
		g.setClip(0, 0, Set.width, Set.height);
		g.fillRect(0, 0, Set.width, Set.height);

		int x = Set.width >> 2;
		int y = height >> 2;
		drawCloud(g, x - 30, y - 10, 0);
		x = Set.width * 3 / 4;
		y = height >> 2;
		drawCloud(g, x + 10, y + 10, 0);
		x = Set.width >> 1;
		y = height >> 1;
		drawCloud(g, x, y, 1);
		x = Set.width >> 2;
		y = height * 3 / 4;
		drawCloud(g, x - 20, y - 10, 1);
		x = Set.width * 3 / 4;
		y = height * 3 / 4;
		drawCloud(g, x + 50, y + 20, 1);
		setClipFullScreen(g);
	}

	/**
	 * The cloud image holds two frames side by side, and the clip shows one of them. Example: a
	 * 200 px wide image gives w=100, and index 1 shifts the image 100 px left so its right half
	 * lands in the clip.
	 */
	private void drawCloud(Graphics g, int x, int y, int index) {
		int w = loadingBack1Img.getWidth() / 2;
		int h = loadingBack1Img.getHeight();
		g.setClip(x - w / 2, y - h / 2, w, h);
		g.drawImage(loadingBack1Img, x - w / 2 - index * w, y - h / 2, 0);
	}

	void drawSoftkey(Graphics g) {
	}

	void drawOther(Graphics g) {
	}

	/**
	 * Called once per paint while status is Loading or Loaded, so each frame is one load step.
	 */
	public void loading(Graphics g) {

		int loadallNo = 20;

		switch (toFromto) {
		case Newgame:
			// Step 0 frees the menu's resources and later steps load game resources, so hb must
			// exist by step 1.
			if (loadNo == 0) {
				menu.setNullRes(9);
			} else {
				hb.initRes(loadNo);
			}
			break;
		case StageMode:
			// Because the value is 10, the same load also ends in the BACK branch below, returning
			// to the main menu.
			if (loadNo == 1) {
				hb = null;
				menu.loadRes(9);
			}
			break;
		default:
			break;
		}

		// loadNo runs from 0 to 20 and passes 20 on the 21st Loading frame; the sixth Loaded frame
		// then switches state and resets both counters.
		if (status == Loading) {
			loadNo++;
			if (loadNo > loadallNo) {
				status = Loaded;
			}
		} else {
			loadedNo++;
			if (loadedNo > 5) {
				switch (toFromto) {
				case Newgame:
					status = Newgame;
					menu.playMusic(true);
					break;
				case BACK:
					status = MainMenu;
					menu.status = menu.MainMenu;
					break;
				}
				loadedNo = 0;
				loadNo = 0;
			}
		}
		if (loadingBack1Img != null) {
			drawBack(g);
			int x = (Set.width - loadingWordImg.getWidth()) >> 1;
			int y = Set.height >> 1;
			g.drawImage(loadingWordImg, x, y, 0);
			int w = loadingIconImg.getWidth() / 2;
			int h = loadingIconImg.getHeight();
			x = (Set.width - w) >> 1;
			y = y - h - 10;
			g.setClip(x, y, w, h);
			// The loading icon has two frames and changes every two steps: loadNo 0–1 shows frame
			// 0, 2–3 frame 1.
			g.drawImage(loadingIconImg, x - ((loadNo / 2) % 2) * w, y, 0);
			setClipFullScreen(g);
		} else {
			// The loading screen is skipped this frame and drawn on a later one once the images
			// exist.
			loadRes();
		}
	}

	public static void setClipFullScreen(Graphics g) {
		g.setClip(0, 0, Set.width, Set.height);
	}

	/**
	 * Only the game and the main menu run logic here; the loading states advance inside paint
	 * instead.
	 */
	void logics(int key) {
		if (status == Newgame) {
			hb.logic();
		} else if (status != StageMode) {
			if (status == MainMenu)
				menu.Logic(key);
		}
	}

	public int getCanvasKeyStates() {
		return getKeyStates();
	}

	/**
	 * Key events are dropped while ScreenRotate is set; in StageMode they go to hb, so it must not
	 * be null.
	 */
	protected void keyPressed(int keyCode) {
		if (!ScreenRotate) {
			switch (status) {
			case MainMenu:
				menu.menuKey(keyCode);
				break;
			case Newgame:
			case StageMode:
				hb.keyPressed(keyCode);
				break;
			}
		}
	}

	protected void keyReleased(int keyCode) {
		if (!ScreenRotate) {
			switch (status) {
			case MainMenu:
				menu.menuKeyReleased(keyCode);
				break;
			case Newgame:
			case StageMode:
				hb.keyReleased(keyCode);
				break;
			}
		}
	}

	protected void pointerDragged(int x, int y) {
		switch (status) {
		case MainMenu:
			menu.pointerDragged(x, y);
			break;
		}
	}

	protected void pointerPressed(int x, int y) {
		switch (status) {
		case MainMenu:
			menu.pointerPressed(x, y);
			break;
		case Newgame:
		case StageMode:
			hb.pointerPressed(x, y);
			break;
		}
	}

	protected void pointerReleased(int x, int y) {
		switch (status) {
		case MainMenu:
			menu.pointerReleased(x, y);
			break;
		case Newgame:
		case StageMode:
			hb.pointerReleased(x, y);
			break;
		}
	}

	/**
	 * Restores the saved game state; a running game stays stopped, and music resumes only if it is
	 * enabled and the game is not stopped.
	 */
	protected void showNotify() {
		if (status == Newgame) {
			hb.gameState = hb.recordState;
			if (hb.gameState == hb.gaming) {
				hb.isStop = true;
			}
			if (menu.musicSet != 0 && !hb.isStop) {
				menu.playMusic(true);
			}
		} else if (status == Loaded || status == Loading) {
			if (menu.musicsRecord != 0)
				menu.musicSet = menu.musicsRecord;
			if (hb != null)
				hb.gameState = hb.recordState;
		}
	}

	/**
	 * Saves the game state, notes the stop time of a running game and mutes music. During loading,
	 * musicSet is moved into musicsRecord, where showNotify finds it again.
	 */
	protected void hideNotify() {
		if (status == Newgame) {
			hb.recordState = hb.gameState;
			if (hb.gameState == hb.gaming && !hb.isStop) {
				hb.stoptime = System.currentTimeMillis();
			}
			if (menu.musicSet != 0) {
				menu.playMusic(false);
			}
			hb.isStop = true;
		} else if (status == Loaded || status == Loading) {
			if (menu.musicSet != 0) {
				menu.musicsRecord = menu.musicSet;
				menu.musicSet = 0;
				if (hb != null) {
					hb.recordState = hb.isStart;
					hb.isStop = true;
				}
			}
		}
	}

	/**
	 * Each image is loaded only while its field is null, so repeated calls from loading() load
	 * nothing new.
	 */
	void loadRes() {
		if (loadingBack1Img == null)
			loadingBack1Img = Func.crtImg("/back_1.png");
		if (loadingBack2Img == null)
			loadingBack2Img = Func.crtImg("/back_2.png");
		if (loadingIconImg == null)
			loadingIconImg = Func.crtImg("/loading1.png");
		if (loadingWordImg == null)
			loadingWordImg = Func.crtImg("/loading.png");
	}

	@Override
	public void paint(Graphics g) {
		myPaint(g);
	}
}
