/*
 * Collects static layout and tuning values shared across the game: two fonts, text box and menu
 * positions, six bird start points, bar and HUD sizes, bird speed limits and feature flags.
 */
package iec.birdhunt;

import javax.microedition.lcdui.Font;

public class SetValues {
	
	static Font lf = Font.getFont(0, Font.STYLE_PLAIN,
			3);
	static Font f = Font.getFont(0, Font.STYLE_PLAIN,
			1);
	static boolean scoreVersion = true;
	static int stringRate=8;
	static int textY=40;
	static int textW=160;
	static int textH=200;
	static int LogoCol=19;
	static int LogoRow=15;
	static String Rms_MusicName = "music_rms";
	/**
	 * StageMode subtracts both of these from the menu frame height and splits the rest into three
	 * rows; with a frame height of 480 each row is (480-90-30)/3 = 120.
	 */
	static byte kuang_up_bian = 90;
	static byte kuang_bian = 30;
	
	static int menuRate=25;
	static int menuStrX=168;
	static int menuStrY=715;
	static int menuItemW=160;
	static int menutitleX=0;
	static int menutitleY=0;
	
	static int bird1x=-20;
	static int bird1y=440;
	static int bird2x=328;
	static int bird2y=440;
	static int bird3x=70;
	static int bird3y=265;
	static int bird4x=0;
	static int bird4y=175;
	static int bird5x=258;
	static int bird5y=315;
	static int bird6x=326;
	static int bird6y=195;
	
	static int gameKuang_H=60;
	static int gameKuang_y=100;
	
	static int timeX=14;
	static int timeY=10;
	static int stageY=10;
	static int huntY=730;
	static int barW=150;
	static int barH=12;
	static byte incrBirdV=3;	
	static int maxBirdV=8;
	static int minBirdV=0;
	static int maxStopV=5;	
	static boolean lowerVersion = false;
	static boolean midMusic = true;
	
	static int FrameRate=10;
}
