// Stand-in for Google Mobile Ads' MobileAds: keeps the request configuration it is given.
package com.google.android.gms.ads;

public class l_2 {

    private static Configuration configuration = new Configuration();

    public static Configuration a() {
        return configuration;
    }

    public static void g(Configuration configuration) {
        l_2.configuration = configuration;
    }

    public static class Configuration {

        public Builder e() {
            return new Builder();
        }
    }

    public static class Builder {

        public Configuration a() {
            return new Configuration();
        }
    }
}
