package com.shsdk;

// Stand-in for the aggregator SDK: text helpers.
public class CQUtil {
    // The text with its HTML tags removed.
    public static String htmlUtils(String html) {
        return html.replaceAll("<[^>]*>", "");
    }
}
