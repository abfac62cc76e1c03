/*
 * Wraps a string into lines that fit a width and paints them centred in a clipped area that can be
 * scrolled vertically. onAreaChange() rewraps via getSubsection() and sets the largest scroll
 * offset; drag() and paint() both keep the offset within 0..maxOff. Text shorter than the area is
 * centred vertically and ignores the offset. onAreaChange() must be called again whenever the area
 * changes.
 */
package iec.birdhunt;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class DragText {


	/**
	 * 可拖动文本的初始化处理
	 * @param text 文本
	 * @param x 显示区域x
	 * @param y 显示区域y
	 * @param w 显示区域宽度
	 * @param h 显示区域高度
	 * @param f 字体
	 */
	public DragText(String text, int x, int y, int w, int h, Font f) {
		this.text = text;
		this.font = f;
		// Lines are spaced two pixels wider than the font height.
		this.lineH = font.getHeight()+2;
		onAreaChange(x, y,w,h);
		
	}
	/**
	 * Field initializers run before the constructor body, so the lines built by onAreaChange() are
	 * not overwritten by this empty Vector.
	 */
	private Vector textV = new Vector();//像素分割后的String vector
	private int startOff = 0;//显示开始位置
	private int maxOff= 0;//拖动到底时的位置
	private int areaX,areaY;//显示区域的起始位置
	private int areaW,areaH;//显示区域的宽度和高度
	private String text;
	private Font font;
	private int lineH;//当前字库上的行高

	public void paint(Graphics g){
		g.setClip(areaX,areaY,areaW,areaH);
		// Clamped again here because maxOff may have shrunk since the last drag.
		if(startOff>maxOff){
			startOff = maxOff;
		}
		if(startOff<0){
			startOff = 0;
		}
		Font f = g.getFont();
		g.setFont(font);
		int y = areaY-startOff;
		//将像素分割后的string vector中的东西，画出来
		if(areaH>lineH*textV.size()){
			y = areaY+(areaH-lineH*textV.size())/2;
		}
		for(int i=0;i<textV.size();i++){
			// Lines wholly above the area are skipped, and the loop stops once y passes its
			// bottom.
			if(font.getHeight()+y>areaY){
				String str = (String)textV.elementAt(i);
				g.drawString(str, areaX+(areaW-font.stringWidth(str))/2, y, 0);
			}
			y+=lineH;
			if(y>areaY+areaH){
				break;
			}
			
		}
		g.setFont(f);
	}
	/**
	 * 改变拖动位置,拖动
	 * @param dragH 拖动高,正数向下，负数向上
	 */
	public void drag(int dragH){
		startOff = startOff+dragH;
		if(startOff>maxOff){
			startOff = maxOff;
		}
		if(startOff<0){
			startOff = 0;
		}
	}
	
	/**
	 * 文本显示区域发生改变
	 * @param X 显示区域x
	 * @param Y 显示区域y
	 * @param W 显示区域宽度
	 * @param H 显示区域高度
	 */
	public void onAreaChange(int X,int Y,int W,int H){
		this.areaX = X;
		this.areaY = Y;
		this.areaW = W;
		this.areaH = H;
		textV = getSubsection(this.text, this.font, this.areaW, " ");  
		// E.g. 10 lines of height 20 in an area 150 high allow scrolling by 50.
		this.maxOff = textV.size()*this.lineH-this.areaH;
		if(this.maxOff<0){
			this.maxOff = 0;
		}
		
	}
	
	/**
	 * 对当前的string,使用指定字库;按指定的像素,进行分割
	 * @param strSource String源
	 * @param font 字库
	 * @param width 行像素宽
	 * @param strSplit 分割符,如段落后面，英文的空格(可放在单词的后面)...之类的
	 * @return 分割后的Vector
	 */
	public static Vector getSubsection(String strSource,Font font,int width,String strSplit){
		Vector vector = new Vector();
		// LastLength keeps the previous line's length as the starting guess for the next line.
		int i,j,step,LastLength = 1;
		String temp = strSource;              
		try{
			while(!temp.equals("")){
		    	i = temp.indexOf("\n");
		    	// A newline ends the line only if the text before it fits the width.
		    	if(i>0 && font.stringWidth(temp.substring(0, i))>width)
		    		i = -1;
				if(i==-1){                 
		   			if(LastLength>temp.length())
		   				i = temp.length();
		   			else{
		   				j = LastLength;
		   				// Steps down or up from the guess until the prefix of length i fits and
		   				// i+1 does not.
		   				if(font.stringWidth(temp.substring(0,j))>width)	
		   					step = -1;	
		   				else	
		   					step = 1;
			   			i = j;
		   				if(i<temp.length()){
		   					do{
		   						if(font.stringWidth(temp.substring(0,i))<=width&&font.stringWidth(temp.substring(0,i+1))>width)
		   							break;
		   						else
		   							i+=step;         
		   					}while(i!=temp.length());        
			   			}
		   			}
		   			// Moves the break back to just after the last separator; if none is found, the
		   			// break stays at the width limit.
		   			if(!strSplit.equals("")){         
		   				j = i;
		   				if(i<temp.length()){         
		   					do 
		   						if(strSplit.indexOf(temp.substring(i-1,i))!=-1)
		   							break;  
		   					while(--i!=0);        
		   					if(i==0)
		   						i = j;              
		   				}         
		   			} 
		   		}
			
		   		LastLength = i;
		   		vector.addElement(temp.substring(0,i));
		   		if(i==temp.length())
		  			temp = "";
		   		else{
		   			temp = temp.substring(i);
		   			// A newline at the break is consumed so the next line does not start with it.
		   			if(temp.substring(0,1).equals("\n"))
		   				temp = temp.substring(1);         
		   		}
			}
		}
		catch(Exception exception){  
			// Any exception ends wrapping, and only the lines found so far are returned.
			System.out.println("getSubsection:"+exception);
		}  
		return vector;
	
	}
	/**
	 * 重置拖动位移
	 */
	public void resetDrag(){
		startOff = 0;	
	}
	
}
