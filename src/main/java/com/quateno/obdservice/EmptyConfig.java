/*
 * Application subclass returning null for both its navigation component and theme setting.
 */
package com.quateno.obdservice;

import com.quateno.baselibrary.BaseApplication;
import com.quateno.baselibrary.abed.NavigationConfig;

public class EmptyConfig extends BaseApplication {

    @Override
    public NavigationConfig createComponent() {
        return null;
    }

    @Override
    public String getThemeSetting() {
        return null;
    }
}
