/*
 * List adapter that binds one of three row kinds, chosen by type for the whole list. Type 0 shows
 * an antifraud article's title, time and cover, and type 1 shows a points record with its amount
 * colored by sign. Any other value shows a study video's cover, names and play length. Each item
 * is cast to the bean for type without checks, so the data set must match it.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import app.util.AppUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.soldemex.android.R;
import com.soldemex.android.ui.antifraud.bean.AntiFraudListBean;
import com.soldemex.android.ui.mine.bean.PointsRecord;
import com.soldemex.android.ui.study.bean.StudyVideoBean;

import image.ImageLoader;

import app.base.BaseListAdapter;

public final class MultiTypeItemAdapter extends BaseListAdapter {

    public final int type; /// 分类

    public MultiTypeItemAdapter(int layout, int type) {
        super(layout);
        this.type = type;
    }
    
    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        switch (type) {
            case 0: { /// 反诈
                AntiFraudListBean antiFraudItem = (AntiFraudListBean) item;
                /// 文本
                helper.setText(R.id.textTitle, antiFraudItem.getTitle());
                helper.setText(R.id.textTime, antiFraudItem.getCreate_time());
                /// 图
                String imgUrl = antiFraudItem.getCover_image();
                ImageView imageView = helper.getView(R.id.imageCover);
                ImageLoader.load(getContext(), imgUrl, imageView);
                break;
            }
            case 1: { /// 我的积分
                PointsRecord pointsRecord = (PointsRecord) item;
                // A null record sets nothing, so the recycled row keeps whatever it was last bound
                // to.
                if (pointsRecord != null) {
                    helper.setText(R.id.tvRecordTitle, pointsRecord.getTypeName());

                    helper.setText(R.id.tvRecordValue, pointsRecord.getAmountText());
                    helper.setText(R.id.tvRecordTime, pointsRecord.getOccurTime());
                    TextView tv = helper.getView(R.id.tvRecordValue);
                    // Zero and gains are shown in red, losses in black; e.g. +10 is red and -5 is
                    // black.
                    if (pointsRecord.getScoreDelta() >= 0) {
                        tv.setTextColor(getContext().getColor(R.color.red_D25454));
                    } else {
                        tv.setTextColor(getContext().getColor(R.color.black));
                    }
                }
                break;
            }
            default: /// 学习视频
                StudyVideoBean data = (StudyVideoBean) item;
                /// 图
                String imgUrl = data.getCoverImage();
                ImageView imageView = helper.getView(R.id.imageCover);
                ImageLoader.load(getContext(), imgUrl, imageView);
                /// 文本
                helper.setText(R.id.textTitle, data.getTrainingName());
                helper.setText(R.id.textDesc, data.getSubjectName());
                // The play length goes through its string form and back to long, so getPlaySecond
                // must render as a whole number or parseLong throws NumberFormatException.
                String tempVideoTime = data.getPlaySecond() + "";
                long totalSecond = Long.parseLong(tempVideoTime);
                //使得不会出现负数时间
                if (totalSecond < 0) {
                    totalSecond = 0;
                }
                //获取小时
                long hours = totalSecond / (60 * 60);
                //求剩下的分钟
                long minutes = totalSecond % (60 * 60) / 60;
                //求剩下的秒数
                long sec = totalSecond % (60 * 60) % 60;
                // Each part below 10 gets a leading "0" from appendLong. For example, 3725 seconds
                // gives 1 hour, 3725 % 3600 / 60 = 2 minutes and 125 % 60 = 5 seconds, shown as
                // 01:02:05. Hours are not capped, so 360000 seconds shows as 100:00:00.
                String hoursZero, minutesZero, secondZero;
                if (hours < 10) {
                    hoursZero = AppUtils.appendLong(hours, "0");
                } else {
                    hoursZero = String.valueOf(hours);
                }
                if (minutes < 10) {
                    minutesZero = AppUtils.appendLong(minutes, "0");
                } else {
                    minutesZero = String.valueOf(minutes);
                }
                if (sec < 10) {
                    secondZero = AppUtils.appendLong(sec, "0");
                } else {
                    secondZero = String.valueOf(sec);
                }
                helper.setText(R.id.textSc, "时长  ".concat(
                                hoursZero + ":" + minutesZero + ":" + secondZero
                        ));
                break;
        }
    }
}
