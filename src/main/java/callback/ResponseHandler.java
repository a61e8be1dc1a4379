/*
 * Turns a successful JSON answer into an update of one screen, choosing the screen by kind and
 * casting target to the type that kind expects. Failures of every kind are handled alike, as a
 * toast of the server's message on the target's context.
 */
package callback;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.activity.TargetArgumentRunnable;

import app.callback.HttpCallback;
import app.pager.BeanPagerAdapter;
import app.session.VideoGoodsFragment;
import app.session.VideoPagerFragment;
import app.util2.AppUtils;

import antifraud.AntiFraudFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.soldemex.android.R;
import com.soldemex.android.ui.antifraud.activity.RichTextActivity;
import com.soldemex.android.ui.antifraud.bean.AntiFraudListBean;
import com.soldemex.android.ui.video.bean.VideoGoodsBean;
import com.soldemex.android.widget.VerticalViewPager;

import content.RichTextHolder;

import java.util.List;

import ui.fragment.LazyFragment;
import util.ToastUtils;

/**
 * Answer handler by kind: 4 a page of the video feed (VideoPagerFragment), 5 a like
 * (VideoGoodsFragment), 6 the anti-fraud list (AntiFraudFragment), 7 an article
 * (RichTextActivity).
 */
public final class ResponseHandler extends HttpCallback {
    public final int kind;
    public final Object target;

    public ResponseHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object data, String message) {
        // The kind given at construction must match the target's type, or the cast throws
        // ClassCastException; every kind other than 4, 5 and 6 falls to the article branch.
        switch (kind) {
            case 4: {
                VideoPagerFragment fragment = (VideoPagerFragment) target;
                List list = AppUtils.parseDataArray((String) data, VideoGoodsBean.class);
                // An empty page means the end of the feed; the pages shown stay as they are.
                if (list == null || list.isEmpty() || fragment.binding == null) return;
                // videos holds only the latest page, while pageViews accumulates every page loaded
                // so far.
                fragment.videos = list;
                fragment.pageViews.addAll(list);
                // The first page creates the pager's adapter; later pages extend its beans.
                if (fragment.adapter == null) {
                    fragment.adapter = new BeanPagerAdapter();
                    fragment.adapter.fragmentManager = fragment.getChildFragmentManager();
                    // The adapter shares the pageViews list itself, so later addAll calls reach it
                    // and only need a notify.
                    fragment.adapter.beans = fragment.pageViews;
                    ((VerticalViewPager) fragment.binding.extra).setAdapter(fragment.adapter);
                } else {
                    // Pages appended by addAll above appear only after this call.
                    fragment.adapter.notifyDataSetChanged();
                }
                return;
            }
            case 5: {
                // The server answers the like's new state and count
                VideoGoodsFragment fragment = (VideoGoodsFragment) target;
                JSONObject json = JSON.parseObject((String) data);
                // The bean is updated before the binding check, so the new like state is kept even
                // when the view is gone.
                fragment.goods.setIs_like(json.getBooleanValue("is_like"));
                fragment.goods.setLike_count(json.getIntValue("like_count"));
                // A null binding means there is no view to refresh.
                if (fragment.binding == null) return;
                Drawable heart = fragment.getResources().getDrawable(fragment.goods.isIs_like()
                        ? R.mipmap.ic_video_praiseed : R.mipmap.ic_video_heard_white);
                // setCompoundDrawables draws with the drawable's current bounds, which start
                // empty, so without this line the heart would not show.
                heart.setBounds(0, 0, heart.getMinimumWidth(), heart.getMinimumHeight());
                TextView likeText = fragment.binding.likeText;
                // The heart goes in the top slot, above the count.
                likeText.setCompoundDrawables(null, heart, null, null);
                likeText.setText(android.support.v4.media.session.a_2.k(fragment.goods.getLike_count()));
                return;
            }
            case 6: {
                AntiFraudFragment fragment = (AntiFraudFragment) target;
                // setNewData replaces the whole list with this answer instead of appending to it.
                fragment.adapter.setNewData(AppUtils.parseDataArray((String) data, AntiFraudListBean.class));
                return;
            }
            default: {
                // The article's HTML is rendered into the screen by TargetArgumentRunnable case 5
                RichTextActivity activity = (RichTextActivity) target;
                String html = JSON.parseObject((String) data).getString("content");
                new TargetArgumentRunnable(5, new RichTextHolder(activity), html).run();
                return;
            }
        }
    }

    @Override
    public final void onFailure(int code, String message) {
        // For a LazyFragment target, its mActivity supplies the context; any other target must
        // itself be a Context, or the cast throws.
        Context context = target instanceof LazyFragment ? ((LazyFragment) target).mActivity : (Context) target;
        ToastUtils.show(context, message);
    }
}
