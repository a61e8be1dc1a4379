package g4;

import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import app.font.FontProviderRequest;

/**
 * Stand-in for EmojiCompat's FontProviderHelper (obfuscated here as {@code g4.e_2}): asks the
 * request's font provider for the font and answers its first file with the provider's result code,
 * or null when the provider has none.
 */
public class e_2 {

    public h0.i_2 a(Context context, FontProviderRequest request) throws PackageManager.NameNotFoundException {
        ProviderInfo info = context.getPackageManager().resolveContentProvider(request.authority, 0);
        if (info == null || !request.providerPackage.equals(info.packageName)) {
            throw new PackageManager.NameNotFoundException("No package found for authority: " + request.authority);
        }
        Uri base = new Uri.Builder().scheme("content").authority(request.authority).build();
        Uri files = base.buildUpon().appendPath("file").build();
        try (Cursor cursor = context.getContentResolver().query(base, new String[]{"_id", "file_id", "result_code"},
                "query = ?", new String[]{request.query}, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            int fileColumn = cursor.getColumnIndex("file_id");
            int resultColumn = cursor.getColumnIndex("result_code");
            long id = fileColumn == -1 ? cursor.getLong(cursor.getColumnIndex("_id")) : cursor.getLong(fileColumn);
            Uri uri = ContentUris.withAppendedId(fileColumn == -1 ? base : files, id);
            return new h0.i_2(uri, resultColumn == -1 ? 0 : cursor.getInt(resultColumn));
        }
    }
}
