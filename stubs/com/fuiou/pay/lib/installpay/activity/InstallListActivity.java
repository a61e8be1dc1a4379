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
import install.InstallPayModel;

/**
 * Shared body of the Fuiou SDK's instalment list stand-ins: mode 1 lists the order's banks, 2 its
 * rates, through BankListAdapter(mode) and ItemClickDispatcher(mode); "下一步" (d) is
 * ClickDispatcher(6 + mode). f is the instalment order.
 */
public abstract class InstallListActivity extends BaseActivity {
    public final BankListAdapter e;
    public Button d;
    public InstallPayModel f;
    public ListView list;
    private final int mode;
    private final String title;

    protected InstallListActivity(int mode, String title) {
        this.mode = mode;
        this.title = title;
        e = new BankListAdapter(mode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        f = InstallPayModel.from(getIntent());
        e.host = this;
        e.items = mode == 1 ? f.banks : f.rates;
        list = new ListView(this);
        list.setAdapter(e);
        list.setOnItemClickListener(new ItemClickDispatcher(mode, this));
        d = new Button(this);
        d.setText("下一步");
        d.setEnabled(false);
        d.setOnClickListener(new ClickDispatcher(6 + mode, this));
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        body.addView(list, new LinearLayout.LayoutParams(-1, 0, 1f));
        body.addView(d);
        FUPayStandIn.page(this, body, title).setOnClickListener(v -> FUPayStandIn.finishWithAnswer(this));
    }
}
