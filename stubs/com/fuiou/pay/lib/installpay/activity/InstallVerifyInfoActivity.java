package com.fuiou.pay.lib.installpay.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fuiou.pay.lib.FUPayStandIn;
import com.soldemex.android.R;

import base.BaseActivity;
import pay.listeners.ActivityMessageHandler;
import pay.listeners.InstallVerifyClickListener;

/**
 * Stand-in for the Fuiou SDK's instalment verify page: phone, SMS code with its countdown
 * (ActivityMessageHandler(0)), the agreement tick and the pay button, all through
 * InstallVerifyClickListener.
 */
public class InstallVerifyInfoActivity extends BaseActivity {
    public int countdownSeconds;
    public TextView sendCodeButton;
    public final Handler timerHandler = new Handler(Looper.getMainLooper(), new ActivityMessageHandler(0, this));
    public EditText phoneInput;
    public EditText codeInput;
    public boolean codeSent;
    public boolean agreementAccepted;
    public ImageView agreeCheckbox;
    public String agreementUrl = "https://www.fuioupay.com/agreement.html";
    public Button payButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phoneInput = new EditText(this);
        phoneInput.setHint("银行预留手机号");
        codeInput = new EditText(this);
        codeInput.setHint("验证码");
        codeInput.setOnClickListener(new InstallVerifyClickListener(this, 1));
        sendCodeButton = new Button(this);
        sendCodeButton.setText("获取验证码");
        sendCodeButton.setOnClickListener(new InstallVerifyClickListener(this, 0));
        agreeCheckbox = new ImageView(this);
        agreeCheckbox.setImageResource(R.drawable.fuiou_quickpay_uncheck);
        agreeCheckbox.setOnClickListener(new InstallVerifyClickListener(this, 3));
        TextView agreement = new TextView(this);
        agreement.setText("《支付服务协议》");
        agreement.setOnClickListener(new InstallVerifyClickListener(this, 4));
        payButton = new Button(this);
        payButton.setText("确认支付");
        payButton.setOnClickListener(new InstallVerifyClickListener(this, 2));
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        body.addView(phoneInput);
        body.addView(codeInput);
        body.addView(sendCodeButton);
        body.addView(agreeCheckbox);
        body.addView(agreement);
        body.addView(payButton);
        FUPayStandIn.page(this, body, "验证信息").setOnClickListener(v -> FUPayStandIn.finishWithAnswer(this));
    }

    /** Checks the phone (11 digits) and, when needCode, the code; showTips toasts the first fault. */
    public boolean checkInput(boolean needCode, boolean showTips) {
        String fault = null;
        if (phoneInput.getText().toString().trim().length() != 11) fault = "请输入正确的手机号";
        else if (needCode && TextUtils.isEmpty(codeInput.getText().toString().trim())) fault = "请输入验证码";
        if (fault != null && showTips) showToast(fault);
        return fault == null;
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
