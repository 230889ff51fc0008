/*
 * Loads one AppLovin MAX banner or MREC view for a Daro banner ad unit and reports the outcome to
 * the given DaroDefaultAdLoader. load builds a MaxAdView with automatic refresh stopped and copies
 * the collected extra parameters onto it. It then sets a listener that wraps the view in
 * DaroMBannerAd on success or maps the MAX error on failure. An attach hook fixes the view's pixel
 * size, and only after the listener and hook are registered does loadAd start the request.
 */
package droom.daro.m.banner

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView

import droom.daro.core.adunit.DaroBannerAdUnit
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.model.DaroBannerSize
import droom.daro.m.mapper.toDaroAdInfo
import droom.daro.m.mapper.toDaroLoadError
import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.mediation.adapter.ExtraParameterCollector
import droom.daro.mediation.m.loader.AdUnitLoader

import kotlin.math.roundToInt

internal class InternalDaroMBannerSingleLoader(
    context: Context,
    adUnit: DaroBannerAdUnit,
): AdUnitLoader(context, adUnit) {
    private val bannerSize = adUnit.bannerSize

    override suspend fun load(
        adLoadListener: DaroDefaultAdLoader,
        adListenerForEventLog: DaroAdListener
    ) {
        // The when is used as a value and so must cover every DaroBannerSize, which means a new
        // size needs its own MAX format branch here.
        val format = when(bannerSize) {
            DaroBannerSize.MREC -> MaxAdFormat.MREC
            DaroBannerSize.Banner -> MaxAdFormat.BANNER
        }
        val view = MaxAdView(adUnitId, format, context).apply {
            // With refresh stopped, the view keeps the ad it loads here instead of fetching new
            // ones on its own timer.
            stopAutoRefresh()
        }
        ExtraParameterCollector.collectExtraParameters(view.context, adUnit)
            .forEach { param -> view.setLocalExtraParameter(param.key, param.value) }
        view.setListener(object : MaxAdViewAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                // The success callback hands over the same view that was loaded, wrapped together
                // with the event-log listener, plus ad info mapped from the MAX ad.
                adLoadListener.onAdLoadSuccess(
                    DaroMBannerAd(view, adListenerForEventLog),
                    ad.toDaroAdInfo()
                )
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                adLoadListener.onAdLoadFail(
                    error.toDaroLoadError()
                )
            }

            override fun onAdDisplayed(ad: MaxAd) {}
            override fun onAdHidden(ad: MaxAd) {}
            override fun onAdClicked(ad: MaxAd) {}
            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
            override fun onAdExpanded(ad: MaxAd) {}
            override fun onAdCollapsed(ad: MaxAd) {}
        })

        /**
         Target : 보여지기 전에 Layout Param 을 배너 크기(px)로 고정하고, 부모가 FrameLayout 이면 gravity 를 center 로 세팅해준다.
         */
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Sizes convert from dp to px by multiplying by the screen density and rounding,
                // so for example a width of 320 at density 2.75 gives 880 px and a height of 50
                // gives 137.5, which rounds to 138.
                val viewLayoutParams: ViewGroup.LayoutParams = when (v.parent) {
                    is FrameLayout -> FrameLayout.LayoutParams(
                        (bannerSize.width * view.context.resources.displayMetrics.density).roundToInt(),
                        (bannerSize.height * view.context.resources.displayMetrics.density).roundToInt(),
                    ).apply {
                        if (v.parent is FrameLayout) {
                            gravity = Gravity.CENTER
                        }
                    }

                    else -> ViewGroup.LayoutParams(
                        (bannerSize.width * view.context.resources.displayMetrics.density).roundToInt(),
                        (bannerSize.height * view.context.resources.displayMetrics.density).roundToInt(),
                    )
                }
                // This runs on every attach, so any layout params the host set before attaching
                // are replaced by the fixed banner size.
                view.layoutParams = viewLayoutParams
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })

        view.loadAd()
    }
}
