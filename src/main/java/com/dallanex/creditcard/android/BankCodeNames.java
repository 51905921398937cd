/*
 * Looks up display names for bank codes in a static map that is built once, at class load, by
 * pairing the keys and values arrays entry by entry. BankGrid uses it to label bank cells.
 */
package com.dallanex.creditcard.android;

import java.util.HashMap;

public class BankCodeNames {
	
	private static final String[] keys = {
		"", 
		"",
		"", 
		"", 
		"", 
		"", 
		"", 
		"", 
		"", 
		"",
		"", 
		"", 
		"",
		"", 
		"", 
		"",
		"", 
		"", 
		"",
		"", 
		"", 
		"", 
		"", 
		"", 
		"", 
		"",
		"", 
		"", 
		"", 
		"",
		"", 
		"", 
		"", 
		"",
		"", 
		"", 
		"", 
		"", 
		"", 
		"", 
		"", 
		"", 
		"",
		"", 
		"", 
		"", 
		"",
		"", 
		"", 
		"", 
		"", 
		"", 
		"", 
		"", 
		"", 
		"",
		"", 
		"",
		"", 
		"",
		"", 
		"",
		"", 
		""};
	
	private static final String[] values = {
		"", "",
		"", "",
		"", "",
		"", "",
		"", "",
		"", "",
		"", "",
		"", "",
		"", "",
		"", "",
		"", "",
		"", "",
		"", "",
		"", "",
		"", "",
		"", "",
		"", "",
		"", "",
		"", "",
		"", "",
		"", "",
		"", "",
		"", "",
		"", "",
		"", "",
		"", "",
		"", "",
		"", "",
		"", "",
		"", "",
		"", "",
		"", ""};
	private static final HashMap<String, String> map = buildMap();
	
	/**
	 * Returns null for any code not in the table; BankGrid then falls back to the bank's own name.
	 */
	public static String lookup(String key) {
		return map.get(key);
	}
	
	private static HashMap<String, String> buildMap() {
		BILog.log("");
		HashMap<String, String> map = new HashMap<String, String>(values.length);
		// Pairs entries by position and is bounded by keys, so values must hold at least as many
		// entries as keys.
		for (int i = 0; i < keys.length; i++) {
			map.put(keys[i], values[i]);
		}
		return map;
	}
	
}
