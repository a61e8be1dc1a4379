/*
 * Holds compiled regexes that pick the year, month, day and time tokens out of a date string.
 */
package app.core;

import java.util.regex.Pattern;

/**
 * Token patterns of a cookie's expiry date: time "hh:mm:ss", day of month, month name and year.
 * MONTH_PATTERN's month names start every 4 characters from index 5, so a name's index / 4 is
 * its month number (jan 1 ... dec 12).
 */
public final class DatePatterns {
    public static final Pattern YEAR_PATTERN = Pattern.compile("(\\d{2,4})[^\\d]*");
    /**
     * The trailing .* lets a full month name match, so "january" gives group 1 "jan".
     */
    public static final Pattern MONTH_PATTERN =
            Pattern.compile("(?i)(jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec).*");
    public static final Pattern DAY_OF_MONTH_PATTERN = Pattern.compile("(\\d{1,2})[^\\d]*");
    /**
     * Groups 1 to 3 are hour, minute and second; [^\d]* lets non-digits such as a zone name
     * follow.
     */
    public static final Pattern TIME_PATTERN = Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})[^\\d]*");

    private DatePatterns() {
    }
}
