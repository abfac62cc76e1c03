/*
 * Wraps one Android MediaPlayer behind a player interface with state constants, volume levels from
 * 0 to maxVol, and replays driven by the completion callback.
 */
package javax.microedition.lcdui;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;

public class MusicPlayer implements MediaPlayer.OnCompletionListener {
	public static final int UNREALIZED = 1;
	public static final int REALIZED = 2;
	public static final int PREFETCHED = 3;
	public static final int STARTED = 4;
	public static final int CLOSED = 5;
	public static final int IMMENSITY = -1;
	
	
	public int playCount;
	boolean hide  = false;
	Activity activity;
	private MediaPlayer mpl;
	int maxVol = 100;
	int curVol = 0;	
	boolean notActive;
	boolean looping = false;
	public MusicPlayer(Activity c) {	
		activity = c;		
	}
	public MusicPlayer(Activity c, int id) {	
		activity = c;
		load(id);
	}	
	public void load(int id) {
		mpl = MediaPlayer.create(activity, id);

		mpl.setOnCompletionListener(this);		
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}
	public void setLevel(int vol){
		setlevel(vol);
	}
	/**
	 * Level 0, or hide, only mutes and playback keeps running. Any other level maps to a 0 to 1
	 * volume (50 gives 0.5), rewinds first if the last level was 0, and starts the player.
	 */
	public void setlevel(int vol) {
		if (vol == 0 || hide) {
			mpl.setVolume(0, 0);			
		}else {
			try {
				if(curVol==0)
					mpl.seekTo(0);				
				float v = (float) vol / maxVol;				
				mpl.setVolume(v, v);			
					mpl.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		curVol = vol;
	}

	public void destroyAt(){
		
		if(mpl!=null){
			mpl.release();
			mpl = null;
		}
	}

	public void destroyAll(){		
		if(mpl!=null){
			mpl.release();
			mpl = null;
		}
	}
	
	/**
	 * Needs load to have run; unlike the play methods it does not check for a missing player.
	 */
	public void setLooping(boolean loop){
		looping = loop;
		mpl.setLooping(loop);
	}
	
	public void play(int times, int level) {
		if(mpl==null)
		return;
		playCount = times;		
		setlevel(level);
	
	}	
	
	public void play(int level) {
		if(mpl==null)
		return;
		mpl.setLooping(looping);
		setlevel(level);
	}	
	public void play() {
		if(mpl==null)
		return;
		mpl.setLooping(looping);
		setlevel(curVol);
	}

	public void setPlayCount(int s) {
		playCount = s;
	}	
	public int getPlayState(){
		// Only IMMENSITY, STARTED and PREFETCHED are ever returned.
		return mpl == null?IMMENSITY :(mpl.isPlaying()?STARTED:PREFETCHED);		
	}

	public void stop() {
		if(mpl==null)
		return;
		
		this.setlevel(0);
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		// Replays only while unmuted; a playCount above 1 triggers a replay and is decremented, so
		// play(3, level) plays three times in all.
		if (curVol != 0 && getPlayState() != STARTED && (looping || playCount > 1)) {
			setlevel(curVol);
			if(!looping)
				playCount--;
		}		
	}

	
}
