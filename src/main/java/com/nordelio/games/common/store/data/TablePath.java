package com.nordelio.games.common.store.data;

public class TablePath {
	/** Separates the items of a list stored in one string, such as the map's star list. */
	public static final String SEPARATOR_ITEM_0 = ",";
}
