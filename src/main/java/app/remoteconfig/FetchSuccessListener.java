/*
 * Success callback for HmsConfigProvider.fetch. The task result is cast to ConfigValues and
 * applied to the provider's current config object.
 */
package app.remoteconfig;

import com.huawei.agconnect.remoteconfig.ConfigValues;

import com.huawei.hmf.tasks.OnSuccessListener;

final public class FetchSuccessListener implements OnSuccessListener {
    public final HmsConfigProvider provider;

    @Override
    public final void onSuccess(Object result) {
        provider.config.apply((ConfigValues) result);
    }

    public FetchSuccessListener(HmsConfigProvider provider) {
        this.provider = provider;
    }
}
