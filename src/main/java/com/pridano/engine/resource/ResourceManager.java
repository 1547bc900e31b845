/*
 * Holds resources in one string-keyed map, filled from an AssetPackage whose assets the given
 * AssetManager has already loaded. init walks the package keys and fetches each asset from the
 * manager, storing it under its package key. get casts to whatever type the caller expects, and
 * the add methods put objects straight into the same map.
 */
package com.pridano.engine.resource;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.HashMap;
import java.util.Map;

public class ResourceManager {
	
	Map<String, Object> resourceMap;

	public ResourceManager() {
		resourceMap = new HashMap<>();
	}


	/**
	 * The manager must already hold every asset in the package.
	 */
	public void init(AssetManager manager, AssetPackage pack) {
		AssetDescriptor desc;
		for (String key : pack.getKeys()) {
			desc = pack.get(key);
			// Keys whose descriptor is null are skipped.
			if(desc != null) {
				if(desc.type.equals(TextureAtlas.class)) {
					// atlases are registered region by region under the region names
					TextureAtlas atlas = (TextureAtlas) manager.get(desc.fileName, desc.type);
					int n = atlas.getRegions().size();
					for (int i = 0; i < n; i++) {
						TextureAtlas.AtlasRegion region = atlas.getRegions().get(i);
						// Regions with the same name, from this or another atlas, overwrite each
						// other, and the last one stored wins.
						resourceMap.put(region.name, region);
					}
				}
				else {
					resourceMap.put(key, manager.get(desc.fileName, desc.type));
				}
			}
		}
	}


	/**
	 * The cast is unchecked: a wrong T fails only at the caller's assignment, and an unknown id
	 * yields null.
	 */
	public <T> T get(String id) {
		return (T) resourceMap.get(id);
	}

	public void addParticleEffect(String key, ParticleEffect object) {
		resourceMap.put(key, object);
	}


	public void addObject(String key, Object object) {
		resourceMap.put(key, object);
	}

}
