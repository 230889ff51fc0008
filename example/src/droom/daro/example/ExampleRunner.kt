package droom.daro.example

import android.os.Looper
import androidx.startup.InitializationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The host's part, as Android does it: start the app's startup provider and the activity, then run
 * the main looper until the activity finishes.
 */
@RunWith(RobolectricTestRunner::class)
class ExampleRunner {
    @Test
    fun run() {
        // The startup provider runs the androidx.startup initializers before the activity exists,
        // as an installed app would.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "droom.daro.example.androidx-startup")
        val activity = Robolectric.buildActivity(ExampleActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 30_000
        // After 30 seconds it stops waiting, so a callback that never comes fails the check
        // instead of hanging.
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            // The main looper's clock moves on with real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        check(activity.isFinishing) { "the example did not finish" }
    }
}
