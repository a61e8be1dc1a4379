/*
 * Holds the views found in fragment_study together with their page; it is built once in
 * StudyVideoPage.createView, and since every field is final, a new inflation needs a new binding.
 */
package study;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Views of fragment_study, with the page they belong to (the column pick reaches the page
 * through it).
 */
public final class StudyVideoBinding {
    public final StudyVideoPage page;
    public final LinearLayout root;
    /** The chosen column's name; tapping it opens the column picker. */
    public final TextView title;
    /**
     * Drives pull-to-refresh and load more; StudyListCallback ends every course request on it.
     */
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView courseList;

    public StudyVideoBinding(StudyVideoPage page, LinearLayout root, TextView title,
                             SmartRefreshLayout refreshLayout, RecyclerView courseList) {
        this.page = page;
        this.root = root;
        this.title = title;
        this.refreshLayout = refreshLayout;
        this.courseList = courseList;
    }
}
