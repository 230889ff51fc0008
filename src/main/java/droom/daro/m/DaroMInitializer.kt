package droom.daro.m

import androidx.annotation.Keep
import droom.daro.mediation.m.initializer.ModuleInitializer
import droom.daro.mediation.m.resources.ResourcesHolder
import droom.daro.mediation.resources.NativeAdLayoutIds

/**
 * Initializer for the DaroSDK-M wrapper module.
 */
@Keep
class DaroMInitializer : ModuleInitializer() {

    /**
     * Initializes DaroSDK-M dependencies.
     * Injects NativeAdLayoutIds into the mediation layer's ResourcesHolder.
     */
    override fun initialize() {
        // Inject layout IDs resources into the mediation layer
        ResourcesHolder.resources = NativeAdLayoutIds.INSTANCE
    }
}
