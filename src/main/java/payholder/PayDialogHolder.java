/*
 * Keeps one PayPageManager per process in a static, replaceable field.
 */
package payholder;

/** Holds the H5 pay page's manager: its loading dialog and the pay result it was told. */
public final class PayDialogHolder {
    public static PayPageManager manager = new PayPageManager();
}
