// Stand-in for the Meta Audience Network SDK class of this name: plain working replacement, no network.
package com.facebook.ads;

public class AdError {
}
