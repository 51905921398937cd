package com.dallanex.creditcard.android;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Click handler on the order entry button that builds and shows an untitled dialog holding
 * OrderEntryView's detail view. A tap on that view or outside it cancels the dialog, and each open
 * and each cancel is logged under the HomePanel page name.
 */
class OrderDetailClickListener implements View.OnClickListener {

  final OrderEntryView orderView;
  final DallanexActivity activity;

  OrderDetailClickListener(OrderEntryView orderView, DallanexActivity activity) {
    this.orderView = orderView;
    this.activity = activity;
  }

  public void onClick(View view) {
    AlertDialog alert = new AlertDialog.Builder(this.orderView.activity).create();
    alert.setCanceledOnTouchOutside(true);
    // requestFeature must come before show(), because Android rejects it once the window's content
    // has been added.
    alert.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    alert.show();
    // Width is the screen width minus 32dp; for example, 1080px minus a 96px margin gives 984px.
    alert.getWindow().setLayout(this.orderView.activity.getScreenWidth() - DisplayUtil.dpToPx(
        this.orderView.activity, 32.0F), WindowManager.LayoutParams.WRAP_CONTENT);
    View v = this.orderView.createDetailView();
    v.setOnClickListener(new DetailDialogCancelClickListener(this, alert));
    alert.setOnCancelListener(new DetailDialogCancelListener(this));
    alert.getWindow().setContentView(v);
    WindowManager.LayoutParams attributes = alert.getWindow().getAttributes();
    // A negative y moves the dialog up from its centred spot by an eighth of the screen height,
    // for example 200px on a 1600px screen.
    attributes.y = -this.orderView.activity.getScreenHeight() / 8;
    alert.onWindowAttributesChanged(attributes);
    LogUtil.logEvent(this.activity, PageNames.pageName(HomePanel.class), "");
  }
}
