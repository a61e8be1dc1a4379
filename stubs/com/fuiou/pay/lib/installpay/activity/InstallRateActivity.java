package com.fuiou.pay.lib.installpay.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fuiou.pay.lib.FUPayStandIn;

import app.listener.ClickDispatcher;
import app.listener.ItemClickDispatcher;
import bank.list.BankListAdapter;
import base.BaseActivity;
import install.ActivityState;

/**
 * Stand-in for the Fuiou SDK's instalment plan list: the order's rates (RateModel) through
 * BankListAdapter(2); "下一步" (d) goes on to card entry with the order f.
 */
public class InstallRateActivity extends BaseActivity {
    public final BankListAdapter e = new BankListAdapter(2);
    public Button d;
    public ActivityState f;
    public ListView list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        f = ActivityState.from(getIntent());
        e.host = this;
        e.items = f.rates;
        list = new ListView(this);
        list.setAdapter(e);
        list.setOnItemClickListener(new ItemClickDispatcher(2, this));
        d = new Button(this);
        d.setText("下一步");
        d.setEnabled(false);
        d.setOnClickListener(new ClickDispatcher(8, this));
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        body.addView(list, new LinearLayout.LayoutParams(-1, 0, 1f));
        body.addView(d);
        FUPayStandIn.page(this, body, "选择分期").setOnClickListener(v -> FUPayStandIn.finishWithAnswer(this));
    }
}
