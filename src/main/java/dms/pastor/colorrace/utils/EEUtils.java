package dms.pastor.colorrace.utils;

import android.graphics.Color;

import java.util.Locale;
import java.util.Random;

/**
 * Helpers for times, random colours and the comments on a wrong press.
 */
public class EEUtils {

    private static final Random random = new Random();

    private static final String[] COMMENTS = {"Oops!", "Not that one!", "Look closer!", "Try again!"};

    /**
     * A time as minutes, seconds and milliseconds, e.g. 62345 gives "1:02.345" and -1500 gives
     * "-0:01.500".
     */
    public static String getResultTimeAsString(long millis) {
        // The sign is taken before abs so that negative totals keep their minus sign.
        String sign = millis < 0 ? "-" : "";
        millis = Math.abs(millis);
        // Locale.US keeps ASCII digits whatever the device language; the tests match the text
        // against \d+:\d\d\.\d{3}.
        return String.format(Locale.US, "%s%d:%02d.%03d", sign, millis / 60000, (millis / 1000) % 60, millis % 1000);
    }

    public static int getRandomColor() {
        return Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }

    /**
     * Returns "!" (no comment) on four calls out of five, else one of the comments.
     */
    public static String getMaybeComment() {
        // nextInt(5) gives 0 to 4, so only 0 leads to a comment.
        if (random.nextInt(5) > 0) {
            return "!";
        }
        return COMMENTS[random.nextInt(COMMENTS.length)];
    }
}
