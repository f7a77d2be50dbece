/*
 * Stand-in for the AdMob ad service: the state initialisation ends in.
 */
package com.google.android.gms.ads.initialization;

/**
 * Lacks the real getAdapterStatusMap.
 */
public interface InitializationStatus {
}
