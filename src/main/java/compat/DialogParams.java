/*
 * Plain mutable holder, filled field by field before the dialog is made; buttonListener handles
 * taps on the one button labelled buttonText.
 */
package compat;

import android.content.DialogInterface;

/**
 * What an AlertBuilder puts in its dialog: title, message and one confirm button.
 */
public final class DialogParams {
    public CharSequence title;
    public CharSequence message;
    public CharSequence buttonText;
    public DialogInterface.OnClickListener buttonListener;
}
