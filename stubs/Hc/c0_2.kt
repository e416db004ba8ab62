// Stand-in for an obfuscated kotlinx.coroutines flow helper applied to the leaderboard's paging flow:
// no transform of it is called for, so it gives the flow back as it is.
package Hc

import kotlinx.coroutines.flow.Flow

object c0_2 {
    fun <T> i(flow: Flow<T>): Flow<T> = flow
}
