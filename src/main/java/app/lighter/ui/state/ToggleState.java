/*
 * Holds one public, mutable flag set at construction and changeable later.
 */
package app.lighter.ui.state;

public final class ToggleState {
    public boolean enabled;

    public ToggleState(boolean enabled) {
        this.enabled  = enabled;
    }
}
