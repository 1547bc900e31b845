/*
 * Checks SoundManager's cache through stopSound, which throws NullPointerException for a key with
 * no cached sound: playing caches it, an unknown name returns -1 and is not cached, and dispose
 * empties the cache.
 */
package com.pridano.engine.resource;

import static org.junit.Assert.*;

import com.pridano.fruitshooter.GameTestBase;
import org.junit.Test;

public class SoundManagerTest extends GameTestBase {
	static boolean stopFails(SoundManager m, String key) {
		try {
			m.stopSound(key);
			return false;
		} catch (NullPointerException e) {
			return true;
		}
	}

	@Test
	public void playedSoundsAreCachedUntilDispose() {
		startGame();
		SoundManager m = new SoundManager();
		assertTrue(stopFails(m, "sndShot"));
		assertNotEquals(-1, m.playSound("sndShot"));
		assertFalse(stopFails(m, "sndShot"));
		assertNotEquals(-1, m.playSound("sndShot"));
		assertEquals(-1, m.playSound("nope"));
		assertTrue(stopFails(m, "nope"));
		m.dispose();
		assertTrue(stopFails(m, "sndShot"));
	}
}
