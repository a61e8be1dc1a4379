/*
 * Robolectric test that opens the main screen with the LiveApi rule active, switches to the
 * anti-fraud tab and checks the first listed article. It then taps that row and checks which
 * activity was started and with what extra.
 */
package antifraud;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.mine.LiveApi;

import com.soldemex.android.R;
import com.soldemex.android.ui.MainActivity;
import com.soldemex.android.ui.antifraud.activity.RichTextActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AntiFraudFragmentTest {
    @Rule
    public LiveApi api = new LiveApi();

    @Test
    public void listsArticlesAndOpensOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_anti_fraud).performClick();
        // The fragment is read from slot 2 of main.fragments after the tab click.
        AntiFraudFragment tab = (AntiFraudFragment) main.fragments[2];
        // The test goes on once the list exists and shows exactly two child rows, so the checks
        // below see bound data.
        LiveApi.waitFor(() -> tab.recyclerView != null && tab.recyclerView.getChildCount() == 2);

        View row = tab.recyclerView.getChildAt(0);
        assertEquals("警惕刷单返利诈骗", ((TextView) row.findViewById(R.id.textTitle)).getText().toString());
        assertEquals("2024-04-20", ((TextView) row.findViewById(R.id.textTime)).getText().toString());
        row.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RichTextActivity.class.getName(), next.getComponent().getClassName());
        // The article id travels as the string extra "id"; the first row's id is "1".
        assertEquals("1", next.getStringExtra("id"));
    }
}
