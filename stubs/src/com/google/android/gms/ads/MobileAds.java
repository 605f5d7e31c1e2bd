// Stand-in for Google Mobile Ads' MobileAds: keeps the request configuration it is given.
package com.google.android.gms.ads;

public class MobileAds {

    private static RequestConfiguration configuration = new RequestConfiguration();

    public static RequestConfiguration getRequestConfiguration() {
        return configuration;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        MobileAds.configuration = configuration;
    }
}
