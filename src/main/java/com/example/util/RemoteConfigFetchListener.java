/*
 * Chains the fetch to activation. When a fetch completes, it activates the fetched values and
 * hands itself to ActivateCompleteListener, which reads remoteConfig and updateChecker through it.
 */
package com.example.util;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

class RemoteConfigFetchListener implements OnCompleteListener<Void> {
    final FirebaseRemoteConfig remoteConfig;
    final UpdateChecker updateChecker;

    RemoteConfigFetchListener(UpdateChecker updateChecker, FirebaseRemoteConfig remoteConfig) {
        this.updateChecker = updateChecker;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // Activation runs whether or not the fetch succeeded.
        remoteConfig.activate().addOnCompleteListener(new ActivateCompleteListener(this));
    }

}
