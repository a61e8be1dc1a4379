package com.fuiou.pay.lib.bank.activity;

/**
 * Stand-in for the Fuiou SDK's ABC bank page: loads extra "url" through PayWebViewClient(0); the
 * fuioupay:// hand-off closes the page with the SDK's answer (unpaid).
 */
public class AbcWebViewActivity extends BankWebViewActivity {
    public static int d;

    public AbcWebViewActivity() {
        super(0, "农业银行");
    }
}
