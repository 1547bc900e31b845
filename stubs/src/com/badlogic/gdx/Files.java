// Stand-in for libGDX's Files of the age this game was written against: internal (asset) files only.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
	FileHandle internal(String path);
}
