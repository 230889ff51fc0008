// Stand-in for Google Mobile Ads' AdapterStatus (the real SDK is not available here): one adapter's state.
package com.google.android.gms.ads.initialization;

public class AdapterStatus {
    public enum State { NOT_READY, READY }

    private final State initializationState;

    public AdapterStatus(State initializationState) { this.initializationState = initializationState; }
    public State getInitializationState() { return initializationState; }
}
