// Stand-in for the AppLovin SDK class of this name: plain working replacement, no network.
package com.applovin.mediation;

public interface MaxReward {
}
