package com.fuiou.pay.lib.bank.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.fuiou.pay.lib.FUPayStandIn;

import java.util.ArrayList;

import app.listener.ItemClickDispatcher;
import bank.list.BankListAdapter;
import base.BaseActivity;

/** Stand-in for the Fuiou SDK's bank picker: lists extra "banks" (BankModel) through BankListAdapter(0). */
public class PayBankActivity extends BaseActivity {
    public final BankListAdapter f = new BankListAdapter(0);
    public ListView list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        f.host = this;
        f.items = getIntent().hasExtra("banks") ? (ArrayList) getIntent().getSerializableExtra("banks") : new ArrayList();
        list = new ListView(this);
        list.setAdapter(f);
        list.setOnItemClickListener(new ItemClickDispatcher(0, this));
        FUPayStandIn.page(this, list, "选择银行").setOnClickListener(v -> FUPayStandIn.finishWithAnswer(this));
    }
}
