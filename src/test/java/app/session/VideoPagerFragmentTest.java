/*
 * Drives MainActivity's first fragment, a VideoPagerFragment, against the LiveApi rule's server,
 * covering paging, playback, comments, likes and sharing. openFeed pads the server's private
 * videos list by reflection, logs in, builds the activity and waits until the adapter's current
 * VideoGoodsFragment has a binding. Every test starts from that page. page() reads the current
 * page through the adapter each time, so it follows swipes. Toasts and popups are read back
 * through Robolectric shadows, and conditions that depend on server answers are polled with
 * LiveApi.waitFor.
 */
package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.mine.LiveApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.soldemex.android.R;
import com.soldemex.android.base.MyApplication;
import com.soldemex.android.ui.MainActivity;
import com.soldemex.android.widget.VerticalViewPager;
import com.umeng.socialize.UMShareAPI;

import java.lang.reflect.Field;
import java.util.List;

import keypad.KeypadPagerAdapter;
import server.ApiServer;
import videocomments.CommentPopup;
import videocomments.ShareVideoPopup;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import state.RefreshStatus;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VideoPagerFragmentTest {
    /**
     * The rule owns the server whose private fields field() reads and edits.
     */
    @Rule
    public LiveApi api = new LiveApi();
    ActivityController<MainActivity> controller;
    VideoPagerFragment feed;

    @Before
    public void openFeed() throws Exception {
        // 22 videos: a full first page of 20 and a second page of 2
        List<JSONObject> videos = (List<JSONObject>) field("videos");
        // Padding must happen before the activity is built, because the first page is fetched
        // during setup; it needs at least two videos already present, since the second one is the
        // template.
        for (int i = 0; i < 20; i++) {
            // Copied through JSON so each added entry is a separate object; only the id differs,
            // running from 100 to 119.
            JSONObject copy = JSON.parseObject(videos.get(1).toJSONString());
            copy.put("id", 100 + i);
            videos.add(copy);
        }
        api.loginByPhone("13800000001");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // fragments[0] is expected to be the feed tab, and the cast fails if it is not.
        feed = (VideoPagerFragment) controller.get().fragments[0];
        LiveApi.waitFor(() -> page() != null && page().binding != null);
    }

    /**
     * Reads a private ApiServer field from the rule's instance, so tests can change the server's
     * data in place.
     */
    Object field(String name) throws Exception {
        Field field = ApiServer.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(api.server);
    }

    VideoGoodsFragment page() {
        // Returns null until the adapter exists; the waitFor conditions check for null first so
        // they do not throw.
        return feed.adapter == null ? null : (VideoGoodsFragment) feed.adapter.currentFragment;
    }

    static Object latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Drags from 90% to 20% of the pager height over 150 ms, with all four events sharing downTime
     * t, which is enough distance for the pager to move to the next item.
     */
    void swipeUp(VerticalViewPager pager) {
        long t = SystemClock.uptimeMillis();
        int x = pager.getWidth() / 2, h = pager.getHeight();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, h * 0.9f, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, h * 0.6f, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, h * 0.2f, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, h * 0.2f, 0));
    }

    @Test
    public void pagesVideosPlaysTheVisibleOneAndLoadsMoreAtTheEnd() throws Exception {
        VideoGoodsFragment first = page();
        // Only the first page of 20 is loaded at start, not all 22.
        assertEquals(20, feed.pageViews.size());
        assertEquals("老王", first.binding.nameText.getText().toString());
        assertTrue(first.player.isPlaying());

        // A tap pauses and resumes; a dropped connection is retried twice, then reported
        first.binding.videoView.performClick();
        assertFalse(first.player.isPlaying());
        first.binding.videoView.performClick();
        assertTrue(first.player.isPlaying());
        // Another tab pauses the feed's video; back on 视频 it plays on
        MainActivity main = controller.get();
        main.tabs[1].performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(first.player.isPlaying());
        main.tabs[0].performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(first.player.isPlaying());
        // Playback is stopped first so that the retry's restart can be observed.
        first.player.stopPlay(true);
        // The first -2301 event is answered by a restart within two seconds of idled time.
        first.onPlayEvent(first.player, -2301, null);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(first.player.isPlaying());
        // Two more events pass the retry limit, so the next idle ends in the network toast instead
        // of a restart.
        first.onPlayEvent(first.player, -2301, null);
        first.onPlayEvent(first.player, -2301, null);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(ShadowToast.showedToast("网络异常，请检查网络后重试"));

        // binding.extra is cast to the pager, so the layout must make it a VerticalViewPager.
        VerticalViewPager pager = (VerticalViewPager) feed.binding.extra;
        swipeUp(pager);
        // Waits for the adapter to report a different current page whose view is bound.
        LiveApi.waitFor(() -> page() != first && page().binding != null);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(page().player.isPlaying());
        assertFalse(first.player.isPlaying());

        // Jumping to the last of the 20 loaded items triggers the load of page 2, which adds the
        // remaining 2, so 20 + 2 = 22.
        pager.setCurrentItem(19);
        LiveApi.waitFor(() -> feed.pageViews.size() == 22);
        assertEquals(2, feed.pageNo);
    }

    @Test
    public void commentWithEmojiIsSentListedAndCounted() throws Exception {
        VideoGoodsFragment video = page();
        // The count is taken from the model before the popup opens, and the list is expected to
        // hold exactly that many comments.
        int before = video.goods.getComment_count();
        video.binding.commentText.performClick();
        CommentPopup popup = (CommentPopup) latestPopup();
        assertTrue(popup.isShowing());
        LiveApi.waitFor(() -> popup.commentAdapter.getItemCount() == before);

        // The emoji panel types into the input
        popup.sendButton.performClick();
        // sendButton is clicked while the input is still empty; the first page of the keypad pager
        // is a GridView of emoji, and picking item 0 types it into the input.
        GridView emojiPage = (GridView) ((KeypadPagerAdapter) popup.viewPager.getAdapter()).pages.get(0);
        emojiPage.performItemClick(emojiPage.getAdapter().getView(0, null, emojiPage), 0, 0);
        assertEquals("😀", popup.inputField.getText().toString());

        popup.inputField.append("好视频");
        // The IME send action submits the text; the new comment is expected at position 0 under
        // the saved user's name.
        popup.inputField.onEditorAction(EditorInfo.IME_ACTION_SEND);
        LiveApi.waitFor(() -> popup.commentAdapter.getItemCount() == before + 1);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", popup.inputField.getText().toString());
        assertEquals(String.valueOf(before + 1), video.binding.commentText.getText().toString());
        // A row created and bound directly from the adapter shows position 0, which is the comment
        // just sent.
        RecyclerView.ViewHolder row = popup.commentAdapter.onCreateViewHolder(popup.commentList, 0);
        popup.commentAdapter.onBindViewHolder(row, 0);
        assertEquals("😀好视频", ((TextView) row.itemView.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("小安", ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());

        // Pages of 10: a refresh shows the newest 10, loading more appends the rest
        List<JSONObject> comments = (List<JSONObject>) field("comments");
        // Nine more comments for this video bring the total to before + 1 + 9 = before + 10. That
        // is over the page size of 10, so a refresh shows 10 and loading more reaches before + 10.
        for (int i = 0; i < 9; i++) {
            comments.add(JSON.parseObject("{id:" + (50 + i) + ",dynamic_id:" + video.goods.getId() + ",content:'c',user:{name:'n'}}"));
        }
        popup.refreshLayout.autoRefresh();
        // Also waits for the refresh state to return to None, so the load-more starts only after
        // the refresh has ended.
        LiveApi.waitFor(() -> popup.commentAdapter.getItemCount() == 10 && popup.refreshLayout.getState() == RefreshStatus.None);
        popup.refreshLayout.autoLoadMore();
        LiveApi.waitFor(() -> popup.commentAdapter.getItemCount() == before + 10);

        // Empty text is refused without a request
        popup.inputField.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The successful send emptied inputField, so the send action above hits the empty-text
        // check and shows the refusal toast.
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        popup.closeButton.performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void likeFollowsTheServerAndAnEmployeeIsRefused() throws Exception {
        VideoGoodsFragment video = page();
        TextView like = video.binding.likeText;
        like.performClick();
        // Waits on the model flag set from the server's answer before reading the count text.
        LiveApi.waitFor(() -> video.goods.isIs_like());
        assertEquals("1", like.getText().toString());
        like.performClick();
        LiveApi.waitFor(() -> !video.goods.isIs_like());
        assertEquals("0", like.getText().toString());

        // Marks the account as an employee; the pause and resume that follow give the page a
        // lifecycle pass after the flag changes.
        MyApplication.appHolder.saveEmployee(true);
        controller.pause().resume();
        like.performClick();
        assertEquals("员工账号不可点赞", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareWithoutAVideoTakesTheActivityImage() {
        VideoGoodsFragment video = page();
        // With no video, the share sheet's shareTitle is expected to hold the activity image URL.
        video.goods.setVideo(null);
        video.goods.setActivity_img("https://example.org/a.png");
        video.binding.shareView.performClick();
        assertEquals("https://example.org/a.png", ((ShareVideoPopup) latestPopup()).shareTitle);
    }

    @Test
    public void shareSheetReportsTheShare() throws Exception {
        VideoGoodsFragment video = page();
        video.binding.shareView.performClick();
        ShareVideoPopup popup = (ShareVideoPopup) latestPopup();
        assertTrue(popup.isShowing());
        // With no account set, clicking wechatButton closes the sheet and ends in the
        // install-prompt toast.
        UMShareAPI.setWeChatAccount(null);
        popup.wechatButton.performClick();
        assertFalse(popup.isShowing());
        LiveApi.waitFor(() -> "请先安装微信！".equals(ShadowToast.getTextOfLatestToast()));

        // The storage-permission answer opens the sheet again
        video.onRequestPermissionsResult(100, new String[]{"android.permission.READ_MEDIA_IMAGES"}, new int[]{0});
        // Request code 100 with grant result 0, PERMISSION_GRANTED, opens a new sheet instance
        // rather than reopening the closed one.
        ShareVideoPopup again = (ShareVideoPopup) latestPopup();
        assertNotSame(popup, again);
        assertTrue(again.isShowing());
        // With an account set, the circle share completes with the success toast; the account is
        // cleared afterwards so other tests start without one.
        UMShareAPI.setWeChatAccount(java.util.Map.of("openid", "wx-open-1001"));
        again.circleButton.performClick();
        LiveApi.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        UMShareAPI.setWeChatAccount(null);
    }
}
