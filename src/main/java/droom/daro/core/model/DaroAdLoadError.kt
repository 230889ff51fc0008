package droom.daro.core.model

/**
 * A load that the ad network answered with a failure.
 */
interface DaroAdLoadError {
    /**
     * A blank unit id comes back as code -2 with the message Ad unit id is blank.
     */
    val code: Int
    val message: String?
    val networkName: String?
    val latency: Int
}
