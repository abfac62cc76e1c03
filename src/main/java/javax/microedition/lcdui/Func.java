/*
 * Provides helpers for the device layer: random numbers, a paced sleep, bitmap and image loading,
 * and text wrapping. Both wrapping methods share one static Paint sized to the font height on each
 * call, so measured widths are in the same units as width.
 */
package javax.microedition.lcdui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.midlet.MIDlet;

public class Func {
	static int FrameRate = 15;

	static Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Inclusive at both ends in either order: for 3 and 7, n is 5, scaling gives 0 to 4, and
	 * adding 3 gives 3 to 7.
	 */
	public static int getRandom(int min, int max) {		
		int n = Math.abs(max - min) + 1;
		n = (int) (n * Math.random());
		return n + Math.min(min, max);
	}
	/**
	 * The result runs from startF up to but not including endF, since Math.random stays below 1.
	 */
	public static float getRandom(float startF, float endF){
		return (float)(startF+Math.random()*(endF-startF));
	}	
	/**
	 * Waits at least s milliseconds in FrameRate-sized sleeps, so it can overrun by up to one
	 * sleep; an interrupt ends the wait early without notice.
	 */
	public static void slp(long s) {
		try {
			long cur = System.currentTimeMillis();
			while(System.currentTimeMillis() - cur < s){				
				Thread.sleep(FrameRate);
			}
		} catch (InterruptedException e) { }
	}
	protected static Bitmap crtImg(Bitmap bitmap, Context context, int id){
		if(bitmap==null){
			Bitmap img = BitmapFactory.decodeResource(		
					context.getResources(), id);			
			return img;
		}
		return bitmap;
	}	
	
	protected static Bitmap crtImg(Context context, int id){	
		return BitmapFactory.decodeResource(		
				context.getResources(), id);
	}	
	protected static Bitmap crtBit(String resName){		
		Bitmap img = null;	
		try {
			// resName must be non-empty; the added slash means 'gamemenu.png' and '/gamemenu.png'
			// both open asset res/gamemenu.png. A failed open logs the path and returns null.
			if(resName.charAt(0) != '/'){
				resName = "/"+resName;
			}

			InputStream is = MIDlet.self.getAssets().open("res"+resName);
			img = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			Log.i("Invalid Img path", resName);
		}
		return img;
	}		

	

	public static Image crtImg(String path){
		return Image.createImage(path);
	}	
	public static Image crtImg(int id){
		return Image.createImage(id);
	}	
	// Splits text into lines no wider than width, preferring breaks after characters in strSplit
	public static Vector<String> getSubsection(String strSource, Font f, int width, String strSplit){
		Vector<String> vector = new Vector<String>();
		
		String temp = strSource;
		mTextPaint.setColor(Color.WHITE);
		mTextPaint.setTextSize(f.getHeight());
		int i;
		int LastLength=1,step;
		try {		
			while (!temp.equals("")) {
				// Each pass cuts one line: up to the next newline when that text fits, otherwise
				// the longest prefix that fits, searched from the previous line's length.
				i=temp.indexOf("\n");
				if(i>0){
					if((int)mTextPaint.measureText(temp.substring(0, i)) > width){
						i=-1;
					}
				}
				if (i==-1){
					if(LastLength>temp.length())
						LastLength=temp.length();
					i=LastLength;
					if ((int) mTextPaint.measureText(
							temp.substring(0, i)) > width) {
						step=-1;		
					}else{
						step=1;
					}
					if(i<temp.length()){
						// Steps i one character at a time until prefix i fits and prefix i+1 does
						// not, or the end of the text is reached.
						while ((int) mTextPaint.measureText(
								temp.substring(0, i)) > width
								||(int) mTextPaint.measureText(
								temp.substring(0, i+1)) <= width) {		
							i=i+step;	
							if (i == temp.length()){
								break;
							}
						}
					}

					if(!strSplit.equals("")){
						int j=i;
						if(i<temp.length()){
							// Backs up to just after the last character found in strSplit, keeping
							// the hard break at j if there is none. At one unit per character and
							// width 11, 'aaaa bbbb cccc' first fits 11 characters, then backs to
							// 10, after the space.
							while (strSplit.indexOf(temp.substring(i-1, i))==-1) {
								i = i - 1;
								if (i == 0) {
									i = j;
									break;
								}
							}
						}
					}
				}
				LastLength=i;
				vector.addElement(temp.substring(0, i));

				if(i==temp.length())
					temp="";
				else{
					temp = temp.substring(i);	
					if(temp.substring(0, 1).equals("\n")){
						temp = temp.substring(1);			
					}
				}					
			}				
		}catch (Exception e) {
			e.printStackTrace();
		}			
		mTextPaint.setColor(Color.WHITE);
		return vector;
	}
	

	public static Vector<String> getSubsectionWithE(String strSource, Font f, int width, String strSplit){
		Vector<String> vector = new Vector<String>();
		
		String temp = strSource;
		mTextPaint.setColor(Color.WHITE);
		mTextPaint.setTextSize(f.getHeight());
		int i;
		int LastLength=1,step;
		try {		
			while (!temp.equals("")) {
				i=temp.indexOf("\n");
				if(i>0){
					if((int)mTextPaint.measureText(temp.substring(0, i)) > width){
						i=-1;
					}
				}
				if (i==-1){
					if(LastLength>temp.length())
						LastLength=temp.length();
					i=LastLength;
					if ((int) mTextPaint.measureText(
							temp.substring(0, i)) > width) {
						step=-1;		
					}else{
						step=1;
					}
					if(i<temp.length()){
						while ((int) mTextPaint.measureText(
								temp.substring(0, i)) > width
								||(int) mTextPaint.measureText(
								temp.substring(0, i+1)) <= width) {		
							i=i+step;	
							if (i == temp.length()){
								break;
							}
						}
					}

					if(!strSplit.equals("")){
						int j=i;
						if(i<temp.length()){
							while (strSplit.indexOf(temp.substring(i-1, i))==-1) {
								i = i - 1;
								if (i == 0) {
									i = j;
									break;
								}
							}
						}
					}
				}
				LastLength=i;
				// Unlike getSubsection, a line that stopped at an explicit newline keeps a
				// trailing \n, so callers can tell paragraph ends from wrapped breaks.
				if(i!=temp.length()&&temp.substring(i, i+1).equals("\n"))
					vector.addElement(temp.substring(0, i)+"\n");
				else
					vector.addElement(temp.substring(0, i));

				if(i==temp.length())
					temp="";
				else{
					temp = temp.substring(i);	
					if(temp.substring(0, 1).equals("\n")){
						temp = temp.substring(1);			
					}
				}					
			}				
		}catch (Exception e) {
			e.printStackTrace();
		}			
		mTextPaint.setColor(Color.WHITE);
		return vector;
	}

}
