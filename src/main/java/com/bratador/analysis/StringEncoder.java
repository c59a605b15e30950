/*
 * Wraps URLEncoder so callers get a string back without handling its checked exception.
 */
package com.bratador.analysis;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL-encodes query values as UTF-8. A null value gives "".
 */
class StringEncoder {
    static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            // Spaces become + and reserved signs percent escapes: "a b&c" gives "a+b%26c".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.logException(StringEncoder.class, e);
            return value;
        }
    }
}
