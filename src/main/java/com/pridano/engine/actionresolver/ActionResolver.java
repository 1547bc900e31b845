/*
 * Declares the calls engine code makes and a platform class implements: one takes a package name,
 * the rest take no arguments.
 */
package com.pridano.engine.actionresolver;

public interface ActionResolver {
	public void openMarket(String packageName);
	
	public void showAds();

	public void hideAds();
	
	public void gotoProVersion();
	
	public void gotoMarket();
	
	public void showMoreGames();
	
	public void openAppWall();
}
