/*
 * Checks that CustomRecyclerView measures to the full height of all its rows even when the parent
 * offers less space. Rows is a minimal adapter of 40 px text rows over a list the test can change.
 * measure lays a view out at 300 px wide under an at-most height limit. The test lays out 30 rows,
 * then cuts the list to 10 and lays it out again.
 */
package com.soldemex.android.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomRecyclerViewTest {

    static final class Rows extends RecyclerView.Adapter {
        final List<String> items = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // A fixed 40 px height makes the totals easy to compute: 30 rows make 1200 px.
            row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static void measure(View v, int maxHeight) {
        // AT_MOST lets a view choose any height up to maxHeight; a view that kept to it would stop
        // at 200.
        v.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    @Test
    public void showsEveryRowFullyExpanded() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CustomRecyclerView list = new CustomRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        Rows rows = new Rows();
        for (int i = 0; i < 30; i++) rows.items.add("row " + i);
        list.setAdapter(rows);

        // A 200 px limit from the parent is ignored: all 30 rows of 40 px are laid out.
        measure(list, 200);
        assertEquals(1200, list.getMeasuredHeight());
        assertEquals(30, list.getChildCount());
        assertEquals("row 29", ((TextView) list.getChildAt(29)).getText().toString());
        // Row 29 starts at 29 × 40 = 1160.
        assertEquals(1160, list.getChildAt(29).getTop());

        // Removing rows 10 to 29 leaves 10 rows, which is 400 px; notifyDataSetChanged makes the
        // next measure rebind, so row 0 shows its new text.
        rows.items.subList(10, 30).clear();
        rows.items.set(0, "first");
        rows.notifyDataSetChanged();
        measure(list, 200);
        assertEquals(400, list.getMeasuredHeight());
        assertEquals("first", ((TextView) list.getChildAt(0)).getText().toString());
    }
}
