// Stand-in for the ironSource SDK class of this name: plain working replacement, no network.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
