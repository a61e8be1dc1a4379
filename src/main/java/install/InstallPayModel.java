/*
 * Carries one instalment order between install screens as a Serializable intent extra under the
 * key "installPayRaramModel". Each screen reads it with from(), fills in its own choice, and puts
 * the same object back into the next screen's intent.
 */
package install;

import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The instalment order handed between the Fuiou install screens as "installPayRaramModel": the
 * banks and plans offered, and the bank, plan and card number chosen on the way.
 */
public class InstallPayModel implements Serializable {
    /**
     * Raw lists: every element must be Serializable too, or writing the extra fails.
     */
    public ArrayList banks = new ArrayList();
    public ArrayList rates = new ArrayList();
    public Object bank;
    public Object rate;
    public String cardNo;

    /** The order an install screen was started with, or an empty one. */
    public static InstallPayModel from(Intent intent) {
        // A missing extra or one of another type yields a fresh empty model, so callers never get
        // null.
        Object model = intent.getSerializableExtra("installPayRaramModel");
        return model instanceof InstallPayModel ? (InstallPayModel) model : new InstallPayModel();
    }
}
