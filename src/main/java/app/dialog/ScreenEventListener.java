/*
 * Callbacks a screen gets for battery level, light toggling and screen-off events.
 */
package app.dialog;

public interface ScreenEventListener {
    public void onBatteryChanged(float percentage);

    public void onLightStateChanged(boolean isChecked);

    public void onScreenOff();
}
