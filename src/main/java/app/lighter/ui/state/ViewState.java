/*
 * Groups a view with a visibility flag and an integer position; all three fields are public and
 * mutable.
 */
package app.lighter.ui.state;

import android.view.View;

public final class ViewState {

    public View view;
    public boolean visible;
    public int position;

    public ViewState(View view, boolean visible, int position) {
        this.view = view;
        this.visible = visible;
        this.position = position;
    }
}
