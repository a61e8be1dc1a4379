package com.fuiou.pay.lib.installpay.activity;

import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fuiou.pay.lib.FUPayStandIn;

import app.listener.ClickDispatcher;
import base.BaseActivity;
import install.InstallPayModel;
import pay.listeners.BankCardTextWatcher;

/**
 * Stand-in for the Fuiou SDK's card entry page: the number field (c, also cardNumberInput) is
 * formatted by BankCardTextWatcher; nextButton checks it through ClickDispatcher(6).
 */
public class InstallAddBankCardActivity extends BaseActivity {
    public EditText c;
    public EditText cardNumberInput;
    public Button nextButton;
    public InstallPayModel e;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        e = InstallPayModel.from(getIntent());
        c = cardNumberInput = new EditText(this);
        c.setInputType(InputType.TYPE_CLASS_NUMBER);
        c.setHint("请输入银行卡卡号");
        nextButton = new Button(this);
        nextButton.setText("下一步");
        nextButton.setEnabled(false);
        c.addTextChangedListener(new BankCardTextWatcher(this));
        nextButton.setOnClickListener(new ClickDispatcher(6, this));
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        body.addView(c);
        body.addView(nextButton);
        FUPayStandIn.page(this, body, "添加银行卡").setOnClickListener(v -> FUPayStandIn.finishWithAnswer(this));
    }

    public void b(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
