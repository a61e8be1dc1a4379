package androidx.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * Stand-in for AndroidX ImmLeaksCleaner's ValidCleaner: reaches
 * the hidden InputMethodManager fields through reflection.
 */
public final class ValidCleaner extends Cleaner {
    public final Field a;
    public final Field b;
    public final Field c;

    public ValidCleaner(Field hField, Field servedViewField, Field nextServedViewField) {
        this.a = hField;
        this.b = servedViewField;
        this.c = nextServedViewField;
    }

    @Override
    public boolean a(InputMethodManager imm) {
        try {
            c.set(imm, null);
            return true;
        } catch (IllegalAccessException e) {
            return false;
        }
    }

    @Override
    public Object b(InputMethodManager imm) {
        try {
            return a.get(imm);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    @Override
    public View c(InputMethodManager imm) {
        try {
            return (View) b.get(imm);
        } catch (IllegalAccessException | ClassCastException e) {
            return null;
        }
    }
}
