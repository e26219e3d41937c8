/*
 * Reports the position of a tapped row and the exact view tapped within it.
 */
package app.listener;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(int position, View view);
}
