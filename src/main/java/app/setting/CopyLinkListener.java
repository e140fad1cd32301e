/*
 * Dialog click handler that copies a link to the system clipboard as plain text labelled "url". It
 * then shows a short toast built from a format string, with the link as its argument.
 */
package app.setting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import th.or.nectec.ddc_care.R;

final public class CopyLinkListener implements DialogInterface.OnClickListener {
    public final SettingAdapterListener listener;
    public final String link;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // listener.fragment must be attached: getActivity() returns null otherwise, and this line
        // throws.
        final ClipboardManager clipboard = (ClipboardManager) listener.fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        final ClipData clip = ClipData.newPlainText("url", link);
        clipboard.setPrimaryClip(clip);

        // The message resource needs a placeholder for the link, since String.format substitutes
        // link into it and otherwise ignores the extra argument.
        Context context = listener.fragment.getContext();
        Toast.makeText(
                context,
                String.format(context.getString(R.string.copied_link_to_clipboard_toast_message), link),
                Toast.LENGTH_SHORT).show();
    }

    public CopyLinkListener(SettingAdapterListener listener, String link) {
        this.listener = listener;
        this.link = link;
    }
}
