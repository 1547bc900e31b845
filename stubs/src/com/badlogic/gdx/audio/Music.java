// Stand-in for libGDX's Music of the age this game was written against: the game names the type but plays none.
package com.badlogic.gdx.audio;

public interface Music {
}
