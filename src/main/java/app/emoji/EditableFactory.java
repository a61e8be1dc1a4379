/*
 * Creates every Editable as a new SpannableStringBuilder over the source text. The static instance
 * field is volatile, so a factory stored by one thread is seen by the others.
 */
package app.emoji;

import android.text.Editable;
import android.text.SpannableStringBuilder;

/**
 * The Editable factory of emoji-aware EditTexts, shared by all of them. watcherClass is the
 * framework's DynamicLayout change watcher when it could be found.
 */
public final class EditableFactory extends Editable.Factory {
    public static final Object lock = new Object();
    public static volatile EditableFactory instance;
    public static Class watcherClass;

    @Override
    public Editable newEditable(CharSequence source) {
        return new SpannableStringBuilder(source);
    }
}
