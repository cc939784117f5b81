/*
 * Gives WebView JavaScript a fixed version-and-edition string and an isAdvanced flag that always
 * returns false; the constructor ignores its Context.
 */
package com.quaveren.rolecast.controller;

import android.content.Context;
import android.webkit.JavascriptInterface;

public class WebViewInterface {
    WebViewInterface(Context c) {
        ;
    }

    @JavascriptInterface
    public String getApplicationVersion() {
        return "1.4.0" + " " + "Free";
    }

    @JavascriptInterface
    public Boolean isAdvanced() {
        return false;
    }
}
