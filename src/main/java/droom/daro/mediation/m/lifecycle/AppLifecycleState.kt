/*
 * Foreground while the process is started, background while it is stopped.
 */
package droom.daro.mediation.m.lifecycle

enum class AppLifecycleState {
    FOREGROUND,
    BACKGROUND,
}
