/*
 * Loads a Typeface synchronously from fetched font files and keeps successful results in a
 * 16-entry LRU cache keyed by the string from buildCacheKey. loadFontSync first tries the cache,
 * then asks FontFamilyFetcher for the font families, reduces the fetch status and the per-file
 * results to one code, and builds a Typeface only when that code is 0. Failures return a
 * TypefaceResult holding the code and are not cached, so a later call fetches again. The executor,
 * lock and pendingRequests are shared statics that loadFontSync does not use.
 */
package app.font;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import result.StatusResult;
import tracing.TraceHelper;
import typeface.TypefaceFactory;

public abstract class FontLoader {

    public static final ThreadPoolExecutor executor;

    static {
        ConfigurableThreadFactory threadFactory = new ConfigurableThreadFactory(0);
        LinkedBlockingDeque linkedBlockingDeque = new LinkedBlockingDeque();
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // With a core size of 0, a maximum of 1 and an unbounded deque that never fills, tasks run
        // one at a time on a single thread started on demand, which ends after 10,000 ms idle.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000L, timeUnit, linkedBlockingDeque, threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
    }

    public static final androidx.collection.LruCache cache = new androidx.collection.LruCache(16);
    public static final Object lock = new Object();
    public static final androidx.collection.SimpleArrayMap pendingRequests = new androidx.collection.SimpleArrayMap(0);

    /**
     * Joins id-style pairs with ";" in list order, for example ids "a" and "b" with style 2 give
     * "a-2;b-2"; an empty list gives "", and the same fonts in another order give a different key.
     */
    public static String buildCacheKey(int style, List<FontProviderRequest> list) {
        StringBuilder sb = new StringBuilder();
        for (int index = 0; index < list.size(); index++) {
            sb.append(list.get(index).id);
            sb.append("-");
            sb.append(style);
            if (index < list.size() - 1) {
                sb.append(";");
            }
        }

        return sb.toString();
    }

    public static TypefaceResult loadFontSync(
            String cacheKey, Context context, List systemFontFamily, int style) {
        androidx.collection.LruCache typefaceCache = cache;
        TraceHelper.beginSection("getFontSync");
        try {
            // A hit returns at once without fetching; the outer finally still ends the
            // "getFontSync" section.
            Typeface resultTypeface = (Typeface) typefaceCache.h(cacheKey);
            if (resultTypeface != null) {
                return new TypefaceResult(resultTypeface);
            }
            int resultCode;
            Object fontFamilies;
            try {
                // Lets the checked exception be caught even if the fetch does not declare it
                if (false) {
                    throw (PackageManager.NameNotFoundException) null;
                }
                StatusResult systemFonts = FontFamilyFetcher.fetch(context, systemFontFamily);
                fontFamilies = systemFonts.value;
                int status = systemFonts.status;
                // Map the fetch status and the per-file results to a single result code
                if (status == 0) {
                    FontFileInfo[] fontFiles1 = (FontFileInfo[]) ((List) fontFamilies).get(0);
                    if (fontFiles1 == null || fontFiles1.length == 0) {
                        resultCode = 1;
                    } else {
                        int length = fontFiles1.length;
                        int index = 0;
                        while (true) {
                            if (index >= length) {
                                resultCode = 0;
                                break;
                            }
                            if (fontFiles1[index].resultCode != 0) {
                                int fileResult = fontFiles1[index].resultCode;
                                if (fileResult < 0) {
                                    resultCode = -3;
                                } else {
                                    resultCode = fileResult;
                                }
                                break;
                            } else {
                                index++;
                            }
                        }
                    }
                } else if (status == 1) {
                    resultCode = -2;
                } else {
                    resultCode = -3;
                }
            } catch (PackageManager.NameNotFoundException unused) {
                // A NameNotFoundException from the fetch maps to -1.
                return new TypefaceResult(-1);
            }
            if (resultCode != 0) {
                return new TypefaceResult(resultCode);
            } else {
                Typeface typeface;
                // The fallback builder is used only with more than one family on API 29 or later;
                // otherwise just the first family is turned into a Typeface.
                if (((List) fontFamilies).size() > 1 && Build.VERSION.SDK_INT >= 29) {
                    TraceHelper.beginSection("TypefaceCompat.createFromFontInfoWithFallback");
                    try {
                        typeface = TypefaceFactory.impl.createFromFontInfoWithFallback(context, (List<FontFileInfo[]>) fontFamilies, style);
                    } finally {
                        Trace.endSection();  // Ends TypefaceCompat.createFromFontInfoWithFallback
                    }
                } else {
                    FontFileInfo[] familyFontFiles = (FontFileInfo[]) ((List<FontFileInfo[]>) fontFamilies).get(0);
                    TraceHelper.beginSection("TypefaceCompat.createFromFontInfo");
                    try {
                        typeface = TypefaceFactory.impl.createFromFontInfo(context, familyFontFiles, style);
                    } finally {
                        Trace.endSection(); // Ends TypefaceCompat.createFromFontInfo
                    }
                }
                // Only a non-null Typeface is stored under cacheKey; a null one reports -3.
                if (typeface != null) {
                    typefaceCache.o(cacheKey, typeface);
                    return new TypefaceResult(typeface);
                } else {
                    return new TypefaceResult(-3);
                }
            }
        } finally {
            Trace.endSection(); // Ends getFontSync
        }
    }
}
