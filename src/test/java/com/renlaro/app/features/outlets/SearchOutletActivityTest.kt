/*
 * Tests SearchOutletActivity's outlet list, its search box and outlet selection against outlets
 * seeded in ListingRoutes. Each test first waits for the three unfiltered rows and then types
 * through the toolbar SearchView. It polls the paging adapter's snapshot and the RecyclerView
 * until the filtered results and the backend's selection catch up.
 */
package com.renlaro.app.features.outlets

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import backend.Backend
import backend.routes.ListingRoutes
import com.kennyc.view.MultiStateView
import com.renlaro.app.core.data.model.response.Outlet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class SearchOutletActivityTest {
    private lateinit var activity: SearchOutletActivity

    @Before
    fun start() {
        Backend.start()
        // Two of the three names share their first word. The lowercase query later must match both
        // regardless of case and keep their order.
        ListingRoutes.outlets += listOf(Outlet(1, "Kofi Stores", "Accra"), Outlet(2, "Ama Shop", "Kumasi"), Outlet(3, "Kofi Mart", "Tema"))
        activity = Robolectric.buildActivity(SearchOutletActivity::class.java).setup().get()
    }

    @After
    fun stop() = Backend.stop()

    private fun search(text: String) {
        // Waits for the search menu item to exist before reaching for its action view.
        waitUntil { activity.binding.toolbar.menu.findItem(R.id.menu_search_view) != null }
        (activity.binding.toolbar.menu.findItem(R.id.menu_search_view).actionView as SearchView).setQuery(text, false)
    }

    /**
     * snapshot() lists the loaded PagingData items, with null for placeholders not yet loaded.
     */
    private fun names() = (0 until activity.outletsAdapter.itemCount).map { activity.outletsAdapter.snapshot()[it]?.name }

    /**
     * Throws if the row at that position has no bound ViewHolder, so callers wait for it first.
     */
    private fun row(position: Int) = activity.binding.outletsRv.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun typedQuerySearchesAndPickingAnOutletSelectsItOnTheBackend() {
        waitUntil { names().size == 3 }
        search("kofi")
        waitUntil { names() == listOf("Kofi Stores", "Kofi Mart") }
        // The adapter data can update before the RecyclerView rebinds, so the visible second row
        // is also checked before it is clicked.
        waitUntil { (row(1).findViewById<TextView>(R.id.outletNameTv).text == "Kofi Mart") }

        // Picking the second filtered row selects outlet 3 on the backend and stores it on the
        // activity. It also shows the success toast and sets RESULT_OK.
        row(1).performClick()
        waitUntil { ListingRoutes.selectedOutletId == 3 }
        waitUntil { activity.selectedOutlet?.id == 3 }
        assertEquals("outlet selected successfully", ShadowToast.getTextOfLatestToast())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        // A second pick of the first row switches the backend selection to outlet 1.
        waitUntil { activity.binding.outletsRv.findViewHolderForAdapterPosition(0) != null }
        row(0).performClick()
        waitUntil { activity.selectedOutlet?.id == 1 }
        assertEquals(1, ListingRoutes.selectedOutletId)
    }

    @Test
    fun searchWithoutResultsShowsTheEmptyStateWhoseButtonCloses() {
        waitUntil { names().size == 3 }
        // A query matching nothing switches the MultiStateView to its empty state and hides the
        // list.
        search("nothing like it")
        val empty = activity.binding.outletsMsv.getView(MultiStateView.ViewState.EMPTY)!!
        waitUntil { empty.isVisible }
        assertTrue(!activity.binding.outletsRv.isVisible)
        // The empty state's button closes the screen.
        empty.findViewById<Button>(R.id.addProductBtn).performClick()
        assertTrue(activity.isFinishing)
    }
}
