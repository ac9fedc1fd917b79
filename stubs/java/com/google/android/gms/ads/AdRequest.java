package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK's ad request and its Builder. */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
