/*
 * A user's CCPA choice, passed with a consent string to AdSdkManager.setCcpa.
 */
package droom.daro.m.consent

enum class CcpaStatus {
    OPT_IN,
    OPT_OUT,
    NOT_APPLICABLE,
}
