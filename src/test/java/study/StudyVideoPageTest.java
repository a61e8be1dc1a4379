/*
 * Runs StudyVideoPage inside a plain FragmentActivity against LiveApi, after a phone login in
 * setUp. It waits for two courses and checks the first row's duration text. It then opens the
 * column picker by tapping the title and picks the third entry. The test expects the dialog to
 * close, the title to change and the list to reload to one course. Tapping that course must start
 * PlayVideoActivity with the course as JSON in the "bean" extra. LiveApi is a JUnit rule, so it is
 * in place before the @Before login runs.
 */
package study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soldemex.android.R;
import com.soldemex.android.ui.study.activity.PlayVideoActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.mine.LiveApi;

@RunWith(RobolectricTestRunner.class)
public class StudyVideoPageTest {
    @Rule
    public LiveApi api = new LiveApi();

    @Before
    public void setUp() throws Exception {
        api.loginByPhone("13800000001");
    }

    @Test
    public void listsCoursesChangesColumnAndOpensACourse() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StudyVideoPage page = new StudyVideoPage();
        // commitNow attaches the fragment at once, so its views and adapter exist before the wait
        // starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Courses load asynchronously, so waitFor blocks until the adapter holds two items.
        LiveApi.waitFor(() -> page.adapter.data.size() == 2);
        RecyclerView courses = host.findViewById(R.id.rvStudy);
        assertEquals("时长  00:02:00", ((TextView) courses.getChildAt(0).findViewById(R.id.textSc)).getText().toString());

        page.binding.title.performClick();
        LiveApi.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        RecyclerView columns = ShadowDialog.getLatestDialog().findViewById(R.id.rvList);
        assertEquals("全部", ((TextView) columns.getChildAt(0)).getText().toString());
        // Index 2 is the third row; index 0 is the "全部" entry checked above.
        columns.getChildAt(2).performClick();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertEquals("安全常识", page.binding.title.getText().toString());
        // Changing the column triggers a new load, so the test waits again until exactly one item
        // is left.
        LiveApi.waitFor(() -> page.adapter.data.size() == 1);

        courses.getChildAt(0).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), next.getComponent().getClassName());
        // A substring check keeps the assertion independent of field order in the JSON.
        assertTrue(next.getStringExtra("bean").contains("\"trainingId\":\"T2\""));
    }
}
