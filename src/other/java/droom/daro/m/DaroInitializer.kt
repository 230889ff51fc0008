package droom.daro.m

import android.content.Context
import androidx.startup.Initializer

/**
 * Run by androidx.startup at app launch, before Application.onCreate, via its manifest entry.
 */
class DaroInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // Hands the shared resources object to the mediation layer at app startup
        val resources = droom.daro.mediation.m.t.a
        droom.daro.mediation.m.j.a.a = resources
    }

    /**
     * Empty list, so no other initializer is guaranteed to run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf()
}
