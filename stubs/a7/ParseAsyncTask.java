package a7;

import android.os.AsyncTask;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the RichText library's render task: parses b's source in the
 * background and sets the text on a's TextView, unless the RichText was released meanwhile.
 */
public final class ParseAsyncTask extends AsyncTask<Void, Void, CharSequence> {
    public WeakReference a;
    public RichText b;

    @Override
    protected CharSequence doInBackground(Void... voids) {
        return b.b();
    }

    @Override
    protected void onPostExecute(CharSequence text) {
        TextView textView = (TextView) a.get();
        if (textView != null && b.d.get() != null) {
            textView.setText(text);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
