/*
 * Checks FilesAdapter's selection set with no RecyclerView attached. The first test toggles
 * positions and expects the set to be cleared when select mode starts and when new data arrives,
 * but kept when the mode ends. The second clicks a freshly created holder, which has no adapter
 * position, and expects nothing selected. The listener is a no-op, so only selectedItems is
 * observed.
 */
package com.drasato.stylist.outfits

import android.widget.FrameLayout
import com.drasato.stylist.ui.outfits.FilesAdapter
import com.drasato.stylist.ui.outfits.OnSelectionListener
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FilesAdapterTest {
    /**
     * A listener that does nothing, so the assertions see only the adapter's own state.
     */
    private val listener = object : OnSelectionListener {
        override fun onActivateSelectionMode() {}
        override fun onSelectedItems(files: Set<File>) {}
        override fun onClickItem(file: File, position: Int) {}
    }
    private val a = File("a.jpg")
    private val b = File("b.jpg")

    @Test
    fun selectionTogglesAndIsClearedOnEnteringModeAndOnNewData() {
        // The two numbers are passed as they stand; these tests look only at selection.
        val adapter = FilesAdapter(10, 13, listener)
        adapter.setData(arrayOf(a, b))

        // A tap outside select mode is dropped when the mode starts.
        adapter.toggleSelection(0)
        // Entering select mode empties the set, dropping the toggle made before it.
        adapter.setSelectionMode(true)
        assertEquals(emptySet<File>(), adapter.selectedItems)

        adapter.toggleSelection(0)
        adapter.toggleSelection(1)
        // Position -1 is ignored; a and b stay selected.
        adapter.toggleSelection(-1)
        assertEquals(setOf(a, b), adapter.selectedItems)
        // Toggling an already selected position removes it.
        adapter.toggleSelection(0)
        assertEquals(setOf(b), adapter.selectedItems)

        // Leaving the mode keeps the set; new data clears it.
        adapter.setSelectionMode(false)
        assertEquals(setOf(b), adapter.selectedItems)
        // New data empties the set even though b is still in it.
        adapter.setData(arrayOf(b))
        assertEquals(emptySet<File>(), adapter.selectedItems)
    }

    @Test
    fun aTapOnAnItemWithoutAPositionIsIgnored() {
        val adapter = FilesAdapter(10, 13, listener)
        adapter.setData(arrayOf(a, b))
        // A holder with no adapter position, as one being removed or animated.
        adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0).itemView.performClick()
        // A holder never bound to a position has no adapter position, so its click selects
        // nothing.
        assertEquals(emptySet<File>(), adapter.selectedItems)
    }
}
