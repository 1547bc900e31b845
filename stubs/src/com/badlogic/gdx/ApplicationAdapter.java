// Stand-in for libGDX's ApplicationAdapter of the age this game was written against: every callback does nothing.
package com.badlogic.gdx;

public abstract class ApplicationAdapter implements ApplicationListener {
	public void create() {
	}

	public void resize(int width, int height) {
	}

	public void render() {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void dispose() {
	}
}
