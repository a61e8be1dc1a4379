/*
 * Formats a card number while it is typed, grouping the digits in fours with spaces.
 * beforeTextChanged records the old space count and empties the buffer. onTextChanged copies the
 * new text in and marks formatting as needed when the length changed and is above 3.
 * afterTextChanged strips and reinserts the spaces, writes the result back and moves the cursor.
 * The next button is enabled whenever the field is not empty.
 */
package pay.listeners;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.fuiou.pay.lib.installpay.activity.InstallAddBankCardActivity;

/**
 * 银行卡号输入框的 TextWatcher，负责边输入边格式化卡号（每4位插入空格）
 */
public final class BankCardTextWatcher implements TextWatcher {

    // ──────────────────── 状态字段 ────────────────────

    public final InstallAddBankCardActivity activity;

    public int previousLength;        // 输入前文本长度
    public int currentLength;         // 输入后文本长度
    public boolean formatPending;     // 是否需要重新格式化

    public char[] formattedChars;     // 格式化后的字符数组
    public int cursorPosition;        // 当前光标位置
    public final StringBuffer digitBuffer;  // 当前文本缓冲
    public int spaceCount;            // 输入前文本中的空格数量

    // ──────────────────── 构造 ────────────────────

    public BankCardTextWatcher(InstallAddBankCardActivity activity) {
        this.activity        = activity;
        this.previousLength    = 0;
        this.currentLength   = 0;
        this.formatPending      = false;
        this.cursorPosition       = 0;
        this.digitBuffer          = new StringBuffer();
        this.spaceCount           = 0;
    }

    // ──────────────────── 回调 ────────────────────

    @Override
    public void afterTextChanged(Editable s) {
        // 始终根据输入框是否为空控制按钮 enabled
        activity.nextButton.setEnabled(!TextUtils.isEmpty(s.toString()));

        if (!formatPending) return;

        cursorPosition = activity.cardNumberInput.getSelectionEnd();

        // 先移除已有的所有空格
        for (int i = 0; i < digitBuffer.length(); i++) {
            if (digitBuffer.charAt(i) == ' ') {
                digitBuffer.deleteCharAt(i);
                i--;
            }
        }

        // 再按每4位插入空格
        int newSpaces = 0;
        for (int pos = 0; pos < digitBuffer.length(); pos++) {
            // Positions are checked in the growing buffer, so each inserted space shifts the next
            // cut: "12345678" becomes "1234 5678".
            if (pos == 4 || pos == 9 || pos == 14 || pos == 19) {
                digitBuffer.insert(pos, ' ');
                newSpaces++;
            }
        }

        // 光标位置补偿：新增空格使卡号变长，光标也相应后移
        if (newSpaces > spaceCount) {
            cursorPosition = cursorPosition + (newSpaces - spaceCount);
        }

        // 同步更新 formattedChars
        formattedChars = new char[digitBuffer.length()];
        digitBuffer.getChars(0, digitBuffer.length(), formattedChars, 0);

        String formatted = digitBuffer.toString();
        if (cursorPosition > formatted.length()) {
            cursorPosition = formatted.length();
        } else if (cursorPosition < 0) {
            cursorPosition = 0;
        }

        // setText re-enters this watcher. formatPending is still true at that point, so the nested
        // onTextChanged clears it and the nested afterTextChanged returns early instead of
        // formatting again.
        activity.cardNumberInput.setText(formatted);
        Selection.setSelection(activity.cardNumberInput.getText(), cursorPosition);
        formatPending = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The buffer and spaceCount are rebuilt from scratch on every change, so they always
        // describe only the latest edit.
        previousLength = s.length();

        if (digitBuffer.length() > 0) {
            digitBuffer.delete(0, digitBuffer.length());
        }

        spaceCount = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ') {
                spaceCount++;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        currentLength = s.length();

        // 将当前完整文本追加到 digitBuffer（含空格）
        digitBuffer.append(s.toString());

        // 输入长度不同 + 超过 3 位 + 尚未待格式化 → 触发格式化
        if (currentLength != previousLength && currentLength > 3 && !formatPending) {
            formatPending = true;
        } else {
            formatPending = false;
        }
    }
}
