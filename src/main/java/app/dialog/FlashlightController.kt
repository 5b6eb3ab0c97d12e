package app.dialog

import android.content.Context
import android.hardware.Camera

/**
 * The torch, through the flash mode of the one camera the process holds. Kotlin calls
 * FlashlightController.turnOn(ctx); Java calls FlashlightController.Companion.turnOn(ctx).
 */
class FlashlightController {

    companion object {
        private var camera: Camera? = null
        /**
         * Volatile because isTorchOn reads it without the lock that the switching methods take.
         */
        @Volatile
        private var lit = false
        private var keepOn = false
        private var vibrate = false
        private var alertShown = false

        /**
         * Opens the camera if it is not open. A camera that cannot be opened (none, or held by
         * another app) leaves it closed, and the torch calls then do nothing.
         */
        @Synchronized
        fun initCamera() {
            if (camera == null) {
                try {
                    camera = Camera.open()
                } catch (e: RuntimeException) {
                    // Camera.open throws when the camera is in use or cannot connect. camera stays
                    // null, and turnOn returns early.
                    camera = null
                }
            }
        }

        /**
         * Releases the camera, which also puts the light out.
         */
        @Synchronized
        fun releaseCamera() {
            // Returns early if the camera was never opened or was already released.
            val cam = camera ?: return
            cam.stopPreview()
            cam.release()
            camera = null
            lit = false
        }

        /**
         * Opens the camera first when it is not open, so callers need not call initCamera.
         */
        @Synchronized
        fun turnOn(context: Context) {
            if (camera == null) {
                initCamera()
            }
            // Still null when the open failed. lit then stays false, and nothing lights.
            val cam = camera ?: return
            val parameters = cam.parameters
            parameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
            cam.parameters = parameters
            cam.startPreview()
            lit = true
        }

        @Synchronized
        fun turnOff(context: Context) {
            val cam = camera
            if (cam != null) {
                val parameters = cam.parameters
                parameters.flashMode = Camera.Parameters.FLASH_MODE_OFF
                cam.parameters = parameters
                cam.stopPreview()
            }
            // Cleared even with no camera, so the state reads off after any turnOff.
            lit = false
        }

        fun isTorchOn(): Boolean {
            return lit
        }

        fun setStayOn(stayOn: Boolean) {
            keepOn = stayOn
        }

        fun setVibrationEnabled(enabled: Boolean) {
            vibrate = enabled
        }

        /**
         * alertShown lives only in the process, so the power alert shows once until the process
         * restarts.
         */
        fun isPowerAlertShown(): Boolean {
            return alertShown
        }

        fun setPowerAlertShown(shown: Boolean) {
            alertShown = shown
        }
    }
}
