/*
 * Input filter that upper-cases typed or pasted text. It keeps no state, so the single shared
 * INSTANCE serves every field.
 */
package app.login;

import android.text.InputFilter;
import android.text.Spanned;

public final class UppercaseInputFilter implements InputFilter {
    public static final UppercaseInputFilter INSTANCE = new UppercaseInputFilter();

    @Override
    public CharSequence filter(final CharSequence source,
                               final int start,
                               final int end,
                               final Spanned dest,
                               final int dstart,
                               final int dend) {
        StringBuilder builder = new StringBuilder();
        // Only the inserted range from start to end is converted, and the returned string replaces
        // it; for example, pasting "ab1" inserts "AB1". A deletion gives an empty range, and the
        // empty result leaves the deletion as it is.
        for (int i = start; i < end; i++) {
            builder.append(Character.toUpperCase(source.charAt(i)));
        }
        return builder.toString();
    }
}
