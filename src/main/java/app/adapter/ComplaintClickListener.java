/*
 * Click handler for a complaint-type row. On click it looks up the adapter item at the position
 * captured at bind time and hands it to the adapter's listener. It casts the item to the antifraud
 * bean when type is 0 and to the mine bean otherwise.
 */
package app.adapter;

import android.view.View;

import com.soldemex.android.ui.antifraud.bean.ComplaintTypeBean;

public final class ComplaintClickListener implements View.OnClickListener {

    public final int type; /// 分类
    public final ComplaintTypeAdapter adapter;
    public final int position;

    public ComplaintClickListener(ComplaintTypeAdapter adapter, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                {
                    adapter.listener.openComplaintReport((ComplaintTypeBean) adapter.getItem(position));
                }
                break;

            default:
                {
                    adapter.listener.openComplaintReport((com.soldemex.android.ui.mine.bean.ComplaintTypeBean) adapter.getItem(position));
                }
                break;
        }
    }
}
