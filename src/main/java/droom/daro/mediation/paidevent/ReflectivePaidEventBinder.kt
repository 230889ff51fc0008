package droom.daro.mediation.paidevent

import droom.daro.core.model.DaroAd
import droom.daro.m.plugin.DaroPaidEventBinder
import droom.daro.view.DaroAdView

/**
 * Attaches a paid-event listener to either a full-screen [DaroAd] or a [DaroAdView].
 */
object ReflectivePaidEventBinder : DaroPaidEventBinder {

    /**
     * A full-screen ad exposes the setter directly, so no reflection is needed here.
     */
    override fun bind(ad: DaroAd, listener: Function3<DaroAd, Double, String, Unit>) {
        ad.setPaidEventListener(listener)
    }

    override fun bind(view: DaroAdView, listener: Function3<DaroAd, Double, String, Unit>) {
        // Walks up the class hierarchy looking for a one-argument `setPaidEventListener`
        // and invokes it reflectively, since it is not reachable directly.
        var type: Class<*>? = view.javaClass
        while (type != null) {
            // Takes the first one-argument overload found, starting from the most derived class,
            // so a subclass declaration wins over a superclass one.
            val method = type.declaredMethods.firstOrNull {
                it.name == "setPaidEventListener" && it.parameterTypes.size == 1
            }
            if (method != null) {
                // Lets a non-public declaration be invoked; a failing invoke propagates to the
                // caller.
                method.isAccessible = true
                method.invoke(view, listener)
                return
            }
            // Reaching Object without a match ends the loop with nothing bound.
            type = type.superclass
        }
        // No matching method: the listener is not bound.
    }
}
