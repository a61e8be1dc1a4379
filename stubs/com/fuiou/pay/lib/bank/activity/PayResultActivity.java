package com.fuiou.pay.lib.bank.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.fuiou.pay.lib.FUPayStandIn;

import app.listener.ClickDispatcher;
import base.BaseActivity;

/** Stand-in for the Fuiou SDK's result page: shows the SDK's answer; its button (a()) closes it. */
public class PayResultActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(FUPayStandIn.UNPAID.equals(FUPayStandIn.answer()) ? "未支付" : "支付成功");
        FUPayStandIn.page(this, text, "完成").setOnClickListener(new ClickDispatcher(3, this));
    }

    public void a() {
        FUPayStandIn.finishWithAnswer(this);
    }
}
