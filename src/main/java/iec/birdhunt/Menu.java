/*
 * Runs the game's front end as a state machine keyed by the integer status field: a two-logo
 * reveal, the main menu with its background art and corner icons, scrolling About and Help pages,
 * a music setting, and an exit confirmation. Logic advances per-tick state, drawBack and drawOther
 * paint the current status, and menuKey plus the pointer methods take input; many taps are turned
 * into menuKey calls, so keys and touch share one set of transitions. While status is gameBarrier,
 * drawing, ticking and input are handed to a StageMode that is created on the first New Game and
 * reused after that. Sound and music on/off flags are loaded from a record store in the
 * constructor and written back whenever a tap toggles them.
 */
package iec.birdhunt;

import android.media.AudioManager;
import android.media.SoundPool;

import iec.birdhunt.noncn.R;

import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Func;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.MusicPlayer;

public class Menu {
	Image mainStrImg,menuImg,logo1,logo2;
	Image mainback,mainback2;
	Image kuangImg;
	int kuang_w, kuang_h, kuang_x, kuang_y;
	Image[] icon;
	int iconW, iconH;
	int menuW,menuH;
	
	/* 快捷键常量 */
	static final int KEY_UP = -1;
	static final int KEY_DOWN = -2;
	static final int KEY_LEFT = -3;
	static final int KEY_RIGHT = -4;
	static final int KEY_FIRE = -5;
	static final int SOFT_L = -6;
	static final int SOFT_R = -7;
	static final int SOFT_C = -8;
	static final int SOFT_BACK = -11;



	/********************************字体**************************************************/
	static Font f = SetValues.f;
	/**
	 * Point size passed to Font.getFont when the About and Help text boxes are built in sethelpT.
	 */
	static int fontSizeHA = 30;
	
	
	
	
	/**********************************菜单状态****************************/
	final int MainMenu = 0;
	final int Newgame = 1;
	final int Music = 2;
	final int About = 3;
	final int Help = 4;
	final int Exit = 5;
	final int gameBarrier = 7;
	final int Loading = 20;
	final int Logo1 = 21;
	final int Logo2 = 22;
	/**
	 * Current screen; one of the int constants above, and it picks the branch in every draw, logic
	 * and input method.
	 */
	int status;

	MainCanvas MC;

	/***********************************音乐***************************************/
	MusicPlayer musicPlayer;
	
	/*************************************游戏模式*********************************/
	StageMode bm;
	

	/**********************************Logo**********************************/
	final int LogoCol = SetValues.LogoCol;
	final int LogoRow = SetValues.LogoRow;
	/**
	 * One random value per logo grid cell; a cell stays covered in white while its value is above
	 * top, so the cells appear and vanish in a random order as top moves.
	 */
	int[][] LogoArray = new int[LogoRow][LogoCol];

	/**********************************主菜单**********************************/
	
	int menuId = Newgame;
	/**
	 * Signed scroll offset that Logic eases back to zero by menuRate per tick.
	 */
	int menuOff = 0;// 菜单偏移
	int menuRate = SetValues.menuRate;//菜单滚动的速度
	boolean isExit = false,isMusic=false;

	/**********************************次级信息显示*****************************************************/
	
	DragText helpT;
	int stringRate = SetValues.stringRate;//文字滚动的速度
	
	
	/******************************音乐开关****************************************************************/
	int musicsRecord=2;
	/**
	 * Music flag, 1 on and 0 off; playMusic also multiplies it by 20 to get the player level, and
	 * musicsRecord holds a copy so the Music screen can undo changes.
	 */
	int musicSet = 1;
	int soundSet=1;
	IECRecordStore rms;
	public SoundPool sp;
	int clickSP;
	
	/**
	 * Direction of the logo reveal: while true top rises, while false it falls.
	 */
	boolean show = true;
	/**
	 * Reveal threshold compared with LogoArray cells; showLogo moves it between 0 and 15.
	 */
	int top = 1;
	/**
	 * Time in milliseconds when the logo sequence handed over to Loading.
	 */
	long loadingstart = 0;

	Menu(MainCanvas mc) {
		this.MC = mc;
		// Each cell gets a value from Func.getRandom(0, 15), on the same scale that top moves
		// through.
		for (int i = LogoCol - 1; i >= 0; i--) {
			for (int j = LogoRow - 1; j >= 0; j--) {
				LogoArray[j][i] = Func.getRandom(0, 15);
			}
		}
		// Loads the logos, the text frame, the menu backgrounds, the icons and the menu text
		// sheet; ids 3 and 9 must come before any draw, since drawing reads these images without
		// null checks.
		loadRes(1);
		loadRes(3);
		loadRes(5);
		loadRes(9);
		loadRes(10);

		// Starts straight on the main menu; the Logo1 and Logo2 states are entered only if status
		// is set to them elsewhere.
		status = MainMenu;
		// 读取游戏声音
		readMusicRms();
		// Up to 4 streams at once on the music stream; clickSP is the id that playSoundClick
		// passes to play.
		sp = new SoundPool(4,AudioManager.STREAM_MUSIC,100);
		clickSP = sp.load(GameMID.gm, R.raw.click, 1);
	}

	
	void drawBack(Graphics g) {
		g.setClip(0, 0, Set.width, Set.height);
		int x, y;
		switch (status) {
		case MainMenu:
			
		case Exit:
			// While isMusic is set, nothing is drawn by this method.
			if(isMusic) {
				
			}else {
				GameMID.sc.drawBack(g);
				
				// mainback2 is a strip of six equal-width bird frames, drawn one by one at fixed
				// positions from SetValues.
				int cow = mainback2.getWidth()/6;
				int row = mainback2.getHeight();
				
				drawbackBird(g, mainback2, 0*cow,0,cow,row, SetValues.bird1x, SetValues.bird1y);
				drawbackBird(g, mainback2, 1*cow,0,cow,row, SetValues.bird2x, SetValues.bird2y);
				drawbackBird(g, mainback2, 2*cow, 0,cow,row, SetValues.bird3x, SetValues.bird3y);
				drawbackBird(g, mainback2, 3*cow, 0,cow,row, SetValues.bird4x, SetValues.bird4y);
				drawbackBird(g, mainback2, 4*cow, 0, cow,row, SetValues.bird5x, SetValues.bird5y);
				drawbackBird(g, mainback2, 5*cow, 0,cow,row, SetValues.bird6x, SetValues.bird6y);
				
				MainCanvas.setClipFullScreen(g);
				// Centres mainback in the space to the right of menutitleX and sits it on the
				// bottom edge, e.g. width 480, menutitleX 0 and image width 400 give x = 40.
				x = SetValues.menutitleX + (Set.width - SetValues.menutitleX - mainback.getWidth())/2;
				y = Set.height - mainback.getHeight();
				g.drawImage(mainback, x, y, 0);
				
				// Subtraction binds tighter than the shift, so this is (menutitleX - title width)
				// >> 1.
				if(SetValues.menutitleX != 0) {
					x = SetValues.menutitleX - mainStrImg.getWidth()>>1;
				}else {
					x = Set.width - mainStrImg.getWidth()>>1;
				}
				
				if(SetValues.menutitleY != 0) {
					y = SetValues.menutitleY - mainStrImg.getHeight()>>1;
				}else {
					// With no fixed title y, y still holds mainback's top, so this is (mainback
					// top - title height) >> 1.
					y = y - mainStrImg.getHeight()>>1;
				}
				
				// Keeps the title from starting above the screen when the space above mainback is
				// too small.
				if(y < 0) {
					y = 0;
				}
				g.drawImage(mainStrImg, x, y, 0);
			}
			break;
		}
	}
	
	private void drawbackBird(Graphics g,Image img,int imgx,int imgy,int w,int h,int smallx,int smally) {
		// Clips to a w by h window and shifts the whole image so source column imgx lands at
		// smallx, e.g. cow 50 and imgx 100 show only columns 100 to 149.
		g.setClip(smallx, smally, w, h);
		g.drawImage(img, smallx - imgx, smally - imgy, 0);
	}

	void drawSoftkey(Graphics g) {
	}

	void drawSoftkey(Graphics g, int leftRight, int softIcon) {
		MainCanvas.setClipFullScreen(g);
		int offset = 3;
		// softIcon 0, 1 and 2 map to icons 7, 10 and 9, and any other value to icon 8; the icon
		// sits 3 pixels in from the bottom-left or bottom-right corner.
		if (leftRight == 0) {// left
			if (softIcon == 0)
				drawIcon(g, offset, Set.height - offset - iconH, iconW, iconH, 7);
			else if (softIcon == 1)
				drawIcon(g, offset, Set.height - offset - iconH, iconW, iconH, 10);
			else if (softIcon == 2)
				drawIcon(g, offset, Set.height - offset - iconH, iconW, iconH, 9);
			else
				drawIcon(g, offset, Set.height - offset - iconH, iconW, iconH, 8);
		} else {
			if (softIcon == 0)
				drawIcon(g, Set.width - offset - iconW, Set.height - offset - iconH, iconW, iconH, 7);
			else if (softIcon == 1)
				drawIcon(g, Set.width - offset - iconW, Set.height - offset - iconH, iconW, iconH, 10);
			else if (softIcon == 2)
				drawIcon(g, Set.width - offset - iconW, Set.height - offset - iconH, iconW, iconH, 9);
			else
				drawIcon(g, Set.width - offset - iconW, Set.height - offset - iconH, iconW, iconH, 8);

		}
	}

	/** 在给定区域中居中绘制编号为icon_id的图标 */
	public void drawIcon(Graphics g, int x, int y, int w, int h, int icon_id) {
		// Ids outside the loaded icon array are ignored instead of throwing.
		if (icon_id < 0 || icon_id >= icon.length)
			return;
		MainCanvas.setClipFullScreen(g);
		// Centres the icon in the w by h box; all icons are assumed to share icon[0]'s size, so
		// with w equal to iconW the offset is 0.
		x += (w - iconW) >> 1;
		y += (h - iconH) >> 1;
		g.drawImage(icon[icon_id], x, y, 0);

	}

	void drawOther(Graphics g) {
		int x, y, w, h;
		switch (status) {
		
		case Exit:
		case MainMenu :
			w = menuW;
			h = menuH;
			x = SetValues.menuStrX;
			y = SetValues.menuStrY;
			// The clip shows only the first menuH-tall row of the menu text sheet.
			g.setClip(x, y, w, h);
			g.drawImage(menuImg, x, y, 0);
			
			y += h;
			y -= iconH;
			// Centres an icon within the left half of the space before menuStrX; the right column
			// mirrors it with width - x - iconW.
			x = (SetValues.menuStrX/2 - iconW)/2;
			drawIcon(g, x, y, iconW, iconH, 5);
			drawIcon(g, x, y - iconH - iconH/4, iconW, iconH, 6);
			x = Set.width - x - iconW;
			// soundSet and musicSet pick between icons 1/2 and 3/4, so each icon reflects its
			// on/off state.
			drawIcon(g, x, y, iconW, iconH, 1+soundSet);
			drawIcon(g, x, y - iconH - iconH/4, iconW, iconH, 3+musicSet);

			// Releases the About/Help text so a fresh one is built when either page is opened
			// again.
			if (helpT != null) {
				helpT = null;
			}
			break;
		
		case Logo1:
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, Set.width, Set.height);
			x = (Set.width - logo1.getWidth()) / 2;
			y = (Set.height - logo1.getHeight()) / 2;
			g.drawImage(logo1, x, y, 0);

			for (int i = LogoCol - 1; i >= 0; i--) {
				for (int j = LogoRow - 1; j >= 0; j--) {
					// Cells whose random value is still above top are painted over in white,
					// hiding that part of the logo.
					if (LogoArray[j][i] > top) {
						// The extra pixel on each cell closes gaps left by the integer division of
						// the logo size.
						g.fillRect(logo1.getWidth() * i / LogoCol + x, logo1.getHeight() * j / LogoRow + y,
								logo1.getWidth() / LogoCol + 1, logo1.getHeight() / LogoRow + 1);
					}
				}
			}
			break;
		case Logo2:
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, Set.width, Set.height);
			x = (Set.width - logo2.getWidth()) / 2;
			y = (Set.height - logo2.getHeight()) / 2;
			g.drawImage(logo2, x, y, 0);
			for (int i = LogoCol - 1; i >= 0; i--) {
				for (int j = LogoRow - 1; j >= 0; j--) {
					if (LogoArray[j][i] > top) {
						g.fillRect(logo2.getWidth() * i / LogoCol + x, logo2.getHeight() * j / LogoRow + y,
								logo2.getWidth() / LogoCol + 1, logo2.getHeight() / LogoRow + 1);
					}
				}
			}
			break;
		case gameBarrier:
			bm.draw(g);
			break;
		case About:
		case Help:
			GameMID.sc.drawBack(g);
			
			drawKuang(g, kuang_x, kuang_y, kuang_h, kuangImg);
			g.setColor(0);
			
			if(helpT != null) {
				helpT.paint(g);
			}
			if(status == About) {
				// Rows 2 and 3 of the menu text sheet hold the About and Help titles.
				drawTitle(g, 0, kuang_y, Set.width, SetValues.kuang_up_bian, 2);
			}else {
				drawTitle(g, 0, kuang_y, Set.width, SetValues.kuang_up_bian, 3);
			}
			
			drawSoftkey(g, 0, 1);
			break;
		}
	}

	public void drawGameMenu(Graphics g) {
		drawIcon(g, 3, Set.height - iconH -3, iconW, iconH, 0);
	}
	
	public void drawTitle(Graphics g,int x,int y,int w,int h,int titleid) {
		// menuImg is a vertical sheet of rows each menuH tall; the clip is one row centred in the
		// given box.
		int x2 = menuImg.getWidth();
		int y2 = menuH;
		x = x + ((w - x2)>>1);
		y = y + ((h - y2)>>1);
		g.setClip(x, y, x2, y2);
		// Shifting the image up by titleid rows brings that row into the clip, e.g. menuH 40 and
		// titleid 3 show sheet rows 120 to 159.
		g.drawImage(menuImg, x, y-y2*titleid, 0);
		MainCanvas.setClipFullScreen(g);
	}
	
	public void drawKuang(Graphics g,int x,int y,int h,Image strImg) {
		MainCanvas.setClipFullScreen(g);
		// Draws at the centred position computed in loadRes(5), not at the passed coordinates.
		g.drawImage(kuangImg,kuang_x, kuang_y, 0);
	}

	void Logic(int keyCode) {

		switch (status) {
		
		case Loading :
			
			// Loading lasts one tick before the main menu is shown.
			status = MainMenu;
			
			break;
		case Logo1:
			showLogo();
			break;
		case Logo2:
			showLogo();
			break;
			
		case MainMenu:
			/***************************主菜单效果*********************************/
			if (menuOff > 0) {
				menuOff -= menuRate;
				if (menuOff < 0)
					menuOff = 0;
			} else if (menuOff < 0) {
				menuOff += menuRate;
				if (menuOff > 0)
					menuOff = 0;
			}/*****************************************************************/
			break;
		case gameBarrier:
			bm.logic();
		}
	}

	void showLogo() {
		// top climbs from 1 to 15, pauses, then falls back to 0, so each logo is revealed and then
		// hidden again.
		if (top == 15) {
			// Blocks the calling thread for 1.2 seconds while the logo is fully shown.
			Func.slp(1200);
			show = false;
		} else if (top == 0) {
			show = true;
		}
		if (show)
			top++;
		else
			top--;

		// Reaching 0 moves to the next stage and drops the finished logo image; on the next call
		// top is 0, so show flips back to true and the second logo reveal starts.
		if (top == 0) {
			switch (status) {
			case Logo1:
				status = Logo2;
				logo1 = null;
				break;
			case Logo2:
				loadingstart = System.currentTimeMillis();
				status = Loading;
				logo2 = null;
				break;
			}
		}
	}

	void menuKey(int keyCode) {
		// While isMusic is set, SOFT_R switches music off and SOFT_L keeps it; both close that
		// prompt.
		if(status == MainMenu && isMusic) {
			if(keyCode == SOFT_R) {
				musicSet = 0;
				isMusic = false;
			}else if(keyCode == SOFT_L) {
				isMusic = false;
			}
		}else
		switch (status) {
		case MainMenu:
			switch (keyCode) {
			case SOFT_R:
				switch(status){
				case About:
				case Help:
				case Exit:
					status = MainMenu;
					break;
				}break;
			case SOFT_L:
				switch (status) {
				case Exit:
					GameMID.gm.notifyDestroyed();
					break;
				}
				break;
			case KEY_FIRE:
			// 53 is the MIDP code for keypad 5, and 56 and 50 below are keypad 8 and 2.
			case 53:
				menuOff = 0;
				if (menuId == Newgame) {
					// The StageMode is kept after the first game, so returning to New Game reuses
					// its state.
					if(bm == null) {
						bm = new StageMode();
					}
					status = gameBarrier;
				}else if(menuId == Music) {
					loadRes(4);
					status = Music;
					// Snapshot taken on entry so SOFT_L on the Music screen can restore the
					// earlier value.
					musicsRecord = musicSet;
					
				}else if(menuId == About) {
					sethelpT(0);
					status = About;
				}else if(menuId == Help) {
					sethelpT(1);
					status = Help;
				}else if(menuId == Exit) {
					isExit = true;
					status = Exit;
				}
				break;
			}
			break;
		case Music:
			switch(keyCode) {
			case SOFT_R:
			case KEY_FIRE:
			case 53:
				musicsRecord = musicSet;
				status = MainMenu;
				// When the game was paused to open this screen, clearing the flag and setting the
				// game's status to its Newgame value returns straight to the game instead of the
				// menu.
				if(GameMID.sc.hb != null && GameMID.sc.hb.stopToSettingOrHelp) {
					GameMID.sc.hb.stopToSettingOrHelp = false;
					GameMID.sc.status = GameMID.sc.Newgame;
				}else 
					status = MainMenu;
				break;
			case SOFT_L:
				// Cancel puts back the value saved on entry.
				musicSet = musicsRecord;
				status = MainMenu;
				if(GameMID.sc.hb != null && GameMID.sc.hb.stopToSettingOrHelp) {
					GameMID.sc.hb.stopToSettingOrHelp = false;
					GameMID.sc.status = GameMID.sc.Newgame;
				}
				break;
			}
			break;
		case About:
		case Help:
			switch(keyCode) {
			case SOFT_L:
				status = MainMenu;
				if(GameMID.sc.hb != null && GameMID.sc.hb.stopToSettingOrHelp) {
					GameMID.sc.hb.stopToSettingOrHelp = false;
					GameMID.sc.status = GameMID.sc.Newgame;
				}
				break;
			// Positive amounts scroll the text one way and the negated amount for up scrolls it
			// the other way, by stringRate per press.
			case KEY_DOWN:
			case 56:
				helpT.drag(stringRate);
				break;
			case KEY_UP:
			case 50:
				helpT.drag(-stringRate);
				break;
			}
			break;
		case Exit:
			if(keyCode == SOFT_R) {
				// Ends the application through the MIDlet's notifyDestroyed.
				GameMID.gm.notifyDestroyed();
			}else if(keyCode == SOFT_L) {
				status = MainMenu;
				isExit = false;
			}
			break;
		case gameBarrier:
			bm.keyPressed(keyCode);
		}
	}

	public void menuKeyReleased(int keyCode) {
	}

	public void sethelpT(int about_help) {
		SetLanguage setLanguage = new SetLanguage();
		// The text box sits inside the frame, inset by kuang_bian on the left, right and bottom
		// and by kuang_up_bian on top, e.g. a 400-wide frame with kuang_bian 20 gives 360; any
		// value other than 1 shows the About text.
		if (about_help == 1)
			helpT = new DragText(setLanguage.helpStr, kuang_x + SetValues.kuang_bian, kuang_y + SetValues.kuang_up_bian, kuang_w - (SetValues.kuang_bian<<1),
					 kuang_h - SetValues.kuang_bian - SetValues.kuang_up_bian, Font.getFont(fontSizeHA));
		else
			helpT = new DragText(setLanguage.aboutStr, kuang_x + SetValues.kuang_bian, kuang_y + SetValues.kuang_up_bian, kuang_w - (SetValues.kuang_bian<<1),
					 kuang_h - SetValues.kuang_bian - SetValues.kuang_up_bian, Font.getFont(fontSizeHA));
	}
	
	public boolean leftKey(int x,int y) {
		// Enlarges the hit box by a tenth of the icon width on both axes, e.g. iconW 60 adds 6
		// pixels.
		int offsetx = iconW / 10;
		int offsety = iconW / 10;
		if (isRect(x, y,0, Set.height - iconH - (offsety), iconW+(offsetx), iconH+(offsety))) {
			playSoundClick();
			return true;
		}
		return false;
	}
	
	public boolean rightKey(int x,int y) {
		int offsetx = iconW/ 10;
		int offsety = iconW / 10;
		if (isRect(x,y, Set.width - iconW - (offsetx), Set.height - iconH - (offsety), iconW+(offsetx), iconH+(offsety))) {
			playSoundClick();
			return true;
		}
		return false;
	}
	
	public void pointerPressed(int x, int y) {
		if(status == MainMenu && isMusic) {
			// Left half of the screen acts as SOFT_L, right half as SOFT_R.
			if(isRect(x,y, 0, 0, Set.width>>1, Set.height)) {
				menuKey(SOFT_L);
			}else {
				menuKey(SOFT_R);
			}
		}else
		switch (status) {
		case MainMenu:
			// These hit boxes copy the icon layout in drawOther, padded by an eighth of the icon
			// width on every side.
			int offsetx = (SetValues.menuStrX/2 - iconW)/2;
			int offsety = SetValues.menuStrY + menuH - iconH;
			int temp = iconW/8;
			if(isRect(x,y, offsetx-temp, offsety-temp, iconW+(temp<<1), iconH+(temp<<1))) {
				// The click plays before any toggle, so turning sound off still clicks and turning
				// it back on is silent.
				playSoundClick();
				menuId = Help;
				menuKey(KEY_FIRE);
			}else if(isRect(x,y, offsetx-temp, offsety - iconH - iconH/4-temp, iconW+(temp<<1), iconH+(temp<<1))) {
				playSoundClick();
				menuId = About;
				menuKey(KEY_FIRE);
			}else if(isRect(x,y, Set.width-offsetx-iconW-temp, offsety-temp, iconW+(temp<<1), iconH+(temp<<1))) {
				playSoundClick();
				if(soundSet == 1) {
					soundSet = 0;
					saveMusicRms(soundSet, musicSet);
				}else {
					soundSet = 1;
					saveMusicRms(soundSet, musicSet);
				}
			}else if(isRect(x,y, Set.width-offsetx-iconW-temp, offsety - iconH - iconH/4-temp, iconW+(temp<<1), iconH+(temp<<1))) {
				playSoundClick();
		        if(musicSet == 1 ) {
		        	musicSet = 0;
		        	saveMusicRms(soundSet, musicSet);
		        }else {
		        	musicSet = 1;
		        	saveMusicRms(soundSet,musicSet);
		        }
		        
			}
		
			break;
		case gameBarrier :
			bm.pointerPressed(x, y);
			break;
		case About:
		case Help:
		case Exit:
			if(leftKey(x, y)) {
				menuKey(SOFT_L);
				break;
			}
			if(rightKey(x, y)) {
				menuKey(SOFT_R);
				break;
			}
			 if(status == Exit) break;
			// Records where a drag on the About or Help text starts; on the Exit screen there is
			// no text, so it is skipped.
			GameMID.sc.startY = y;
		}
		
	}

	public void pointerDragged(int x, int y) {
		if(status == MainMenu && isMusic) {
			
		}else
		switch (status) {
		case About:
		case Help:
			// Scrolls by the finger's movement since the last event, e.g. startY 300 and y 280
			// give drag(20); startY is then moved so the next delta is incremental.
			helpT.drag(GameMID.sc.startY - y);

			GameMID.sc.startY = y;
			break;
		}

	}

	public void pointerReleased(int x, int y) {
		if(status == MainMenu && isMusic) {
			
		}else
		switch (status) {
		case MainMenu:
			// Hit box for the menu strip, centred horizontally and padded 5 pixels above and
			// below; a tap on it starts a new game.
			int yb = (Set.width - menuW)>>1;
			if(isRect(x,y, yb, SetValues.menuStrY-5, menuW, menuH+10)) {
				playSoundClick();
				menuId = Newgame;
				menuKey(KEY_FIRE);
				break;
			}
			break;
		}
	}

	void loadRes(int id) {

		// ids 2, 3 and 4 load nothing.
		if (id == 1) {
			logo1 = Func.crtImg("/logo1.png");
			logo2 = Func.crtImg("/logo2.png");
		} else if (id == 2) {

		} else if (id == 3) {

		} else if (id == 4) {

		}else if(id == 5) {
			if(kuangImg == null) {
				kuangImg = Func.crtImg("/kuang.png");
				kuang_w = kuangImg.getWidth();
				kuang_h = kuangImg.getHeight();
				// Subtraction binds tighter than the shift, so the frame is centred: (width -
				// kuang_w) >> 1.
				kuang_x = Set.width-kuang_w>>1;
				kuang_y = Set.height-kuang_h>>1;
			}
		}else if(id == 9) {
			mainback = Func.crtImg("/mainback.png");
			mainback2 = Func.crtImg("/mainback2.png");
			mainStrImg = Func.crtImg("/mainstr.png");
		}else if(id == 10) {
			// Loads icon_0 to icon_10; every icon's size is taken from icon_0.
			icon = new Image[11];
			for (int i = 0; i < icon.length; i++) {
				icon[i] = Func.crtImg("/icon_" + i + ".png");
			}
			iconW = icon[0].getWidth();
			iconH = icon[0].getHeight();
			
			menuImg = Func.crtImg("/menustr.png");
			// The menu text sheet holds 7 equal rows: the main menu strip and the titles chosen by
			// drawTitle.
			menuH = menuImg.getHeight()/7;
			menuW = SetValues.menuItemW;
		}
	}

	/**
	 * Drops image references for ids 1, 5 and 9 so they can be garbage-collected; these must be
	 * reloaded with loadRes before their screens draw again.
	 */
	void setNullRes(int id) {
		System.out.println("清空menu的res"+id);
		if (id == 1) {
			logo1 = null;
			logo2 = null;
		} else if (id == 2) {
			
		} else if (id == 3) {

		} else if (id == 4) {
			
		}else if(id == 5) {
			kuangImg = null;
		}else if(id == 9) {
			mainback = null;
			mainback2 = null;
			mainStrImg = null;
		}
		
	}

	
	private Random random;
	public Random getRandom() {
		// Created on first use and shared by every later caller.
		if(random == null) {
			random = new Random();
		}
		return random;
	}
	
	/**
	 * 判断点是否在矩形中(rx, ry为左上角, rw, rh为宽高)
	 * 不含左边和上边
	 */
	public static boolean isRect(int px, int py, int rx, int ry, int rw, int rh) {
		// Left and top edges are outside, right and bottom inside, e.g. rx 0 and rw 10 accept px 1
		// to 10.
		return px > rx&& py > ry && px <= rx + rw && py <= ry + rh;
	}
	
	/**
	 * 判断点是否在矩形中(rx, ry为左上角, rx2, ry2为右下角)
	 * 不含左边和上边
	 */
	public static boolean isRect1(int px, int py, int rx, int ry, int rx2, int ry2) {
		// Same test with the bottom-right corner given directly instead of a size.
		return px > rx&& py > ry && px <= rx2 && py <= ry2;
	}

	public void playSoundClick() {
		playSoundPool(clickSP);
	
	}
	
	public void playSoundPool(int id) {
		playSoundPool(id, 1);
	}
	
	public void playSoundPool(int id,int priority) {
		// Effects play only while sound is on.
		if(soundSet == 1) {
		// Full volume on both channels, no looping and normal rate.
		sp.play(id, 1, 1, priority, 0, 1.0f);
		}
	}
	
	public void playMusic(boolean boo) {
			// When music is off nothing is changed, so an existing player keeps its current level.
			if(musicSet>0)
			{	
				
				if (boo) {
					if(musicPlayer == null) {
						musicPlayer = new MusicPlayer(GameMID.gm, R.raw.birdhunt);
						musicPlayer.setLooping(true);
					}
					// The player is created once and loops; musicSet 1 gives level 20.
					musicPlayer.setLevel(  musicSet*20);
				} else if(musicPlayer != null) {
						// Mutes by level only; the player is kept for later use.
						musicPlayer.setLevel(  0);
				}
				

			}
	}
	
	
	
	private void readMusicRms() {
		rms = new IECRecordStore();
		int i=0;
		try {
			if(rms.hasRecord(SetValues.Rms_MusicName)) {
				i=1;
				// The first row holds sound then music.
				int[][] newdata =rms.readIntArrays(SetValues.Rms_MusicName, 2); 
				soundSet = newdata[0][0];
				musicSet = newdata[0][1];
				System.out.println("音乐有数据:"+soundSet+":"+musicSet);
			}else  {
				// With no stored record, the current defaults are written so the next start finds
				// one.
				i=2;
				int[] newdata = {soundSet,musicSet};
				rms.saveIntArry(SetValues.Rms_MusicName, 1, newdata);
				System.out.println("没有音乐数据:");
			}
		} catch (Exception e) {
			// Read or write failures are only logged, leaving the in-memory flags unchanged; i
			// shows which branch failed.
			System.out.println("出错了...音乐保存不了"+i);
		}finally{
			// The store object is dropped after each use and recreated on the next read or save.
			rms = null;
		}
	}
	
	public void  saveMusicRms(int soundSet,int musicSet) {
		if(rms == null)
			rms = new IECRecordStore();
			try {
				int[] newdata = {soundSet,musicSet};
				// Saves the pair in the same order readMusicRms expects; failures are ignored, so
				// the flags only persist while the app runs.
				rms.saveIntArry(SetValues.Rms_MusicName, 1, newdata);
			} catch (Exception e) {}finally{
				rms = null;
			}
	}
	
	
	
}
