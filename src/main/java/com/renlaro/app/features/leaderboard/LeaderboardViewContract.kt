package com.renlaro.app.features.leaderboard

/** What the leaderboard view model tells its page besides the rows. */
interface LeaderboardViewContract {
    /** A load of rows is running, or has ended with [error] (null when it succeeded). */
    data class State(val loading: Boolean, val error: String?)
}
