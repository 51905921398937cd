/*
 * Keeps the card-number EditText and a pending cursor target, which the CardNumberWatcher made by
 * createWatcher reads and writes during edits. isFormatInvalid decides whether the text already
 * sits in space-separated groups of groupSize. groupSize and formatInvalid are static, so all
 * formatters share them.
 */
package com.dallanex.creditcard.android;

import android.text.TextWatcher;
import android.widget.EditText;

public class CardNumberFormatter {
	final EditText editText;
	int cursorPosition;
	boolean cursorPending = false;

	public CardNumberFormatter(EditText editText) {
		this.editText = editText;
	}

	static int groupSize = 4;
	static boolean formatInvalid = false;

	static boolean isFormatInvalid(String text) {
		boolean result = false;

		// Each slot gets the length of one group, because j is the space's index in the text left
		// after the previous space. For example, "1234 5678" gives [4, -1, -1] and passes, while
		// "12345" fails at slot 0 because 5 >= 5 means a space was due.
		int[] spaces = new int[(text.length() / 4) + 1];
		for (int i =0; i < spaces.length; i++) spaces[i] = -1;
		String tmp = text;
		for (int i = 0; (i>=0); i++) {
			int j = tmp.indexOf(" ");
			if (j >= 0) {
				if (i >= spaces.length)
					return true;
				spaces[i] = j;
				tmp = tmp.substring(j+1);
			} else
				// no more spaces: i becomes -1 after i++ and the loop ends
				i = -2;
		}
		for (int i=0; i<spaces.length; i++) {
			if (spaces[i] == -1) {
				if (text.length() >= ((i+1) * (groupSize+1))) return true;
			} else {
				if (spaces[i] != groupSize) return true;
			}
		}
		return result;
	}

	public TextWatcher createWatcher() {
		return new CardNumberWatcher(this);
	}
}
