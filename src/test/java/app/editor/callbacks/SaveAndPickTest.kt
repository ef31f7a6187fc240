/*
 * Robolectric tests for saving a bitmap into the gallery, the FREE subscription answer and the
 * premium screen's Subscribe button, the image picker passing its Uri back, and the conversion of
 * picked edit data into a concept sized for the canvas.
 */
package app.editor.callbacks

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.ViewGroup
import android.widget.TextView
import api.MethodCall
import bitmap.BitmapHandler
import editdata.ParcelableEditData
import editdata.toConcept
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.repository.SubscriptionRepository
import ixvelio.app.magiccut.screen.picker.ImagePickerActivity
import ixvelio.app.magiccut.screen.premium.PremiumPlanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import subscription.SubscriptionState
import subscription.SubscriptionUtils

@RunWith(RobolectricTestRunner::class)
class SaveAndPickTest {

    @Test
    fun savingPutsOnePictureInTheGalleryAndPublishesItWithThePopupFlag() {
        val context = RuntimeEnvironment.getApplication()
        val viewModel = SaveImageViewModel(context, MethodCall(), BitmapHandler(), SubscriptionRepository())
        viewModel.saveImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        // Runs queued main-looper tasks and sleeps 10 ms between rounds until the popup flag is
        // set or 10 000 ms pass. A save that never completes then fails the assertions below
        // instead of hanging the test.
        val end = SystemClock.uptimeMillis() + 10_000
        while (!viewModel.saveImageState.value.shouldShowSaveImagePopup && SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Robolectric's content resolver records each insert. The test expects exactly one, into
        // MediaStore's external images collection.
        val inserts = shadowOf(context.contentResolver).insertStatements
        assertEquals(listOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI), inserts.map { it.uri })
        assertTrue(viewModel.saveImageState.value.shouldShowSaveImagePopup)
        assertNotNull(viewModel.saveImageState.value.saveImageResult)
    }

    @Test
    fun thePremiumStandInAnswersUnpaid() {
        // The repository answers FREE, and isFreeUser counts FREE as free.
        assertEquals(SubscriptionState.FREE, SubscriptionRepository().subscriptionState())
        assertTrue(SubscriptionUtils.isFreeUser(SubscriptionState.FREE))
        val intent = PremiumPlanActivity.createIntent(RuntimeEnvironment.getApplication(), "test")
        val activity = Robolectric.buildActivity(PremiumPlanActivity::class.java, intent).setup().get()
        // Searches the direct children of the content view's first child for the TextView that
        // reads Subscribe. Every child before it must be a TextView for the cast, and first throws
        // if none matches. After the click, the activity must still be open.
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        (0 until content.childCount).map { content.getChildAt(it) }.first { (it as TextView).text == "Subscribe" }.performClick()
        assertFalse(activity.isFinishing)
    }

    @Test
    fun thePickerReturnsTheChosenUri() {
        val activity = Robolectric.buildActivity(ImagePickerActivity::class.java).setup().get()
        // setup drives the picker to resumed. By then it must have started a GET_CONTENT request
        // for a result.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        val picked = Uri.parse("content://media/picked.png")
        // Feeds a result back for that same request. The picker must then finish with RESULT_OK
        // and pass on the same Uri.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(picked, shadowOf(activity).resultIntent.data)
    }

    @Test
    fun editDataBecomesAConceptThatFitsTheCanvas() {
        val uri = Uri.parse("file:///pictures/cat.png")
        // A 2000×1000 picture on a 1080×1920 canvas gets width 1080, the full canvas width, and
        // centre x 0.5. A 500×1000 picture on a 1080×1080 canvas gets 540, half the width.
        val wide = ParcelableEditData(uri, 2000, 1000).toConcept(AspectRatio(1080, 1920))
        assertEquals(1080, wide.image!!.width)
        assertEquals(uri.toString(), wide.image!!.getOptimizePath())
        assertEquals(0.5f, wide.position.center.x)
        assertEquals(540, ParcelableEditData(uri, 500, 1000).toConcept(AspectRatio(1080, 1080)).image!!.width)
    }
}
