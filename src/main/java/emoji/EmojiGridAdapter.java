/*
 * BaseAdapter over a String array: each cell is a TextView showing its string, and the position
 * doubles as the item id.
 */
package emoji;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * One page of the emoji keypad. getItem gives the cell's label, which ItemClickDispatcher appends
 * to the comment input ("del" is the delete key).
 */
public final class EmojiGridAdapter extends BaseAdapter {
    /**
     * Fixed at construction; nothing in this class reads it.
     */
    public final int mode;
    /**
     * Must be set before the first getView call that has no recycled view, because new cells are
     * built from it.
     */
    public Context context;
    public String[] emojis;

    public EmojiGridAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public int getCount() {
        // A null array gives zero cells, so the grid never calls getItem or getView on it.
        return emojis == null ? 0 : emojis.length;
    }

    @Override
    public Object getItem(int position) {
        return emojis[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused and fully reset below; any other kind of view is replaced.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(22);
        // Padding is in pixels, 12 above and 12 below; the text size of 22 is in sp.
        cell.setPadding(0, 12, 0, 12);
        // 删除键显示文字，其余显示表情本身
        cell.setText("del".equals(emojis[position]) ? "删除" : emojis[position]);
        return cell;
    }
}
