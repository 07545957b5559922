package com.app.foodmandu.feature.predictAndWin

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.app.foodmandu.R

/**
 * The predict-and-win event of an order ("orderNo"). Nothing is predicted here, so leaving it
 * reports no success ("isSuccess" false) to the order-success dialog.
 */
class MatchPredictionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = getString(R.string.predict_and_win_order, intent.getStringExtra("orderNo").orEmpty())
        })
        setResult(Activity.RESULT_OK, intent.putExtra("isSuccess", false))
    }
}
