/*
 * Formats epoch milliseconds in the default time zone, such as "03-05 14:07:09".
 */
package com.cmstopcloud.librarys.utils;

import java.text.SimpleDateFormat;
import java.util.*;

public class TimerUtils {

    public static String formatFreshDateTime(long millis) {
        return new SimpleDateFormat("MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }
}
