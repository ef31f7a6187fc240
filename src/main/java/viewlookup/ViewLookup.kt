package viewlookup

import android.view.View
import androidx.viewbinding.ViewBindings

/** The child view lookup under the name that the layer rows call, with the id first. */
object ViewLookup {
    @JvmStatic
    fun findChildViewById(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)
}
