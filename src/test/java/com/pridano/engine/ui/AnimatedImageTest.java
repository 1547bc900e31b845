/*
 * Checks AnimatedImage frame stepping over three regions: the non-looping image stops on its last
 * frame and completes once, and the looping one wraps to frame 0 and completes only when stopped.
 * The listener gets each new frame index but not the starting one.
 */
package com.pridano.engine.ui;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.pridano.engine.BaseEngine;
import com.pridano.fruitshooter.GameTestBase;
import java.util.*;
import org.junit.Test;

public class AnimatedImageTest extends GameTestBase {
	int done;
	List<Integer> frames = new ArrayList<>();

	@Test
	public void framesAdvanceLoopAndComplete() {
		startGame();
		Array<TextureRegion> r = new Array<>();
		for (int i = 1; i <= 3; i++) {
			r.add(BaseEngine.textureRegion("ball" + i));
		}
		AnimatedImage.AnimatedListener l = new AnimatedImage.AnimatedListener() {
			public void onCompleted() {
				done++;
			}

			public void onFrameChanged(int i) {
				frames.add(i);
			}
		};
		AnimatedImage once = new AnimatedImage(r, 1, false), loop = new AnimatedImage(r, 1, true);
		once.animate(l);
		// 0.6 s keeps the first frame; 1.2 s in total shows the second.
		once.act(.6f);
		assertSame(r.get(0), once.getRegion());
		once.act(.6f);
		assertSame(r.get(1), once.getRegion());
		for (int i = 0; i < 10; i++) {
			once.act(.6f);
		}
		assertSame(r.get(2), once.getRegion());
		assertEquals(Arrays.asList(1, 2), frames);
		assertEquals(1, done);
		loop.animate(l);
		for (int i = 0; i < 6; i++) {
			loop.act(.6f);
		}
		// Six steps are 3.6 s: frames 1 and 2 come, then the wrap back to 0.
		assertSame(r.get(0), loop.getRegion());
		assertEquals(Arrays.asList(1, 2, 1, 2, 0), frames);
		assertEquals(1, done);
		loop.stop();
		assertEquals(2, done);
	}
}
