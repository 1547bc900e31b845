// Stand-in for the old libGDX scene2d Skin, written from this game's calls: only the type is used.
package com.badlogic.gdx.scenes.scene2d.ui;

/**
 * Empty here, unlike libGDX's store of styles.
 */
public class Skin {
}
