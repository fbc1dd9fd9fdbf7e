// Stand-in for the StartApp ad SDK, which no registry serves here: an ad as its listeners see it.
package com.startapp.sdk.adsbase;

public class Ad {
}
