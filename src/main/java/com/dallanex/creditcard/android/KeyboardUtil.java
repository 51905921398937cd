package com.dallanex.creditcard.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import java.util.Calendar;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description: keyboard related method class
 */
public final class KeyboardUtil {

    /**
     * get public key according to type
     *
     * @param type channel id
     * @param context activity or service context
     * @return public key hex string
     */
    public static String getSeqByType(Context context, int type) {
        // Type 1 prefers the stored "newestUmpSeq" value and falls back to the built-in string
        // when it is null or empty.
        if (type == 1) {
            ConfigStore prefStore = new ConfigStore(context);
            String key = prefStore.getConfig("newestUmpSeq");
            if (TextUtils.isEmpty(key)) {
                // ump hard-coded public key
                return "30819F300D06092A864886F70D010101050003818D003081890281810092E0B4EE85A1EC525857EEDA96AB0070B1EFE456E85C560744883105C8303B9128FB114ADC63A3DE2C0D459582101AC9AAF1952E52B0D84DDA0841D020378EE519A290CE5EF6B566B6596B020823A3BEBDC60392EB3E4E79BFEB276634528331DBA18244DBF57EC4CF6C790FC6D1CDA8CCF9DB983D2FE642EF5EB38F8A258C890203010001";
            }
            return key;
        }
        if (type == 2) {
            ConfigStore prefStore = new ConfigStore(context);
            // the stored key is read, but the built-in upop public key is always returned
            prefStore.getConfig("newestUpopSeq");
            return "30819F300D06092A2C54489674C0F70B585B73CFD19BAD83D094EC473BAE0456F485C7D6147B678E9E477AB1C36A74E18E807EF9EE2B7886DA164AAA04F496B790E842AE685BB175086B97756A041660C2486FF05AE9253F50B9449CBC4EA35300CAF4F3F800E7E664ED3F6BAB3F1CDBF2C84E73A67AC0E4C6010FAA659985EF15DB43AE0C90DCD57F519738C927506C96544F2D582170996209290AD17555D5E5BF";
        }
        // Any type other than 1 or 2 gives an empty string.
        return "";
    }

    /**
     * The second argument is appended as is, e.g. ("ok", "!") gives "(ok)!".
     */
    public static String wrapWithParens(String msg, String suffix) {
        return "(" + msg + ")" + suffix;
    }

    public static void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus() is null when nothing has focus; the exception is caught and the
            // keyboard stays open.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Description: show alert dialog or prompt
     *
     * @param context activity context
     * @param title prompt title
     * @param message prompt message
     */
    public static final void showAlert(Context context, String title, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        // Not cancelable, so only the button closes the dialog.
        alertDialog.setCancelable(false);
        // DismissClickListener only dismisses the dialog.
        alertDialog.setPositiveButton("确定", new DismissClickListener());
        alertDialog.create();
        alertDialog.show();
    }


    public static final void showAlertWithListener(Context context, String title, String message,
        DialogInterface.OnClickListener listener) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("确定", listener);
        alertDialog.create();
        alertDialog.show();
    }

    public static final void showAlertWithKeyListener(Context context, String title, String message,
        DialogInterface.OnClickListener listener, DialogInterface.OnKeyListener keyLisenter) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("确定", listener);
        // With cancel off, the key listener is where Back and other keys can be handled.
        alertDialog.setOnKeyListener(keyLisenter);
        alertDialog.create();
        alertDialog.show();
    }

    /**
     * Description : Check if the device has at least two active network
     * connection
     *
     * @param context activity or service context
     * @return the status of network
     */
    public static boolean hasMultipleNetworks(Context context) {
        boolean hasMultiNt = false;
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            // Counts connected entries among all networks; true only when two or more are
            // connected at once, such as Wi-Fi and mobile together.
            NetworkInfo[] netInfos = connMgr.getAllNetworkInfo();
            int activeCount = 0;
            for (int j = 0; j < netInfos.length; j++) {
                if (netInfos[j].isConnected()) {
                    activeCount++;
                }
            }
            if (activeCount > 1) {
                hasMultiNt = true;
            }
        }
        return hasMultiNt;
    }

    /**
     * Description : check if the date is pass the current date
     *
     * @param context activity context
     * @param data MM/yy
     * @return effect or not
     */
    public static boolean isValidExpiry(Context context, String data) {
        // Returns true while the card is still valid: a later year, or the current year with the
        // month not yet past. Empty input shows an alert and returns false.
        boolean isInvalid = true;
        if (TextUtils.isEmpty(data)) {
            KeyboardUtil.showAlert(context, "错误", "请选择有效期");
            return false;
        }
        // "07/27" becomes "0727": year 27 is compared with the current year minus 2000, and month
        // 07 with the current month. The current month still counts as valid; non-digits throw
        // NumberFormatException.
        data = data.replace("/", "");
        Calendar now = Calendar.getInstance();
        int year = Integer.parseInt(data.substring(2, data.length()));
        int nowYr = now.get(Calendar.YEAR) - 2000;
        if ((year - nowYr) > 0) {
            isInvalid = true;
        } else if ((year - nowYr) == 0) {
            int nowMm = now.get(Calendar.MONTH) + 1;
            int month = Integer.parseInt(data.substring(0, 2));
            if ((month - nowMm) < 0) {
                isInvalid = false;
            } else {
                isInvalid = true;
            }
        } else {
            // the expiry year has already passed
            isInvalid = false;
        }
        return isInvalid;
    }

    /**
     * Description : check if it is a mobile phone
     *
     * @param str the phone number
     * @return boolean
     */
    public static boolean isValidPhone(String str) {
        // Valid only when it starts with '1', has exactly 11 characters and all are digits. A null
        // str throws.
        boolean isPhone = false;
        // 号码长度为11位
        if (!str.startsWith("1") || str.length() != 11) {
            return isPhone;
        } else {
            // 全为数字
            if (isNumeric(str)) {
                isPhone = true;
            }
        }
        return isPhone;
    }

    /**
     * Description: return UUID string according to current context, mode
     *
     * @param context current context
     * @param mode when non-empty, the stored UUID is reused
     * @return UUID string
     */
    public static String getOrCreateUuid(Context context, String mode) {
        ConfigStore prefStore = new ConfigStore(context);
        String result = "";

        // A non-empty mode reuses the stored "umpuuid" and never stores a newly made one; a null
        // or empty mode always generates a value and overwrites the stored one.
        if (mode != null && !"".equals(mode)) {
            result = prefStore.getConfig("umpuuid");
            if (result == null || "".equals(result)) {
                result = generateUuid(context);
            }
        } else {
            result = generateUuid(context);
            prefStore.putConfig("umpuuid", result);
        }
        return result;
    }

    /**
     * Description: hide the keyboard using the window's decor view
     *
     * @param activity
     */
    public static void hideSoftKeyboardFromDecor(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The decor view's token works even when no view has focus, unlike hideSoftKeyboard.
            imm.hideSoftInputFromWindow(
                activity.getWindow().getDecorView().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Description:return current is in wifi or not
     *
     * @param context context
     * @return true or false
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when the active network is connected and of type Wi-Fi.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        boolean isWifi = false;
        if (netInfo != null && netInfo.isConnected()) {
            isWifi = netInfo.getType() == ConnectivityManager.TYPE_WIFI;
        }
        return isWifi;
    }

    /**
     * Description: return whether the string is contains only numbers or not
     *
     * @param str string should check
     * @return true or false
     */
    public static boolean isNumeric(String str) {
        // "*" also matches the empty string, so isNumeric("") is true; a null str throws.
        return matchesPattern("[0-9]*", str);
    }

    private static boolean matchesPattern(String regex, String s) {
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(s);
        return m.matches();
    }

    /**
     * Description:return current network is connect or not
     *
     * @param context context
     * @return true or false
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null) {
            // Uses isAvailable rather than isConnected, so an available network that is not yet
            // connected still counts.
            return info.isAvailable();
        }
        return false;
    }

    public static String generateUuid(Context context) {
        String devId = DeviceInfo.getDeviceId(context);
        // A non-empty device ID is returned as is; otherwise a random UUID with its hyphens
        // removed, 32 hex characters.
        return (TextUtils.isEmpty(devId)) ? UUID.randomUUID().toString().replaceAll("-", "") :
                                             devId;
    }
}
