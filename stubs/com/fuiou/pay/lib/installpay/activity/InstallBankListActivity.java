package com.fuiou.pay.lib.installpay.activity;

/**
 * Stand-in for the Fuiou SDK's instalment bank list: the order's banks through BankListAdapter(1);
 * "下一步" (d) is enabled once a bank is picked. f is the instalment order (installPayRaramModel).
 */
public class InstallBankListActivity extends InstallListActivity {
    public InstallBankListActivity() {
        super(1, "分期银行");
    }
}
