package com.example.util;

import com.google.firebase.remoteconfig.h_2;

import e.e.b.e.j.d_2;
import e.e.b.e.j.i_2;

/**
 * First step of the fetch chain. It holds the config object and checker that the activate step
 * reads.
 */
class RemoteConfigFetchListener implements d_2<Void> {
    final h_2 remoteConfig;
    final UpdateChecker updateChecker;

    RemoteConfigFetchListener(UpdateChecker updateChecker, h_2 remoteConfig) {
        this.updateChecker = updateChecker;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void a(i_2<Void> task) {
        // The task is not inspected, so activation is requested whether the fetch succeeded or
        // failed.
        remoteConfig.b().b(new ActivateCompleteListener(this));
    }

}
