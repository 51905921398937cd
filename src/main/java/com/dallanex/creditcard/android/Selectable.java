/*
 * Views that can be selected or cleared and report their index.
 */
package com.dallanex.creditcard.android;

public interface Selectable {
	public void select(boolean selected);
	public int getIndex();
}
