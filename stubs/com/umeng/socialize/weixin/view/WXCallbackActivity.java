package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for UMeng's WeChat callback screen. WeChat opens it to hand a result back; with no
 * WeChat client here there is nothing to hand on, so it closes at once as the real one does once
 * it has passed the result on.
 */
public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
