/*
 * Page body whose populateLayoutHeader override adds nothing, so only views added by callers
 * appear.
 */
package com.dallanex.creditcard.android;

import android.widget.LinearLayout;

public class ContentPanel extends BaseContentLayout
{

    public ContentPanel(DallanexActivity umpayactivity)
    {
        super(umpayactivity);
    }

    @Override
    protected void populateLayoutHeader(LinearLayout linearlayout)
    {
    }
}
