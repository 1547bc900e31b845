package com.pridano.fruitshooter;

import static org.junit.Assert.*;

import com.pridano.fruitshooter.screen.MenuScreen;
import com.pridano.fruitshooter.screen.ClassicGameScreen;
import org.junit.Test;

public class StartTest extends GameTestBase {
	@Test
	public void splashGivesWayToMenu() {
		startGame();
		assertTrue(screen() instanceof MenuScreen);
		assertNotNull(find("btnclassic"));
		float[] r = rect(find("btnclassic"));
		System.out.println(java.util.Arrays.toString(r));
		tap("btnclassic");
		System.out.println(screen());
		assertTrue(screen() instanceof ClassicGameScreen);
	}
}
