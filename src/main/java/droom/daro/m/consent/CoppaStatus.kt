/*
 * Whether the user is a child, passed to AdSdkManager.setCoppa.
 */
package droom.daro.m.consent

enum class CoppaStatus {
    CHILD,
    NOT_CHILD,
}
