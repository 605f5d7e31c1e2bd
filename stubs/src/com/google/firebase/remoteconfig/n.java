// Stand-in for FirebaseRemoteConfigSettings; the stand-in Remote Config reads no settings.
package com.google.firebase.remoteconfig;

public class n {

    public static class b_2 {

        public n c() {
            return new n();
        }
    }
}
