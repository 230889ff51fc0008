// Stand-in for AppLovin MAX's MaxNativeAdViewBinder (the real SDK is not available here): keeps the main view and
// the ids of the views to fill (0 = unset).
package com.applovin.mediation.nativeAds;

import android.view.View;

public class MaxNativeAdViewBinder {
    private final View mainView;
    private final int titleTextViewId;
    private final int bodyTextViewId;
    private final int callToActionButtonId;
    private final int iconImageViewId;
    private final int mediaContentViewGroupId;
    private final int optionsContentViewGroupId;

    private MaxNativeAdViewBinder(Builder b) {
        mainView = b.mainView;
        titleTextViewId = b.titleTextViewId;
        bodyTextViewId = b.bodyTextViewId;
        callToActionButtonId = b.callToActionButtonId;
        iconImageViewId = b.iconImageViewId;
        mediaContentViewGroupId = b.mediaContentViewGroupId;
        optionsContentViewGroupId = b.optionsContentViewGroupId;
    }

    public View getMainView() { return mainView; }
    public int getTitleTextViewId() { return titleTextViewId; }
    public int getBodyTextViewId() { return bodyTextViewId; }
    public int getCallToActionButtonId() { return callToActionButtonId; }
    public int getIconImageViewId() { return iconImageViewId; }
    public int getMediaContentViewGroupId() { return mediaContentViewGroupId; }
    public int getOptionsContentViewGroupId() { return optionsContentViewGroupId; }

    public static class Builder {
        private final View mainView;
        private int titleTextViewId;
        private int bodyTextViewId;
        private int callToActionButtonId;
        private int iconImageViewId;
        private int mediaContentViewGroupId;
        private int optionsContentViewGroupId;

        /**
         * This stub's builder takes only a main view, unlike the AppLovin MAX builder, which can
         * also be built from a layout resource id.
         */
        public Builder(View mainView) { this.mainView = mainView; }

        public Builder setTitleTextViewId(int id) { titleTextViewId = id; return this; }
        public Builder setBodyTextViewId(int id) { bodyTextViewId = id; return this; }
        public Builder setCallToActionButtonId(int id) { callToActionButtonId = id; return this; }
        public Builder setIconImageViewId(int id) { iconImageViewId = id; return this; }
        public Builder setMediaContentViewGroupId(int id) { mediaContentViewGroupId = id; return this; }
        public Builder setOptionsContentViewGroupId(int id) { optionsContentViewGroupId = id; return this; }

        public MaxNativeAdViewBinder build() { return new MaxNativeAdViewBinder(this); }
    }
}
