/*
 * Shows the leaderboard in a RecyclerView: the view model's uiState stream is fed into the
 * adapter, and the load is started on an injected background dispatcher.
 */
package app.leaderboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import viewbinding.FragmentViewBindingDelegate as ViewBindingDelegate
import prefs.AppPreferences
import com.renlaro.app.features.leaderboard.LeaderboardViewModel
import com.renlaro.app.features.leaderboard.databinding.FragmentLeaderboardBinding
import com.renlaro.app.features.leaderboard.databinding.ItemLeaderboardHeaderBinding
import dagger.hilt.android.AndroidEntryPoint
import di.DefaultDispatcher
import di.MainDispatcher
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LeaderboardFragment : Fragment() {


    @Inject
    lateinit var defaultDispatcher: DefaultDispatcher

    @Inject
    lateinit var mainDispatcher: MainDispatcher

    @Inject
    lateinit var navigator: AppPreferences
    private val viewModel by viewModels<LeaderboardViewModel>()
    /**
     * The delegate supplies the binding, so onCreateView only returns its root.
     */
    private val binding by ViewBindingDelegate(FragmentLeaderboardBinding::class.java, this)
    private lateinit var leaderBoardAdapter: LeaderBoardAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            val headerBinding: ItemLeaderboardHeaderBinding = ItemLeaderboardHeaderBinding.inflate(
                layoutInflater, leaderboardRv, false
            )
            leaderBoardAdapter = LeaderBoardAdapter()
            leaderboardRv.adapter = leaderBoardAdapter
            // The collection is tied to the view lifecycle, so it stops when the view is
            // destroyed. collectLatest cancels an unfinished submitData when a newer state
            // arrives.
            viewLifecycleOwner.lifecycleScope.launch { viewModel.uiState.collectLatest(leaderBoardAdapter::submitData) }
            // This runs in the fragment's own scope, not the view's, so the load continues across
            // view recreation until the fragment is destroyed.
            lifecycleScope.launch(defaultDispatcher) {
                viewModel.loadLeaderboard()
            }
        }
    }

    companion object

}
