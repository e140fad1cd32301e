/*
 * A click listener that calls refresh on the CustomWebView it was built with; the clicked view
 * itself is ignored.
 */
package p.a.a.a.map;

import android.view.View;

import th.co.telvorix.covid19.ui.CustomWebView;

public final class WebReloadListener implements View.OnClickListener {
    public final CustomWebView view;

    public WebReloadListener(CustomWebView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        this.view.refresh();
    }
}
