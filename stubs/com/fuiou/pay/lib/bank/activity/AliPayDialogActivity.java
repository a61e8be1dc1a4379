package com.fuiou.pay.lib.bank.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fuiou.pay.lib.FUPayStandIn;

import app.listener.AliPayClickListener;
import base.BaseActivity;

/** Stand-in for the Fuiou SDK's Alipay tip dialog: every close button starts the result query. */
public class AliPayDialogActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout body = new LinearLayout(this);
        for (int i = 1; i < 3; i++) {
            TextView button = new TextView(this);
            button.setText(i == 1 ? "已完成支付" : "支付遇到问题");
            button.setOnClickListener(new AliPayClickListener(this, i));
            body.addView(button);
        }
        FUPayStandIn.page(this, body, "支付宝支付").setOnClickListener(new AliPayClickListener(this, 0));
    }
}
