// Stand-in for libGDX's AssetDescriptor of the age this game was written against: a file name and the type to load it as.
package com.badlogic.gdx.assets;

public class AssetDescriptor<T> {
	public final String fileName;
	public final Class<T> type;

	public AssetDescriptor(String fileName, Class<T> assetType) {
		this.fileName = fileName.replace('\\', '/');
		this.type = assetType;
	}

	@Override
	public String toString() {
		return fileName + ", " + type.getName();
	}
}
