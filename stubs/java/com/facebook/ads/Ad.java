package com.facebook.ads;

/** Stand-in for Facebook Audience Network's ad: what the listeners are told about. */
public interface Ad {
}
