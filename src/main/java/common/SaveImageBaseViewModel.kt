package common

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.MethodCall
import bitmap.BitmapHandler
import ixvelio.app.magiccut.data.SaveImageResult
import ixvelio.app.magiccut.repository.SubscriptionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import subscription.SubscriptionState

/**
 * Saves rendered pictures into the gallery and publishes each result through onImageSaved; also
 * tells the user's subscription.
 */
abstract class SaveImageBaseViewModel(
    private val context: Context,
    private val call: MethodCall,
    private val bitmapHandler: BitmapHandler,
    private val subscriptionRepository: SubscriptionRepository
) : ViewModel() {

    fun subscriptionState(): SubscriptionState = subscriptionRepository.subscriptionState()

    fun saveImage(bitmap: Bitmap) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { bitmapHandler.saveToGallery(context, bitmap) }
            onImageSaved(result)
        }
    }

    /** Publishes a save; the result is null when the picture could not be written. */
    protected abstract fun onImageSaved(result: SaveImageResult?)
}
