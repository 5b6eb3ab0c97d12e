// Stand-in for the IndicatorSeekBar library's SeekParams: where an IndicatorSeekBar settled.
package com.warkiz.widget;

public class SeekParams {
    /**
     * The library's progressFloat and thumbPosition fields are absent.
     */
    public IndicatorSeekBar seekBar;
    /** The bar's progress, 0 to its max. */
    public int progress;
    /** The tick it settled on, from 0; -1 when the bar has no ticks. */
    public int tickIndex;
    /** That tick's label, or null when the bar has no ticks. */
    public String tickText;
    public boolean fromUser;

    public SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
