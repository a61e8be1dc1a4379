/*
 * Click handler for the video goods page, with its action chosen by an integer kind. Kind 0 builds
 * and shows a full-screen comment popup. Kind 1 posts a like for the current goods. Any other kind
 * opens the cover popup. The comment and like branches refuse when the fragment's loggedIn flag is
 * true. The like and default branches send the user to login when AuthUtils.needsLogin() says so,
 * and show an error toast when goods is null. The comment branch builds the emoji pager from an
 * asset file and adds its indicator dots. It loads the first comments before showing the popup
 * over the fragment.
 */
package app.session;

import app.adapter.ComplaintTypeAdapter;
import app.core.DispatchHolder;
import app.listener.ItemClickDispatcher;
import app.net.api.ApiEndpoints;
import app.request.RequestBuilder;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.soldemex.android.R;
import com.soldemex.android.ui.video.bean.VideoGoodsBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import util.ToastUtils;

import common.AuthUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

import emoji.EmojiGridAdapter;

import touch.PopupTouchListener;

import org.json.JSONArray;

import dialog.SharedListener;

import keypad.KeypadPagerAdapter;

import callback.ResponseHandler;

import videocomments.CommentClickListener;
import videocomments.CommentEditorActionListener;
import videocomments.CommentPopup;
import videocomments.PageCallbacks;

public final class VideoActionListener implements View.OnClickListener {
    public final int type;
    public final VideoGoodsFragment videoGoodsFragment;

    public VideoActionListener(VideoGoodsFragment videoGoodsFragment, int type) {
        this.type = type;
        this.videoGoodsFragment = videoGoodsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                VideoGoodsFragment fragment = this.videoGoodsFragment;
                // With loggedIn set, the popup is never built; a refusal toast shows instead.
                if (fragment.loggedIn) {
                    ToastUtils.show(fragment.hostActivity, "员工账号不可发表评论");
                    return;
                }
                FragmentActivity activity = fragment.hostActivity;
                StringBuilder idBuilder = new StringBuilder();
                idBuilder.append(fragment.goods.getId());
                String goodsId = idBuilder.toString();
                VideoGoodsBean goodsBean = fragment.goods;
                DispatchHolder dispatchHolder = new DispatchHolder(29, this);
                CommentPopup popupWindow = new CommentPopup(activity);
                // The popup's fields start from defaults (empty ids, page 1, empty comment list).
                // The goods id text then replaces the empty commentId, so every popup starts on
                // the first comment page for this goods.
                popupWindow.commentId = "";
                popupWindow.pageNum = 1;
                popupWindow.comments = new ArrayList();
                popupWindow.replyDiscussId = "";
                popupWindow.commentId = goodsId;
                popupWindow.lifecycleOwner = activity;
                popupWindow.goodsBean = goodsBean;
                popupWindow.likeHolder = dispatchHolder;
                // The strings "input_method" and "layout_inflater" are the values of
                // Context.INPUT_METHOD_SERVICE and Context.LAYOUT_INFLATER_SERVICE.
                popupWindow.inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
                // Inflated with no parent because a popup window has none, so the root's own
                // layout attributes are not applied here. The popup size set further down governs
                // instead.
                View contentView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.pop_video_evaluate, null);
                popupWindow.contentView = contentView;
                popupWindow.closeButton = (ImageView) contentView.findViewById(R.id.iv_cancel);
                popupWindow.inputField = (EditText) popupWindow.contentView.findViewById(R.id.edt_content);
                popupWindow.sendButton = (ImageView) popupWindow.contentView.findViewById(R.id.iv_emoji);
                LinearLayout linearLayout = (LinearLayout) popupWindow.contentView.findViewById(R.id.llyt_bottom);
                popupWindow.commentList = (RecyclerView) popupWindow.contentView.findViewById(R.id.rlv_evaluate);
                popupWindow.bottomLayout = (LinearLayout) popupWindow.contentView.findViewById(R.id.rl_pop);
                TextView textView = (TextView) popupWindow.contentView.findViewById(R.id.tv_no_data);
                popupWindow.emptyLayout = (LinearLayout) popupWindow.contentView.findViewById(R.id.llyt_no_data);
                popupWindow.refreshLayout = (SmartRefreshLayout) popupWindow.contentView.findViewById(R.id.refresh_layout);
                popupWindow.viewPager = (ViewPager) popupWindow.contentView.findViewById(R.id.vp_emoji);
                popupWindow.inputLayout = (LinearLayout) popupWindow.contentView.findViewById(R.id.llyt_point);
                popupWindow.inputPanel = (FrameLayout) popupWindow.contentView.findViewById(R.id.fl_emoji);
                popupWindow.replyHint = (TextView) popupWindow.contentView.findViewById(R.id.tv_send);
                // A RecyclerView without a layout manager lays out no items, so this must be set
                // for any comment to appear.
                popupWindow.commentList.setLayoutManager(new LinearLayoutManager(activity));
                ComplaintTypeAdapter commentAdapter = new ComplaintTypeAdapter(activity, 2);
                popupWindow.commentAdapter = commentAdapter;
                popupWindow.commentList.setAdapter(commentAdapter);
                popupWindow.commentAdapter.listener = new SharedListener();
                popupWindow.refreshLayout.T = new PageCallbacks(popupWindow);
                popupWindow.refreshLayout.B(new PageCallbacks(popupWindow));
                KeypadPagerAdapter emojiPagerAdapter = new KeypadPagerAdapter();
                emojiPagerAdapter.activity = activity;
                // Emoji list is read from assets/emoji.json as a JSON array of strings
                String[] emojis = null;
                // The reader is declared outside the try so the finally block can close it whether
                // reading, parsing or copying fails.
                BufferedReader bufferedReader = null;
                try {
                    InputStreamReader inputStreamReader = new InputStreamReader(activity.getAssets().open("emoji.json"));
                    bufferedReader = new BufferedReader(inputStreamReader);
                    StringBuffer stringBuffer = new StringBuffer();
                    while (true) {
                        String line = bufferedReader.readLine();
                        if (line == null) {
                            break;
                        }
                        stringBuffer.append(line);
                        // Lines are joined with CRLF. JSON ignores whitespace between tokens, so
                        // the breaks do not change how the array parses.
                        stringBuffer.append("\r\n");
                    }
                    JSONArray jsonArray = new JSONArray(stringBuffer.toString());
                    // An empty array leaves emojis null, just like a missing asset or a parse
                    // error does, and null later means no emoji pages are built.
                    if (jsonArray.length() > 0) {
                        emojis = new String[jsonArray.length()];
                        for (int index = 0; index < jsonArray.length(); index++) {
                            emojis[index] = jsonArray.optString(index);
                        }
                    }
                } catch (Exception e) {
                    // Failures are only logged, so the popup still opens, just without emoji
                    // pages.
                    e.printStackTrace();
                } finally {
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Each page shows 27 emojis plus a delete key in a 7-column grid
                FragmentActivity pagerActivity = emojiPagerAdapter.activity;
                ArrayList pages = null;
                if (emojis != null && emojis.length > 0) {
                    pages = new ArrayList();
                    // A last, partial page holds the rest. For example, 100 emojis give 4 pages,
                    // the last with 19 emojis and blank cells.
                    int pageCount = (emojis.length + 26) / 27;
                    for (int page = 0; page < pageCount; page++) {
                        GridView gridView = new GridView(pagerActivity);
                        gridView.setNumColumns(7);
                        // A colour of 0 is fully transparent, so grid cells show no selection
                        // highlight and no cache colour.
                        gridView.setSelector(new ColorDrawable(0));
                        gridView.setCacheColorHint(0);
                        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                        gridView.setGravity(Gravity.CENTER);
                        // Each page needs 28 cells: 27 emojis plus the delete key at index 27.
                        // Filling with "" first makes the unused cells on a short last page blank
                        // rather than null.
                        String[] pageEmojis = new String[28];
                        Arrays.fill(pageEmojis, "");
                        // The copy length is a full 27, or the remainder on the last page. For 100
                        // emojis, page 3 starts at index 81 and copies 19.
                        System.arraycopy(emojis, page * 27, pageEmojis, 0, Math.min(27, emojis.length - page * 27));
                        pageEmojis[27] = "del";
                        EmojiGridAdapter gridAdapter = new EmojiGridAdapter(1);
                        gridAdapter.context = pagerActivity;
                        gridAdapter.emojis = pageEmojis;
                        gridView.setAdapter(gridAdapter);
                        // Clicks on any page's grid go to one ItemClickDispatcher of kind 5 built
                        // on the shared pager adapter.
                        gridView.setOnItemClickListener(new ItemClickDispatcher(5, emojiPagerAdapter));
                        pages.add(gridView);
                    }
                }
                emojiPagerAdapter.pages = pages;
                popupWindow.viewPager.setAdapter(emojiPagerAdapter);
                popupWindow.viewPager.setCurrentItem(0);
                ViewPager viewPager = popupWindow.viewPager;
                LinearLayout dotLayout = popupWindow.inputLayout;
                Context context = emojiPagerAdapter.activity;
                int count = emojiPagerAdapter.getCount();
                // One dot is added per adapter page, and the first starts selected to match
                // setCurrentItem(0). PagerCallback kind 1 then moves the highlight as pages
                // change, and it relies on the dot count matching the page count.
                for (int index = 0; index < count; index++) {
                    ImageView imageView = new ImageView(context);
                    imageView.setImageResource(R.drawable.shape_vp_dot_unselected);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // getDimension returns pixels as a float, and the cast truncates it to whole
                    // pixels.
                    layoutParams.rightMargin =
                            (int) context.getResources().getDimension(R.dimen.dp_12);
                    if (index == 0) {
                        imageView.setImageResource(R.drawable.shape_vp_dot_selected);
                    }
                    dotLayout.addView(imageView, layoutParams);
                }
                viewPager.b(new PagerCallback(1, dotLayout));
                emojiPagerAdapter.modeHolder = new ModeHolder(17, popupWindow);
                // The first comment request goes out before the popup is shown, using the
                // commentId and page number set above.
                popupWindow.loadComments();
                popupWindow.closeButton.setOnClickListener(new CommentClickListener(popupWindow, 0));
                // A View keeps a single click listener, so the kind 2 listener set on sendButton
                // further down replaces this kind 1 one.
                popupWindow.sendButton.setOnClickListener(new CommentClickListener(popupWindow, 1));
                popupWindow.setContentView(popupWindow.contentView);
                popupWindow.setAnimationStyle(R.style.AppTheme);
                // The popup covers the screen, and its transparent background lets the content
                // behind show through.
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                // Focusable lets the inputField inside the popup take keyboard input.
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow.contentView.setOnTouchListener(new PopupTouchListener(2, popupWindow));
                popupWindow.inputField
                        .setOnEditorActionListener(new CommentEditorActionListener(popupWindow));
                popupWindow.sendButton.setOnClickListener(new CommentClickListener(popupWindow, 2));
                popupWindow.inputField.setOnClickListener(new CommentClickListener(popupWindow, 3));
                popupWindow.replyHint.setOnClickListener(new CommentClickListener(popupWindow, 4));
                // Anchored on the fragment's comment count view.
                popupWindow.showAtLocation(fragment.binding.commentText, Gravity.BOTTOM, 0, 0);
                return;
            }
            case 1: {
                VideoGoodsFragment fragment = this.videoGoodsFragment;
                if (!fragment.loggedIn) {
                    // The login check comes before the goods check, so a logged-out user is sent
                    // to login even when goods is missing.
                    if (AuthUtils.needsLogin()) {
                        AuthUtils.goToLogin(fragment.hostActivity);
                        return;
                    } else if (fragment.goods == null) {
                        fragment.showToast("数据异常，请稍后再试...");
                        return;
                    } else {
                        // addParam takes the value first and the name second, matching the literal
                        // pairs in VideoPagerFragment's list request.
                        RequestBuilder likeRequest = ModeHolder.createGetParams();
                        likeRequest.url = ApiEndpoints.dynamicLikeUrl;
                        StringBuilder idText = new StringBuilder();
                        idText.append(fragment.goods.getId());
                        likeRequest.addParam(idText.toString(), "id");
                        likeRequest.addParam(fragment.goods.getUser_id(), "d_uid");
                        // The request is marked as a post both by the flag and by the method
                        // string.
                        likeRequest.post = true;
                        likeRequest.method = "POST";
                        likeRequest.build().execute(fragment.hostActivity,
                                new ResponseHandler(5, fragment));
                        return;
                    }
                } else {
                    ToastUtils.show(fragment.hostActivity, "员工账号不可点赞");
                    return;
                }
            }
            default: {
                // This branch does not read loggedIn, so accounts refused comments and likes can
                // still open the cover popup once logged in.
                VideoGoodsFragment fragment = this.videoGoodsFragment;
                if (AuthUtils.needsLogin()) {
                    AuthUtils.goToLogin(fragment.hostActivity);
                    return;
                } else if (fragment.goods == null) {
                    fragment.showToast("数据异常，请稍后再试...");
                    return;
                } else {
                    VideoGoodsFragment.showCoverPopup(fragment);
                    return;
                }
            }
        }
    }
}
