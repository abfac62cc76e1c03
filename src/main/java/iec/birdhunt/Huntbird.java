/*
 * Runs one bird-shooting round: init sets the stage targets and queues pending birds, logic
 * advances the state machine each tick, and draw renders the scene with an overlay for the current
 * state. Key and pointer handlers only record a pending shot with the aim position; logicGame
 * consumes it on the next gaming tick, counts hits per bird kind and passes the net score to
 * logichunt. Birds cycle between v_recordBird countdown records and live Bird objects, so the
 * number of each kind stays constant. Reaching maxHuntNum moves to winstage and then the next
 * stage; running out of bullets or time moves to gameover. initRes must load the images before
 * draw runs.
 */
package iec.birdhunt;

import iec.birdhunt.noncn.R;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Func;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Huntbird {
	//声音
	int bird1Id,bird2Id,shotId;
	/**
	 * logicTime and logicGame run only in gaming; isStart counts startStep up to 50 before
	 * switching to gaming and stamping gameStartTime.
	 */
	final byte isStart=1,winstage=2,wining=4,isWin=5,gameover=6;
	final byte gaming=0;
	boolean isStop=false;
	byte gameState=isStart;
	byte recordState=isStart;
	
	//子弹
	Image bulletImg;
	//鸟
	Vector v_bird,v_recordBird,v_net,v_huntscore;
	//鸟图
	Image w_birdImg,b_birdImg;
	
	//背景图
	Image jungleBackImg,lakeBackImg;
	
	Image pstateImg;
	
	//准心图片
	Image aimImg;
	/**
	 * aimW is half the sheet width because the aim image holds two frames side by side; aimH is
	 * the full height.
	 */
	int aimW,aimH;
	int aimX,aimY;
	/**
	 * isAim picks the second aim frame while input is held; isAimShot is a pending-shot flag that
	 * input sets and logicGame clears, so only one shot is taken per tick.
	 */
	boolean isAim=false,isAimShot=false;
	int aimShotX,aimShotY;
	
	//时间值
	int totalTime=0,maxTime=60;
	/**
	 * gameStartTime is pushed forward by the pause length in keyStop, so paused time never counts
	 * against the clock; stoptime is when the pause began.
	 */
	long gameStartTime,stoptime=0;
	
	//等级
	String stageNo="1";
	Image stageNoImg,stageImg;
	//时间
	Image timeImg,timeNumImg;
	byte huntNo=0;
	int maxHuntNum=10;
	//子弹
	int bulletNum=0,maxBulletNum=15;//子弹
	//鸟的数量
	int w_birdNum=3,b_birdNum=3;
	//游戏模式
	byte gameMode;//游戏模式
	Image gameKuangImg,gameKuangleftImg,gameKuangBirdImg;//游戏框架

	//文字图片
	Image huntNOImg,stageNumImg;
	
	/**
	 * Starts at Set.height/5 when a round ends and shrinks toward zero in logic, sliding the end
	 * word up into place.
	 */
	int startposition=0;//开始文字图片的位置
	/**
	 * Frame counter reused for the intro blink and for the delay after a cleared stage.
	 */
	int startStep=0;
	int stageNumW,stageNumH;
	Image gameWordImg;//文字图片
	/**
	 * netStep counts gaming ticks and netNextStep is the tick at which the next net appears;
	 * netNum limits nets only in STATE_MODE.
	 */
	int netStep=0,netNum=1;
	int netNextStep=0;
	Image netImg;
	
	//暂停
	Image stopMenuImg,stopRestartImg,stopResumeImg;
	/**
	 * Pause-menu cursor for key navigation, wrapping within 0..3.
	 */
	int selectStop=0;
	boolean stopToSettingOrHelp=false;
	
	public Huntbird(byte gameMode){
		this.gameMode=gameMode;
		init(true);
	}
	
	/**
	 * newGame resets to stage 1 and, outside STATE_MODE, to base values; otherwise the stage
	 * number goes up and the mode case below adds to the current values, so difficulty grows with
	 * each call.
	 */
	public void init(boolean newGame){
		aimX=Set.width/2;
		aimY=Set.height/2+50;
		if(newGame){
			stageNo="1";
			selectMode=StageMode.LAKE_MODE;
			if(gameMode!=StageMode.STATE_MODE){
				maxHuntNum=8;
				maxBulletNum=15;
				w_birdNum=2;
				b_birdNum=2;
				maxTime=60;
			}
		}else{
			stageNo=String.valueOf(Integer.parseInt(this.stageNo)+1);
		}
		// The vectors are created once and reused; clearing them keeps birds, nets and score
		// pop-ups from the last round out of the new one.
		if(v_bird==null){
			v_bird=new Vector();
			v_recordBird=new Vector();
			v_net=new Vector();
			v_huntscore=new Vector();
		}else{
			v_bird.removeAllElements();
			v_recordBird.removeAllElements();
			v_net.removeAllElements();
			v_huntscore.removeAllElements();
		}
		gameState=isStart;
		System.out.println("当前等级:"+this.stageNo);
		bulletNum=0;
		huntNo=0;
		selectStop=0;
		startStep=0;
		totalTime=maxTime;
		netStep=0;
		isAimShot=false;
		
		Random r=new Random();
		// The first net appears 50 to 99 gaming ticks after play starts.
		netNextStep=r.nextInt(50)+50;
		switch(gameMode){
		case StageMode.STATE_MODE:
			setbarrier(this.stageNo);
			break;
		case 2:
			break;
		case StageMode.JUNGLE_MODE:
			selectMode=StageMode.JUNGLE_MODE;
			// Each level adds 1 or 2 to the hunt target, one bullet, one bird of the mode's kind
			// capped at 8, and five seconds.
			maxHuntNum+=r.nextInt(2)+1;
			maxBulletNum++;
			w_birdNum++;
			if(w_birdNum>8)w_birdNum=8;
			maxTime+=5;
			// Speed rises one incrBirdV step per ten seconds added: maxTime 65 gives (5)/5/2 = 0
			// steps, 70 gives 1, 75 gives 1, 80 gives 2.
			Bird.maxBirdV=SetValues.maxBirdV+(maxTime-60)/5/2*SetValues.incrBirdV;
			break;
		case StageMode.LAKE_MODE:
			selectMode=StageMode.LAKE_MODE;
			maxHuntNum+=r.nextInt(2)+1;
			maxBulletNum++;
			b_birdNum++;
			if(b_birdNum>8)b_birdNum=8;
			maxTime+=5;
			Bird.maxBirdV=SetValues.maxBirdV+(maxTime-60)/5/2*SetValues.incrBirdV;
			break;
		}
		// Birds are queued as countdown records, not created here; logicGame spawns them over the
		// next ticks.
		for(int i=0;i<w_birdNum;i++){
			addRecordBird(r,Bird.W_bird_kind);
		}
		for(int i=0;i<b_birdNum;i++){
			addRecordBird(r,Bird.B_bird_kind);
		}
		
	}
	/**
	 * Loads one resource group per call so the caller can spread loading out; the images this
	 * class draws come from these groups and must be loaded before draw.
	 */
	public void initRes(int num){
		switch(num){
		case 1://background
			jungleBackImg=Func.crtImg("/gameback_jungle.png");
			lakeBackImg=Func.crtImg("/gameback_lake.png");
			break;
		case 2://游戏框架
			gameKuangImg=Func.crtImg("/gamekuang.png");
			gameKuangleftImg=Func.crtImg("/gamekuang_y1.png");
			bird1Id=MainCanvas.menu.sp.load(GameMID.gm, R.raw.an_bird_1, 1);
			bird2Id=MainCanvas.menu.sp.load(GameMID.gm, R.raw.an_bird_2, 1);
			shotId=MainCanvas.menu.sp.load(GameMID.gm, R.raw.shot, 1);
			break;
		case 3://准心
			aimImg=Func.crtImg("/aim.png");
			aimW=aimImg.getWidth()/2;
			aimH=aimImg.getHeight();
			gameKuangBirdImg=Func.crtImg("/gamekuang_2.png");
			break;
		case 4://时间
			timeImg=Func.crtImg("/time.png");
			timeNumImg=Func.crtImg("/timenum.png");
			
			stopMenuImg=Func.crtImg("/stopmenu.png");
			stopRestartImg=Func.crtImg("/stoprestart.png");
			stopResumeImg=Func.crtImg("/resume.png");
			break;
		case 5://pstate
			pstateImg=Func.crtImg("/pstate.png");
			huntNOImg=Func.crtImg("/huntnum.png");
			stageNoImg=Func.crtImg("/stagenum.png");
			stageImg=Func.crtImg("/stage.png");
			break;
		case 6:
			stageNumImg=Func.crtImg("/undernum.png");
			// The glyph strip has twelve cells: digits 0 to 9, then '+' at index 10 and '-' at 11,
			// as read by drawScore.
			stageNumW=stageNumImg.getWidth()/12;
			stageNumH=stageNumImg.getHeight();
			break;
		case 7:
			b_birdImg=Func.crtImg("/b_bird.png");
			break;
		case 8:
			w_birdImg=Func.crtImg("/w_bird.png");
			break;
		case 9:
			gameWordImg=Func.crtImg("/clear.png");
			netImg=Func.crtImg("/props.png");
			bulletImg=Func.crtImg("/bullet.png");
			break;
		}
	}
	/**
	 * Full reset back to stage 1, leaving pause and turning music back on.
	 */
	private void restart(){
		init(true);
		isStop=false;
		startposition=0;
		
		MainCanvas.menu.playMusic(true);
	}
	/**
	 * init(false) advances the stage number and keeps the current mode values as the base for the
	 * next increase.
	 */
	private void levelUp(){
		init(false);
		gameState=isStart;
		isStop=false;
		startposition=0;
	}
	/**
	 * Each table row is one stage: hunt target, bullets, white birds, black birds, nets, and
	 * maximum bird speed. Past the table, the target and bullets grow with the stage index: stage
	 * 17 (istage 16) gives 18+16 = 34 hunts, 20+16 = 36 bullets and 5 nets. The byte casts keep
	 * only the low eight bits of those sums.
	 */
	private void setbarrier(String stage){
		int istage=Integer.parseInt(stage)-1;
		int[][] barrier={
				{9,17,9,1,1,SetValues.maxBirdV},
				{9,17,1,9,1,SetValues.maxBirdV},
				
				{10,17,9,1,1,SetValues.maxBirdV+SetValues.incrBirdV},
				{10,17,1,9,1,SetValues.maxBirdV+SetValues.incrBirdV},
				
				{11,17,8,2,2,SetValues.maxBirdV+SetValues.incrBirdV},
				{11,17,2,8,2,SetValues.maxBirdV+SetValues.incrBirdV*2},
				
				{13,18,8,2,2,SetValues.maxBirdV+SetValues.incrBirdV*2},
				{13,18,2,8,2,SetValues.maxBirdV+SetValues.incrBirdV*2},
				
				{14,18,7,3,4,SetValues.maxBirdV+SetValues.incrBirdV*3},
				{14,18,3,7,4,SetValues.maxBirdV+SetValues.incrBirdV*3},
				
				{15,19,7,3,4,SetValues.maxBirdV+SetValues.incrBirdV*3},
				{15,19,3,7,4,SetValues.maxBirdV+SetValues.incrBirdV*3},
				
				{16,19,6,4,5,SetValues.maxBirdV+SetValues.incrBirdV*3},
				{16,20,4,6,5,SetValues.maxBirdV+SetValues.incrBirdV*3},
				
				{18,20,6,4,5,SetValues.maxBirdV+SetValues.incrBirdV*3},
				{18,20,4,6,5,SetValues.maxBirdV+SetValues.incrBirdV*3},
		};
		
		if(istage>=barrier.length){
			maxHuntNum=(byte) (barrier[barrier.length-1][0]+istage);
			maxBulletNum=(byte) (barrier[barrier.length-1][1]+istage);
			//鸟
			w_birdNum = 5+(selectMode==StageMode.JUNGLE_MODE?2:0);
			b_birdNum = 5+(selectMode==StageMode.LAKE_MODE?2:0);
			netNum=barrier[barrier.length-1][4]+istage-16;
			Bird.maxBirdV=SetValues.maxBirdV+SetValues.incrBirdV*4;
		}else{
			maxHuntNum=barrier[istage][0];
			maxBulletNum=barrier[istage][1];
			//鸟
			w_birdNum=barrier[istage][2];
			b_birdNum=barrier[istage][3];
			netNum=barrier[istage][4];
			Bird.maxBirdV=barrier[istage][5];
		}
		// The flip makes stages alternate; a new game starts from LAKE_MODE, so stage 1 plays in
		// jungle mode, stage 2 in lake mode, and so on.
		if(selectMode==StageMode.JUNGLE_MODE){
			selectMode=StageMode.LAKE_MODE;
		}else{
			selectMode=StageMode.JUNGLE_MODE;
		}
	}
	/**
	 * In jungle mode white birds score and black birds cost points; in lake mode the reverse. It
	 * also picks the background and the frame icon.
	 */
	byte selectMode;
	/**
	 * The pause screen replaces the whole scene; otherwise the playfield is drawn first and the
	 * state's overlay on top, and wining and isWin add nothing.
	 */
	public void draw(Graphics g){
		if(isStop){
			drawStop(g);
		}else{
			switch(gameState){
			case gaming:
				drawGame(g);
				MainCanvas.menu.drawGameMenu(g);
				break;
			case isStart:
				drawGame(g);
				drawStart(g);
				break;
			case winstage:
				drawGame(g);
				drawwinStage(g);
				break;
			case wining:
				drawGame(g);
				drawWining(g);
				break;
			case isWin:
				drawGame(g);
				drawIsWin(g);
				break;
			case gameover:
				drawGame(g);
				drawGameOver(g);
				MainCanvas.menu.drawGameMenu(g);
				break;
			}
		}
	}
	
	private void drawGame(Graphics g){
		GameMID.sc.drawFiveCloud(g);
		if(selectMode==StageMode.JUNGLE_MODE){
			g.drawImage(jungleBackImg, 0, Set.height-jungleBackImg.getHeight(), 0);
		}else{
			g.drawImage(lakeBackImg, 0, Set.height-lakeBackImg.getHeight(), 0);
			
		}
		int[] net;
		// A bird whose draw returns true is removed and a countdown for a bird of the same kind is
		// queued, keeping each kind's count fixed; stepping i back keeps the loop from skipping
		// the next element.
		for(int i=0;i<v_bird.size();i++){
			Bird bird=(Bird) v_bird.elementAt(i);
			
			if(bird.draw(g)){
				v_bird.removeElementAt(i);
				i--;
				addRecordBird(null,bird.birdKind);
			}
		}
		// Net animation and lifetime advance here, once per draw call rather than per logic tick.
		for(int i=0;i<v_net.size();i++){
			net=(int[]) v_net.elementAt(i);
			int w=netImg.getWidth()/2;
			int h=netImg.getHeight()/2;
			g.setClip(net[0], net[1], w, h);
			// net[3] cycles 0..3, so net[3]/2 gives 0,0,1,1 and the frame column changes every two
			// draws; only the top half of the sheet is shown.
			g.drawImage(netImg, net[0]-net[3]/2*w, net[1], 0);
			net[3]++;
			if(net[3]>3)net[3]=0;
			net[2]--;
			if(net[2]<0){
				v_net.removeElementAt(i);
				i--;
			}
		}
		drawAim(g);
		drawGamekuang(g);
		if(gameMode!=StageMode.STATE_MODE){
			drawTime(g, SetValues.timeX, SetValues.timeY);
		}else{
			drawPstateImg(g, true, stageNo);
		}
		drawPstateImg(g,false,String.valueOf(huntNo));
		// v_huntscore holds pairs: an int[3] of x, y and rise, then the text. Each pop-up rises
		// one pixel per draw until it has risen one glyph height, and the two removals at the same
		// index drop both parts of the pair.
		for(int i=0;i<v_huntscore.size()/2;i++){
			int[] pos=(int[]) v_huntscore.elementAt(i*2);
			drawScore(g, pos[0], pos[1]-pos[2], (String) v_huntscore.elementAt(i*2+1), 0, stageNumW, stageNumH, stageNumImg);
			pos[2]++;
			if(pos[2]>stageNumH){
				v_huntscore.removeElementAt(i*2);
				v_huntscore.removeElementAt(i*2);
				i--;
			}
		}
		
	}
	private void drawAim(Graphics g){
		g.setClip(aimX-aimW/2, aimY-aimH/2, aimW, aimH);
		if(isAim){
			// Shifting the image left by one frame width shows the second frame inside the same
			// clip.
			g.drawImage(aimImg, aimX-aimW/2-aimW, aimY-aimH/2, 0);
		}else{
			g.drawImage(aimImg, aimX-aimW/2 , aimY-aimH/2, 0);
		}
	}
	/**
	 * Builds the frame from slices of one image: the top band of height gameKuang_y, the image's
	 * bottom rows pinned to the screen bottom, and a quarter-height band tiled down the middle,
	 * drawn allh/h+1 times to cover the remaining height.
	 */
	private void drawGamekuang(Graphics g){

		MainCanvas.setClipFullScreen(g);
		int x=0,y=0,w,h,topH=SetValues.gameKuang_y;
		g.setClip(x, y, Set.width, topH);
		g.drawImage(gameKuangImg, x, y, 0);
		if(gameMode!=StageMode.STATE_MODE){
			g.setClip(x, y, gameKuangleftImg.getWidth(), gameKuangleftImg.getHeight());
			g.drawImage(gameKuangleftImg, x, y, 0);
		}
		w=gameKuangBirdImg.getWidth();
		h=gameKuangBirdImg.getHeight()/2;
		g.setClip(Set.width-w, y, w, h);//right
		// The icon sheet holds two stacked frames: the top one for jungle mode, the bottom one for
		// lake mode.
		if(selectMode==StageMode.JUNGLE_MODE){
			g.drawImage(gameKuangBirdImg, Set.width-w, y, 0);
		}else{
			g.drawImage(gameKuangBirdImg, Set.width-w,y-h, 0);
		}
		h=gameKuangImg.getHeight();
		int h1=h/4;
		g.setClip(x, Set.height-(h-topH-h1), Set.width, h-topH-h1);
		g.drawImage(gameKuangImg, x, Set.height-h, 0);
		
		y+=topH;
		h/=4;
		int allh=Set.height-topH*2;
		for(int i=0;i<allh/h+1;i++){
			g.setClip(x, y+i*h, Set.width, h);
			g.drawImage(gameKuangImg, x, y+i*h-topH, 0);
		}
	
	}
	/**
	 * Shows totalTime as MM:SS from an eleven-cell strip whose cell 10 is the separator; 75
	 * seconds gives 0, 1, separator, 1, 5, read as 01:15. The five cells are centered under the
	 * label.
	 */
	private void drawTime(Graphics g,int x,int y){
		MainCanvas.setClipFullScreen(g);
		int w=timeNumImg.getWidth()/11;
		int h=timeNumImg.getHeight();
		g.drawImage(timeImg, x, y, 0);
		x+=(timeImg.getWidth()-w*5)/2;
		y+=timeImg.getHeight();
		int glyph=(totalTime%6000)/600;
		g.setClip(x, y, w, h);
		g.drawImage(timeNumImg, x-w*glyph, y, 0);
		
		x+=w;
		glyph=(totalTime%600)/60;
		g.setClip(x, y, w, h);
		g.drawImage(timeNumImg, x-w*glyph, y, 0);
		
		x+=w;
		glyph=10;
		g.setClip(x, y, w, h);
		g.drawImage(timeNumImg, x-w*glyph, y, 0);
		
		x+=w;
		glyph=(totalTime%60)/10;
		g.setClip(x, y, w, h);
		g.drawImage(timeNumImg, x-w*glyph, y, 0);
		
		x+=w;
		glyph=totalTime%10;
		g.setClip(x, y, w, h);
		g.drawImage(timeNumImg, x-w*glyph, y, 0);
		MainCanvas.setClipFullScreen(g);
	}
	
	/**
	 * pstateImg holds two rows, the stage label on top and the hunt label below; label and digits
	 * together are centered, and the hunt row also gets the bullet bar beneath it.
	 */
	private void drawPstateImg(Graphics g,boolean stage,String string){
		int x=(Set.width-pstateImg.getWidth()-string.length()*stageNumW)/2;
		int y;
		if(stage){
			y=SetValues.stageY;
		}else{
			y=SetValues.huntY;
		}
		int w=pstateImg.getWidth();
		int h=pstateImg.getHeight()/2;
		g.setClip(x, y, w, h);
		g.drawImage(pstateImg, x, y-(stage?0:1)*h, 0);
		
		drawScore(g, x+w, y+(h-stageNumH)/2, string, 1, stageNumW, stageNumH, stageNumImg);
		if(!stage){
			drawbar(g,Set.width/2,y+h);
		}
	}
	/**
	 * The red bar is the full capacity; the yellow bar on top shrinks by barW/maxBulletNum per
	 * bullet fired. With a 100-pixel bar and 16 bullets each shot removes 6 pixels, and the yellow
	 * is skipped once every bullet is spent.
	 */
	private void drawbar(Graphics g,int barx,int bary){
		int x=barx-(bulletImg.getWidth()+SetValues.barW)/2,y=bary+(Set.height-bary-SetValues.barH)/2;
		g.drawImage(bulletImg, x, y+(SetValues.barH-bulletImg.getHeight())/2, 0);
		x+=bulletImg.getWidth()+2;
		g.setColor(0xff0000);
		g.fillRect(x,y,SetValues.barW,SetValues.barH);
		int w=SetValues.barW/maxBulletNum;
		g.setColor(0xFFF220);
		if(maxBulletNum!=bulletNum){
			g.fillRect(x,y,SetValues.barW-bulletNum*w,SetValues.barH);
		}
	}
	
	/**
	 * Four rows, each a quarter of the inner box height: resume, restart, main menu, then an icon
	 * row split into thirds. pointerPressed hit-tests with the same geometry, so both must change
	 * together.
	 */
	private void drawStop(Graphics g){
		GameMID.sc.drawBack(g);
		MainCanvas.menu.drawKuang(g, 0, 0, 0, null);
		int x = MainCanvas.menu.kuang_x+SetValues.kuang_bian, y = MainCanvas.menu.kuang_y+SetValues.kuang_up_bian, w = MainCanvas.menu.kuangImg.getWidth()-SetValues.kuang_bian*2, h = MainCanvas.menu.kuang_h - SetValues.kuang_bian-SetValues.kuang_up_bian;
		MainCanvas.menu.drawTitle(g, 0, y-SetValues.kuang_up_bian, Set.width, SetValues.kuang_up_bian, 5);
		
		final int ah=h/4;
		w= MainCanvas.menu.kuangImg.getWidth()-SetValues.kuang_bian*2;
		y+=ah/10;
		g.drawImage(stopResumeImg, (w-stopResumeImg.getWidth())/2+x, (ah-stopResumeImg.getHeight())/2+y, 0);
		y+=ah;
		g.drawImage(stopRestartImg, (w-stopRestartImg.getWidth())/2+x, (ah-stopRestartImg.getHeight())/2+y, 0);
		y+=ah;
		g.drawImage(stopMenuImg, (w-stopMenuImg.getWidth())/2+x, (ah-stopMenuImg.getHeight())/2+y, 0);
		y+=ah;
		w/=3;
		MainCanvas.menu.drawIcon(g, x+w*0, y, w, ah, 5);
		MainCanvas.menu.drawIcon(g, x+w*1, y, w, ah, MainCanvas.menu.soundSet+1);
		MainCanvas.menu.drawIcon(g, x+w*2, y, w, ah, MainCanvas.menu.musicSet+3);
	}
	private void drawStart(Graphics g){
		
		// Skipping the draw during ticks 31–34, 41–42 and 47 makes the intro text blink before
		// play starts at tick 51.
		if(!((startStep>30&&startStep<35)||(startStep>40&&startStep<43)||(startStep>46&&startStep<48))){
			if(gameMode==StageMode.STATE_MODE){
				int x=(Set.width-stageImg.getWidth()-stageNo.length()*stageNumW)/2;
				int y=Set.height*2/5;
				int w=stageImg.getWidth();
				// stageImg has three stacked rows: the stage label and the two pieces drawn before
				// and after the hunt target.
				int h=stageImg.getHeight()/3;
				g.setClip(x,y, w, h);
				g.drawImage(stageImg, x,y, 0);
				drawScore(g, x+w, y, stageNo, 1, stageNoImg.getWidth()/10, stageNoImg.getWidth(), stageNoImg);
				
				String string=String.valueOf(maxHuntNum);
				int ww=huntNOImg.getWidth()/10;
				x=(Set.width-stageImg.getWidth()*2-string.length()*ww)/2;
				y+=h+2;
				g.setClip(x, y,w, h);
				g.drawImage(stageImg, x,y-h, 0);
				drawScore(g, x+w, y+(h-huntNOImg.getHeight())/2, string, 1, ww, huntNOImg.getHeight(), huntNOImg);
				
				g.setClip(x+w+string.length()*ww, y, w, h);
				g.drawImage(stageImg, x+w+string.length()*ww, y-h-h, 0);
			}else{
				int x=(Set.width-timeImg.getWidth())/2;
				int y=Set.height*2/5;
				drawTime(g, x, y);
				
				String string=String.valueOf(maxHuntNum);
				int ww=huntNOImg.getWidth()/10;
				x=(Set.width-stageImg.getWidth()*2-string.length()*ww)/2;
				y+=timeNumImg.getHeight()+timeImg.getHeight()+2;
				int w=stageImg.getWidth();
				int h=stageImg.getHeight()/3;
				g.setClip(x, y,w, h);
				g.drawImage(stageImg, x,y-h, 0);
				drawScore(g, x+w, y+(h-huntNOImg.getHeight())/2, string, 1, ww, huntNOImg.getHeight(), huntNOImg);
				g.setClip(x+w+string.length()*ww, y, w, h);
				g.drawImage(stageImg, x+w+string.length()*ww, y-h-h, 0);
			}
		}
	}
	private void drawGameOver(Graphics g){
		drawGameword(g, 0);
	}
	
	private void drawWining(Graphics g){
		
	}
	
	private void drawIsWin(Graphics g){
		
	}
	
	private void drawwinStage(Graphics g){
		drawGameword(g, 1);
	}
	/**
	 * Row 0 of the word image is drawn for game over and row 1 for a cleared stage, offset down by
	 * startposition while it slides in.
	 */
	private void drawGameword(Graphics g,int i){
		int w=gameWordImg.getWidth();
		int h=gameWordImg.getHeight()/2;
		int x=(Set.width-w)/2;
		int y=Set.height*2/5+startposition;
		g.setClip(x, y, w, h);
		g.drawImage(gameWordImg, x, y-i*h, 0);
	}

	/**
	 * Draws each character through a clip one cell wide, offsetting the strip so the wanted cell
	 * lands in it; for "+3", '+' shows cell 10 at x and '3' is drawn at x+intw-3*intw. Sign cells
	 * are placed as if at index 0, which fits logichunt's strings where the sign leads. Align 2
	 * centers, 3 right-aligns, anything else draws left-aligned.
	 */
	public static void drawScore(Graphics g,int x,int y,String string,int align,int intw,int inth,Image img){
		if(string!=null){
			if(align==2){//中心
				x-=string.length()*intw>>1;
				y-=inth>>1;
			}else if(align==3){//右
				x-=string.length()*intw;
			}
			for(int i=0;i<string.length();i++){
				char glyph=string.charAt(i);
				g.setClip(i*intw+x, y, intw, inth);
				if(glyph=='+'){
					g.drawImage(img,x-intw*10, y, 0);
				}else if(glyph=='-'){
					g.drawImage(img,x-intw*11, y, 0);
				}else{
					g.drawImage(img,i*intw+x-(glyph-48)*intw, y, 0);
				}
			}
			MainCanvas.setClipFullScreen(g);
		}
	}
	/**
	 * Runs once per tick; everything stops while paused.
	 */
	public void logic(){
		if(!isStop){
			switch(gameState){
			case gaming:
				logicTime();
				logicGame();
				break;
			case isStart:
				startStep++;
				if(startStep>50){
					gameState=gaming;
					gameStartTime=System.currentTimeMillis();
				}
				break;
			case winstage:
				// The word slides by a tenth of its remaining offset, or by 2 once under 10, so 64
				// goes 58, 53, 48 and so on; after it lands, 11 more ticks pass before the next
				// stage loads.
				if(startposition<10){
					startposition-=2;
				}else{
					startposition-=startposition/10;
				}
				if(startposition<=0){
					startposition=0;
					startStep++;
					if(startStep>10){
						levelUp();
					}
				}
				break;
			// Game over only slides the word in; leaving is done through the pause menu.
			case gameover:
				if(startposition>0){
					if(startposition<10){
						startposition-=2;
					}else{
						startposition-=startposition/10;
					}
				}
				break;
			}
		}
	}
	/**
	 * Elapsed whole seconds since play began, less an extra five: with maxTime 65, ten seconds in
	 * gives 50. STATE_MODE has no clock.
	 */
	private void logicTime(){
		if(gameMode!=StageMode.STATE_MODE){
		totalTime=maxTime-(int)((System.currentTimeMillis()-gameStartTime)/1000)-5;
		if(totalTime<=0){
			gameState=gameover;
			startStep=0;
			startposition=Set.height/5;
		}
		}
	}
	/**
	 * A pending shot first checks the nets: aiming inside the central half of a net catches every
	 * bird on screen and uses no bullet. Otherwise one bullet is spent and each bird tests the
	 * shot at the captured position. Either way the score change is the favored kind's count minus
	 * the other kind's.
	 */
	private void logicGame(){
		if(isAimShot){
			MainCanvas.menu.playSoundPool(shotId);
			boolean isshot=false;
			for(int i=0;i<v_net.size();i++){
				int[] net=(int[]) v_net.elementAt(i);
				int w=netImg.getWidth()/2;
				int h=netImg.getHeight()/2;
				if(Menu.isRect(aimX, aimY, net[0]+w/4, net[1]+h/4, w/2,h/2)){
					int whitenum=0,blacknum=0;
					for(int j=0;j<v_bird.size();j++){
						Bird bird=(Bird) v_bird.elementAt(j);
						bird.setNet();
						if(bird.birdKind==Bird.B_bird_kind){
							blacknum++;
						}else{
							whitenum++;
						}
					}
					if(selectMode==StageMode.JUNGLE_MODE){
						logichunt(whitenum-blacknum);
					}else{
						logichunt(blacknum-whitenum);
					}
					v_net.removeElementAt(i);
					isshot=true;
					break;
				}
			}
			
			if(!isshot){
				bulletNum++;
				int whitenum=0,blacknum=0;
				for(int i=0;i<v_bird.size();i++){
					Bird bird=(Bird) v_bird.elementAt(i);
					if(bird.shot(aimShotX, aimShotY)){
						if(bird.birdKind==Bird.B_bird_kind){
							blacknum++;
						}else{
							whitenum++;
						}
					}
				}
				if(selectMode==StageMode.JUNGLE_MODE){
					logichunt(whitenum-blacknum);
				}else{
					logichunt(blacknum-whitenum);
				}
				// The out-of-ammo check runs after the shot has been scored.
				if(bulletNum>=maxBulletNum){
					gameState=gameover;
					startStep=0;
					startposition=Set.height/5;
				}
			}
			isAimShot=false;
		}
		
		// Each record counts down once per tick; a delay of 1..50 spawns the bird 2 to 51 ticks
		// later.
		for(int i=0;i<v_recordBird.size();i++){
			int[] record=(int[]) v_recordBird.elementAt(i);
			record[0]--;
			if(record[0]<0){
				Bird bird=new Bird((byte) record[1]);
				v_bird.addElement(bird);
				v_recordBird.removeElementAt(i);
				i--;
			}
		}
		logicNet();
	}

	/**
	 * STATE_MODE spawns only while the stage's net allowance lasts, at least 100 ticks apart;
	 * other modes spawn without limit, at least 200 ticks apart.
	 */
	private void logicNet(){
		if(gameMode==StageMode.STATE_MODE){
			if(netNum>0){
				newNet(100);
			}
		}else{
			newNet(200);
		}
	}
	private void newNet(int minGap){
		netStep++;
		if(netStep>=netNextStep){
			Random r=new Random();
			int[] net=new int[4];
			// Nets land in the middle half of the width and in the middle half of the play height
			// above the frame; each lasts 40 to 79 draws.
			net[0]=Set.width/4+r.nextInt(Set.width/2);
			net[1]=(Set.height-SetValues.gameKuang_H)/4+r.nextInt((Set.height-SetValues.gameKuang_H)/2);
			net[2]=r.nextInt(40)+40;
			v_net.addElement(net);
			netNextStep=r.nextInt(100)+minGap+netStep;
			System.out.println("有网:"+net[0]+":"+net[1]+" :"+netStep+"下一次:"+netNextStep);
			netNum--;
		}
	}
	/**
	 * Negative changes can pull huntNo down but it is clamped at zero, and in that case no pop-up
	 * is shown and no win is checked. A minus pop-up starts one glyph further right.
	 */
	private void logichunt(int change){
		if(change!=0){
			huntNo+=change;
			if(huntNo<0){
				huntNo=0;
			}else{
				String string;
				if(change<0){
					string="-"+Math.abs(change);
				}else{
					string="+"+change;
				}
				int[] pos=new int[3];
				int x=Set.width/2,y=SetValues.huntY;
				x+=pstateImg.getWidth()/2;
				pos[0]=x+(change<0?stageNumW:0);
				pos[1]=y;
				v_huntscore.addElement(pos);
				v_huntscore.addElement(string);
				if(huntNo>=maxHuntNum){
					gameState=winstage;
					startStep=0;
					startposition=Set.height/5;
				}
			}
		}
	}
	/**
	 * A null Random gets a fresh one, letting drawGame queue replacements without passing a
	 * generator.
	 */
	private void addRecordBird(Random r,byte birdColor){
		Random rr;
		if(r==null){
			rr=new Random();
		}else{
			rr=r;
		}
		int[] record=new int[2];
		record[0]=rr.nextInt(50)+1;
		record[1]=birdColor;
		
		v_recordBird.addElement(record);
	}

	/**
	 * Input is ignored during the intro. In gaming and game over, the left soft key pauses and
	 * fire or key code 53 (MIDP's KEY_NUM5) queues one shot, unless one is already pending.
	 */
	public void keyPressed(int keyCode){
		if(isStop){
			keyStop(keyCode);
		}else{
			switch(gameState){
			case isStart:
				break;
			case gaming:
			case gameover:
				switch(keyCode){
				case Set.SOFT_L:
					isStop=true;
					stoptime=System.currentTimeMillis();
					MainCanvas.menu.playMusic(false);

					break;
				case Set.KEY_FIRE:
				case 53:
					if(!isAimShot){
						isAim=true;
						isAimShot=true;
						aimShotX=aimX;
						aimShotY=aimY;
					}
					break;
				}
				break;
			}
		}
	}
	private void keyStop(int keyCode){
		switch(keyCode){
		case Set.SOFT_L:
			isStop=false;
			MainCanvas.menu.playMusic(true);
			// Adding the pause length to the start time keeps the remaining time unchanged across
			// the pause.
			gameStartTime+=System.currentTimeMillis()-stoptime;
			break;
		case Set.KEY_UP:
		case 50://上选择
			selectStop--;
			if(selectStop<0){
				selectStop=3;
			}
			break;
		case Set.KEY_DOWN:
		case 56://下选择
			selectStop++;
			if(selectStop>3){
				selectStop=0;
			}
			break;
		case Set.KEY_FIRE:
		case 53:
			// Key selection order is restart, music settings, help, main menu; the pointer handler
			// picks these by setting selectStop first.
			switch(selectStop){
			case 0:
				restart();
				break;
			case 1:
				stopToSettingOrHelp=true;
				MainCanvas.menu.musicsRecord=MainCanvas.menu.musicSet;
				MainCanvas.menu.loadRes(4);
				GameMID.sc.status=GameMID.sc.MainMenu;
				MainCanvas.menu.status=MainCanvas.menu.Music;
				break;
			case 2:
				stopToSettingOrHelp=true;
				MainCanvas.menu.sethelpT(1);
				GameMID.sc.status=GameMID.sc.MainMenu;
				MainCanvas.menu.status=MainCanvas.menu.Help;
				break;
			case 3:
				GameMID.sc.toFromto=MainCanvas.BACK;
				GameMID.sc.status=GameMID.sc.Loading;
				MainCanvas.menu.status=MainCanvas.menu.MainMenu;
				break;
			}
			break;
		}
	}
	public void keyReleased(int keyCode){
		isAim=false;
	}
	
	/**
	 * A tap outside pause in gaming moves the aim to the tap and fires there; in the pause box,
	 * rows map to resume, restart and main menu, and the icon row's thirds to help, sound toggle
	 * and music toggle, each toggle saved at once.
	 */
	public void pointerPressed(int x,int y){
		if(MainCanvas.menu.leftKey(x, y)&&!isStop){
			keyPressed(Set.SOFT_L);
		}else if(isStop){
			int xx=MainCanvas.menu.kuang_x,yy=MainCanvas.menu.kuang_y+SetValues.kuang_up_bian,w=MainCanvas.menu.kuangImg.getWidth(),h=MainCanvas.menu.kuang_h-SetValues.kuang_bian-SetValues.kuang_up_bian;
			if(Menu.isRect(x, y, xx, yy, w, h)){
				h=h/4;
				yy+=h/10;
				int i=y-yy;
				if(i>0){
					i=i/h;
					if(i==0){
						MainCanvas.menu.playSoundClick();
						keyPressed(Set.SOFT_L);
					}else if(i==1){
						MainCanvas.menu.playSoundClick();
						selectStop=0;
						keyPressed(Set.KEY_FIRE);
					}else if(i==2){
						MainCanvas.menu.playSoundClick();
						selectStop=3;
						keyPressed(Set.KEY_FIRE);
					}else if(i==3){
						if(x-xx>0){
							i=(x-xx)/(w/3);
							if(i==0){
								MainCanvas.menu.playSoundClick();
								selectStop=2;
								keyPressed(Set.KEY_FIRE);
							}else if(i==1){
								MainCanvas.menu.playSoundClick();
								if(MainCanvas.menu.soundSet==1){
									MainCanvas.menu.soundSet=0;
									MainCanvas.menu.saveMusicRms(MainCanvas.menu.soundSet, MainCanvas.menu.musicSet);
								}else{
									MainCanvas.menu.soundSet=1;
									MainCanvas.menu.saveMusicRms(MainCanvas.menu.soundSet, MainCanvas.menu.musicSet);
								}
							}else{
								MainCanvas.menu.playSoundClick();
								if(MainCanvas.menu.musicSet==1){
									MainCanvas.menu.musicSet=0;
									MainCanvas.menu.saveMusicRms(MainCanvas.menu.soundSet, MainCanvas.menu.musicSet);
								}else{
									MainCanvas.menu.musicSet=1;
									MainCanvas.menu.saveMusicRms(MainCanvas.menu.soundSet, MainCanvas.menu.musicSet);
								}
							}
						}
					}
				}
			}
		}else{
			switch(gameState){
			case gaming:
				aimX=x;
				aimY=y;
				keyPressed(Set.KEY_FIRE);
				break;
			}
		}
	}
	
	/**
	 * Dragging does not move the aim; only a tap repositions it.
	 */
	public void pointerDragged(int x,int y){
		
	}
	/**
	 * Releasing returns the aim to its normal frame; keyReleased does the same for keys.
	 */
	public void pointerReleased(int x,int y){
		isAim=false;
	}
	
	
}
