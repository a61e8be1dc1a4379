/*
 * Handles the clicks on the install-pay verify screen, dispatching on the type given at
 * construction. Type 0 asks AppSession to send a code once checkInput passes, and 1 focuses the
 * code field and shows the keyboard. Type 2 checks that a code was sent and the agreement
 * accepted, then hides the keyboard and pays. Type 3 toggles the agreement flag that type 2 reads,
 * and any other type opens the agreement page. State lives in the activity's fields, so all
 * listeners for one screen share it.
 */
package pay.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.fuiou.pay.lib.installpay.activity.InstallVerifyInfoActivity;
import com.fuiou.pay.lib.quickpay.activity.QuickPayWebActivity;
import com.soldemex.android.R;

import manager.ActivityStack;
import payment.AppSession;

import java.lang.reflect.Method;

/**
 * InstallVerifyInfoActivity → 统一点击事件监听器
 *
 * <p>按构造时传入的 type 分派：
 * type=0 → 校验输入后获取验证码
 * type=1 → 验证码输入框获取焦点并弹出软键盘
 * type=2 → 校验状态后收起软键盘并禁止获取焦点时弹出软键盘
 * type=3 → 切换同意协议勾选状态
 * 其他   → 打开协议网页
 */
public final class InstallVerifyClickListener implements View.OnClickListener {

    public final int type;

    public final InstallVerifyInfoActivity activity;

    public InstallVerifyClickListener(InstallVerifyInfoActivity act, int t) {
        this.type = t;
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                if (activity.checkInput(false, true)) {
                    AppSession.getInstance().sendCode(activity);
                }
                break;
            case 1:
                ActivityStack.getInstance();
                if (activity.codeInput != null) {
                    activity.codeInput.requestFocus();
                    ((InputMethodManager) activity
                            .getSystemService(Context.INPUT_METHOD_SERVICE))
                            .showSoftInput(activity.codeInput, InputMethodManager.SHOW_IMPLICIT);
                }
                break;
            case 2:
                // The checks run in order, so a missing code is reported before a missing
                // agreement, and pay is reached only when both pass.
                if (!activity.codeSent) {
                    activity.showToast("请点击获取验证码");
                } else if (!activity.agreementAccepted) {
                    activity.showToast("请先同意《支付服务协议》");
                } else {
                    ActivityStack.getInstance();
                    InputMethodManager imm = (InputMethodManager)
                            activity
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (activity.codeInput != null) {
                        imm.hideSoftInputFromWindow(activity.codeInput
                                .getWindowToken(), 0);
                    }
                    // setShowSoftInputOnFocus is called through reflection with false, so later
                    // focus on the code field does not raise the keyboard; any failure is only
                    // printed, and payment still goes ahead.
                    try {
                        Method setShowSoftInputOnFocus =
                                EditText.class.getMethod("setShowSoftInputOnFocus", Boolean.TYPE);
                        setShowSoftInputOnFocus.setAccessible(true);
                        setShowSoftInputOnFocus.invoke(activity.codeInput, Boolean.FALSE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AppSession.getInstance().pay(activity);
                }
                break;
            case 3:
                // The checkbox image always follows the flag, so what the screen shows matches
                // what type 2 checks.
                if (activity.agreementAccepted) {
                    activity.agreementAccepted = false;
                    activity.agreeCheckbox.setImageResource(R.drawable.fuiou_quickpay_uncheck);
                } else {
                    activity.agreementAccepted = true;
                    activity.agreeCheckbox.setImageResource(R.drawable.fuiou_quickpay_checked);
                }
                break;
            default:
                // The web page receives the activity's agreementUrl under the "url" extra.
                Intent intent = new Intent(activity, QuickPayWebActivity.class);
                intent.putExtra("url", activity.agreementUrl);
                activity.startActivity(intent);
                break;
        }
    }
}
