package ixvelio.app.magiccut.screen.premium

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import billing.Billing
import ixvelio.app.magiccut.R

/**
 * The premium plan: Subscribe asks billing for a purchase, and the screen returns RESULT_OK only
 * when the user has premium; Close returns without it.
 */
class PremiumPlanActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val subscribe = Button(this).apply { setText(R.string.premium_subscribe) }
        val close = Button(this).apply { setText(R.string.premium_close) }
        subscribe.setOnClickListener {
            if (Billing.purchase() || Billing.paid) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                Toast.makeText(this, R.string.premium_unavailable, Toast.LENGTH_SHORT).show()
            }
        }
        close.setOnClickListener { finish() }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(this@PremiumPlanActivity).apply { setText(R.string.premium_title) })
            addView(subscribe)
            addView(close)
        })
    }

    companion object {
        /** from names the place that opened the screen. */
        fun createIntent(context: Context, from: String): Intent =
            Intent(context, PremiumPlanActivity::class.java).putExtra("from", from)
    }
}
