// Stand-in for Google Mobile Ads' MobileAds (the real SDK is not available here): initializes at once and answers
// on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.util.Collections;

public class MobileAds {
    private static InitializationStatus initializationStatus;

    /** Marks initialized (one READY entry keyed by MobileAds.class.getName()) and posts the listener. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Always one READY entry here; the real SDK lists each adapter's own state.
        InitializationStatus status = new InitializationStatus(Collections.singletonMap(
                MobileAds.class.getName(), new AdapterStatus(AdapterStatus.State.READY)));
        initializationStatus = status;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onInitializationComplete(status);
        });
    }

    /** Null before initialize. */
    public static InitializationStatus getInitializationStatus() { return initializationStatus; }
}
