package androidx.navigation.fragment

import android.view.View
import util.setOnClick

/** The editor's click helper under the name that its views call; it hands on to util.setOnClick. */
object c_2 {
    @JvmStatic
    fun n(view: View, onClick: (View) -> Unit) = view.setOnClick(onClick)
}
