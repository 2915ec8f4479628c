/*
 * Static helpers for joining strings, null and empty checks, Bugsnag error reporting and date
 * formatting.
 */
package com.torvifen.warehouse.util;

import com.bugsnag.android.Bugsnag;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WarehouseUtils {

    /**
     * Skips null and empty entries and puts the separator only between kept ones: ["", "a", null,
     * "b"] with ", " gives "a, b", and a null or all-empty list gives "".
     */
    public static String joinNonEmpty(List<String> list, String separator) {
        if (list == null) {
            return "";
        }
        String result = "";
        int i = 0;
        // search first non empty
        while (i < list.size()) {
            if ((list.get(i) != null) && !list.get(i).isEmpty()) {
                result = list.get(i);
                break;
            }
            i++;
        }

        // join remaining
        while (++i < list.size()) {
            result += (list.get(i) == null || list.get(i).isEmpty()) ? "" : separator + list.get(i);
        }
        return result;

    }

    public static String join(List<String> list) {
        return WarehouseUtils.joinNonEmpty(list, ", ");
    }

    public static boolean isNullOrEmpty(String s) {
        return (s == null) || s.equals("");
    }

    public static void logException(Throwable exception) {
        Bugsnag.notify(exception);
    }

    /**
     * Uses the default time zone, includes milliseconds and adds no zone offset; a new formatter
     * per call means no formatter is shared between threads.
     */
    public static String formatIsoDateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(date);
    }

    /**
     * Integer division drops the milliseconds, so 1500 ms gives 1.
     */
    public static Long toEpochSeconds(Date date) {
        return date.getTime() / 1000;
    }

    public static String formatDateTime(Date date) {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm").format(date);
    }

    public static String nullToEmpty(String text) {
        return (text == null ? "" : text);
    }
}
