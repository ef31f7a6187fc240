@file:JvmName("Views")

package util

import android.content.ContextWrapper
import android.content.res.Resources
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/** Runs action with the clicked view on every click. */
fun View.setOnClick(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

/**
 * The coroutine scope of the lifecycle that the view lives in: its view tree's owner once it is
 * attached, else the activity that its context wraps.
 */
val View.lifecycleScope: CoroutineScope
    get() {
        var owner = context
        while (owner !is LifecycleOwner && owner is ContextWrapper) owner = owner.baseContext
        return (findViewTreeLifecycleOwner() ?: owner as LifecycleOwner).lifecycleScope
    }

/** Density-independent pixels to pixels. */
val Float.dpToPx: Float
    get() = this * Resources.getSystem().displayMetrics.density

/** The layer views' name for a view's lifecycleScope. */
object ViewCoroutineScope {
    fun of(view: View): CoroutineScope = view.lifecycleScope
}
