package com.fuiou.pay.lib.bank.activity;

/**
 * Stand-in for the Fuiou SDK's CMB bank page: loads extra "url" through PayWebViewClient(2); the
 * fuioupay:// hand-off closes the page with the SDK's answer (unpaid).
 */
public class CmbWebViewActivity extends BankWebViewActivity {
    public CmbWebViewActivity() {
        super(2, "招商银行");
    }
}
