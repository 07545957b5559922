/*
 * Runs a match-prediction screen. onCreate shows a progress dialog and asks for the match list
 * through FoodManduRestClient.ensureLoggedIn. MatchListHandler passes the parsed list to
 * showMatches, which draws a title and a two-button radio group for each match. The lists matches
 * and choices are filled together in the same order, so submitPredictions pairs each match with
 * its group by index. Every radio change re-runs updateSubmit. Submitting disables the button and
 * sends the picks with PredictionHandler, and each of its answers shows an alert whose callback
 * calls finishWithResult.
 */
package com.app.foodmandu.feature.predictAndWin

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import app.message.handler.FragmentMessageCallback
import com.app.foodmandu.GodFatherActivity
import com.app.foodmandu.R
import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.apiInterface.ErrorResponseBuilder
import com.app.foodmandu.apiInterface.RequestParams
import com.app.foodmandu.model.predictAndWin.Match
import com.app.foodmandu.network.ActionFunction
import com.app.foodmandu.network.FoodManduRestClient
import com.app.foodmandu.util.Util
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject

/**
 * Predict and win: lists today's matches of the order's event, takes one winner per match and
 * sends the predictions for the order in the "orderNo" extra. The result carries "isSuccess".
 */
class MatchPredictionActivity : GodFatherActivity() {

    /**
     * Read once from the starting intent and sent as OrderNo unchanged, null included when the
     * extra is absent.
     */
    private var orderNo: String? = null
    /**
     * Kept in step with choices, so entry i of each describes the same match; only showMatches
     * changes either list.
     */
    private val matches = ArrayList<Match>()
    private val choices = ArrayList<RadioGroup>()
    private var matchList: LinearLayout? = null
    private var submitButton: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_match_prediction)
        orderNo = intent.getStringExtra("orderNo")
        matchList = findViewById(R.id.match_list)
        submitButton = findViewById(R.id.submit_prediction)
        submitButton?.setOnClickListener { submitPredictions() }
        // This dialog and the one in submitPredictions are closed by the onFinish of the matching
        // handler.
        Util.showProgressDialog(this, "")
        FoodManduRestClient.ensureLoggedIn(FragmentMessageCallback(MatchListHandler(), 7))
    }

    private fun showMatches(list: List<Match>) {
        // Clearing both lists and the views first lets a repeated call replace the screen instead
        // of appending to it.
        matches.clear()
        matches.addAll(list)
        choices.clear()
        matchList?.removeAllViews()
        // An empty list leaves choices empty, so no group exists that could trigger updateSubmit.
        if (list.isEmpty()) {
            matchList?.addView(TextView(this).apply { setText(R.string.no_match_today) })
            return
        }
        for (match in list) {
            val title = TextView(this)
            title.text = "${match.teamA} - ${match.teamB}"
            val group = RadioGroup(this)
            group.orientation = RadioGroup.HORIZONTAL
            // The tag holds the team name that submitPredictions sends as the winner. RadioGroup
            // gives generated ids to children without one, and checkedRadioButtonId and
            // findViewById rely on those ids.
            group.addView(RadioButton(this).apply { text = match.teamA; tag = match.teamA })
            group.addView(RadioButton(this).apply { text = match.teamB; tag = match.teamB })
            group.setOnCheckedChangeListener { _, _ -> updateSubmit() }
            matchList?.addView(title)
            matchList?.addView(group)
            choices.add(group)
        }
    }

    /** Predictions go out only once every match has a winner picked. */
    private fun updateSubmit() {
        // A group with nothing checked reports -1. With three matches and two picked the button
        // stays disabled, and picking the third enables it. With no groups at all the result is
        // false.
        submitButton?.isEnabled = choices.isNotEmpty() && choices.all { it.checkedRadioButtonId != -1 }
    }

    private fun submitPredictions() {
        val predictions = JSONArray()
        // Relies on showMatches having filled choices in the same order and size as matches.
        for ((index, match) in matches.withIndex()) {
            val group = choices[index]
            // With nothing checked the id is -1, findViewById gives null and winner is null;
            // org.json's put with a null value leaves Winner out of that object.
            val winner = group.findViewById<RadioButton>(group.checkedRadioButtonId)?.tag as String?
            predictions.put(JSONObject().put("MatchId", match.matchId).put("Winner", winner))
        }
        val params = RequestParams()
        params.put("OrderNo", orderNo)
        params.put("Predictions", predictions.toString())
        // Disabled so a second tap cannot resend while the request runs; each of
        // PredictionHandler's answers ends in finishWithResult, so the button is not re-enabled.
        submitButton?.isEnabled = false
        Util.showProgressDialog(this, "")
        FoodManduRestClient.ensureLoggedIn(ActionFunction(0, PredictionHandler(), params))
    }

    private fun finishWithResult(isSuccess: Boolean) {
        // RESULT_OK is set for both outcomes, so callers must read isSuccess to tell them apart.
        setResult(RESULT_OK, Intent().putExtra("isSuccess", isSuccess))
        finish()
    }

    /** Reads today's match list; a failure closes the screen as unsuccessful. */
    private inner class MatchListHandler : AsyncHttpResponseHandler {
        override fun onSuccess(statusCode: Int, responseBody: ByteArray?) {
            // An anonymous TypeToken subclass keeps the List<Match> generic type for Gson at
            // runtime.
            val type = object : TypeToken<List<Match>>() {}.type
            val list: List<Match>? = try {
                // A null body becomes an empty string, for which Gson returns null. That case and
                // any parse exception fall back to an empty list, which is shown as the no-match
                // message rather than as an error.
                Gson().fromJson(String(responseBody ?: byteArrayOf()), type)
            } catch (e: Exception) {
                null
            }
            showMatches(list ?: emptyList())
        }

        override fun onFailure(statusCode: Int, responseBody: String, error: Throwable) {
            // The alert's callback closes the screen with isSuccess false.
            Util.showAlertDialog(this@MatchPredictionActivity, null, ErrorResponseBuilder.buildErrorMessage(responseBody)) { finishWithResult(false) }
        }

        override fun onServiceUnavailable(message: String?) {
            Util.showAlertDialog(this@MatchPredictionActivity, null, message) { finishWithResult(false) }
        }

        override fun onFinish() {
            Util.hideProgressDialog()
        }
    }

    /** Reads the answer to the predictions: the server's message is shown, then the screen closes. */
    private inner class PredictionHandler : AsyncHttpResponseHandler {
        override fun onSuccess(statusCode: Int, responseBody: ByteArray?) {
            val message = try {
                // optString gives an empty string when MsgText is missing, and a body that is not
                // JSON also yields an empty message; either way the result is a success.
                JSONObject(String(responseBody ?: byteArrayOf())).optString("MsgText")
            } catch (e: Exception) {
                ""
            }
            Util.showAlertDialog(this@MatchPredictionActivity, null, message) { finishWithResult(true) }
        }

        override fun onFailure(statusCode: Int, responseBody: String, error: Throwable) {
            Util.showAlertDialog(this@MatchPredictionActivity, null, ErrorResponseBuilder.buildErrorMessage(responseBody)) { finishWithResult(false) }
        }

        override fun onServiceUnavailable(message: String?) {
            Util.showAlertDialog(this@MatchPredictionActivity, null, message) { finishWithResult(false) }
        }

        override fun onFinish() {
            Util.hideProgressDialog()
        }
    }
}
