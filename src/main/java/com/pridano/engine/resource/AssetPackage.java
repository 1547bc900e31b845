/*
 * Collects named libGDX asset descriptors, each a file path with an asset class, in a hash map so
 * they can be handed to a loader and later looked up by key. Each typed add method calls put with
 * a fixed class and returns the same package, so calls can be chained. getDescriptors and getKeys
 * return the map's live views, so later puts show through them.
 */
package com.pridano.engine.resource;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class AssetPackage {
    /**
     * Public, so callers can also change the map directly, bypassing put.
     */
    public Map<String, AssetDescriptor> assetDescriptorMap;


    public AssetPackage() {
        assetDescriptorMap = new HashMap<>();
    }

    /**
     * Putting an existing key replaces its descriptor, so the last call for a key wins.
     */
    public void put(String key, String file, Class type) {
        assetDescriptorMap.put(key, new AssetDescriptor(file, type));
    }

    /**
     * Returns null for a key that was never put.
     */
    public AssetDescriptor get(String key) {
        return assetDescriptorMap.get(key);
    }

    public Collection<AssetDescriptor> getDescriptors() {
        return assetDescriptorMap.values();
    }

    public Collection<String> getKeys() {
        return assetDescriptorMap.keySet();
    }


    /**
     * Chaining example: addTexture("bg", "bg.png").addSound("hit", "hit.wav") registers two
     * descriptors on one package.
     */
    public AssetPackage addTexture(String key, String file) {
        put(key, file, Texture.class);
        return this;
    }

    public AssetPackage addTextureAtlas(String key, String file) {
        put(key, file, TextureAtlas.class);
        return this;
    }

    public AssetPackage addBitmapFont(String key, String file) {
        put(key, file, BitmapFont.class);
        return this;
    }

    public AssetPackage addPixmap(String key, String file) {
        put(key, file, Pixmap.class);
        return this;
    }

    public AssetPackage addSound(String key, String file) {
        put(key, file, Sound.class);
        return this;
    }

    public AssetPackage addMusic(String key, String file) {
        put(key, file, Music.class);
        return this;
    }

    public AssetPackage addSkin(String key, String file) {
        put(key, file, Skin.class);
        return this;
    }



}
