package com.fuiou.pay.lib.model;

import java.io.Serializable;

/** Stand-in for the Fuiou SDK's instalment entry: number of stages and its rate text. */
public class RateModel implements Serializable {
    public String stages;
    public String rate;

    public RateModel(String stages, String rate) {
        this.stages = stages;
        this.rate = rate;
    }
}
