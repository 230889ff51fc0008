/*
 * Builds a MaxNativeAdView around a publisher-supplied layout. The layout is moved into a library
 * container, its view ids are mapped onto a MAX view binder, and the loader renders the ad into
 * the result. Ids the publisher did not supply fall back to dummy views in the container, so the
 * binder always gets an id for CTA, icon and media. Taps on the whole rendered view are forwarded
 * to the CTA.
 */
package droom.daro.mediation.nativead

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import droom.daro.core.model.DaroNativeAdBinder
import droom.daro.m.R

internal object NativeAdViews {

    private fun performCtaClick(nativeView: MaxNativeAdView, view: View) {
        nativeView.callToActionButton.performClick()
    }

    internal fun createNativeView(
        binder: DaroNativeAdBinder,
        context: Context,
        ad: MaxAd,
        loader: MaxNativeAdLoader
    ): MaxNativeAdView {
        val container =
            LayoutInflater.from(context).inflate(R.layout.layout_m_native_container, null)

        // A view can have only one parent. Detaching it first lets the same binder view be reused
        // for a new ad without addView throwing.
        binder.view.parent?.let {
            (it as ViewGroup).removeView(binder.view)
        }

        // If the container has no native_ad_container, the publisher view is not added and the
        // call does not fail.
        container.findViewById<FrameLayout>(R.id.native_ad_container)
            ?.addView(binder.view)

        var adBinder = MaxNativeAdViewBinder.Builder(container)
        binder.titleViewId?.let {
            adBinder = adBinder.setTitleTextViewId(it)
        }
        binder.bodyViewId?.let {
            adBinder = adBinder.setBodyTextViewId(it)
        }

        // Only a Button can be bound as the CTA; other views get the text set directly
        // and a dummy view is bound instead.
        binder.view.let { view ->
            var isButton = false
            binder.callToActionViewId?.let {
                val found = view.findViewById<View>(it)
                // A plain TextView fails this check and gets its text filled in the else branch
                // instead.
                isButton = found is Button
                adBinder = if (isButton) {
                    adBinder.setCallToActionButtonId(it)
                } else {
                    if (found is TextView) {
                        // Falls back to empty text when the ad has no native data or no CTA.
                        found.text = ad.nativeAd?.callToAction ?: ""
                    }
                    adBinder.setCallToActionButtonId(R.id.view_dummy_cta)
                }
            } ?: run {
                adBinder = adBinder.setCallToActionButtonId(R.id.view_dummy_cta)
            }
        }

        // Ad options are always bound to the container's ad_options_view, and the binder offers no
        // way to override it.
        val maxViewBinder =
            adBinder.setIconImageViewId(binder.iconViewId ?: R.id.view_dummy_image)
                .setMediaContentViewGroupId(
                    binder.mediaViewGroupId ?: R.id.view_dummy_mediagroup
                )
                .setOptionsContentViewGroupId(
                    R.id.ad_options_view
                ).build()
        val nativeView = MaxNativeAdView(maxViewBinder, context)
        loader.render(nativeView, ad)

        // Taps anywhere on the ad view are sent to the view that was bound as the CTA, which may
        // be the dummy one.
        nativeView.setOnClickListener {
            performCtaClick(nativeView, it)
        }

        return nativeView
    }
}
