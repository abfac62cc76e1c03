/*
 * Turns sound and music off from the main menu and checks that the click stops and that both
 * switches are saved and read back by a new Menu. No music plays in game until it is switched on
 * from the pause screen. A second test checks that a sound played with a count of 2 stops after
 * two plays.
 */
package iec.birdhunt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import java.time.Duration;

import javax.microedition.lcdui.MusicPlayer;
import javax.microedition.midlet.MIDlet;

import iec.birdhunt.noncn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(MidpRunner.class)
public class SoundMusicTest extends GameDriver {

	@Test
	public void switchesAreKeptAndGovernClicksAndMusic() {
		start();
		waitForMenu();
		Menu menu = MainCanvas.menu;
		// The first tap at x 438 still plays a click. After the second tap no click is recorded,
		// and both switches end up off.
		tap(438, 733);
		assertTrue(shadowOf(menu.sp).wasResourcePlayed(R.raw.click));
		shadowOf(menu.sp).clearPlayed();
		tap(438, 653);
		assertFalse(shadowOf(menu.sp).wasResourcePlayed(R.raw.click));
		// Record 1 of the music store holds the two switches, both 0.
		assertArrayEquals(new int[] { 0, 0 }, new IECRecordStore().readIntArrays(SetValues.Rms_MusicName, 1)[0]);
		Menu again = new Menu(GameMID.sc);
		assertEquals(0, again.soundSet);
		assertEquals(0, again.musicSet);

		Huntbird hb = play(350);
		assertNull(menu.musicPlayer);
		tap(35, 770);
		tap(390, 620);
		tap(240, 260);
		// mpl is the wrapper's private Android player, read by reflection.
		MediaPlayer music = ReflectionHelpers.getField(menu.musicPlayer, "mpl");
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(music).getState());
		assertFalse(hb.isStop);
	}

	@Test
	public void aSoundStopsAfterItsPlayCount() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		MusicPlayer shot = new MusicPlayer(Robolectric.buildActivity(MIDlet.class).create().get(), R.raw.shot);
		// With the 1000 ms duration from the provider, two plays are still running at 1.5 s and
		// complete by 3 s.
		shot.play(2, 100);
		MediaPlayer mp = ReflectionHelpers.getField(shot, "mpl");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(mp).getState());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(mp).getState());
	}
}
