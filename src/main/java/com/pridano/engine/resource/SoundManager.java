/*
 * Plays sounds by resource key and caches each Sound fetched from BaseEngine.resource in its own
 * map on first use. playSound returns the id from Sound.play, or -1 when the key is found neither
 * in the cache nor among the resources. dispose disposes every cached sound and empties the cache.
 */
package com.pridano.engine.resource;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ObjectMap;
import com.pridano.engine.BaseEngine;

public class SoundManager implements Disposable {
	
	ObjectMap<String, Sound> sounds;
	
	/**
	 * Default full volume, read only by the one-argument playSound, so setVolume affects later
	 * calls only.
	 */
	float soundVolume = 1f; 
	
	public SoundManager() {
		sounds = new ObjectMap<>();
	}

	public void setVolume(float volume) {
		soundVolume = volume;
	}
	
	public void stopSound(String res) {
		Sound sound = sounds.get(res);
		sound.stop();
	}
	
	public long playSound(String res) {
		return playSound(res, soundVolume);
	}
	
	/**
	 * This volume parameter shadows the field and overrides it for this one call.
	 */
	public long playSound(String res, float soundVolume) {
		long soundId = -1;
		Sound soundFromPool = sounds.get(res);
		if(soundFromPool == null) {
			Sound soundFromAssets = BaseEngine.resource(res);
			if(soundFromAssets != null) {
				sounds.put(res, soundFromAssets);
				soundId = playSound(soundFromAssets, soundVolume);
			}
		} else {
			soundId = playSound(soundFromPool, soundVolume);
		}
		return  soundId;
	}
	
	private long playSound(Sound sound, float soundVolume) {
		return sound.play(soundVolume);
	}
	
	@Override
	public void dispose() {
		for(Sound sound: sounds.values()) {
			if(sound != null) sound.dispose();
		}
		sounds.clear();
	}

}
