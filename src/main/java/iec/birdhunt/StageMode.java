/*
 * Drives a two-level mode selection screen. The first level shows sprite rows 0 and 1, and
 * confirming row 1 switches gameMode to TIME_MODE, whose level shows rows 2 and 3. Confirming any
 * other item builds a Huntbird for stage, jungle or lake mode, sends the game canvas to loading,
 * and resets this screen before the menu returns to its main state. draw and pointerPressed must
 * compute the same row geometry.
 */
package iec.birdhunt;

import javax.microedition.lcdui.Func;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class StageMode {
	byte TIME_MODE=2;
	final static byte STATE_MODE=1;
	final static byte JUNGLE_MODE=3;
	final static byte LAKE_MODE=4;
	byte gameMode=STATE_MODE;
	int selectMode=0;
	int gamemenuW, gamemenuH;
	Image gamemenuImg;
	public StageMode(){
		init();
		initRes();
	}
	private void init(){
	
	}
	private void initRes(){			
		gamemenuImg = Func.crtImg("/gamemenu.png");		
		gamemenuW = gamemenuImg.getWidth()/2;
		// The sprite sheet is cut into a grid of 2 columns by 8 rows of equal cells.
		gamemenuH = gamemenuImg.getHeight()/8;
	}
	public void draw(Graphics g){		
		GameMID.sc.drawBack(g);
		MainCanvas.menu.drawKuang(g, 0, 0, 0, null);
		int y = MainCanvas.menu.kuang_y;
		int w = Set.width;		
		int h = SetValues.kuang_up_bian;
		MainCanvas.menu.drawTitle(g, 0, y, w, h, 6);
		
		y += h;
		// Row height is the menu frame minus its top and bottom bands, shared by three rows; the
		// first item sits half a row below the title.
		h = (MainCanvas.menu.kuang_h-SetValues.kuang_up_bian-SetValues.kuang_bian)/3;
		y += h/2;
		if(gameMode == STATE_MODE){
			drawModeItem(g, 0, y, w, h, 0, selectMode == 0);
			drawModeItem(g, 0, y + h, w, h, 1, selectMode == 1);
		}
		else{
			drawModeItem(g, 0, y, w, h, 2, selectMode == 0);
			drawModeItem(g, 0, y + h, w, h, 3, selectMode == 1);
		}
		MainCanvas.menu.drawSoftkey(g, 0, 1);
	}

	public void drawModeItem(Graphics g, int x, int y, int w, int h, int modeIndex, boolean isSelect){
		x += (w-gamemenuW)>>1;
		y += (h-gamemenuH)>>1;			
		// Clipping to one cell and lifting the image by modeIndex rows shows just that frame; the
		// selected case also shifts left one cell, which brings the second column into view.
		g.setClip(x, y, gamemenuW, gamemenuH);		
		// The sprite sheet has the selected frame in the left column
		if(isSelect)
			g.drawImage(gamemenuImg, x-gamemenuW, y-gamemenuH*modeIndex, 0);
		else g.drawImage(gamemenuImg, x, y-gamemenuH*modeIndex, 0);
		MainCanvas.setClipFullScreen(g);
	}
	public void logic(){
		
	}
	
	public void keyPressed(int keyCode){
		switch(keyCode){
		case Set.KEY_UP:
		case '2':{
			selectMode--;
			if(selectMode<0)
				selectMode=1;
		}
		break;
		case Set.KEY_DOWN:
		case '8':{
			selectMode++;
			if(selectMode>1)
				selectMode=0;
		}
		break;
		case Set.SOFT_L:{
			gameMode = STATE_MODE;
			MainCanvas.menu.status = MainCanvas.menu.MainMenu;
		}
		break;
		case Set.KEY_FIRE:
		case '5':{
			MainCanvas.menu.playSoundClick();
			if(gameMode == STATE_MODE){
				// Item 1 at the first level opens the second level; break skips starting a game.
				if(selectMode != 0){
					gameMode = TIME_MODE;
					selectMode = 0;
					break;
				}
				GameMID.sc.hb = new Huntbird(StageMode.STATE_MODE);
			}
			else if(selectMode == 0){
				GameMID.sc.hb = new Huntbird(StageMode.JUNGLE_MODE);
			}
			else{
				GameMID.sc.hb = new Huntbird(StageMode.LAKE_MODE);
			}
			GameMID.sc.toFromto = GameMID.sc.Newgame;
			GameMID.sc.status = GameMID.sc.Loading;
			gameMode = STATE_MODE;
			MainCanvas.menu.status = MainCanvas.menu.MainMenu;
		}
		break;
		}			
	}
	public void pointerPressed(int x, int y){
		if(MainCanvas.menu.leftKey(x, y)){
			keyPressed(Set.SOFT_L);
		}
		else if(MainCanvas.menu.rightKey(x, y)){			
			keyPressed(Set.SOFT_R);
		}
		else{
			int xx = 0;
			int yy = MainCanvas.menu.kuang_y;			
			int h = (MainCanvas.menu.kuang_h-SetValues.kuang_up_bian-SetValues.kuang_bian)/3;
			yy += SetValues.kuang_up_bian + h/2;
			// A tap both selects the row it hits and confirms it.
			if(Menu.isRect(x, y, xx, yy, Set.width, h)){				
				selectMode = 0;
				keyPressed(Set.KEY_FIRE);
			}
			else if(Menu.isRect(x, y, xx, yy + h, Set.width, h)){				
				selectMode = 1;
				keyPressed(Set.KEY_FIRE);
			}
		}
	}
}
