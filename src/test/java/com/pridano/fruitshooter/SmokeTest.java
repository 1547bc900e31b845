package com.pridano.fruitshooter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import com.pridano.engine.BaseEngine;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class SmokeTest {
	@Test
	public void starts() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			System.out.println("t=" + i + " screen=" + (BaseEngine.get() == null ? null : BaseEngine.getMainScreen()) + " w=" + (BaseEngine.get()==null?0:BaseEngine.screenWidth()) + "x" + (BaseEngine.get()==null?0:BaseEngine.screenHeight()));
		}
	}
}
