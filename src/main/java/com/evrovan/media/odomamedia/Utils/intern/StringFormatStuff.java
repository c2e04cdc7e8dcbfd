package com.evrovan.media.odomamedia.Utils.intern;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import java.util.Date;

public class StringFormatStuff {

    /** How long ago, for a time of today, e.g. "5 min. ago" or "2 hr. ago". */
    public static String getFormattedTimeFromTimeStamp_Today_AgoFormat(long timestamp) {
        return DateUtils.getRelativeTimeSpanString(timestamp, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }

    /** The date only. */
    public static String getFormattedTimeFromTimeStamp(long timestamp, Context context) {
        return getFormattedTimeFromTimeStamp(timestamp, false, context, false, false, false);
    }

    /** The clock time for today, else "Yesterday" or the date, followed by the clock time when mitUhrzeit. */
    public static String getFormattedTimeFromTimeStamp(long timestamp, boolean mitUhrzeit, Context context) {
        return getFormattedTimeFromTimeStamp(timestamp, mitUhrzeit, context, true, true, false);
    }

    public static String getFormattedTimeFromTimeStamp(long timestamp, boolean mitUhrzeit, Context context,
                                                       boolean heuteNurUhrzeit, boolean gesternAlsWort) {
        return getFormattedTimeFromTimeStamp(timestamp, mitUhrzeit, context, heuteNurUhrzeit, gesternAlsWort, false);
    }

    /**
     * @param mitUhrzeit      the clock time follows the date
     * @param heuteNurUhrzeit a time of today is given as the clock time only
     * @param gesternAlsWort  a time of yesterday is given as "Yesterday" instead of the date
     * @param nurUhrzeit      the clock time only, whatever the day
     */
    public static String getFormattedTimeFromTimeStamp(long timestamp, boolean mitUhrzeit, Context context,
                                                       boolean heuteNurUhrzeit, boolean gesternAlsWort, boolean nurUhrzeit) {
        String uhrzeit = DateFormat.getTimeFormat(context).format(new Date(timestamp));
        if (nurUhrzeit || (heuteNurUhrzeit && DateUtils.isToday(timestamp))) {
            return uhrzeit;
        }

        String datum;
        if (gesternAlsWort && DateUtils.isToday(timestamp + DateUtils.DAY_IN_MILLIS)) {
            datum = DateUtils.getRelativeTimeSpanString(timestamp, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString();
        } else {
            datum = DateFormat.getDateFormat(context).format(new Date(timestamp));
        }
        return mitUhrzeit ? datum + " " + uhrzeit : datum;
    }

    /** Text as it is stored: no leading or trailing blanks, at most one empty line in a row. */
    public static String prepareForPublish(String text) {
        return text.trim().replaceAll("\n{3,}", "\n\n");
    }

    /** A comment as one line, e.g. for a notification. */
    public static String prepareForPublishComments(String text) {
        return prepareForPublish(text).replaceAll("\\s*\n\\s*", " ");
    }
}
