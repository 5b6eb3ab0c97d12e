// Stand-in for the IndicatorSeekBar library's OnSeekChangeListener: what an IndicatorSeekBar reports.
package com.warkiz.widget;

public interface OnSeekChangeListener {
    /** The bar settled on a tick, by the user's hand or by setProgress. */
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
