/*
 * Gives screens one callback base class whose hooks do nothing by default, plus static checks of
 * text for null, blank and phone-number input.
 */
package app.callback;

import java.io.IOException;

/**
 * The answer callback of every API call, with the string checks the screens use. An answer is
 * {"code","msg","data"}: code 200 reaches onSuccess(data, msg), any other code reaches
 * onFailure(code, msg), and an I/O failure reaches onIoError. They run on the main thread.
 * Subclasses override the hooks they need, under whichever name they use: onFailure(int, String)
 * passes on to onError(int, String); onIoError to onError(IOException), then onException, then
 * onFailure(IOException).
 */
public abstract class HttpCallback {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** Empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        // trim removes only chars up to space (code 32), so text made only of other Unicode spaces
        // does not count as blank.
        return text == null || text.toString().trim().isEmpty();
    }

    /** An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits. */
    public static boolean isPhoneNumber(CharSequence text) {
        // matches needs the whole text to fit, so a leading + or a twelfth digit fails; the second
        // digit must be 3 to 9.
        return text != null && text.toString().matches("1[3-9]\\d{9}");
    }

    public static boolean isPhone(CharSequence text) {
        return isPhoneNumber(text);
    }

    /**
     * data is the answer's "data": a JSON object or array as its JSON text, a boolean as Boolean,
     * a number as Number, a string as String, or null.
     */
    public void onSuccess(Object data, String msg) {
    }

    public void onFailure(int code, String msg) {
        onError(code, msg);
    }

    public void onError(int code, String msg) {
    }

    /**
     * With nothing overridden, the chain ends in the empty onFailure(IOException) and the error
     * goes nowhere. Overriding a middle hook without calling super cuts off the hooks below it.
     */
    public void onIoError(IOException e) {
        onError(e);
    }

    public void onError(IOException e) {
        onException(e);
    }

    public void onException(IOException e) {
        onFailure(e);
    }

    public void onFailure(IOException e) {
    }
}
