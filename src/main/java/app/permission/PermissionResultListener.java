/*
 * Has a single method, so a lambda can implement it.
 */
package app.permission;

import java.util.ArrayList;

public interface PermissionResultListener {
    /**
     * Receives the denied permissions; allGranted is true exactly when that list is empty.
     */
    void onPermissionResult(ArrayList<String> denied, boolean allGranted);
}
