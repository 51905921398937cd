/*
 * Shows a popup numeric keypad at the bottom of the screen, with digit labels in a fresh random
 * order on each opening. It writes a "*" into the target EditText per digit typed and keeps the
 * real digits privately. show clears the caller's result list and, while the static canShow flag
 * allows, builds the keypad and routes every key to onTouch. onTouch previews the pressed key,
 * plays a click and updates the digit lists. commitInput writes the masked text back, adds the
 * digits for "cvn2" or CardEncryptor output for "pin", clears the lists and re-enables show.
 */
package com.dallanex.creditcard.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Acts as the touch listener for all twelve keys, so onTouch is the single entry point for key
 * presses.
 */
public class SecureKeyboard implements View.OnTouchListener
{
    /**
     * 安全键盘父布局
     */
    private View keyboardView;

    /**
     * 放大预览键盘所对应的弹出框
     */
    PopupWindow buttonPreviewWindow;

    /**
     * 退格键放大预览所对应的弹出框
     */
    PopupWindow backspacePreviewWindow;

    final Handler handler = new PopupDismissHandler(this);

    /**
     * The popup that holds the whole keypad; onTouch dismisses it when the confirm key is pressed.
     */
    PopupWindow keyboardWindow;

    /**
     * 弹出层预览布局
     */
    private View previewLayout;

    /**
     * 弹出层预览布局数字键
     */
    private TextView popupText;

    /**
     * Permutation of 0 to 9 from shuffleDigits; the key whose view id is k shows shuffledOrder[k].
     */
    private int[] shuffledOrder;

    /**
     * Text form of shuffledOrder. These labels are what onTouch records, since it reads a key's
     * text rather than its id.
     */
    private String[] shuffledLabels;

    /**
     * Caller-owned list passed to show, which clears it. commitInput later adds the result to it
     * when the type is "cvn2" or "pin".
     */
    private List<String> resultList = new ArrayList<String>();

    /**
     * 保存输入的数字
     */
    private List<String> pinDigits = new ArrayList<String>();

    /**
     * Holds one "*" per entry in pinDigits. The two lists grow and shrink together in onTouch and
     * are cleared together in commitInput.
     */
    private List<String> maskedChars = new ArrayList<String>();

    /**
     * The field being filled; onTouch and commitInput write only asterisks into it.
     */
    private EditText inputField;

    /**
     * Upper limit on the number of digits kept in pinDigits; further digit presses are ignored
     * once it is reached.
     */
    private int maxLength;

    private final int modeCvn2 = 1;

    private final int modePin = 2;

    /**
     * 安全键盘对应的按钮
     */
    private Button button0;

    private Button button1;

    private Button button2;

    private Button button3;

    private Button button4;

    private Button button5;

    private Button button6;

    private Button button7;

    private Button button8;

    private Button button9;

    /**
     * 安全键盘点击时的背景布局
     */
    private View backspacePreviewLayout;

    /**
     * 安全键盘退格按钮
     */
    private ImageButton backspaceButton;

    /**
     * 安全键盘确认按钮
     */
    private Button sureButton;

    /**
     * 安全键盘退格时背景
     */
    private ImageButton backspacePreview;

    /**
     * 按键音
     */
    private SoundPool soundPool;

    /**
     * 按键音播放id
     */
    private int soundId;

    /**
     * 安全键盘输入框的内容：有可能是密码，有可能是CVV2
     */
    private String fieldType;

    private Boolean touchEnabled = false;

    Boolean popupShowing = false;

    private Context context;

    /**
     * Static, so it is shared by every SecureKeyboard. Once one keypad is shown, show opens no
     * other on any instance until commitInput sets this back to true.
     */
    private static boolean canShow = true;

    /**
     * create number button
     */
    private Button createNumberButton(int i)
    {
        Button button = new Button(context);
        // The id is the key's position, which showKeyboard later passes to findViewById, so ids 0
        // to 9 must stay unique within the layout.
        button.setId(i);
        Typeface typeFace = Typeface.create("", Typeface.BOLD);
        button.setTypeface(typeFace);
        button.setTextSize(18);
        button.setTextColor(Color.parseColor("#4c596e"));
        SelectorDrawableBuilder builder = new SelectorDrawableBuilder(context,
            "ump_key_num_normal", "ump_key_num_down");
        button.setBackgroundDrawable(builder.build());
        return button;
    }

    /**
     * create keyboard layout
     */
    private View createKeyboardLayout()
    {
        // Builds three rows of four equal-weight keys: ids 0 to 3; ids 4 to 6 plus backspace (id
        // 10); ids 7 to 9 plus confirm (id 11). The rest of the class relies on these ids, not on
        // row order.
        LinearLayout wholeLayout = new LinearLayout(context);
        LayoutParams keyboardViewParams = new LayoutParams(LayoutConstants.KEYBOARD);
        keyboardViewParams.setMargins(DensityUtil.dipToPx(context, 5.0f), DensityUtil.dipToPx(context, 10.0f), DensityUtil.dipToPx(context, 10.0f), DensityUtil.dipToPx(context, 10.0f));
        wholeLayout.setId(12);
        wholeLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout firstLineLayout = new LinearLayout(context);
        LayoutParams liLayoutParams = new LayoutParams(LayoutConstants.KEYBOARD);
        liLayoutParams.setMargins(0, DensityUtil.dipToPx(context, 5.0f), DensityUtil.dipToPx(context, 5.0f), 0);
        firstLineLayout.setOrientation(LinearLayout.HORIZONTAL);
        firstLineLayout.setLayoutParams(liLayoutParams);
        Button button0 = createNumberButton(0);
        button0.setLayoutParams(createButtonLayoutParams());
        Button button1 = createNumberButton(1);
        button1.setLayoutParams(createButtonLayoutParams());
        Button button2 = createNumberButton(2);
        button2.setLayoutParams(createButtonLayoutParams());
        Button button3 = createNumberButton(3);
        button3.setLayoutParams(createButtonLayoutParams());
        firstLineLayout.addView(button0);
        firstLineLayout.addView(button1);
        firstLineLayout.addView(button2);
        firstLineLayout.addView(button3);
        wholeLayout.addView(firstLineLayout);

        LinearLayout secondLineLayout = new LinearLayout(context);
        LayoutParams secondLinearLayoutParams = new LayoutParams(LayoutConstants.KEYBOARD);
        secondLinearLayoutParams.setMargins(0, DensityUtil.dipToPx(context, 6.0f), DensityUtil.dipToPx(context, 5.0f), 0);
        secondLineLayout.setLayoutParams(secondLinearLayoutParams);
        secondLineLayout.setOrientation(LinearLayout.HORIZONTAL);
        Button button4 = createNumberButton(4);
        button4.setLayoutParams(createButtonLayoutParams());
        Button button5 = createNumberButton(5);
        button5.setLayoutParams(createButtonLayoutParams());
        Button button6 = createNumberButton(6);
        button6.setLayoutParams(createButtonLayoutParams());
        // Id 10 marks backspace. onTouch tells it apart both by its ImageButton type and by
        // identity with backspaceButton.
        ImageButton imageButton = createBackspaceButton(10);
        imageButton.setImageResource(ResourceUtils.getDrawableId(context,
            "ump_key_button_backspace"));
        imageButton.setLayoutParams(createButtonLayoutParams());
        secondLineLayout.addView(button4);
        secondLineLayout.addView(button5);
        secondLineLayout.addView(button6);
        secondLineLayout.addView(imageButton);
        wholeLayout.addView(secondLineLayout);

        LinearLayout threeLineLayout = new LinearLayout(context);
        LayoutParams threeLinearLayoutParams = new LayoutParams(LayoutConstants.KEYBOARD);
        threeLinearLayoutParams.setMargins(0, DensityUtil.dipToPx(context, 6.0f), DensityUtil.dipToPx(
            context, 5.0f), DensityUtil.dipToPx(context, 10.0f));
        threeLineLayout.setLayoutParams(threeLinearLayoutParams);
        threeLineLayout.setOrientation(LinearLayout.HORIZONTAL);
        Button button7 = createNumberButton(7);
        button7.setLayoutParams(createButtonLayoutParams());
        Button button8 = createNumberButton(8);
        button8.setLayoutParams(createButtonLayoutParams());
        Button button9 = createNumberButton(9);
        button9.setLayoutParams(createButtonLayoutParams());
        // Id 11 marks the confirm key. Being a Button, it also gets a text preview in onTouch.
        final Button okButton = createSureButton(11);
        okButton.setText("确定");
        okButton.setTextColor(Color.WHITE);
        okButton.setLayoutParams(createButtonLayoutParams());
        threeLineLayout.addView(button7);
        threeLineLayout.addView(button8);
        threeLineLayout.addView(button9);
        threeLineLayout.addView(okButton);
        wholeLayout.addView(threeLineLayout);
        return wholeLayout;
    }

    /**
     * create sure button
     */
    private Button createSureButton(int i)
    {
        Button button = new Button(context);
        button.setId(i);
        Typeface typeFace = Typeface.create("", Typeface.BOLD);
        button.setTypeface(typeFace);
        button.setTextSize(18);
        // 43dp matches the minimum height given to the backspace key, so the last column lines up.
        button.setHeight(DensityUtil.dipToPx(context, 43.0f));
        SelectorDrawableBuilder builder = new SelectorDrawableBuilder(context,
            "ump_key_button_sure_normall", "ump_key_button_sure_down");
        button.setBackgroundDrawable(builder.build());
        return button;
    }

    /**
     * 弹出软件键盘
     */
    private void showKeyboard(Context context, EditText v, int length,
                              List<String> resultList, String type)
    {
        // Stores the target field, digit limit, caller's list and type that onTouch and
        // commitInput read later.
        this.context = context;
        this.inputField = v;
        this.maxLength = length;
        this.resultList = resultList;
        fieldType = type;

        // A new layout and popup are built on every call; only the sound pool from an earlier show
        // is carried over, and it is released below.
        keyboardView = createKeyboardLayout();
        keyboardView.setBackgroundResource(ResourceUtils.getDrawableId(this.context,
            "ump_key_bj"));
        keyboardView.startAnimation(createShowAnimation());
        keyboardWindow = new PopupWindow(keyboardView,
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        keyboardWindow
            .setOnDismissListener(new PopupDismissListener(SecureKeyboard.this));
        popupShowing = true;
        keyboardWindow
            .setTouchInterceptor(new OutsideTouchListener(SecureKeyboard.this));
        // PopupWindow needs a background drawable for the outside-touch and back-key dismissal
        // enabled here to take effect.
        keyboardWindow.setBackgroundDrawable(new BitmapDrawable());
        keyboardWindow.setFocusable(true);
        keyboardWindow.setOutsideTouchable(true);

        // This pins the keypad to the bottom of the screen.
        keyboardWindow.showAtLocation(inputField, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // 按键点击的声音
        if (soundPool != null) {
            // The previous pool is released before a new one is made, so repeated shows do not
            // pile up SoundPool instances.
            soundPool.release();
        }
        // Up to five sounds may play at once on the music stream. The soundId returned by load is
        // what onTouch plays on each press.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        soundId = soundPool.load(context, ResourceUtils.getRawId(this.context,
            "unionpay_key"), 1);

        // These lookups depend on the fixed ids from createKeyboardLayout: 10 for backspace, 11
        // for confirm, and 0 to 9 for digits.
        backspaceButton = (ImageButton) keyboardView
            .findViewById(10);
        sureButton = (Button) keyboardView.findViewById(11);

        backspaceButton.setOnTouchListener(this);
        sureButton.setOnTouchListener(this);
        // A new permutation is drawn on every show, so each opening places the digits differently;
        // label i goes to the key with id i.
        shuffledOrder = shuffleDigits();
        // toStringArray uses no instance state, so calling it on a fresh instance gives the same
        // labels as calling it on this one.
        shuffledLabels = new SecureKeyboard().toStringArray(shuffledOrder);
        button0 = (Button) keyboardView.findViewById(0);
        button1 = (Button) keyboardView.findViewById(1);
        button2 = (Button) keyboardView.findViewById(2);
        button3 = (Button) keyboardView.findViewById(3);
        button4 = (Button) keyboardView.findViewById(4);
        button5 = (Button) keyboardView.findViewById(5);
        button6 = (Button) keyboardView.findViewById(6);
        button7 = (Button) keyboardView.findViewById(7);
        button8 = (Button) keyboardView.findViewById(8);
        button9 = (Button) keyboardView.findViewById(9);
        button0.setText(shuffledLabels[0]);
        button1.setText(shuffledLabels[1]);
        button2.setText(shuffledLabels[2]);
        button3.setText(shuffledLabels[3]);
        button4.setText(shuffledLabels[4]);
        button5.setText(shuffledLabels[5]);
        button6.setText(shuffledLabels[6]);
        button7.setText(shuffledLabels[7]);
        button8.setText(shuffledLabels[8]);
        button9.setText(shuffledLabels[9]);
        button0.setOnTouchListener(this);
        button1.setOnTouchListener(this);
        button2.setOnTouchListener(this);
        button3.setOnTouchListener(this);
        button4.setOnTouchListener(this);
        button5.setOnTouchListener(this);
        button6.setOnTouchListener(this);
        button7.setOnTouchListener(this);
        button8.setOnTouchListener(this);
        button9.setOnTouchListener(this);
    }

    /**
     * 手机屏幕放大效果布局
     */
    private View createPreviewLayout()
    {
        LinearLayout previewLayout = new LinearLayout(context);
        LayoutParams layoutParams = new LayoutParams(
            LayoutConstants.PREVIEW);
        layoutParams.gravity = Gravity.CENTER;
        previewLayout.setLayoutParams(layoutParams);

        TextView previewText = new TextView(context);
        previewText.setGravity(Gravity.CENTER);
        // Id 13 lets onTouch find this TextView and copy the pressed key's label into it.
        previewText.setId(13);
        previewText.setBackgroundResource(ResourceUtils.getDrawableId(context,
            "ump_key_tobig_number"));
        previewText.setTextColor(Color.parseColor("#4c596e"));
        previewText.setTextSize(35);
        previewLayout.addView(previewText);
        return previewLayout;
    }

    /**
     * 创建退格背景按钮
     */
    private ImageButton createBackspaceButton(int i)
    {
        ImageButton button = new ImageButton(context);
        button.setId(i);
        button.setMinimumHeight(DensityUtil.dipToPx(context, 43.0f));
        SelectorDrawableBuilder builder = new SelectorDrawableBuilder(context,
            "ump_key_num_normal", "ump_key_num_down");
        button.setBackgroundDrawable(builder.build());
        return button;
    }

    /**
     * 退格按钮放大效果布局
     */
    private View createBackspacePreviewLayout()
    {
        LinearLayout previewLayout = new LinearLayout(context);
        LayoutParams layoutParams = new LayoutParams(LayoutConstants.PREVIEW);
        layoutParams.gravity = Gravity.CENTER;
        previewLayout.setLayoutParams(layoutParams);

        ImageButton previewButton = new ImageButton(context);
        // Id 14 lets onTouch fetch this button as backspacePreview before the backspace branch
        // sets its image.
        previewButton.setId(14);

        previewButton.setBackgroundResource(ResourceUtils.getDrawableId(context,
            "ump_key_tobig_number"));
        previewLayout.addView(previewButton);
        return previewLayout;
    }

    /**
     * A weight of 1 with a 5dp left margin splits each row evenly among its four keys.
     */
    private LinearLayout.LayoutParams createButtonLayoutParams()
    {
        LinearLayout.LayoutParams bLayoutParams = new LayoutParams(
            LayoutConstants.KEYBOARD);
        bLayoutParams.setMargins(DensityUtil.dipToPx(context, 5.0f), 0, 0, 0);
        bLayoutParams.weight = 1;
        return bLayoutParams;
    }

    /**
     * Finishes an entry: hides a magnified preview, shows the masked characters in the field, and
     * hands the result to resultList. For "pin", the joined digits and a fixed hex string go
     * through CardEncryptor.encrypt, and only its output is added. Emptying both digit lists
     * afterwards makes the next entry start blank.
     */
    final void commitInput()
    {
        canShow = true;
        if (buttonPreviewWindow != null)
        {
            buttonPreviewWindow.dismiss();
        }
        else if (backspacePreviewWindow != null)
        {
            backspacePreviewWindow.dismiss();
        }
        canShow = true;
        inputField.clearFocus();
        inputField.setSelection(inputField.getText().length());
        inputField.setText(joinDigits(maskedChars));

        // fieldType must be non-null here, since equals is called on it; any type other than
        // "cvn2" or "pin" adds nothing to resultList.
        if (fieldType.equals("cvn2"))
        {
            resultList.add(joinDigits(pinDigits));
        }
        else if (fieldType.equals("pin"))
        {
            String pin = joinDigits(pinDigits);
            String encryptMessage = CardEncryptor.encrypt(pin,
                "30819F300D06092A864886F70D010101050003818D003081890281810096A5613621A65608FE99C739A29F8C72C5C017A074C2122C1A62347FBE868CF909BE7CE93812FC511310585B99D0DDFC49D13D5E1B5E0C03EB3A85535342608BD4628EF6C66BE08064D94A9CED71C51F454587A146901B2DCCCEE84C5DD8DC08BCF412716079A176AF0478964CBFC50A6ADD7183CDC453C211E6008DAA85665D0203010001");
            resultList.add(encryptMessage);
        }

        pinDigits.clear();
        maskedChars.clear();

    }

    private Animation createShowAnimation()
    {

        // Grows the keypad from zero to full size about its own centre in 300 ms.
        ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(false);
        animation.setDuration(300);
        return animation;
    }

    /**
     * 拼接列表中的安全键盘值
     */
    public String joinDigits(List<String> digits)
    {
        // Concatenates the entries in list order and trims the result; an empty list gives an
        // empty string.
        StringBuffer buffer = new StringBuffer();
        for (int eachDigitIndex = 0; eachDigitIndex < digits.size(); eachDigitIndex++)
        {
            buffer.append(digits.get(eachDigitIndex));
        }
        return buffer.toString().trim();
    }

    /**
     * 展现安全键盘:解决输入框获取焦点时弹出输入法键盘
     */
    public void show(Context context, EditText view, int length,
                     List<String> resultList, String type)
    {
        // These run even when canShow is false, so a second call while a keypad is open empties
        // the list and field without opening another keypad.
        resultList.clear();
        view.setText("");
        if (canShow)
        {
            view.requestFocus();
            // 屏蔽系统输入法
            KeyboardUtil.hideSoftKeyboardFromDecor((Activity) context);
            int savedInputType = view.getInputType();// 保存类型
            view.setInputType(InputType.TYPE_NULL);

            canShow = false;
            showKeyboard(context, view, length, resultList, type);

            view.setInputType(savedInputType);// 还原类型
        }
    }

    /**
     * Fills the array with 0 to 9, then walks from index 9 down to 0, swapping each slot with one
     * that SecureRandom picks from the whole array. Swaps only move values, so the result is
     * always a permutation of the ten digits.
     */
    public int[] shuffleDigits()
    {
        Random random = new SecureRandom();
        int[] array = new int[10];
        for (int index = 0; index < array.length; index++)
            array[index] = index;
        for (int index = array.length - 1; index >= 0; index--)
        {
            int targetIndex = random.nextInt(array.length);
            int temp = array[index];
            array[index] = array[targetIndex];
            array[targetIndex] = temp;
        }
        return array;
    }

    /**
     * 整型转字符串
     */
    public String[] toStringArray(int[] original)
    {
        // A null input yields null; otherwise each int becomes its decimal string at the same
        // index.
        String[] stringArray = null;
        if (original != null)
        {
            stringArray = new String[original.length];
            for (int i = 0; i < original.length; i++)
                stringArray[i] = String.valueOf(original[i]);
        }
        return stringArray;
    }

    /**
     * 处理安全键盘按键的触摸事件
     */
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // All work happens on ACTION_DOWN, in order: previews, sound, then the edit. Returning
        // false leaves the event unconsumed, so the key's own touch handling still runs.
        switch (event.getAction())
        {
        case MotionEvent.ACTION_DOWN:
            // 关闭之前的放大预览弹窗
            if (buttonPreviewWindow != null)
            {
                buttonPreviewWindow.dismiss();
            }
            if (backspacePreviewWindow != null)
            {
                backspacePreviewWindow.dismiss();
            }
            // The screen size is compared as a "width*height" string against four exact
            // resolutions. On any other size, the preview window is created but never shown.
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
            String widthAndheight = dm.widthPixels + "*" + dm.heightPixels;
            if (v instanceof Button)
            {
                // bWidth and bHeigth give the key's centre within its row. For example, a key
                // spanning 100 to 200 px gives bWidth 150, and on a 480*800 screen the preview is
                // placed at x 108.
                int bWidth = (v.getLeft() + v.getRight()) / 2;
                int bHeigth = (v.getTop() + v.getBottom()) / 2;
                previewLayout = createPreviewLayout();
                // 弹出层
                buttonPreviewWindow = new PopupWindow(previewLayout,
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    false);
                // 按分辨率调整弹窗与键盘的相对位置
                if (widthAndheight.equals("480*800"))
                {
                    buttonPreviewWindow.showAtLocation(inputField, Gravity.LEFT,
                        bWidth - 42, bHeigth + 120);
                }
                else if (widthAndheight.equals("320*480"))
                {
                    buttonPreviewWindow.showAtLocation(inputField, Gravity.LEFT,
                        bWidth - 28, bHeigth + 50);
                }
                else if (widthAndheight.equals("240*320"))
                {
                    buttonPreviewWindow.showAtLocation(inputField, Gravity.LEFT,
                        bWidth - 21, bHeigth + 18);
                }
                else if (widthAndheight.equals("540*960"))
                {
                    buttonPreviewWindow.showAtLocation(inputField, Gravity.LEFT,
                        bWidth - 10, bHeigth + 200);
                }
                popupText = (TextView)previewLayout.findViewById(13);
                // The preview copies the pressed key's own text, so the confirm key previews its
                // label as well.
                popupText.setText(((TextView)v).getText());
            }
            else if (v instanceof ImageButton)
            {
                int bWidth = (v.getLeft() + v.getRight()) / 2;
                int bHeigth = (v.getTop() + v.getBottom()) / 2;
                backspacePreviewLayout = createBackspacePreviewLayout();
                backspacePreviewWindow = new PopupWindow(
                    backspacePreviewLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    false);
                // 按分辨率调整弹窗与键盘的相对位置
                if (widthAndheight.equals("480*800"))
                {
                    backspacePreviewWindow.showAtLocation(inputField, Gravity.LEFT,
                        bWidth - 42, bHeigth + 120);
                }
                else if (widthAndheight.equals("320*480"))
                {
                    backspacePreviewWindow.showAtLocation(inputField, Gravity.LEFT,
                        bWidth - 28, bHeigth + 50);
                }
                else if (widthAndheight.equals("240*320"))
                {
                    backspacePreviewWindow.showAtLocation(inputField, Gravity.LEFT,
                        bWidth - 21, bHeigth + 18);
                }
                else if (widthAndheight.equals("540*960"))
                {
                    backspacePreviewWindow.showAtLocation(inputField, Gravity.LEFT,
                        bWidth - 10, bHeigth + 200);
                }
                // backspacePreview is assigned on every ImageButton press, and the backspace
                // branch below relies on this having run first.
                backspacePreview = (ImageButton)backspacePreviewLayout.findViewById(14);
            }
            // Plays the loaded click once, at full volume on both channels and normal rate, before
            // the key's action.
            soundPool.play(soundId, 1, 1, 0, 0, 1);
            // The confirm key is tested before the digit branch, so its text is never recorded as
            // a digit; it only closes the keypad popup and drops focus.
            if (v == sureButton)
            {
                keyboardWindow.dismiss();
                inputField.clearFocus();
            }
            else if (v == backspaceButton)
            {
                backspacePreview.setImageResource(ResourceUtils.getDrawableId(context,
                    "ump_key_button_backspace"));
                String text = inputField.getText().toString();
                // Drops the last masked character and the last digit together. On an empty field,
                // it clears both lists so they match the field again.
                if (text.length() != 0)
                {
                    inputField.setText(text.substring(0, text.length() - 1));
                    pinDigits.remove(pinDigits.size() - 1);
                    maskedChars.remove(maskedChars.size() - 1);
                }
                else
                {
                    inputField.setText("");
                    pinDigits.clear();
                    maskedChars.clear();
                }
            }
            else
            {
                // Digits past maxLength are ignored. Pressing a key labelled 7 adds "*" to the
                // field, "7" to pinDigits and "*" to maskedChars.
                if (pinDigits.size() < maxLength)
                {
                    inputField.setText(inputField.getText().append("*"));
                    pinDigits.add(((Button)v).getText().toString());
                    maskedChars.add("*");
                }
            }
            // 将输入的光标定位在所输入的内容的后面
            inputField.setSelection(inputField.getText().length());
            break;
        case MotionEvent.ACTION_UP:
            // Every release starts a new thread running DelayedDismissRunnable with this keyboard.
            Thread dismiss = new Thread(new DelayedDismissRunnable(SecureKeyboard.this));
            dismiss.start();
            break;
        default:
            break;
        }
        return false;
    }
}
