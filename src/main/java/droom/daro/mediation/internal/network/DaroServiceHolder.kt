/*
 * Holds the built DaroService, null until set; @Volatile makes a write visible to other threads.
 */
package droom.daro.mediation.internal.network

import droom.daro.core.data.network.DaroService

object DaroServiceHolder {
    @Volatile
    var daroService: DaroService? = null
}
