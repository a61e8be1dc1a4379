/*
 * Exercises util2's AppUtils helpers: vector path parsing and comparison, HTTP date parsing, the
 * radix check, emoji font configuration and cached colour lists. Each test runs on its own against
 * the Robolectric application context. The emoji test first registers a system font provider and
 * its signed package with the shadow package manager, because without them no config is built.
 */
package app.util2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.content.res.ColorStateList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.font.FontProviderRequest;
import path.PathSegment;

/** util2's library helpers: path data, cookie dates, radix check, emoji font config, colour lists. */
@RunWith(RobolectricTestRunner.class)
public class LibraryHelpersTest {

    @Test
    public void pathDataSplitsCommandsAndNumbers() {
        // A number ends at a sign change or a second decimal point, so "1-2.5.5" gives 1, -2.5 and
        // 0.5; the exponent in 1e-3 keeps its minus sign.
        PathSegment[] nodes = AppUtils.parsePathData("M1-2.5.5L1e-3,0 z");
        assertEquals(3, nodes.length);
        assertEquals('M', nodes[0].type);
        assertArrayEquals(new float[]{1f, -2.5f, 0.5f}, nodes[0].params, 0f);
        assertArrayEquals(new float[]{0.001f, 0f}, nodes[1].params, 0f);
        // z takes no numbers, so its params array is empty rather than null.
        assertEquals(0, nodes[2].params.length);
        // A deep copy compares equal; a path with the same commands but different numbers does
        // not.
        assertTrue(AppUtils.areNodesEqual(nodes, AppUtils.deepCopyNodes(nodes)));
        assertFalse(AppUtils.areNodesEqual(nodes, AppUtils.parsePathData("M1 2L3 4z")));
    }

    @Test
    public void httpDatesParseOrFail() {
        // The first arguments, 29 and 18, equal the lengths of the two strings, and both formats
        // give the same milliseconds.
        assertEquals(1445412480000L, AppUtils.parseHttpDate(29, "Wed, 21 Oct 2015 07:28:00 GMT"));
        assertEquals(1445412480000L, AppUtils.parseHttpDate(18, "21-Oct-15 07:28:00"));
        // An impossible day and seconds value is refused with IllegalArgumentException rather than
        // rolled over.
        assertThrows(IllegalArgumentException.class, () -> AppUtils.parseHttpDate(29, "Wed, 31 Feb 2015 07:28:61 GMT"));
        IllegalArgumentException radix = assertThrows(IllegalArgumentException.class, () -> AppUtils.checkRadix(37));
        // Valid radixes run from 2 to 36, so 37 is refused with exactly this message.
        assertEquals("radix 37 was not in valid range 2..36", radix.getMessage());
    }

    @Test
    public void emojiConfigUsesTheSystemFontProvider() {
        Context context = RuntimeEnvironment.getApplication();
        // With no provider registered for the emoji font action, the config is null.
        assertNull(AppUtils.buildEmojiConfig(context));
        ProviderInfo provider = new ProviderInfo();
        provider.authority = "emoji.fonts";
        provider.packageName = "com.emoji";
        provider.applicationInfo = new ApplicationInfo();
        // The provider is marked as a system app, matching the system font provider the config is
        // built from.
        provider.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        ResolveInfo found = new ResolveInfo();
        found.providerInfo = provider;
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent("androidx.content.action.LOAD_EMOJI_FONT"), found);
        PackageInfo emoji = new PackageInfo();
        emoji.packageName = "com.emoji";
        emoji.signingInfo = new SigningInfo();
        // The package's signatures become the request's certificate list: one set holding the
        // single byte array {7}.
        shadowOf(emoji.signingInfo).setSignatures(new Signature[]{new Signature(new byte[]{7})});
        shadowOf(context.getPackageManager()).installPackage(emoji);
        // The request carries the provider's authority and a fixed emoji font query.
        FontProviderRequest request = AppUtils.buildEmojiConfig(context).b.e;
        assertEquals("emoji.fonts", request.authority);
        assertEquals("emojicompat-emoji-font", request.query);
        assertArrayEquals(new byte[]{7}, request.certificates.get(0).get(0));
    }

    @Test
    public void colorListsAreInflatedOnceAndCached() {
        Context context = RuntimeEnvironment.getApplication();
        ColorStateList first = AppUtils.getColorStateList(context, android.R.color.primary_text_dark);
        assertNotNull(first);
        // A second lookup returns the same instance, taken from the cache instead of being
        // inflated again.
        assertSame(first, AppUtils.getColorStateList(context, android.R.color.primary_text_dark));
        assertNotNull(AppUtils.getDrawable(context, android.R.drawable.btn_default));
    }
}
