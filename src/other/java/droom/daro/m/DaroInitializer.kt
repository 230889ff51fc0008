package droom.daro.m

import android.content.Context
import androidx.startup.Initializer
import droom.daro.mediation.m.resources.ResourcesHolder
import droom.daro.mediation.resources.NativeAdLayoutIds

/**
 * Run by androidx.startup at app launch, before Application.onCreate, via its manifest entry.
 */
class DaroInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // Hands the shared resources object to the mediation layer at app startup
        ResourcesHolder.resources = NativeAdLayoutIds.INSTANCE
    }

    /**
     * Empty list, so no other initializer is guaranteed to run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf()
}
