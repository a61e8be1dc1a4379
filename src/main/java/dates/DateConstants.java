/*
 * Shared GMT time zone for formatting and parsing HTTP dates.
 */
package dates;

import java.util.TimeZone;

/**
 * HTTP dates are in GMT.
 */
public final class DateConstants {
    public static final TimeZone TIME_ZONE = TimeZone.getTimeZone("GMT");

    /**
     * The private constructor keeps this to its constant alone.
     */
    private DateConstants() {
    }
}
