// Stand-in for GreedyGame's AppConfig; it carries nothing the stand-in SDK uses.
package com.greedygame.core;

import android.content.Context;

public class AppConfig {

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder withAppId(String appId) {
            return this;
        }

        public AppConfig build() {
            return new AppConfig();
        }
    }
}
