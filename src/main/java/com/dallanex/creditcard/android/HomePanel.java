/*
 * Builds the main screen as a white RelativeLayout with a header bar (id 1) and a content area
 * below it that a PageStack drives. The header holds a centred logo, a back button and a more
 * button. The constructor runs createHeader and then initContent. initContent creates the
 * PageStack, hands it to the activity, and pushes a ContentPanel that wraps a scrolling column of
 * a BankSelector and an OrderEntryView, then selects the first bank. onClick tells the two header
 * buttons apart by view id: back calls activity.goBack, while more logs, reports the page, hides
 * the keyboard and pushes a MorePage.
 */
package com.dallanex.creditcard.android;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

public class HomePanel extends RelativeLayout
    implements View.OnClickListener
{

    /**
     * Package-private so HelpClickHandler can reach the activity and its PageStack through
     * owner.activity.
     */
    DallanexActivity activity;
    /**
     * Null until createScrollView runs during construction.
     */
    private BankController bankController;
    /**
     * Assigned in createScrollView; initContent relies on it being non-null when it calls
     * selectFirstBank.
     */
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

    /**
     * TextView.setTextSize(float) uses scaled pixels, so the labels are white 15sp text.
     */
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
        // The stack shows its pages inside this LinearLayout. Registering it on the activity is
        // how onClick and HelpClickHandler reach it later.
        final PageStack stack = new PageStack(activity, linearlayout, this);
        activity.setPageStack(stack);
        ScrollView scrollview = createScrollView();
        ContentPanel contentpanel = new ContentPanel(activity);
        contentpanel.addView(scrollview);
        try
        {
            // A failure here is printed and swallowed, so selectFirstBank still runs afterwards.
            stack.showPage(contentpanel);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        // content was assigned by createScrollView a few steps earlier, so this call cannot hit
        // null on the normal path.
        content.selectFirstBank();
    }

    private ScrollView createScrollView()
    {
        ScrollView scrollview = new ScrollView(activity);
        LinearLayout linearlayout = new LinearLayout(activity);
        linearlayout.setLayoutParams(createMatchWrapParams());
        linearlayout.setOrientation(LinearLayout.VERTICAL);
        // bankController must be set before BankSelector is built, since its getter is passed into
        // the constructor.
        bankController = new BankController(linearlayout, activity);
        content = new BankSelector(activity, getBankController());
        // The bank selector sits above the order entry form in the vertical column.
        linearlayout.addView(content.createView());
        linearlayout.addView(new OrderEntryView(activity));
        scrollview.addView(linearlayout);
        return scrollview;
    }

    public BankController getBankController()
    {
        return bankController;
    }

    protected void createHeader()
    {
        RelativeLayout relativelayout = new RelativeLayout(activity);
        // Matches the BELOW rule in initContent that places the content area under this header.
        relativelayout.setId(1);
        android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(LayoutConstants.matchWidth);
        layoutparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        relativelayout.setLayoutParams(layoutparams);
        relativelayout.setBackgroundResource(ResourceUtils.getDrawableId(activity, "ump_header_bg"));
        ImageView imageview = new ImageView(activity);
        imageview.setImageResource(ResourceUtils.getDrawableId(activity, "ump_header_logo"));
        android.widget.RelativeLayout.LayoutParams logoParams = new android.widget.RelativeLayout.LayoutParams(LayoutConstants.wrapContent);
        logoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageview.setLayoutParams(logoParams);
        relativelayout.addView(imageview);
        Button backButton = new Button(activity);
        android.widget.RelativeLayout.LayoutParams backParams = new android.widget.RelativeLayout.LayoutParams(LayoutConstants.wrapContent);
        // Mirrors moreParams: the same side gap and the same top and bottom gaps, with the side
        // margin on the left instead of the right.
        backParams.setMargins(DensityUtil.dipToPx(activity, 7F), DensityUtil.dipToPx(activity, 4F), 0, DensityUtil.dipToPx(activity, 4F));
        backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backButton.setLayoutParams(backParams);
        backButton.setBackgroundDrawable((new SelectorDrawableBuilder(activity, "ump_header_back_btn_normal", "ump_header_back_btn_forcus")).build());
        backButton.setGravity(Gravity.CENTER);
        setButtonStyle(backButton, "\u8FD4\u56DE");
        // This id and id 5 are what onClick switches on; PageStack hides this button on the
        // result page.
        backButton.setId(R.id.dallanex_back_to_result);
        backButton.setOnClickListener(this);
        relativelayout.addView(backButton);
        Button moreButton = new Button(activity);
        android.widget.RelativeLayout.LayoutParams moreParams = new android.widget.RelativeLayout.LayoutParams(LayoutConstants.wrapContent);
        moreParams.setMargins(0, DensityUtil.dipToPx(activity, 4F), DensityUtil.dipToPx(activity, 7F), DensityUtil.dipToPx(activity, 4F));
        moreParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        moreParams.addRule(RelativeLayout.CENTER_VERTICAL);
        moreButton.setLayoutParams(moreParams);
        // Matched by case 5 in onClick.
        moreButton.setId(5);
        moreButton.setBackgroundDrawable((new SelectorDrawableBuilder(activity, "ump_header_more_btn_normal", "ump_header_more_btn_touch")).build());
        setButtonStyle(moreButton, "\u66F4\u591A");
        moreButton.setOnClickListener(this);
        relativelayout.addView(moreButton);
        addView(relativelayout);
    }

    /**
     * Full width and content height, for children of a LinearLayout.
     */
    public android.widget.LinearLayout.LayoutParams createMatchWrapParams()
    {
        return new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View view)
    {
        // Only the back and more button ids act; any other id falls through to default and does
        // nothing.
        switch(view.getId())
        {
        case R.id.dallanex_back_to_result:
            activity.goBack();
            break;

        case 5:
            SilentLog.log("\u5E2E\u52A9");
            // Reports a click on the home page using its mapped page name and a fixed code.
            LogUtil.reportPage(activity, PageNames.pageName(HomePanel.class), "10000004");
            // The keyboard is hidden before the new page covers the current one.
            KeyboardUtil.hideSoftKeyboardFromDecor(activity);
            try
            {
                // HelpClickHandler reports the leave and enter events when MorePage is shown;
                // errors are printed and the click is otherwise ignored.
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
