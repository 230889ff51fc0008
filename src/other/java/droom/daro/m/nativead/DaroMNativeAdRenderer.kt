/*
 * Builds a MAX native ad view around the caller's own layout. It inflates a container, moves the
 * binder's view into it and places the AdChoices options view in the chosen corner. It then maps
 * the binder's view ids onto a MaxNativeAdViewBinder, substituting dummy views from the container
 * for any missing role, and renders the ad into the result.
 */
package droom.daro.m.nativead

import android.content.Context
import android.view.Gravity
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
import droom.daro.core.model.DaroNativeAdChoicePlacement
import droom.daro.m.R

object DaroMNativeAdRenderer {

    fun DaroNativeAdBinder.renderApplovinNativeAd(
        context: Context,
        ad: MaxAd,
        loader: MaxNativeAdLoader
    ): MaxNativeAdView {
        val container =
            LayoutInflater.from(context).inflate(R.layout.layout_m_native_container, null)
        // A view may have only one parent, so detaching it first lets the same binder view be
        // rendered again without addView failing.
        if (this.view.parent != null) {
            (this.view.parent as ViewGroup).removeView(this.view)
        }
        // If the container lacks this frame, the safe call skips adding the view.
        container.findViewById<FrameLayout>(R.id.native_ad_container)?.addView(this.view)

        val adOptionsView = container.findViewById<View>(R.id.ad_options_view)
        // The cast requires ad_options_view to sit directly in a FrameLayout, because only
        // FrameLayout params carry gravity.
        val params = adOptionsView.layoutParams as FrameLayout.LayoutParams
        // START and END follow layout direction, so TOP_RIGHT becomes TOP or END and sits at the
        // top left in a right-to-left layout.
        val gravity = when (this.adChoicePlacement) {
            DaroNativeAdChoicePlacement.TOP_LEFT -> Gravity.TOP or Gravity.START
            DaroNativeAdChoicePlacement.TOP_RIGHT -> Gravity.TOP or Gravity.END
            DaroNativeAdChoicePlacement.BOTTOM_LEFT -> Gravity.BOTTOM or Gravity.START
            DaroNativeAdChoicePlacement.BOTTOM_RIGHT -> Gravity.BOTTOM or Gravity.END
        }
        params.gravity = gravity
        adOptionsView.layoutParams = params

        val viewBinder = MaxNativeAdViewBinder.Builder(container).let {
            // Each optional id either sets its role on the builder or leaves the builder unchanged
            // when the id is null.
            var tempBuilder = this.titleViewId?.let { titleViewId ->
                it.setTitleTextViewId(titleViewId)
            } ?: it

            tempBuilder = this.bodyViewId?.let { bodyViewId ->
                tempBuilder.setBodyTextViewId(bodyViewId)
            } ?: tempBuilder

            // Views that are missing or not buttons are bound to dummy views of the container layout.
            tempBuilder = this.callToActionViewId?.let { callToActionViewId ->
                when (val ctaView = this.view.findViewById<View>(callToActionViewId)) {
                    is Button -> tempBuilder.setCallToActionButtonId(callToActionViewId)
                    is TextView -> {
                        // Button extends TextView, so Button is matched first. A plain TextView is
                        // bound to a dummy instead, so its label is filled in here, or left empty
                        // when the ad has no call to action.
                        ctaView.text = ad.nativeAd?.callToAction ?: ""
                        tempBuilder.setCallToActionButtonId(R.id.view_dummy_cta)
                    }

                    else -> tempBuilder.setCallToActionButtonId(R.id.view_dummy_cta)
                }
            } ?: tempBuilder.setCallToActionButtonId(R.id.view_dummy_cta)

            // A missing icon or media id falls back to a dummy view, so every role the SDK renders
            // into has a target.
            tempBuilder = tempBuilder.setIconImageViewId(
                this.iconViewId ?: R.id.view_dummy_image
            )

            tempBuilder = tempBuilder.setMediaContentViewGroupId(
                this.mediaViewGroupId ?: R.id.view_dummy_mediagroup
            )

            tempBuilder = tempBuilder.setOptionsContentViewGroupId(R.id.ad_options_view)
            tempBuilder.build()
        }

        val adView = MaxNativeAdView(viewBinder, context)
        // Rendering fills the bound views of adView with this ad's assets through the loader that
        // loaded it.
        loader.render(adView, ad)
        // Clicks anywhere on the ad view are forwarded to the call-to-action button.
        adView.setOnClickListener {
            // When the call to action is bound to a dummy view, this click goes to that dummy
            // view.
            adView.callToActionButton.performClick()
        }
        return adView
    }
}
