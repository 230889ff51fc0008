package droom.daro.mediation.m.initializer

import android.content.Context
import androidx.startup.Initializer

/**
 * An androidx.startup initializer that runs [initialize] at app start.
 */
abstract class ModuleInitializer : Initializer<Unit> {
    abstract fun initialize()

    /**
     * androidx.startup calls this once, and all the work is done by initialize.
     */
    override fun create(context: Context) {
        initialize()
    }

    /**
     * With no dependencies, no other initializer is ordered before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
