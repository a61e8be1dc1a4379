package com.fuiou.pay.lib.installpay.activity;

/**
 * Stand-in for the Fuiou SDK's instalment plan list: the order's rates (RateModel) through
 * BankListAdapter(2); "下一步" (d) goes on to card entry with the order f.
 */
public class InstallRateActivity extends InstallListActivity {
    public InstallRateActivity() {
        super(2, "选择分期");
    }
}
