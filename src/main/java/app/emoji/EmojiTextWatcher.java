/*
 * Keeps the EditText it was made for. All three TextWatcher hooks have empty bodies, so attaching
 * it calls them on each edit without changing the text or its spans.
 */
package app.emoji;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches an emoji-aware EditText's text. Emoji replacement needs a loaded emoji font, which the
 * app does not load, so typed text stays as typed.
 */
public final class EmojiTextWatcher implements TextWatcher {
    public final EditText editText;

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
