/*
 * A GDPR consent state, passed with a consent string to AdSdkManager.setGdpr.
 */
package droom.daro.m.consent

enum class GdprStatus {
    OPT_IN,
    OPT_OUT,
    NOT_APPLICABLE,
    UNKNOWN,
}
