package droom.daro.mediation.m.resources

import droom.daro.mediation.resources.NativeAdLayoutIds

/**
 * The layout ids that the mediation layer renders native ads with; set at app start.
 */
object ResourcesHolder {
    /**
     * Volatile, so a value set at startup is seen from other threads. It is null before
     * DaroInitializer runs.
     */
    @Volatile
    var resources: NativeAdLayoutIds? = null
}
