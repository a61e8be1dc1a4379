package com.fuiou.pay.lib.quickpay.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.fuiou.pay.lib.FUPayStandIn;

import base.BaseActivity;
import pay.listeners.ActivityMessageHandler;

/** Stand-in for the Fuiou SDK's quick-pay verify page: the SMS code button counts down through ActivityMessageHandler(2). */
public class VerifyInfoActivity extends BaseActivity {
    public int countdownSeconds;
    public TextView sendCodeButton;
    public final Handler timerHandler = new Handler(Looper.getMainLooper(), new ActivityMessageHandler(2, this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendCodeButton = new Button(this);
        sendCodeButton.setText("获取验证码");
        sendCodeButton.setOnClickListener(v -> {
            countdownSeconds = 60;
            timerHandler.sendEmptyMessage(1);
        });
        FUPayStandIn.page(this, sendCodeButton, "快捷支付").setOnClickListener(v -> FUPayStandIn.finishWithAnswer(this));
    }
}
