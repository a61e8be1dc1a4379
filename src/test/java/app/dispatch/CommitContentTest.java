/*
 * Commits an image URI through MultiListener and checks the ContentInfo its receiver gets. That
 * covers the clip URI, the input-method source, the link URI, and extras copied from the caller's
 * options plus an added input-content entry. That entry must not be written back into the caller's
 * Bundle. It also checks that commitContent reports false when the receiver hands the payload
 * back.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import app.core.DispatchHolder;
import app.session.ModeHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import widget.ContentReceiver;

/** Content an input method commits reaches the view's receiver (InputConnectionCompat role). */
@RunWith(RobolectricTestRunner.class)
public class CommitContentTest {

    @Test
    public void committedImageReachesTheReceiverWithItsLinkAndExtras() {
        List<k0.ContentInfoCompat> got = new ArrayList<>();
        // Returning null tells the caller the receiver consumed everything, which is why
        // commitContent answers true below.
        ContentReceiver takesAll = payload -> {
            got.add(payload);
            return null;
        };
        ModeHolder image = new ModeHolder(Uri.parse("content://pics/1"),
                new ClipDescription("img", new String[]{"image/png"}), Uri.parse("https://example.org/p"));
        Bundle options = new Bundle();
        options.putString("k", "v");
        assertTrue(new MultiListener(0, takesAll).commitContent(image, 1, options));

        ContentInfo info = ((DispatchHolder) got.get(0).a).q();
        assertEquals("content://pics/1", info.getClip().getItemAt(0).getUri().toString());
        assertEquals(ContentInfo.SOURCE_INPUT_METHOD, info.getSource());
        assertEquals("https://example.org/p", info.getLinkUri().toString());
        assertEquals("v", info.getExtras().getString("k"));
        assertNotNull(info.getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
        // The extras are copied: the caller's options Bundle stays without the added key.
        assertFalse(options.containsKey("androidx.core.view.extra.INPUT_CONTENT_INFO"));

        // A receiver that returns the payload unchanged leaves it unconsumed, so the result is
        // false; null options are accepted.
        assertFalse(new MultiListener(0, (ContentReceiver) payload -> payload).commitContent(image, 0, null));
    }
}
