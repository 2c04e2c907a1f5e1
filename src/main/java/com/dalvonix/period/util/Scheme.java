package com.dalvonix.period.util;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

/**
 * <p>Description:  解析跳转网页或应用
 */
public class Scheme {
    public static final String SCHEME = "moon://";
    public static final String DATE = "date";
    public static final String APPRAISE = "appraise";

    /**
     * 跳转到成功返回对应的跳转中重定向scheme，失败返回空
     *
     * @param url     从上个web页面跳转的url
     */
    public static String handleUrl(Context context, WebView webView, String url) {
        String[] parms = getParms(webView, url);
        String action = "";
        // parseSchemeUrl yields one or two elements, so the argument is decoded only when a second
        // element exists.
        if (parms != null && parms.length >= 1) {
            action = parms[0];
            LogUtils.e(action);

            String args = null;
            if (parms.length > 1) {
                args = UrlUtils.replaceAndDecode(parms[1]);
                LogUtils.e(args);
            }
            start(context, action, args, false);
        }
        return action;
    }

    public static String handlePushUrl(Context context, String url) {
        String[] parms = getPushParms(context, url);
        String action = "";
        if (parms != null && parms.length >= 1) {
            action = parms[0];
            LogUtils.e(action);

            String args = null;
            if (parms.length > 1) {
                args = UrlUtils.replaceAndDecode(parms[1]);
                LogUtils.e(args);
            }
            start(context, action, args, true);
        }
        return action;
    }

    private static void start(Context context, String action, String args, boolean isPush) {
        // Actions are matched case-insensitively; any name other than the two known ones shows a
        // prompt to upgrade the app.
        if (DATE.equalsIgnoreCase(action)) {

        } else if (APPRAISE.equalsIgnoreCase(action)) {
            AppUtils.scoreUs(context);
        } else {
            ToastUtils.showShort("为了更好的使用该功能，请升级到最新版本");
        }
    }

    /**
     * Only scheme links produce parameters; every other URL, including http and https, leaves the
     * result null.
     */
    public static String[] getPushParms(Context context, String url) {
        String[] resolve = null;
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith(SCHEME)) {
                resolve = parseSchemeUrl(url);
            } else {
                if (url.startsWith("http://")) {

                } else if (url.contains("https://")) {
                    if (context != null) {

                    }
                }
            }
        }
        return resolve;
    }

    /**
     * Scheme links are parsed; http and https links are loaded into webView when one is given and
     * return null, as does an empty url.
     */
    public static String[] getParms(WebView webView, String url) {
        String[] resolve = null;
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith(SCHEME)) {
                resolve = parseSchemeUrl(url);
            } else if ((url.startsWith("http://") || url.startsWith("https://")) && webView != null) {
                webView.loadUrl(url);
            }
        }
        return resolve;
    }

    /**
     * 拆解并返回内容 moon://date/2016-10-10-08:30 返回数组：["date","2016-10-10-08:30"]
     */
    public static String[] parseSchemeUrl(String url) {
        // Assumes the url begins with the scheme; getParms and getPushParms check that first.
        final int scheme_start = SCHEME.length();
        String contentString = url.substring(scheme_start);
        String[] resolve;
        if (contentString.contains("/")) {
            String action = contentString.substring(0, contentString.indexOf("/"));
            String param = contentString.substring(contentString.indexOf("/") + 1, contentString.length());
            resolve = new String[]{action, param};
        } else {
            resolve = new String[]{contentString};
        }
        return resolve;
    }
}
