/*
 * Each call builds a new loader for the view's ad unit and sets the view as its listener, so load
 * results return to that view.
 */
package droom.daro.mediation.refresh

import android.content.Context
import droom.daro.loader.DaroAdLoader
import droom.daro.view.DaroAdView

internal class AdLoaderFactory(private val view: DaroAdView, private val context: Context) {
    operator fun invoke(): DaroAdLoader {
        return view.buildAdLoader(context, view.adUnit).also {
            it.setListener(view)
        }
    }
}
