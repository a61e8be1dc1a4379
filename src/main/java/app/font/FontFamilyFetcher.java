/*
 * Resolves each request's content provider, checks the provider package's signing certificates
 * against the request's sets, then queries the provider for font files. fetch stops at the first
 * request whose certificates match no set and returns status 1 with no list. When all requests
 * match, it returns status 0 with one FontFileInfo array per request, in request order.
 */
package app.font;

import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import result.StatusResult;

/**
 * Asks each request's font provider for its font files. A provider that is not installed under the
 * request's package throws NameNotFoundException; one whose signing certificates match none of the
 * request's sets gives status 1.
 */
public final class FontFamilyFetcher {

    private FontFamilyFetcher() {
    }

    /**
     * A NameNotFoundException from provider or getPackageInfo leaves fetch at once.
     */
    public static StatusResult fetch(Context context, List requests) throws PackageManager.NameNotFoundException {
        ArrayList<FontFileInfo[]> families = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        for (Object item : requests) {
            FontProviderRequest request = (FontProviderRequest) item;
            ProviderInfo info = provider(context, request);
            @SuppressWarnings("deprecation")
            Signature[] signatures = packageManager.getPackageInfo(info.packageName, PackageManager.GET_SIGNATURES).signatures;
            if (!matches(signatures, request.certificates)) {
                // Families already fetched for earlier requests are dropped.
                return new StatusResult(1, null);
            }
            families.add(query(context, request));
        }
        return new StatusResult(0, families);
    }

    /** The request's provider; NameNotFoundException when it is not installed under the request's package. */
    public static ProviderInfo provider(Context context, FontProviderRequest request) throws PackageManager.NameNotFoundException {
        // Uses flags 0; the authority must resolve and belong to the request's providerPackage,
        // and the same exception is thrown for either failure.
        ProviderInfo info = context.getPackageManager().resolveContentProvider(request.authority, 0);
        if (info == null || !request.providerPackage.equals(info.packageName)) {
            throw new PackageManager.NameNotFoundException("No package found for authority: " + request.authority);
        }
        return info;
    }

    private static boolean matches(Signature[] signatures, List<List<byte[]>> certificates) {
        for (List<byte[]> set : certificates) {
            // A set matches only with the same count and the same bytes in the same order, so a
            // set of two certificates never matches a single signature; null signatures match no
            // set.
            if (signatures != null && set.size() == signatures.length) {
                boolean all = true;
                for (int i = 0; i < set.size() && all; i++) {
                    all = Arrays.equals(set.get(i), signatures[i].toByteArray());
                }
                if (all) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The font files the request's provider answers for its query. */
    public static FontFileInfo[] query(Context context, FontProviderRequest request) {
        Uri base = new Uri.Builder().scheme("content").authority(request.authority).build();
        Uri files = base.buildUpon().appendPath("file").build();
        ArrayList<FontFileInfo> result = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(base, new String[]{"_id", "file_id",
                "font_ttc_index", "font_weight", "font_italic", "result_code"}, "query = ?",
                new String[]{request.query}, null)) {
            // A null cursor gives an empty array.
            while (cursor != null && cursor.moveToNext()) {
                int fileColumn = cursor.getColumnIndex("file_id");
                int weightColumn = cursor.getColumnIndex("font_weight");
                int italicColumn = cursor.getColumnIndex("font_italic");
                int ttcColumn = cursor.getColumnIndex("font_ttc_index");
                int codeColumn = cursor.getColumnIndex("result_code");
                // Without a file_id column, the row's _id is appended to the base URI; otherwise
                // file_id is appended to the file URI.
                Uri uri = fileColumn == -1
                        ? ContentUris.withAppendedId(base, cursor.getLong(cursor.getColumnIndex("_id")))
                        : ContentUris.withAppendedId(files, cursor.getLong(fileColumn));
                // Missing columns default to ttc index 0, weight 400, not italic and result code
                // 0; italic needs the value 1.
                result.add(new FontFileInfo(uri, ttcColumn == -1 ? 0 : cursor.getInt(ttcColumn),
                        weightColumn == -1 ? 400 : cursor.getInt(weightColumn),
                        italicColumn != -1 && cursor.getInt(italicColumn) == 1,
                        codeColumn == -1 ? 0 : cursor.getInt(codeColumn)));
            }
        }
        return result.toArray(new FontFileInfo[0]);
    }
}
