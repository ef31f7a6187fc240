/*
 * Builds its screen in code: one radio group of the fixed ratios, with the one matching the
 * current ratio checked, and one of the two resize types with FILL checked. Done packs the current
 * ratio, the picked one and the type into a ResizeResult, sets RESULT_OK and finishes; callers
 * build the launch intent with createIntent.
 */
package ixvelio.app.magiccut.screen.editor.resize

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.AspectRatio

/**
 * Resizes the canvas: it takes the current ratio (extra "ratio"), offers the ratios and FILL or
 * FIT, and returns the ResizeResult in the extra "data".
 */
class ResizeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a ratio extra the first ratio, 1080 by 1080, is taken as current.
        val current = intent.getParcelableExtra<AspectRatio>(EXTRA_RATIO) ?: RATIOS.first()
        val ratios = RadioGroup(this)
        for (ratio in RATIOS) {
            ratios.addView(RadioButton(this).apply {
                // Generated ids let each group track its checked button and Done find it by
                // checkedRadioButtonId.
                id = View.generateViewId()
                text = getString(R.string.resize_ratio, ratio.width, ratio.height)
                tag = ratio
                // Matched by ratio value, not sizes; when none matches, nothing is checked and
                // Done keeps the current ratio.
                isChecked = ratio.ratio == current.ratio
            })
        }
        val types = RadioGroup(this)
        for (type in listOf("FILL", "FIT")) {
            types.addView(RadioButton(this).apply {
                id = View.generateViewId()
                text = type
                isChecked = type == "FILL"
            })
        }
        val done = Button(this).apply { setText(R.string.common_done) }
        done.setOnClickListener {
            // The picked ratio is read back from the button's tag.
            val picked = findViewById<RadioButton>(ratios.checkedRadioButtonId)?.tag as? AspectRatio ?: current
            // The type is the button's text, so the labels are the resize type values themselves.
            val type = findViewById<RadioButton>(types.checkedRadioButtonId)?.text?.toString() ?: "FILL"
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_RESULT, ResizeResult(current, picked, type)))
            finish()
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(ratios)
            addView(types)
            addView(done)
        })
    }

    /** A resize of the canvas from oldAspectRatio to newAspectRatio; resizeType is "FILL" or "FIT". */
    data class ResizeResult(
        @JvmField val oldAspectRatio: AspectRatio,
        @JvmField val newAspectRatio: AspectRatio,
        @JvmField val resizeType: String
    ) : Parcelable {
        /**
         * Writes both ratios and then the type; createFromParcel reads in the same order, so the
         * two must change together.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            oldAspectRatio.writeToParcel(out, flags)
            newAspectRatio.writeToParcel(out, flags)
            out.writeString(resizeType)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ResizeResult> = object : Parcelable.Creator<ResizeResult> {
                // readString is asserted non-null because writeToParcel always writes the type, a
                // non-null String.
                override fun createFromParcel(parcel: Parcel): ResizeResult = ResizeResult(
                    AspectRatio.CREATOR.createFromParcel(parcel),
                    AspectRatio.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!
                )

                override fun newArray(size: Int): Array<ResizeResult?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        const val EXTRA_RATIO = "ratio"
        const val EXTRA_RESULT = "data"

        /**
         * Ordered: the first entry is the fallback when no ratio extra is given.
         */
        val RATIOS = listOf(
            AspectRatio(1080, 1080),
            AspectRatio(1080, 1350),
            AspectRatio(1080, 1440),
            AspectRatio(1080, 1920),
            AspectRatio(1920, 1080)
        )

        fun createIntent(context: Context, current: AspectRatio): Intent =
            Intent(context, ResizeActivity::class.java).putExtra(EXTRA_RATIO, current)
    }
}
