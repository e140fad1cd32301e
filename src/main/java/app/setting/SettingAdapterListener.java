/*
 * Carries the SettingFragment that CopyLinkListener reaches through it for an Activity and a
 * Context.
 */
package app.setting;

import th.co.telvorix.covid19.adapters.SettingAdapter;
import th.co.telvorix.covid19.setting.SettingFragment;

public class SettingAdapterListener implements SettingAdapter.SettingListener {
    public final SettingFragment fragment;

    public SettingAdapterListener(SettingFragment fragment) {
        this.fragment = fragment;
    }
}
