/*
 * Plays the lighter's sound effects and a short vibration through three static handles shared by
 * every caller: a spinner player, a single effect player and the system vibrator. preloadSounds
 * has to run first, because the effect methods and vibrate throw while their handle is null, and
 * the spinner method throws while its player is. Each effect sound releases the current effect
 * player and creates a fresh one from its raw resource, so a new effect stops the previous one,
 * while the spinner player is reused.
 */
package app.lighter.effects;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.raltanor.flashlight.free.touch.light.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LighterEffects {
    /**
     * Created once by preloadSounds and only restarted by playSpinnerSound, which never releases
     * or replaces it.
     */
    public static MediaPlayer spinnerPlayer;
    /**
     * Holds the open sound after preloadSounds; each effect method then swaps in a new player for
     * its own sound.
     */
    public static MediaPlayer effectPlayer;
    public static Vibrator vibrator;
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * The previous effect player is released and replaced by a new one. A create failure
         * leaves effectPlayer null, so this and later calls throw.
         */
        public final void playCloseSound(Context context) {
            if (context != null) {
                MediaPlayer mediaPlayer = effectPlayer;
                if (mediaPlayer == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Releasing first stops any effect still playing and frees the old player; the
                // field keeps pointing at it until the create below reassigns it.
                mediaPlayer.release();
                effectPlayer = MediaPlayer.create(context, R.raw.lighter_close);
                MediaPlayer mediaPlayer2 = effectPlayer;
                if (mediaPlayer2 != null) {
                    // start plays a freshly created player from the beginning; no completion
                    // listener is set, so the player stays alive until the next effect call.
                    mediaPlayer2.start();
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.checkNotNullParameter(context, "context");
                throw null;
            }
        }

        /**
         * Same release-and-replace pattern as playCloseSound, using the open sound.
         */
        public final void playOpenSound(Context context) {
            if (context != null) {
                MediaPlayer mediaPlayer = effectPlayer;
                if (mediaPlayer == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                mediaPlayer.release();
                // Even right after preloadSounds, the preloaded open-sound player is released and
                // a new one created, so preloading fills the handle rather than saving this
                // create.
                effectPlayer = MediaPlayer.create(context, R.raw.lighter_open);
                MediaPlayer mediaPlayer2 = effectPlayer;
                if (mediaPlayer2 != null) {
                    mediaPlayer2.start();
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.checkNotNullParameter(context, "context");
                throw null;
            }
        }

        /**
         * Same release-and-replace pattern, using the spark sound.
         */
        public final void playSparkSound(Context context) {
            if (context != null) {
                MediaPlayer mediaPlayer = effectPlayer;
                if (mediaPlayer == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                mediaPlayer.release();
                effectPlayer = MediaPlayer.create(context, R.raw.lighter_spark);
                MediaPlayer mediaPlayer2 = effectPlayer;
                if (mediaPlayer2 != null) {
                    mediaPlayer2.start();
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.checkNotNullParameter(context, "context");
                throw null;
            }
        }

        public final void playSpinnerSound(Context context) {
            if (context != null) {
                MediaPlayer mediaPlayer = spinnerPlayer;
                if (mediaPlayer != null) {
                    // MediaPlayer.start resumes a paused player, restarts a completed one from the
                    // beginning and leaves one that is already playing as it is, so rapid calls do
                    // not overlap.
                    mediaPlayer.start();
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.checkNotNullParameter(context, "context");
                throw null;
            }
        }

        /**
         * Same release-and-replace pattern, using the torch sound.
         */
        public final void playTorchSound(Context context) {
            if (context != null) {
                MediaPlayer mediaPlayer = effectPlayer;
                if (mediaPlayer == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                mediaPlayer.release();
                // The torch sound uses the same single effect player, so it cuts off an open,
                // close or spark sound still playing.
                effectPlayer = MediaPlayer.create(context, R.raw.torch_sound);
                MediaPlayer mediaPlayer2 = effectPlayer;
                if (mediaPlayer2 != null) {
                    mediaPlayer2.start();
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.checkNotNullParameter(context, "context");
                throw null;
            }
        }

        public final void vibrate() {
            // VibrationEffect exists only from API 26; older devices take the plain duration
            // overload below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Vibrator vibrator = LighterEffects.vibrator;
                if (vibrator != null) {
                    // Cancelling first ends any vibration still running, so each call gives one
                    // fresh 100 ms pulse at the device's default strength.
                    vibrator.cancel();
                    Vibrator vibrator2 = LighterEffects.vibrator;
                    if (vibrator2 != null) {
                        vibrator2.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                // Same cancel-then-vibrate order for 100 ms, without an amplitude setting.
                Vibrator vibrator3 = LighterEffects.vibrator;
                if (vibrator3 != null) {
                    vibrator3.cancel();
                    Vibrator vibrator4 = LighterEffects.vibrator;
                    if (vibrator4 != null) {
                        vibrator4.vibrate(100);
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        }

        public final void preloadSounds(Context context) {
            if (context != null) {
                // Everything is recreated if any of the three is missing; an existing player is
                // released first.
                if (!(LighterEffects.effectPlayer != null && LighterEffects.vibrator != null && LighterEffects.spinnerPlayer != null)) {
                    if (LighterEffects.spinnerPlayer != null) {
                        LighterEffects.spinnerPlayer.release();
                    }
                    if (LighterEffects.effectPlayer != null) {
                        LighterEffects.effectPlayer.release();
                    }
                    // A failed create leaves a handle null, so the next preloadSounds call
                    // rebuilds all three again.
                    LighterEffects.spinnerPlayer = MediaPlayer.create(context, R.raw.spinner_sound);
                    LighterEffects.effectPlayer = MediaPlayer.create(context, R.raw.lighter_open);
                    // The result may be null
                    // on devices without a vibrator, which makes vibrate throw.
                    LighterEffects.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    return;
                }
                return;
            }
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
    }
}
