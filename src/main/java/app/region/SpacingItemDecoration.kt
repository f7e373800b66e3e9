package app.region

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * ItemDecoration subclass for adding custom spacing between items in a RecyclerView.
 * This class is designed to handle optional horizontal and vertical spacing.
 *
 * @param horizontalSpacing An optional integer specifying the horizontal spacing in pixels to apply to each item.
 * If null, no horizontal spacing is applied.
 * @param verticalSpacing An optional integer specifying the vertical spacing in pixels to apply to each item.
 * If null, no vertical spacing is applied.
 */
class SpacingItemDecoration(
    val horizontalSpacing: Int?, // Nullable horizontal spacing
    val verticalSpacing: Int?    // Nullable vertical spacing
) : RecyclerView.ItemDecoration() { // Extends RecyclerView.ItemDecoration.

    /**
     * Overrides the default implementation to customize the offset of items in the RecyclerView.
     * This method is invoked to calculate spacing around items.
     *
     * @param outRect The rectangle that receives the offsets of the item.
     * @param view The view representing the item.
     * @param parent The RecyclerView that the item belongs to.
     * @param state The current state of the RecyclerView.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base implementation zeroes outRect, so a null spacing leaves those two sides at 0.
        super.getItemOffsets(outRect, view, parent, state)

        // Apply vertical spacing if provided.
        verticalSpacing?.let {
            // Top and bottom both get the value, so neighbours sit twice apart. With 8 px, rows
            // are 16 px apart and the list ends get 8 px.
            outRect.bottom = it // Add spacing below each item.
            outRect.top = it    // Add spacing above each item.
        }

        // Apply horizontal spacing if provided.
        horizontalSpacing?.let {
            // Left and right also both get the value, so side-by-side items are separated by
            // double the spacing.
            outRect.left = it // Add spacing to the left of each item.
            outRect.right = it // Add spacing to the right of each item.
        }
    }
}
