/*
 * Regroups card-number text into blocks of CardNumberFormatter.groupSize after each edit. When
 * onTextChanged has flagged an insertion at a group boundary, afterTextChanged then moves the
 * cursor past the added space.
 */
package com.dallanex.creditcard.android;

import android.text.Editable;
import android.text.TextWatcher;

class CardNumberWatcher implements TextWatcher {

    final CardNumberFormatter formatter;

    CardNumberWatcher(CardNumberFormatter formatter) {
        this.formatter = formatter;
    }


    /**
     * formatInvalid stores isFormatInvalid's result, so true here means the text must be rebuilt.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String input = s.toString();
        CardNumberFormatter.formatInvalid = CardNumberFormatter.isFormatInvalid(input);
        if (CardNumberFormatter.formatInvalid) {
            String tmp = input.replaceAll(" ", "");
            char[] ca = tmp.toCharArray();
            StringBuffer sb = new StringBuffer();
            if (ca.length > 0) {
                sb.append(ca[0]);
                for (int i=1; i<ca.length; i++) {
                    // A space goes before every index that is a multiple of the group size, so
                    // "123456789" becomes "1234 5678 9".
                    if (i % CardNumberFormatter.groupSize == 0) sb.append(" ");
                    sb.append(ca[i]);
                }
            }
            // Replacing the Editable calls this watcher again. The rebuilt text passes
            // isFormatInvalid and never ends with a space, so that nested call leaves it
            // unchanged.
            s.replace(0, s.length(), sb.toString());

            if (formatter.cursorPending) {
                // The target is applied only when it lies strictly before the end of the text, so
                // typing onto the end leaves the cursor where replace put it. Either way the flag
                // is cleared.
                if(formatter.cursorPosition < s.length())
           		    formatter.editText.setSelection(formatter.cursorPosition);
                formatter.cursorPending = false;
            }
        } else {
            if (input.endsWith(" "))
            	s.replace(s.length() - 1, s.length(), "");
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
        int after) {
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // nStart discounts the spaces before start. Typing X at start 4 of "1234 5678" gives
        // nStart 4 and a target of 6, which falls just after X once the text is regrouped to "1234
        // X567 8".
        int nStart = start - (start / (CardNumberFormatter.groupSize+1));
        if ((before == 0) && (start > 0) && ((nStart % CardNumberFormatter.groupSize) == 0)) {
        	formatter.cursorPosition = start + count + 1;
            formatter.cursorPending = true;
        }
    }
}
