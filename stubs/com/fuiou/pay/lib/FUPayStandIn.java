package com.fuiou.pay.lib;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.LoadingDialog;
import base.BaseActivity;

/**
 * Stand-in for the Fuiou pay SDK's order service and page frame. Billing: every pay screen
 * answers UNPAID; only a test's own call to setAnswerForTest may set another answer.
 */
public final class FUPayStandIn {
    public static final String UNPAID = "unpaid";
    private static String answer = UNPAID;

    public static void setAnswerForTest(String value) {
        answer = value;
    }

    public static String answer() {
        return answer;
    }

    /** Closes a pay screen with the answer under "pay_result"; unpaid is RESULT_CANCELED. */
    public static void finishWithAnswer(Activity activity) {
        Intent data = new Intent().putExtra("pay_result", answer);
        activity.setResult(UNPAID.equals(answer) ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        activity.finish();
    }

    /**
     * Lays out a pay page as a column: back button, content, footer. The content's parent is the
     * LinearLayout the bank-page clients expect. Returns the back button.
     */
    public static Button page(BaseActivity activity, View content, String footer) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        Button back = new Button(activity);
        back.setText("返回");
        root.addView(back);
        root.addView(content, new LinearLayout.LayoutParams(-1, 0, 1f));
        TextView foot = new TextView(activity);
        foot.setText(footer);
        root.addView(foot);
        activity.setContentView(root);
        activity.loadingDialog = new LoadingDialog(activity);
        return back;
    }
}
