/*
 * Fragment for the anti-fraud article list. createView inflates the layout and finds the
 * RecyclerView, initView attaches a linear layout manager and an adapter with a click listener,
 * and initData requests the first page of articles. initView needs recyclerView from createView,
 * and the response to initData fills the adapter made in initView, so the three must run in that
 * order.
 */
package antifraud;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeItemAdapter;
import app.dispatch.MultiListener;
import app.net.api.ApiEndpoints;
import app.request.RequestBuilder;
import app.session.ModeHolder;

import callback.ResponseHandler;

import com.soldemex.android.R;

import ui.fragment.LazyFragment;

/**
 * 反诈宣传 tab: the article list (scienceListsUrl); tapping one opens RichTextActivity with its id
 * (MultiListener kind 1).
 */
public class AntiFraudFragment extends LazyFragment {
    public Context context;
    public RecyclerView recyclerView;
    public MultiTypeItemAdapter adapter;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_anti_fraud, container, false);
        recyclerView = view.findViewById(R.id.rv_anti_fraud);
        return view;
    }

    @Override
    public final void initView() {
        context = mActivity;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MultiTypeItemAdapter(R.layout.item_anti_fraud, 0);
        adapter.onItemClickListener = new MultiListener(1, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void initData() {
        RequestBuilder builder = ModeHolder.createGetParams();
        builder.url = ApiEndpoints.scienceListsUrl;
        // Only the first page of 20 articles is requested. Both values are sent as strings, value
        // first and name second.
        builder.addParam("1", "pageNo");
        builder.addParam("20", "pageSize");
        builder.method = "GET";
        // The answer goes to ResponseHandler kind 6, which fills the adapter.
        builder.build().execute(mActivity, new ResponseHandler(6, this));
    }
}
