package ixvelio.app.magiccut

import android.app.Application
import api.MethodCall
import app.editor.callbacks.SaveImageViewModel
import bitmap.BitmapHandler
import ixvelio.app.magiccut.repository.SubscriptionRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import util.AppContext

class MagicCutApp : Application() {
    override fun onCreate() {
        super.onCreate()
        AppContext.context = this
        // A new application may start in the same process (as under tests), so any earlier Koin stops first.
        stopKoin()
        startKoin {
            androidContext(this@MagicCutApp)
            modules(module {
                viewModel { SaveImageViewModel(androidContext(), MethodCall(), BitmapHandler(), SubscriptionRepository()) }
            })
        }
    }
}
