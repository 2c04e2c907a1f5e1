package com.dalvonix.period.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class UrlUtils {

    /**
     * Decodes a URL-encoded argument, keeping a literal "+" instead of turning it into a space.
     */
    public static String replaceAndDecode(String text) {
        try {
            // The + is escaped first, so "a+b%20c" decodes to "a+b c".
            return URLDecoder.decode(text.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // The text is returned unchanged if UTF-8 is not supported.
            return text;
        }
    }
}
