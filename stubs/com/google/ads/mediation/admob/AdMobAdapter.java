/*
 * Stand-in for the AdMob ad service: names the network that a request's extras are meant for.
 */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
