/*
 * Maps a page class to a Chinese page name for logging, by comparing simple class names only.
 */
package com.dallanex.creditcard.android;

/**
 * 用于为各个页面分配名称
 * 
 * 
 */
public class PageNames {
    /**
     * 取得当前页名称
     * 
     * @param modeClass Class
     * @return String
     */
    public static String pageName(Class<? extends Object> modeClass) {
        // Stays null for any class not matched below, so callers then log a null name.
        String pageName = null;
        if (MorePage.class.getSimpleName().equals(modeClass.getSimpleName())) {
            pageName = "帮助列表页面";
        } else if (ResultPage.class.getSimpleName().equals(
                modeClass.getSimpleName())) {
            pageName = "结果页面";

        } else if (LoadingPage.class.getSimpleName().equals(
                modeClass.getSimpleName())) {
            pageName = "正在载入页面";

        } else if (ContentPanel.class.getSimpleName().equals(
                modeClass.getSimpleName())) {
            pageName = "主页面";
        } 
        return pageName;
    }
}
