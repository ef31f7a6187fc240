package ixvelio.app.magiccut.screen.picker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

/**
 * Picks a picture from the device and returns its uri as the result's data; a cancelled pick
 * returns RESULT_CANCELED.
 */
class ImagePickerActivity : AppCompatActivity() {

    private val picker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) setResult(Activity.RESULT_OK, Intent().setData(uri)) else setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) picker.launch("image/*")
    }
}
