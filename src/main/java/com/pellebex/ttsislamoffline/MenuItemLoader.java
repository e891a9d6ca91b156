/*
 * Fills a CrosswordGrid from a three-level array indexed by level, then entry, then field. Each
 * entry passes two strings, two integers and a boolean to placeWord. getMenuList returns the grid
 * once it is filled.
 */
package com.pellebex.ttsislamoffline;

public class MenuItemLoader{
	private CrosswordGrid menuList;
	Object[][][] itemData;

	public MenuItemLoader(Object[][][] itemD){
		menuList = new CrosswordGrid();
		itemData = itemD;
	}

	/**
	 * Creates a square grid, so panjang 10 gives a 10 by 10 grid.
	 */
	public MenuItemLoader(Object[][][] itemD , int panjang){
		itemData = itemD;
		menuList = new CrosswordGrid(panjang, panjang);
	}

	public CrosswordGrid getMenuList(){
		return menuList;
	}

	/**
	 * Fields 0 to 4 must be String, String, Integer, Integer and Boolean, or a cast throws. A
	 * level index outside the array throws.
	 */
	public void loadMenuItems (int level){
		for ( int i = 0; i < itemData[level].length; i++ ){

			menuList.placeWord((String)itemData[level][i][0],(String)itemData[level][i][1],
					((Integer)itemData[level][i][2]).intValue(), ((Integer)itemData[level][i][3]).intValue(),
					((Boolean)itemData[level][i][4]).booleanValue());
		}
	}

	/**
	 * Places the same entries as loadMenuItems into the existing grid without clearing it first.
	 */
	public void reloadMenuItems(int level){
		for ( int i = 0; i < itemData[level].length; i++ ){

			menuList.placeWord((String)itemData[level][i][0],(String)itemData[level][i][1],
					((Integer)itemData[level][i][2]).intValue(), ((Integer)itemData[level][i][3]).intValue(),
					((Boolean)itemData[level][i][4]).booleanValue());
		}
	}
}
