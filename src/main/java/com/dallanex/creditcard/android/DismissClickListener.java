/*
 * Closes the dialog whose button was clicked, whatever button index arrives in which.
 */
package com.dallanex.creditcard.android;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
