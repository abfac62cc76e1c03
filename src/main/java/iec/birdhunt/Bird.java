/*
 * A bird sprite for the hunting game: it enters from a random screen edge with a random speed and
 * is drawn from one cell of a sheet of 7 columns and 3 rows. draw() paints the cell for the
 * current direction (mirrored or rotated where needed) plus an optional net overlay, then calls
 * logic(), so each draw call is also one movement step. logic() moves the bird through a repeating
 * flight-and-pause cycle, a falling arc after shot(), or a fixed net state after setNet(), and
 * returns true once the bird should be removed. logicdir() turns the velocity into the direction
 * index in -12..12 that draw() reads.
 */
package iec.birdhunt;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Bird {

	final static byte MODE_1 = 1;	//射击逃跑
	final static byte MODE_2 = 2;	//静止休息
	final static byte MODE_3 = 3;	//自由飞翔

	final static byte B_bird_kind = 0;//黑鸟
	final static byte W_bird_kind = 1;//白鸟
	
	static int maxBirdV = SetValues.maxBirdV;//最大速度
	static int minBirdV = SetValues.minBirdV;//最小速度
	static int maxStopV = SetValues.maxStopV;//最大停留速度
	
	byte birdKind = B_bird_kind;//鸟的种类
	byte birdStopxv;//停留时x轴速度
	byte birdStopyv;//停留时y轴速度
	/**
	 * Sheet row: 0 and 1 alternate while flying, and 2 is fixed once the bird is shot or netted.
	 */
	byte birdFrame = 0;
	/**
	 * Direction index in -12..12 set by logicdir(): 0 is left, 6 is up, 12 is right, -6 is down.
	 */
	byte birdAction = 0;
	byte recordAction = 0;//最后一次action的记录
	byte birdMode = 0;
	boolean isStop = false; //是否停下来了
	
	/**
	 * Counts logic() calls; it drives the pause cycle, the removal grace period and the net
	 * animation.
	 */
	int step=0;//时间步
	
	boolean beingHit = false;
	boolean beingNet = false;
	byte birdFrameStep = 0;//切换帧频率
	
	Image birdImg;
	int birdX;
	int birdY;
	int birdXv;//x轴速度
	int birdYv;//y轴速度
	int birdW;
	int birdH;

	
	public Bird(byte birdKind){
		
		if(birdKind==B_bird_kind){
			this.birdImg = GameMID.sc.hb.b_birdImg;
		}
		else{
			this.birdImg = GameMID.sc.hb.w_birdImg;
		}
		// The sheet holds 7 direction columns by 3 rows, so one cell is a seventh of the width and
		// a third of the height.
		this.birdW = this.birdImg.getWidth() / 7;
		this.birdH = this.birdImg.getHeight() / 3;

		this.birdMode = MODE_3;
		this.birdKind = birdKind;
		this.initRandom();
	}
	
	/**
	 * Places the bird just outside a random edge and aims it inward: a bird entering in the first
	 * third of the edge moves toward the far side, in the last third it moves back, and in the
	 * middle third the sign is random.
	 */
	private void initRandom() {
		
		Random r = new Random();
		//0 左侧飞入
		//1 上侧飞入
		//2 右侧飞入
		//3 下侧飞入
		int dir = r.nextInt(4);
		switch (dir) {
		case 0:{
			birdX = - birdW;
			// Speeds lie in minBirdV..maxBirdV-1, e.g. 2 and 6 give 2..5; maxBirdV must exceed
			// minBirdV or nextInt throws.
			birdXv = r.nextInt(maxBirdV-minBirdV)+minBirdV;
			// The playable height excludes the bottom strip of gameKuang_H pixels.
			int temp = Set.height-SetValues.gameKuang_H;
			birdY = r.nextInt(temp);
			if ( birdY<temp/3) {
				birdYv = r.nextInt(maxBirdV-minBirdV)+minBirdV;
			}else if ( birdY>=temp/3 && birdY<temp*2/3) {
				if(r.nextInt(2)==1){
					birdYv = -(r.nextInt(maxBirdV-minBirdV)+minBirdV);
				}else
					birdYv = r.nextInt(maxBirdV-minBirdV)+minBirdV;
			} else{
				birdYv = -(r.nextInt(maxBirdV-minBirdV)+minBirdV);
			}
			break;
		}
		case 1:{
			birdY = - birdH;
			birdYv = r.nextInt(maxBirdV-minBirdV)+minBirdV;
			int temp = Set.width;
			birdX = r.nextInt(temp);
			if ( birdX<temp/3) {
				birdXv = r.nextInt(maxBirdV-minBirdV)+minBirdV;
			}else if ( birdX>=temp/3 && birdX<temp*2/3) {
				if(r.nextInt(2)==1){
					birdXv = -(r.nextInt(maxBirdV-minBirdV)+minBirdV);
				}else
					birdXv = r.nextInt(maxBirdV-minBirdV)+minBirdV;
			} else{
				birdXv = -(r.nextInt(maxBirdV-minBirdV)+minBirdV);
			}
			break;
		}
		case 2:{
			
			birdX = Set.width;
			birdXv = -(r.nextInt(maxBirdV-minBirdV)+minBirdV);
			int temp = Set.height-SetValues.gameKuang_H;
			birdY = r.nextInt(temp);			
			if ( birdY<temp/3) {
				birdYv = r.nextInt(maxBirdV-minBirdV)+minBirdV;
			}else if ( birdY>=temp/3 && birdY<temp*2/3) {
				if(r.nextInt(2)==1){
					birdYv = -(r.nextInt(maxBirdV-minBirdV)+minBirdV);
				}else
					birdYv = r.nextInt(maxBirdV-minBirdV)+minBirdV;
			} else{
				birdYv = -(r.nextInt(maxBirdV-minBirdV)+minBirdV);
			}
			break;
		}
		case 3:{
			int temp =Set.height-SetValues.gameKuang_H;
			birdY = temp;
			birdYv = -(r.nextInt(maxBirdV-minBirdV)+minBirdV);
			temp = Set.width;
			birdX = r.nextInt(temp);
			if ( birdX<temp/3) {
				birdXv = r.nextInt(maxBirdV-minBirdV)+minBirdV;
			}else if ( birdX>=temp/3 && birdX<temp*2/3) {
				if(r.nextInt(2)==1){
					birdXv = -(r.nextInt(maxBirdV-minBirdV)+minBirdV);
				}else
					birdXv = r.nextInt(maxBirdV-minBirdV)+minBirdV;
			} else{
				birdXv = -(r.nextInt(maxBirdV-minBirdV)+minBirdV);
			}
			break;
		}	
		}
		
		// Pause drift per step, e.g. maxStopV 6 gives 0..5 minus 3, so -3..2.
		birdStopxv = (byte)(r.nextInt(maxStopV) - maxStopV/2 );
		birdStopyv = (byte)(r.nextInt(maxStopV) - maxStopV/2);
		birdAction = logicdir();
		recordAction = birdAction;
		// Rerolls only when both speeds are zero, which requires minBirdV to be 0.
		if(birdXv==0&&birdYv==0)
			initRandom();
	}

	public boolean draw(Graphics g) { 
		
		// The clip covers one cell, and drawImage shifts the whole sheet so the chosen column and
		// row land at birdX, birdY.
		g.setClip(birdX, birdY, birdW, birdH);
		if(isStop) {	//停下来的处理
			// While paused the bird uses column 3, mirrored when drifting right.
			if(birdStopxv>0) {
				this.drawRegion(g, birdImg, birdW*3,birdH*birdFrame, birdW, birdH, 4, birdX, birdY, 0);
			}else
				g.drawImage(birdImg, birdX-3*birdW, birdY-birdH*birdFrame,	0);
		
		} else if(birdAction>=0&&birdAction<=6) {
			g.drawImage(birdImg, birdX-birdAction*birdW, birdY-birdH*birdFrame,	0);
		} else if(birdAction>6&&birdAction<=12) {
			
			// Indexes 7..12 reuse column 12-action mirrored, e.g. 9 draws column 3 flipped
			// horizontally.
			this.drawRegion(g, birdImg, (6-(birdAction-6))*birdW,birdH*birdFrame, birdW, birdH, 4, birdX, birdY, 0);
		
		} else if(birdAction<0&&birdAction>=-6) {
			
			// Indexes -1..-6 use column action+6 rotated 270 degrees; -7..-12 below use column
			// -6-action flipped and rotated.
			this.drawRegion(g, birdImg, (birdAction+6)*birdW,birdH*birdFrame, birdW, birdH, 3, birdX, birdY, 0);
			
		}else if(birdAction<-6&&birdAction>=-12) {
			
			this.drawRegion(g, birdImg, (-6-birdAction)*birdW,birdH*birdFrame, birdW, birdH, 5, birdX, birdY, 0);
		}else{
			System.out.println("出错了:"+birdAction);
		}
		
		// The net image is a 2x2 grid; step selects row step/2 and column step%2, and from step 5
		// on the last cell is held.
		if(beingNet){
			int w = GameMID.sc.hb.netImg.getWidth()/2;
			int h = GameMID.sc.hb.netImg.getHeight()/2;
			int i = step/2;
			int j = step%2;
			if(step>4){
				i = 1;j = 1;
			}
			g.setClip(birdX+(birdW-w)/2, birdY+(birdH-h)/2, w, h);
			g.drawImage(GameMID.sc.hb.netImg, birdX+(birdW-w)/2-j*w, birdY+(birdH-h)/2-i*h, 0);
		}
		
		return this.logic();
	}
	
	/**
	 * Applies the transform around the centre of the target cell, clips to that cell and offsets
	 * the bitmap so (imgx, imgy) lands at (x, y); save and restore keep the transform from
	 * affecting later drawing.
	 */
	private void drawRegion(Graphics g, Image img,int imgx, int imgy, int imgw, int imgh,int type , int x, int y, int xy_flag) {
		g.getCanvas().save();
		switch(type){
		case 3:g.getCanvas().rotate(270f,( imgw/2)+x,( imgh/2)+y );break;
		case 4:g.getCanvas().scale(-1, 1,( imgw/2)+x,( imgh/2)+y );break;
		case 5:g.getCanvas().scale(-1, 1,( imgw/2)+x,( imgh/2)+y );
			g.getCanvas().rotate(270f,( imgw/2)+x,( imgh/2)+y);
			break;
		
		}
		g.getCanvas().clipRect(x, y, x + imgw, y + imgh);
		g.getCanvas().drawBitmap(img.getRealBitmap(), x - imgx, y - imgy, Graphics.tpa);
		g.getCanvas().restore();
	}
	
	/**
	 * Returns true when the caller should drop the bird.
	 */
	public boolean logic(){
		step++;
		if(beingNet) {//打到网上
			// A netted bird does not move and is released 10 steps after setNet() reset step.
			if(step>10)return true;
		}else if(beingHit){//被打中

			// Falling under gravity 5 with integer halving: y grows by yv+2 and yv by 5 each step,
			// so a start of -30 rises and slows until it falls.
			birdY = getS(birdY, birdYv,5, 1);
			birdYv = getLastV(birdYv, 5, 1);
		
		}else//自由飞的处理
		if(step%100>50&&step%100<=90) {
			isStop = true;
	
			birdX += birdStopxv;
			birdY += birdStopyv;
		
			if(step%100==90) {
				isStop = false;
				Random r = new Random();
				birdXv = 0;
				birdYv = 0;
				while(birdXv==0&&birdYv==0){
					// Each axis gets an independent random sign, and the loop retries while both
					// speeds are zero.
					birdXv = (r.nextInt(2)==1?-1:1)*(r.nextInt(maxBirdV-minBirdV)+minBirdV);
					birdYv = (r.nextInt(2)==1?-1:1)*(r.nextInt(maxBirdV-minBirdV)+minBirdV);
				}
				birdStopxv = (byte)(r.nextInt(maxStopV) - maxStopV/2 );
				birdStopyv = (byte)(r.nextInt(maxStopV) - maxStopV/2);
				birdAction = logicdir();		
				if(this.recordAction>12||this.recordAction<-12){
					System.out.println("----------------------------------------变的值有错吗?:"+this.recordAction);
				}
			}
		}else{
			birdX += birdXv;
			birdY += birdYv;
		}
		
		// The 10-step grace lets a bird spawned outside the screen enter before the off-screen
		// test can remove it.
		if (step>10&&(birdX<-birdH			
				||birdY<-birdH
				||birdX>Set.width
				||birdY>(Set.height-SetValues.gameKuang_H))){
			return true;
		}
		// Flying frames go 0, 1, 0, 1, changing every third call, because decrementing below 0
		// wraps to 1; row 2 freezes.
		if(birdFrame!=2){
			birdFrameStep++;
			if(birdFrameStep>2){
				birdFrame--;
				if(birdFrame<0)birdFrame = 1;
				birdFrameStep = 0;
			}
		}
		return false;
	}

	/**
	 * Axis-aligned motion maps straight to 0, 6, 12 or -6; diagonals add a 1..6 slope bucket, e.g.
	 * xv -4, yv -4 gives 3 and xv 4, yv -4 gives 12-3 = 9.
	 */
	public byte logicdir(){
		byte birdAction = 0;
		
		if ( birdXv == 0 && birdYv >0){
			birdAction = -6;
		}else if ( birdXv== 0 && birdYv <0){
			birdAction = 6;
		}else  if( birdXv> 0 && birdYv == 0){
			birdAction = 12;
		}else if ( birdXv<0 && birdYv ==0){
			birdAction = 0;
		}else if ( birdXv>0 && birdYv >0){
			birdAction = (byte)(-6-getActionByV(Math.abs(birdYv),Math.abs(birdXv)));
		
		}else if ( birdXv>0 && birdYv <0){
			birdAction = getActionByV(birdXv,Math.abs(birdYv));	
			birdAction = (byte)(12-birdAction);			
	
		}else if ( birdXv<0 && birdYv <0){
			birdAction = getActionByV(Math.abs(birdXv), Math.abs(birdYv));	
			
		}else if ( birdXv<0 && birdYv >0){
			birdAction = (byte) (getActionByV(Math.abs(birdYv),Math.abs(birdXv))-6);
					
		}
		return birdAction;
	}
	
	private byte getActionByV(int x,int y) {
		// d is ten times y/x truncated, e.g. x 4, y 4 gives 10 and bucket 3, x 2, y 5 gives 25 and
		// bucket 5; logicdir only calls this with a non-zero x.
		int d = (y*10)/x;
		int i = 6;
		if(d>0&&d<=3) {
			i = 1;
		}else if(d>3&&d<=6) {
			i = 2;
		}else if(d>6&&d<=10) {
			i = 3;
		}else if(d>10&&d<=18) {
			i = 4;
		}else if(d>18&&d<=38) {
			i = 5;
		}else {
			i = 6;
		}
		return (byte) i;
	}

	public boolean shot(int x, int y) {
		// An already shot bird ignores further shots.
		if(beingHit)return false;
		// Menu.isRect gets the tap relative to the bird and a box of half the cell size, offset a
		// quarter cell into it.
		beingHit =Menu.isRect(x-birdX, y-birdY, birdW/4, birdH/4, birdW/2, birdH/2);
		if(beingHit){
			birdFrame = 2;
			// The upward kick is ten times the horizontal speed, which logic() then turns into the
			// falling arc.
			birdYv = -Math.abs(birdXv)*10; 
			if(birdKind==B_bird_kind)
				MainCanvas.menu.playSoundPool(GameMID.sc.hb.bird2Id);
			else
				MainCanvas.menu.playSoundPool(GameMID.sc.hb.bird1Id);
		}
		return beingHit;
	}
	public void setNet() {
		if(birdKind==B_bird_kind)
			MainCanvas.menu.playSoundPool(GameMID.sc.hb.bird2Id);
		else
			MainCanvas.menu.playSoundPool(GameMID.sc.hb.bird1Id);
		beingNet = true;
		birdFrame = 2;
		// Restarting step lets the net animation and the 10-step release timer count from zero.
		step=0;
	}

	
	/**
	 * 已知初位移、初速度和加速度,求位移
	 * @param S 初位移
	 * @param Vc 初速度
	 * @param a 加速度
	 * @param time 时间
	 * @return 位移
	 */
	public static int getS(int S,int Vc,int a,int time) {
		// The a*t*t/2 term uses integer division, so for a 5 and t 1 it adds 2.
		return Vc*time+S +a*time*time/2;
	}
	/**
	 * 已知初速度和加速度,求末速度
	 * @param Vc 初速度
	 * @param a 加速度
	 * @param time 时间
	 * @return Vt 末速度
	 */
	public static int getLastV(int Vc,int a,int time) {
		return a*time+Vc;	
	}
	
	
}
