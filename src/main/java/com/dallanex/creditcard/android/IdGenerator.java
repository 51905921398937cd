/*
 * Ids are "A" followed by the current epoch milliseconds, so calls within the same millisecond
 * return equal ids.
 */
package com.dallanex.creditcard.android;

public class IdGenerator {

	public static String generateId() {
		return "A" + System.currentTimeMillis();
	}
}
