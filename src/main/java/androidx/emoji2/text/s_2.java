/*
 * Holder of three objects and a kind code. Here it serves as the binding for the title include:
 * g(View) finds the back ImageView and the title TextView under a root and packs them as kind 15.
 */
package androidx.emoji2.text;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldemex.android.R;

/**
 * Four-value holder; {@code b} tells the role. Kind 11: an input content's Uri {@code a},
 * ClipDescription {@code c} and link Uri {@code d}. Kind 14: the BindWeChat binding (root, back
 * button {@code c}, WeChat button {@code d}). Kind 15: the include_title binding made by
 * {@link #g(View)} (root, back ImageView {@code c}, title TextView {@code d}).
 */
public final class s_2 {
    public final Object a;
    public final int b;
    public final Object c;
    public final Object d;

    /**
     * Argument order differs from field order: the second argument goes to c, and the kind, passed
     * third, goes to b.
     */
    public s_2(Object first, Object second, int kind, Object fourth) {
        this.a = first;
        this.c = second;
        this.b = kind;
        this.d = fourth;
    }

    public static s_2 g(View root) {
        int id = R.id.iv_back;
        ImageView back = (ImageView) root.findViewById(id);
        if (back != null) {
            id = R.id.tv_title;
            TextView title = (TextView) root.findViewById(id);
            if (title != null) {
                return new s_2(root, back, 15, title);
            }
        }
        // id holds whichever lookup failed, so the message names iv_back when that view is missing
        // and tv_title otherwise.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
