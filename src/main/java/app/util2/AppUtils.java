/*
 * Provides unrelated static helpers: parsing path data into PathSegment arrays and comparing their
 * structure, parsing a date string into epoch milliseconds, cached ColorStateList lookup, building
 * an emoji font config from a system provider, extracting JSON fields and arrays with fastjson,
 * and pay-result handling that drives a dialog, a listener and CountdownState. In the path
 * helpers, parsePathData cuts the string at command letters with findPathSegmentEnd, and getFloats
 * splits each segment's numbers into a buffer that copyFloats trims. Date parsing alternates
 * findDelimiter calls to walk the string token by token. Color lookups share ColorStateListCache
 * under its lock. The class is abstract, with five abstract update members on FutureState and
 * WaiterNode left to subclasses.
 */
package app.util2;

import app.core.DatePatterns;
import app.core.DispatchHolder;
import app.dispatch.StringNumberConversions;
import app.font.FontProviderRequest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.FontRequestMetadataLoader;

import res.ColorCacheEntry;
import res.ColorCacheKey;
import res.ColorStateListCache;
import res.ColorStateListInflater;

import com.alibaba.fastjson.JSON;

import path.PathSegment;

import base.BaseActivity;
import payment.AppSession;
import countdown.PayAnswerListener;
import countdown.CountdownState;
import app.image.FileDownloadLog;
import dialog.SharedListener;
import manager.ActivityStack;
import tracing.TraceHelper;
import sync.FutureState;
import sync.ListenerNode;
import sync.WaiterNode;
import ranges.IntProgression;
import logging.ErrorLog;
import textutil.Strings;
import dates.DateConstants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

import widget.DrawableManager;

public abstract class AppUtils
{
    /**
     * Compares two parsed paths by structure only: both arrays must be non-null and the same
     * length, and each pair of segments must share the command type and parameter count. Parameter
     * values are never compared, so "M1,2L3,4" and "M9,9L0,0" count as equal, and two empty arrays
     * return true.
     */
    public static boolean areNodesEqual(PathSegment[] nodes1, PathSegment[] nodes2)
    {
        if (nodes1 == null || nodes2 == null)
        {
            return false;
        }
        if (nodes1.length != nodes2.length)
        {
            return false;
        }

        for (int i = 0; i < nodes1.length; i++)
        {
            if (nodes1[i].type != nodes2[i].type || nodes1[i].params.length != nodes2[i].params.length)
            {
                return false; //此处并不从外观上判断
            }
        }

        return true;
    }

    public static void checkRadix(int radix)
    {
        // Accepts radixes 2 through 36 inclusive; 1 or 37 fails, and the message names the valid
        // range as an IntProgression from 2 to 36.
        if (2 > radix || radix >= 37)
            throw new IllegalArgumentException(cn.jpush.android.ac.f_2.m(radix, "radix ", " was not in valid range ")
                    .append(new IntProgression(2, 36, 1)).toString());
    }

    // Copy a float[] with defined length.
    public static float[] copyFloats(float[] original, int length)
    {
        // A negative length takes this branch and returns null once the call below returns.
        if (!(length >= 0))
        {
            com.google.gson.a_2.a();
            return null;
        }
        int originalLength = original.length;
        if (originalLength >= 0)
        {
            // The result always has the given length; if it exceeds the source length, the tail
            // stays 0. A source of 3 with length 5 copies 3 values and leaves 2 zeros.
            int copyLength = Math.min(length, originalLength);
            float[] copy = new float[length];
            System.arraycopy(original, 0, copy, 0, copyLength);
            return copy;
        }
        throw new ArrayIndexOutOfBoundsException();
    }


    public static FontRequestEmojiCompatConfig buildEmojiConfig(Context context)
    {
        // On API 28 and later a different SharedListener implementation is used; either one
        // supplies the provider's signing certificates through getSignatures below.
        SharedListener packageManagerWrapper = Build.VERSION.SDK_INT >= 28
                ? new androidx.emoji2.text.d_2() : new SharedListener();


        final PackageManager packageManager = context.getPackageManager();
        TraceHelper.checkNotNull(packageManager, "Package manager required to locate emoji font provider");

        // Only content providers registered for this action are candidates for the emoji font
        // source.
        final Intent fontProviderIntent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        List<ResolveInfo> resolveInfos = packageManager.queryIntentContentProviders(
                fontProviderIntent, 0/* no flags */);
        ProviderInfo providerInfo = null;
        for (ResolveInfo resolveInfo : resolveInfos)
        {
            ProviderInfo info = resolveInfo.providerInfo;

            // The first provider whose owning app has FLAG_SYSTEM set wins; non-system providers
            // are skipped, and if none is found the method returns null.
            if (info != null && info.applicationInfo != null
                    && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1)
            {

                providerInfo = info;
                break;
            }
        }

        FontProviderRequest request = null;
        if (providerInfo != null)
        {
            try
            {

                // A system font provider was found.
                String providerAuthority = providerInfo.authority;
                String providerPackage = providerInfo.packageName;
                // The package's signing certificates are turned into byte arrays and wrapped in a
                // single-element outer list, giving the request one certificate set to match.
                final Signature[] signatureArray =
                        packageManagerWrapper.getSignatures(packageManager, providerPackage);
                List<byte[]> signatures = new ArrayList<>();
                for (Signature signature : signatureArray)
                {
                    signatures.add(signature.toByteArray());
                }
                final List<List<byte[]>> signaturesList = Collections.singletonList(signatures);
                // Query for well known provider authority, package and signatures.
                request = new FontProviderRequest(
                        providerAuthority,
                        providerPackage,
                        "emojicompat-emoji-font",
                        signaturesList,
                        null,
                        null);

            }
            catch (PackageManager.NameNotFoundException e)
            {

                // A package that cannot be found by the time of this lookup is logged as a wtf and
                // leaves request null, so null is returned.
                Log.wtf("emoji2.text.DefaultEmojiConfig", e);
                request = null;
            }
        }

        return request != null ? new FontRequestEmojiCompatConfig(
                new FontRequestMetadataLoader(context, request)) : null;
    }

    /**
     * Splits path data into segments, each holding its command letter and numbers. Tracing
     * "M1,2L3,4Z": the scan cuts at index 4, giving "M1,2" as ('M',[1,2]), then at 8, giving
     * "L3,4"; the loop then ends with end at 9, so the trailing "Z" is added after it. A number
     * that fails to parse is logged and the method returns null; an empty string gives an empty
     * array.
     */
    public static PathSegment[] parsePathData(String pathData)
    {
        // start marks the current segment's first character and end searches from the character
        // after it, so the segment's own letter is never taken as its end.
        int start = 0;
        int end = 1;

        ArrayList nodeList = new ArrayList();
        while (end < pathData.length())
        {
            end = findPathSegmentEnd(pathData, end);
            String s = pathData.substring(start, end).trim();
            // Whitespace between commands trims to empty and is skipped without producing a
            // segment.
            if (s.isEmpty())
            {
                start = end;
                end++;
                continue;
            }
            float[] val;
            // Close commands carry no numbers, so getFloats is not run on them.
            if (s.charAt(0) == 'z' || s.charAt(0) == 'Z')
            {
                val = new float[0];
            }
            else
            {
                try
                {
                    val = getFloats(s);
                }
                catch (NumberFormatException e)
                {
                    ErrorLog.log(Strings.concat("error in parsing \"", s, "\""), e);
                    return null;
                }
            }

            nodeList.add(new PathSegment(s.charAt(0), val));
            start = end;
            end++;
        }
        // A single letter at the very end is never handled inside the loop, because end already
        // equals the length; this step adds it with no numbers.
        if ((end - start) == 1 && start < pathData.length())
        {
            float[] val = new float[0];
            nodeList.add(new PathSegment(pathData.charAt(start), val));
        }
        return (PathSegment[]) nodeList.toArray(new PathSegment[0]);
    }

    /**
     * Returns the index of the next command letter at or after end, or the string length when none
     * remains.
     */
    private static int findPathSegmentEnd(String pathData, int end)
    {
        for (; end < pathData.length(); end++)
        {
            char no = pathData.charAt(end);
            // Any letter except e/E (the exponent of a number) starts the next command.
            if (((no - 'A') * (no - 'Z') <= 0 || (no - 'a') * (no - 'z') <= 0) && (no != 'e' && no != 'E'))
            {
                return end;
            }
        }
        return end;
    }

    private static float[] getFloats(String nums)
    {
        // Sized to the segment length, an upper bound on how many numbers it can hold; copyFloats
        // trims it to count at the end.
        float[] results = new float[nums.length()];
        int count = 0;
        // i starts at 1 to skip the command letter at index 0.
        int i = 1, endPosition;
        boolean endWithNegOrDot, isExponential, seenDot;
        // Each pass reads one number from i up to a space or comma, an inner minus, or a second
        // dot. For "M10-5.5.3", "10" stops at the minus, "-5.5" starts there and stops at the
        // second dot, and ".3" runs to the end, giving [10, -5.5, 0.3].
        while (i < nums.length())
        {
            endPosition = i;
            endWithNegOrDot = false;
            isExponential = false;
            seenDot = false;
            while (endPosition < nums.length())
            {
                // isExponential is recomputed for every character, so afterExponential holds
                // whether the previous character was e or E; this lets "1e-2" keep its minus sign.
                boolean afterExponential = isExponential;
                isExponential = isExponential(nums, endPosition);
                if (isEqualMinus(nums, endPosition, i, afterExponential))
                {
                    endWithNegOrDot = true;
                    break;
                }
                if (isEqualNoMinusDot(nums, endPosition))
                {
                    // A second dot starts the next number.
                    if (seenDot)
                    {
                        endWithNegOrDot = true;
                        break;
                    }
                    seenDot = true;
                }
                if (isEqualBlankOrComma(nums, endPosition))
                {
                    break;
                }
                endPosition++;
            }
            // Handle the float values.
            if (i < endPosition)
            {
                // Consecutive separators leave i equal to endPosition, so nothing is stored for
                // them.
                results[count++] = Float.parseFloat(nums.substring(i, endPosition));
            }

            i = getEndPosition(endWithNegOrDot, endPosition);

        }
        return copyFloats(results, count);

    }

    /**
     * A minus or dot that ended a number also begins the next one, so scanning resumes on it; a
     * space or comma is stepped over.
     */
    private static int getEndPosition(boolean endWithNegOrDot, int i)
    {

        return endWithNegOrDot ? i : i + 1;
    }

    // when "E/e" appears, it means it is the exponential notation.
    private static boolean isExponential(String nums, int endPosition)
    {
        return nums.charAt(endPosition) == 'e' || nums.charAt(endPosition) == 'E';
    }

    // A minus sign starts a new number unless it opens the current one or follows an exponent.
    private static boolean isEqualMinus(String nums, int j, int start, boolean afterExponential)
    {
        return j != start && !afterExponential && nums.charAt(j) == '-';
    }

    private static boolean isEqualNoMinusDot(String nums, int j)
    {
        return nums.charAt(j) == '.';
    }

    private static boolean isEqualBlankOrComma(String nums, int j)
    {
        return nums.charAt(j) == ' ' || nums.charAt(j) == ',';
    }

    /**
     * Builds a new array of new PathSegment objects from the copy constructor; a null source
     * throws NullPointerException at source.length.
     */
    public static PathSegment[] deepCopyNodes(PathSegment[] source)
    {
        PathSegment[] copy = new PathSegment[source.length];
        for (int i = 0; i < source.length; i++)
        {
            copy[i] = new PathSegment(source[i]);
        }
        return copy;
    }

    /**
     * Identical characters match whatever ignoreCase says; otherwise a match needs ignoreCase and
     * equal upper- or lowercase forms.
     */
    public static final boolean charsEqual(char c1, char c2, boolean ignoreCase)
    {
        if (c1 == c2)
        {
            return true;
        }
        if (!ignoreCase)
        {
            return false;
        }
        // If characters don't match but case may be ignored,
        // try converting both characters to uppercase.
        // If the results match, then the comparison scan should
        // continue.
        char u1 = Character.toUpperCase(c1);
        char u2 = Character.toUpperCase(c2);
        if (u1 == u2)
        {
            return true;
        }
        // Last check: compare the lowercase forms of the uppercase characters.
        return Character.toLowerCase(u1) == Character.toLowerCase(u2);
    }

    /**
     * Fills an empty content from the result code: "8000" gives payment succeeded, "3" asks the
     * user to query the result, "2" gives transaction cancelled, "1" transaction failed, and any
     * other code an empty string. A non-empty content is kept as passed.
     */
    public static void handlePayResult(Activity activity, DispatchHolder listener, String content, String code)
    {
        if (TextUtils.isEmpty(content))
        {
            switch (code)
            {
                case "8000":
                    content = "支付成功";
                    break;
                case "3":
                    content = "请查询支付结果";
                    break;
                case "2":
                    content = "交易取消";
                    break;
                case "1":
                    content = "交易失败";
                    break;
                default:
                    content = "";
                    break;

            }
        }

        Objects.toString(activity);
        // The tip dialog appears only when there is an activity and no listener; a listener
        // receives the message instead, with false as its third argument.
        if (activity != null && listener == null)
            tips.AliPayTipDialog.getInstance().show(activity, content);
        if (listener != null)
        {
            listener.showBankPayment(content, code, false);
        }
        // Runs on every path, after the dialog or listener call.
        ActivityStack.getInstance().hide();
    }

    /**
     * Returns a cached ColorStateList for this Resources and Theme pair while the entry is still
     * valid, otherwise inflates and caches a new one. Plain colors and failed inflations fall back
     * to Resources.getColorStateList and are not cached.
     */
    public static ColorStateList getColorStateList(Context context, int id) {
        final Resources resources = context.getResources();
        final Resources.Theme theme = context.getTheme();

        final ColorCacheKey key = new ColorCacheKey(resources,
                theme);
        ColorStateList tint = null;
        // The lookup and any stale-entry removal happen under the shared lock; inflation runs
        // outside it.
        synchronized (ColorStateListCache.lock) {
            final SparseArray entries = (SparseArray) ColorStateListCache.cache.get(key);
            if (entries != null && entries.size() > 0) {
                final ColorCacheEntry entry = (ColorCacheEntry) entries.get(id);
                if (entry != null) {
                    // Use the cached value only while configuration and theme still match.
                    if (entry.configuration.equals(resources.getConfiguration())
                            && ((theme == null && entry.themeHash == 0)
                            || (theme != null && entry.themeHash == theme.hashCode()))) {
                        tint = entry.value;
                    } else {
                        // A stale entry is dropped, so a freshly inflated value stored below
                        // replaces it. A null theme only matches entries stored with themeHash 0.
                        entries.remove(id);
                    }
                }
            }
        }
        if (tint != null) {
            return tint;
        }

        final ColorStateList value = inflateColorStateList(resources, id, theme);
        if (value != null) {
            // If we inflated a new ColorStateList, add it to the cache
            ColorStateListCache.add(key, id, value, theme);
            return value;
        }

        return resources.getColorStateList(id, theme);
    }

    /**
     * Inflate the ColorStateList resource, unless the resource is a plain color value.
     *
     * @param r     Resources against which the ColorStateList should be inflated.
     * @param id    Resource of the ColorStateList to be inflated.
     * @param theme Theme to be used in some of the color definitions.
     * @return ColorStateList inflated, or null.
     */
    private static ColorStateList inflateColorStateList(final Resources r,
                                                        final int id, final Resources.Theme theme) {
        if (isColorInt(r, id)) {
            return null;
        }
        final XmlResourceParser parser = r.getXml(id);
        try {
            return ColorStateListInflater.inflate(r, parser, theme);
        } catch (final Exception e) {
            // Returning null makes getColorStateList fall back to the framework lookup.
            Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
        }
        return null;
    }

    private static boolean isColorInt(final Resources r, final int resId) {
        // Reuses the TypedValue kept in ColorStateListCache.typedValue, creating and storing one
        // on first use, instead of allocating one per call.
        TypedValue value = (TypedValue) ColorStateListCache.typedValue.get();
        if (value == null) {
            value = new TypedValue();
            ColorStateListCache.typedValue.set(value);
        }
        // resolveRefs is true, so a reference to another color resource is followed before the
        // type is checked.
        r.getValue(resId, value, true);
        return value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
    }

    public static Drawable getDrawable(Context context, int resId) {
        return DrawableManager.getInstance().getDrawable(context, resId);
    }

    /**
     * Returns null for an empty content or key; otherwise parses the whole content as a JSON
     * object and reads key as a string.
     */
    public static String getJsonField(String content, String key)
    {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(key))
        {
            return null;
        }
        return JSON.parseObject(content).getString(key);
    }
    /**
     * A null or empty body returns null rather than an empty list.
     */
    public static List parseJsonArray(String body, Class tClass)
    {
        if (body != null && body.length() > 0)
        {
            return JSON.parseArray(body,tClass);
        }
        else
        {
            return null;
        }
    }

    /**
     * Appends fixed guidance about binding the download service to the caller's message and logs
     * the result as a warning, passing params through.
     */
    public static void warnServiceNotConnected(final String toastMessage,
                                               final Object... params)
    {
        String message = toastMessage.concat(", but the download service isn't connected yet." + '\n'
                + "You can use FileDownloader#isServiceConnected() to check whether the service "
                + "has been connected, " + '\n'
                + "besides you can use following functions easier to control your code invoke "
                + "after the service has been connected: " + '\n'
                + "1. FileDownloader#bindService(Runnable)" + '\n'
                + "2. FileDownloader#insureServiceBind()" + '\n'
                + "3. FileDownloader#insureServiceBindAsync()");

        FileDownloadLog.logWarn(AppUtils.class, message, params);
    }

    /**
     * Parses a date and time from the characters before limit, token by token, filling time, day,
     * month and year once each, then checks ranges and builds the millisecond value.
     */
    public static long parseHttpDate(int limit, String dateString)
    {

        // Starts at the first date character, skipping leading delimiters.
        int index = findDelimiter(dateString, 0, limit, false);

        int day = -1, mon = -1, year = -1, hour = -1;
        int min = -1, sec = -1;

        Matcher matcher = DatePatterns.TIME_PATTERN.matcher(dateString);

        while (index < limit)
        {

            // tokenSep is the first delimiter after index, so [index, tokenSep) is one token; the
            // search starts at index + 1 because index itself is a date character.
            final int tokenSep = findDelimiter(dateString, index + 1, limit, true);

            matcher.region(index, tokenSep);

            // Patterns are tried in the order time, day, month, year, each only while its field is
            // unset, so a token goes to the first unset field it fits and later repeats are
            // ignored.
            if (hour == -1 && matcher.usePattern(DatePatterns.TIME_PATTERN).matches())
            {
                hour = Integer.parseInt(matcher.group(1));
                min = Integer.parseInt(matcher.group(2));
                sec = Integer.parseInt(matcher.group(3));
            }
            else if (day == -1 && matcher.usePattern(DatePatterns.DAY_OF_MONTH_PATTERN).matches())
            {
                day = Integer.parseInt(matcher.group(1));
            }
            else if (mon == -1 && matcher.usePattern(DatePatterns.MONTH_PATTERN).matches())
            {
                String monthName = matcher.group(1).toLowerCase(Locale.US);
                // The month number is the offset of the lowercase name within the month pattern's
                // own text, divided by 4, so it depends on that pattern's layout; it is later used
                // as mon - 1.
                mon = StringNumberConversions.indexOf(DatePatterns.MONTH_PATTERN.pattern(), monthName, 0, false) / 4;
            }
            else if (year == -1 && matcher.usePattern(DatePatterns.YEAR_PATTERN).matches())
            {
                year = Integer.parseInt(matcher.group(1));
            }

            // Skips the delimiters after the token to reach the next token start, or limit.
            index = findDelimiter(dateString, tokenSep + 1, limit, false);

        }
        // Expand two-digit years.
        if (year >= 70 && year < 100)
        {
            // For example, 94 becomes 1994; a year of 15 takes the next branch and becomes 2015.
            year += 1900;
        }
        else if (year >= 0 && year < 70)
        {
            year += 2000;
        }

        // Anything before 1601 fails here, including a year no token filled, which is still -1.
        if (year < 1601)
        {
            return timeException();
        }
        if (mon == -1)
        {
            return timeException();
        }
        // Day, hour, minute and second must fall in their ranges; a field no token filled is still
        // -1 and fails.
        if (day < 1 || day > 31)
        {
            return timeException();
        }
        if (hour < 0 || hour > 23)
        {
            return timeException();
        }
        if (min < 0 || min > 59)
        {
            return timeException();
        }
        if (sec < 0 || sec > 59)
        {

            return timeException();
        }

        // The fields are interpreted in DateConstants.TIME_ZONE.
        final Calendar c = new GregorianCalendar(DateConstants.TIME_ZONE);
        // Non-lenient, so a date that passes the range checks but does not exist, such as day 31
        // in a 30-day month, makes getTimeInMillis throw IllegalArgumentException instead of
        // rolling over.
        c.setLenient(false);
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, mon - 1);
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, min);
        c.set(Calendar.SECOND, sec);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();

    }

    /**
     * Each failed check in parseHttpDate returns this; if the call with the failure message
     * returns, the result is 0.
     */
    private static long timeException()
    {
        com.google.gson.a_2.f("Failed requirement.");
        return 0L;
    }

    /**
     * Scans [tokenStart, limit). With delimiter false it returns the first date char, which is a
     * token start; with delimiter true it returns the first delimiter, which is a token end.
     * Returns limit if none is found.
     */
    public static int findDelimiter(String dateString, int tokenStart, int limit, boolean delimiter)
    {
        for (; tokenStart < limit; tokenStart++)
        {
            final char c = dateString.charAt(tokenStart);
            // Date characters are digits, ASCII letters, ':' (so "08:49:37" stays one token),
            // control characters other than tab, and anything from DEL upward; spaces, tabs,
            // commas and other punctuation are delimiters.
            boolean dateCharacter = (c < ' ' && c != '\t') || c >= '\u007f' || ('0' <= c && c < ':')
                    || ('a' <= c && c < '{') || ('A' <= c && c < '[') || c == ':';
            if (dateCharacter == !delimiter)
            {
                return tokenStart;
            }
        }
        return limit;
    }

    /**
     * Reads the "data" field of the JSON object in body and parses that value as an array of
     * tClass; null is returned when body is empty or the field is missing or empty.
     */
    public static List parseDataArray(String body, Class tClass)
    {
        if(!TextUtils.isEmpty(body) && !TextUtils.isEmpty("data"))
        {
            body = getJsonField(body,"data");
            if(!TextUtils.isEmpty(body))
            {
                return JSON.parseArray(body,tClass);
            }
            return null;
        }
        else if(!TextUtils.isEmpty(body) && TextUtils.isEmpty("data"))
        {
            return JSON.parseArray(body,tClass);
        }
        else
        {
            return null;
        }
    }

    /**
     * Acts only when activity is non-null: the pay page shows the query, whose answer closes it.
     */
    public static void clearPayListener(Activity activity, DispatchHolder listener)
    {
        Objects.toString(activity);
        if (activity != null)
        {
            {
                if (activity instanceof BaseActivity)
                    ((BaseActivity) activity).showQueryingDialog();
                // The countdown is cleared first, then given the new callback, and started last,
                // so it starts with the callback just set.
                CountdownState.getInstance().clear();
                CountdownState.getInstance().callback = new AppSession(16);
                CountdownState.getInstance().start();


            }
        }
    }
    /**
     * Performs the same countdown restart as clearPayListener, but uses the caller's listener as
     * the callback and has no null check, so activity must be non-null.
     */
    public static void resetPayState(BaseActivity activity, PayAnswerListener listener)
    {
        Objects.toString(activity);
        activity.showQueryingDialog();
        CountdownState.getInstance().clear();
        CountdownState.getInstance().callback = listener;
        CountdownState.getInstance().start();
    }

    /**
     * Subclasses supply these five abstract operations on FutureState and WaiterNode; none of the
     * static helpers above calls them.
     */
    public abstract boolean casValue(FutureState future, Object expect, Object update);

    public abstract boolean casWaiters(FutureState future, WaiterNode expect, WaiterNode update);

    public abstract boolean casListeners(FutureState future, ListenerNode update);

    public abstract void putNext(WaiterNode waiter, WaiterNode newValue);

    public abstract void putThread(WaiterNode waiter, Thread newValue);


}
