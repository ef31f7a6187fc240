package a1

import android.view.View
import androidx.viewbinding.ViewBindings

/** The child view lookup under the name that the menus call, with the id first. */
object d_2 {
    @JvmStatic
    fun k(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)
}
