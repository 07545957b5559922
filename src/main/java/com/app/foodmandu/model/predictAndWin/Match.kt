package com.app.foodmandu.model.predictAndWin

import com.google.gson.annotations.SerializedName

/**
 * A match of the day that can be predicted: its id and the two teams.
 */
data class Match(
    @SerializedName("MatchId")
    var matchId: Int = 0,
    @SerializedName("TeamA")
    var teamA: String? = null,
    @SerializedName("TeamB")
    var teamB: String? = null
)
