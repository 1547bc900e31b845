/*
 * Plain mutable holder for one feed entry's name, description, logo URL and package id.
 */
package com.pridano.common.adapter;

public class GameModel {
	public String gameName;

	public String gameDesc;

	public String gameLogoUrl;

	public String packageId;
}
