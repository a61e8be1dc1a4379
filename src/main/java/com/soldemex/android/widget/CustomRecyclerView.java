/*
 * A RecyclerView that ignores the parent's height limit when measuring, so it sizes itself to the
 * full height of its content.
 */
package com.soldemex.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView{

	public CustomRecyclerView(Context context) {
		super(context);
	}

	public CustomRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	//重写onMeasure方法，以极大的AT_MOST高度测量，使所有项完整展开
	@Override
	public final void onMeasure(int widthSpec, int heightSpec) {
		// MeasureSpec keeps its mode in the top two bits, so the size is shifted right by two to
		// fit the remaining 30 bits.
		heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthSpec, heightSpec);
	}
}
