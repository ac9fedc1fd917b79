/*
 * Unlike the AdMob SDK's AdError, this stub keeps no error domain.
 */
package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK's ad error. */
public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "Code: " + code + ", Message: " + message;
    }
}
