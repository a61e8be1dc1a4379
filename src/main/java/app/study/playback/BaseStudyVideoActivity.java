/*
 * Turns a JSON study bean passed in the launching intent's "bean" extra into the goods object,
 * then hands over to the base onCreate; if no usable bean arrives, goods becomes a blank instance,
 * so it is set before any base code runs.
 */
package app.study.playback;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.soldemex.android.ui.study.bean.StudyVideoBean;
import com.soldemex.android.ui.video.bean.VideoGoodsBean;

import base.BaseActivity;

public abstract class BaseStudyVideoActivity extends BaseActivity {

    /**
     * Filled before super.onCreate is called, so base setup already sees a value.
     */
    public VideoGoodsBean goods;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        String beanJson = null;
        if (getIntent() != null) {
            beanJson = getIntent().getStringExtra("bean");
        }
        if (beanJson != null) {
            StudyVideoBean bean = JSON.parseObject(beanJson, StudyVideoBean.class);
            if (bean != null) {
                if (bean.getCustomerId() != null) {
                    bean.getCustomerId();
                }
                VideoGoodsBean tmp = new VideoGoodsBean();
                try {
                    // A missing id falls back to "0", and a non-numeric one such as "T12" throws
                    // and the catch sets 0, so both cases give id 0; the customer id below follows
                    // the same rule.
                    String tid = bean.getTrainingId() != null ? bean.getTrainingId() : "0";
                    tmp.setId(Integer.parseInt(tid));
                } catch (NumberFormatException e) {
                    tmp.setId(0);
                }
                try {
                    String cid = bean.getCustomerId() != null ? bean.getCustomerId() : "0";
                    tmp.setUser_id(Integer.parseInt(cid));
                } catch (NumberFormatException e) {
                    tmp.setUser_id(0);
                }
                tmp.setLike_count(0);
                tmp.setList_count(0);
                tmp.setIs_like(false);
                tmp.setComment_count(0);
                // The share sheet takes its title from the video cover.
                VideoGoodsBean.VideoBean video = new VideoGoodsBean.VideoBean();
                video.setCover(bean.getCoverImage());
                tmp.setVideo(video);
                goods = tmp;
            }
        }
        if (goods == null) {
            goods = new VideoGoodsBean();
        }
        super.onCreate(savedInstanceState);
    }
}
