// Stand-in for AppLovin MAX's AppLovinSdkConfiguration (the real SDK is not available here): an empty value handed
// to the init listener.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
