/*
 * An immutable result code with its message text.
 */
package paycore;

/** One pay result: its code and message. */
public class PayMessage {
    public final String code;
    public final String message;

    public PayMessage(String code, String message) {
        this.code = code;
        this.message = message;
    }
}
