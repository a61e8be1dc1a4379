package app.permission;

import java.util.ArrayList;

public interface PermissionResultCallback2 {
    /**
     * Receives the denied permissions; allGranted is true exactly when that list is empty.
     */
    void onResult2(ArrayList<String> arrayList, boolean allGranted);
}
