package com.fuiou.pay.lib.model;

import java.io.Serializable;

/** Stand-in for the Fuiou SDK's bank entry: a bank list row (name, limits, logo). */
public class BankModel implements Serializable {
    public String name;
    public String quota;
    public String base;
    public String iconUrl;

    public BankModel(String name, String quota, String base, String iconUrl) {
        this.name = name;
        this.quota = quota;
        this.base = base;
        this.iconUrl = iconUrl;
    }
}
