package com.dallanex.creditcard.android;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

/**
 * Root screen: header bar with back and more buttons, and below it the page stack area.
 */
public class HomePanel extends RelativeLayout
    implements View.OnClickListener
{

    DallanexActivity activity;
    private BankController pageAdapter;
    public BankSelector content;

    public HomePanel(DallanexActivity umpayactivity)
    {
        super(umpayactivity);
        activity = umpayactivity;
        setLayoutParams(new android.widget.RelativeLayout.LayoutParams(LayoutConstants.matchParent));
        setBackgroundColor(Color.WHITE);
        createHeader();
        initContent();
    }

    private void setButtonStyle(Button button, String s)
    {
        button.setText(s);
        button.setTextColor(Color.WHITE);
        button.setTextSize(15F);
    }

    private void initContent()
    {
        LinearLayout linearlayout = new LinearLayout(activity);
        android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(LayoutConstants.matchParent);
        // This sits below the header with id 1 and above a view with id 3.
        layoutparams.addRule(RelativeLayout.BELOW, 1);
        layoutparams.addRule(RelativeLayout.ABOVE, 3);
        linearlayout.setLayoutParams(layoutparams);
        addView(linearlayout);
        // The stack is registered with the activity before any page is shown, so later lookups
        // through the activity find it.
        final PageStack stack = new PageStack(activity, linearlayout, this);
        activity.setPageStack(stack);
        ScrollView scrollview = createScrollView();
        ContentPanel contentpanel = new ContentPanel(activity);
        contentpanel.addView(scrollview);
        try
        {
            // A failure to show the first page is only logged; construction still continues.
            stack.showPage(contentpanel);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        // content is assigned in createScrollView, so that call must come before this one or this
        // throws a NullPointerException.
        content.selectFirstBank();
    }

    private ScrollView createScrollView()
    {
        ScrollView scrollview = new ScrollView(activity);
        LinearLayout linearlayout = new LinearLayout(activity);
        linearlayout.setLayoutParams(createMatchWrapParams());
        linearlayout.setOrientation(LinearLayout.VERTICAL);
        // pageAdapter must be set before BankSelector is built, since its getter is passed into
        // the constructor.
        pageAdapter = new BankController(linearlayout, activity);
        content = new BankSelector(activity, getPageAdapter());
        linearlayout.addView(content.createView());
        linearlayout.addView(new OrderEntryView(activity));
        scrollview.addView(linearlayout);
        return scrollview;
    }

    public BankController getPageAdapter()
    {
        return pageAdapter;
    }

    protected void createHeader()
    {
        RelativeLayout relativelayout = new RelativeLayout(activity);
        // Id 1 is the anchor that the content area's BELOW rule points to.
        relativelayout.setId(1);
        android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(LayoutConstants.matchWidth);
        layoutparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        relativelayout.setLayoutParams(layoutparams);
        relativelayout.setBackgroundResource(ResourceUtils.getDrawableId(activity, "ump_header_bg"));
        ImageView imageview = new ImageView(activity);
        imageview.setImageResource(ResourceUtils.getDrawableId(activity, "ump_header_logo"));
        android.widget.RelativeLayout.LayoutParams layoutparams1 = new android.widget.RelativeLayout.LayoutParams(LayoutConstants.wrapContent);
        layoutparams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageview.setLayoutParams(layoutparams1);
        relativelayout.addView(imageview);
        Button button = new Button(activity);
        android.widget.RelativeLayout.LayoutParams layoutparams2 = new android.widget.RelativeLayout.LayoutParams(LayoutConstants.wrapContent);
        layoutparams2.setMargins(DensityUtil.dipToPx(activity, 7F), DensityUtil.dipToPx(activity, 4F), 0, DensityUtil.dipToPx(activity, 4F));
        layoutparams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutparams2.addRule(RelativeLayout.CENTER_VERTICAL);
        button.setLayoutParams(layoutparams2);
        button.setBackgroundDrawable((new SelectorDrawableBuilder(activity, "ump_header_back_btn_normal", "ump_header_back_btn_forcus")).build());
        button.setGravity(Gravity.CENTER);
        setButtonStyle(button, "\u8FD4\u56DE");
        // This id and id 5 are what onClick switches on; PageStack hides this button on the
        // result page.
        button.setId(R.id.dallanex_back_to_result);
        button.setOnClickListener(this);
        relativelayout.addView(button);
        Button button1 = new Button(activity);
        android.widget.RelativeLayout.LayoutParams layoutparams3 = new android.widget.RelativeLayout.LayoutParams(LayoutConstants.wrapContent);
        layoutparams3.setMargins(0, DensityUtil.dipToPx(activity, 4F), DensityUtil.dipToPx(activity, 7F), DensityUtil.dipToPx(activity, 4F));
        layoutparams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutparams3.addRule(RelativeLayout.CENTER_VERTICAL);
        button1.setLayoutParams(layoutparams3);
        button1.setId(5);
        button1.setBackgroundDrawable((new SelectorDrawableBuilder(activity, "ump_header_more_btn_normal", "ump_header_more_btn_touch")).build());
        setButtonStyle(button1, "\u66F4\u591A");
        button1.setOnClickListener(this);
        relativelayout.addView(button1);
        addView(relativelayout);
    }

    public android.widget.LinearLayout.LayoutParams createMatchWrapParams()
    {
        return new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
        case R.id.dallanex_back_to_result:
            activity.goBack();
            break;

        case 5:
            // The return value is ignored.
            IdStubs.getId("\u5E2E\u52A9");
            LogUtil.reportPage(activity, PageNames.pageName(HomePanel.class), "10000004");
            // The keyboard is hidden before the more page is pushed, so it does not stay over the
            // new page.
            KeyboardUtil.hideSoftKeyboardFromDecor(activity);
            try
            {
                activity.getPageStack().showPageWithListener((new MorePage(activity)).getView(), new HelpClickHandler(this));
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            break;

        default:
            break;
        }
    }
}
