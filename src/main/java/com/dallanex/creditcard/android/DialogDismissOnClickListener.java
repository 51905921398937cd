/*
 * Dialog button listener that passes every click, whatever its button index, to
 * LoadingPage.dismissAndFinish together with the LoadingPage it was built for.
 */
package com.dallanex.creditcard.android;

import android.content.DialogInterface;

class DialogDismissOnClickListener implements DialogInterface.OnClickListener
{


    final LoadingPage outer;


    DialogDismissOnClickListener(LoadingPage loadingpage)
    {
        outer = loadingpage;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        LoadingPage.dismissAndFinish(outer, dialoginterface);
    }
}
