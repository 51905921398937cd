package com.dallanex.creditcard.android;

import android.view.View;

/**
 * Sends a click on one button to its SelectionGroup as that button's index. It logs the index
 * under a tag first.
 */
class SelectionClickListener implements View.OnClickListener {
    final SelectionGroup group;

    final int index;

    SelectionClickListener(SelectionGroup selectionGroup, int i) {
        group = selectionGroup;
        index = i;
    }

    @Override
    public void onClick(View clicked) {
        SilentLog.logWithTag("dsy","clicked" + this.index);
        group.onSelect(this.index);
    }
}
