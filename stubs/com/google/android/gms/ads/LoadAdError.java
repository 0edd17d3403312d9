/*
 * Stand-in for the Google Mobile Ads LoadAdError: the stand-in AdView never fails, so none is made.
 */
package com.google.android.gms.ads;

public class LoadAdError {

    private LoadAdError() {
    }
}
