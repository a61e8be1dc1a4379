package androidx.emoji2.text;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

import dialog.SharedListener;

/**
 * Stand-in for EmojiCompat's API 28 package helper (short name {@code d_2}): reads a
 * package's signers from its signing info.
 */
public final class d_2 extends SharedListener {

    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getApkContentsSigners();
    }
}
