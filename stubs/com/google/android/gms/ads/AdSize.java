/*
 * Stand-in for the Google Mobile Ads AdSize: only the size ADHelper asks for.
 */
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}
