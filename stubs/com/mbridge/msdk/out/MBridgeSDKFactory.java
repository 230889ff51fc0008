// Stand-in for Mintegral's MBridgeSDKFactory (the real SDK is not available here): hands out one process-wide
// MBridgeSDK.
package com.mbridge.msdk.out;

public class MBridgeSDKFactory {
    private static final MBridgeSDK SDK = new MBridgeSDK();

    public static MBridgeSDK getMBridgeSDK() { return SDK; }
}
