// Stand-in for AppLovin MAX's MaxNativeAdView (the real SDK is not available here): holds the binder's main view
// and the bound views found in it by id.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {
    private final TextView titleTextView;
    private final TextView bodyTextView;
    private final Button callToActionButton;
    private final ImageView iconImageView;
    private final ViewGroup mediaContentViewGroup;
    private final ViewGroup optionsContentViewGroup;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        View main = binder.getMainView();
        if (main != null) addView(main);
        titleTextView = find(main, binder.getTitleTextViewId(), TextView.class);
        bodyTextView = find(main, binder.getBodyTextViewId(), TextView.class);
        callToActionButton = find(main, binder.getCallToActionButtonId(), Button.class);
        iconImageView = find(main, binder.getIconImageViewId(), ImageView.class);
        mediaContentViewGroup = find(main, binder.getMediaContentViewGroupId(), ViewGroup.class);
        optionsContentViewGroup = find(main, binder.getOptionsContentViewGroupId(), ViewGroup.class);
    }

    /** The view with this id inside main when it has the given type; null when the id is 0 or not found. */
    private static <T extends View> T find(View main, int id, Class<T> type) {
        View view = main == null || id == 0 ? null : main.findViewById(id);
        return type.isInstance(view) ? type.cast(view) : null;
    }

    public TextView getTitleTextView() { return titleTextView; }
    public TextView getBodyTextView() { return bodyTextView; }
    public Button getCallToActionButton() { return callToActionButton; }
    public ImageView getIconImageView() { return iconImageView; }
    public ViewGroup getMediaContentViewGroup() { return mediaContentViewGroup; }
    public ViewGroup getOptionsContentViewGroup() { return optionsContentViewGroup; }
}
