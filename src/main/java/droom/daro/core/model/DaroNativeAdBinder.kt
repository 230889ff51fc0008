package droom.daro.core.model

import android.view.View

/**
 * The app's native ad layout and the ids of its views; an id left null is not bound.
 */
data class DaroNativeAdBinder @JvmOverloads constructor(
    val view: View,
    val titleViewId: Int? = null,
    val bodyViewId: Int? = null,
    val callToActionViewId: Int? = null,
    val iconViewId: Int? = null,
    val mediaViewGroupId: Int? = null,
)
