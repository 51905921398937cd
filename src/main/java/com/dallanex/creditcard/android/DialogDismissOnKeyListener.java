/*
 * Dialog key listener that passes every key event, of any key code or action, to
 * LoadingPage.dismissAndFinish and returns true, so each event counts as consumed.
 */
package com.dallanex.creditcard.android;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogDismissOnKeyListener implements DialogInterface.OnKeyListener
{


    final LoadingPage outer;


    DialogDismissOnKeyListener(LoadingPage loadingpage)
    {
        outer = loadingpage;
    }

    @Override
    public boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent)
    {
        LoadingPage.dismissAndFinish(outer, dialoginterface);
        return true;
    }
}
