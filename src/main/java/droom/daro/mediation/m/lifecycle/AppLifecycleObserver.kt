package droom.daro.mediation.m.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Follows the process lifecycle it is added to: started is the foreground, stopped the background.
 */
class AppLifecycleObserver : DefaultLifecycleObserver {
    /**
     * Starts as BACKGROUND until the first onStart. A StateFlow keeps only the latest value and
     * skips repeats of an equal value.
     */
    private val state = MutableStateFlow(AppLifecycleState.BACKGROUND)
    val stateFlow: StateFlow<AppLifecycleState> = state

    override fun onStart(owner: LifecycleOwner) {
        state.value = AppLifecycleState.FOREGROUND
    }

    override fun onStop(owner: LifecycleOwner) {
        state.value = AppLifecycleState.BACKGROUND
    }
}
