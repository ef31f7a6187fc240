package util

import android.content.Context

/** The application's context, set when the application starts. */
object AppContext {
    lateinit var context: Context

    @JvmStatic
    fun get(): Context = context
}
