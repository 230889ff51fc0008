/*
 * One shared Json instance that skips fields the models don't declare.
 */
package droom.daro.mediation.internal.serialization

import kotlinx.serialization.json.Json

object SerializationFormat {
    val json = Json { ignoreUnknownKeys = true }
}
