package com.google.ads;

/** Stand-in for the AdMob SDK, written from this game's calls; not the SDK's source. */
public class AdRequest {
}
