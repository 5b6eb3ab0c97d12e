package app.lighter.effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import app.lighter.database.entity.LighterSelecter;

import com.raltanor.flashlight.free.touch.light.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds lighter images from a picked photo and saves them in app-private storage. All members are
 * on the companion object.
 */
public final class LighterImageSaver {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Each entry pairs a top and a bottom image name, and the list order is the order the
         * lighters are offered in. The first field is 0 for every entry.
         */
        public final ArrayList<LighterSelecter> getLighterOptions() {

            ArrayList<LighterSelecter> arrayList = new ArrayList<>();
            arrayList.add(new LighterSelecter(0, "custom_lighter_top", "custom_lighter_bottom"));
            arrayList.add(new LighterSelecter(0, "silver_lighter_top", "silver_lighter_bottom"));
            arrayList.add(new LighterSelecter(0, "texture_lighter_top", "texture_lighter_bottom"));
            arrayList.add(new LighterSelecter(0, "net_lighter_top", "net_lighter_bottom"));
            arrayList.add(new LighterSelecter(0, "skull_lighter_top", "skull_lighter_bottom"));
            arrayList.add(new LighterSelecter(0, "spider_lighter_top", "spider_lighter_bottom"));
            return arrayList;
        }

        /**
         * Same order and pairing as getLighterOptions. The first entry keeps local names while the
         * rest point to remote top and bottom images.
         */
        public final ArrayList<LighterSelecter> getRemoteLighterOptions() {
            ArrayList<LighterSelecter> arrayList = new ArrayList<>();
            arrayList.add(new LighterSelecter(0, "custom_lighter_top", "custom_lighter_bottom"));
            arrayList.add(new LighterSelecter(0, "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/silver_lighter_top.webp?alt=media&token=YOUR_DOWNLOAD_TOKEN", "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/silver_lighter_bottom.webp?alt=media&token=YOUR_DOWNLOAD_TOKEN"));
            arrayList.add(new LighterSelecter(0, "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/texture_lighter_top%20.webp?alt=media&token=YOUR_DOWNLOAD_TOKEN", "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/texture_lighter_bottom.webp?alt=media&token=YOUR_DOWNLOAD_TOKEN"));
            arrayList.add(new LighterSelecter(0, "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/net_lighter_top.webp?alt=media&token=YOUR_DOWNLOAD_TOKEN", "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/net_lighter_bottom.webp?alt=media&token=YOUR_DOWNLOAD_TOKEN"));
            arrayList.add(new LighterSelecter(0, "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/skull_lighter_top.webp?alt=media&token=YOUR_DOWNLOAD_TOKEN", "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/skull_lighter_bottom.webp?alt=media&token=YOUR_DOWNLOAD_TOKEN"));
            arrayList.add(new LighterSelecter(0, "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/spider_lighter_top.webp?alt=media&token=YOUR_DOWNLOAD_TOKEN", "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/spider_lighter_bottom.webp?alt=media&token=YOUR_DOWNLOAD_TOKEN"));
            return arrayList;
        }

        /**
         * Returns the app-private directory for this album, creating it if needed. If mkdirs
         * fails, the error is only logged and the File is still returned, so later writes into it
         * can fail.
         */
        public final File getAlbumDirectory(Context context, String str) {
            if (context == null) {
                Intrinsics.checkNotNullParameter(context, "context");
                throw null;
            }
            if (str == null) {
                Intrinsics.checkNotNullParameter(str, "albumName");
                throw null;
            }
            // Mode 0 is Context.MODE_PRIVATE, so the folder lives in internal storage and other
            // apps cannot read it.
            File dir = context.getDir(str, 0);
            Intrinsics.checkExpressionValueIsNotNull((Object) dir, "context.getDir(albumName, Context.MODE_PRIVATE)");
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    Log.e("ImageSaver", "Error creating directory " + dir);
                }
            }
            return dir;
        }

        /**
         * Writes the bitmap as a JPEG at quality 100. The write is skipped when the name already
         * exists, so an existing file is never overwritten.
         */
        public final File saveBitmap(File file, Bitmap bitmap, String str) throws IOException {
            if (file == null) {
                Intrinsics.checkNotNullParameter(file, "file");
                throw null;
            }
            if (bitmap == null) {
                Intrinsics.checkNotNullParameter(bitmap, "bitmap");
                throw null;
            }
            if (str == null) {
                Intrinsics.checkNotNullParameter(str, "imageName");
                throw null;
            }
            // A failed write is printed and thrown on to the caller.
            File file2 = new File(file, str);
            if (!file2.exists()) {
                try {
                    // If compress or flush throws, close is never reached and the stream stays
                    // open.
                    FileOutputStream fileOutputStream = new FileOutputStream(file2);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }
            }
            return file2;
        }

        // Splits the image into a top and a bottom lighter part, overlays the effects and saves both; returns their paths.
        public final List<String> saveLighterImages(Bitmap bitmap, Context context) throws IOException {
            if (bitmap == null) {
                Intrinsics.checkNotNullParameter(bitmap, "selectedBitmap");
                throw null;
            }
            if (context == null) {
                Intrinsics.checkNotNullParameter(context, "context");
                throw null;
            }
            // The photo is cut in half by rows. Integer division drops the last row when the
            // height is odd.
            Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight() / 2);
            Bitmap createBitmap2 = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() / 2, bitmap.getWidth(), bitmap.getHeight() / 2);
            Intrinsics.checkExpressionValueIsNotNull((Object) createBitmap, "bm1");
            // The top half is halved again, then its lower quarter is split into two eighths. For
            // an 800 px tall photo: bm1 is rows 0-399, bm2 is rows 400-799, cm1 is rows 0-199, cma
            // is rows 200-299 and cmb is rows 300-399.
            Bitmap createBitmap3 = Bitmap.createBitmap(createBitmap, 0, 0, createBitmap.getWidth(), createBitmap.getHeight() / 2);
            Bitmap createBitmap4 = Bitmap.createBitmap(createBitmap, 0, createBitmap.getHeight() / 2, createBitmap.getWidth(), createBitmap.getHeight() / 2);
            Intrinsics.checkExpressionValueIsNotNull((Object) createBitmap4, "cm2");
            Bitmap createBitmap5 = Bitmap.createBitmap(createBitmap4, 0, 0, createBitmap4.getWidth(), createBitmap4.getHeight() / 2);
            Bitmap createBitmap6 = Bitmap.createBitmap(createBitmap4, 0, createBitmap4.getHeight() / 2, createBitmap4.getWidth(), createBitmap4.getHeight() / 2);
            Intrinsics.checkExpressionValueIsNotNull((Object) createBitmap3, "cm1");
            Intrinsics.checkExpressionValueIsNotNull((Object) createBitmap5, "cma");
            // The top image stacks cm1 over cma. In the 800 px example this is 200 + 100 = 300 px.
            // The height formula differs when cma is not shorter than cm1.
            Bitmap createBitmap7 = Bitmap.createBitmap(createBitmap3.getWidth(), createBitmap3.getHeight() > createBitmap5.getHeight() ? createBitmap3.getHeight() + createBitmap5.getHeight() : createBitmap5.getHeight() + createBitmap5.getHeight(), Bitmap.Config.ARGB_8888);
            if (createBitmap7 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Canvas canvas = new Canvas(createBitmap7);
            canvas.drawBitmap(createBitmap3, 0.0f, 0.0f, null);
            canvas.drawBitmap(createBitmap5, 0.0f, (float) createBitmap3.getHeight(), null);
            Intrinsics.checkExpressionValueIsNotNull((Object) createBitmap6, "cmb");
            Intrinsics.checkExpressionValueIsNotNull((Object) createBitmap2, "bm2");
            // The bottom image stacks cmb over bm2, so its height is the sum of both.
            Bitmap createBitmap8 = Bitmap.createBitmap(createBitmap6.getWidth(), createBitmap6.getHeight() + createBitmap2.getHeight(), Bitmap.Config.ARGB_8888);
            if (createBitmap8 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Canvas canvas2 = new Canvas(createBitmap8);
            canvas2.drawBitmap(createBitmap6, 0.0f, 0.0f, null);
            canvas2.drawBitmap(createBitmap2, 0.0f, (float) createBitmap6.getHeight(), null);
            // These are the effect artwork drawn over the top and bottom parts.
            Bitmap decodeResource = BitmapFactory.decodeResource(context.getResources(), R.mipmap.top_effect);
            Bitmap decodeResource2 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.bottom_effect);
            Intrinsics.checkExpressionValueIsNotNull((Object) decodeResource, "topEffect");
            Bitmap overlayBitmap = overlayBitmap(createBitmap7, decodeResource);
            Intrinsics.checkExpressionValueIsNotNull((Object) decodeResource2, "bottomEffect");
            Bitmap overlayBitmap2 = overlayBitmap(createBitmap8, decodeResource2);
            // One timestamp is shared by both files, so a top and bottom pair can be matched by
            // name. Because saveBitmap skips existing names, two calls within the same millisecond
            // keep the first pair.
            long currentTimeMillis = System.currentTimeMillis();
            File albumDirectory = getAlbumDirectory(context, "Flashlight");
            if (albumDirectory == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            File saveBitmap = saveBitmap(albumDirectory, overlayBitmap, currentTimeMillis + "-LighterTop.jpg");
            File albumDirectory2 = getAlbumDirectory(context, "Flashlight");
            if (albumDirectory2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            File saveBitmap2 = saveBitmap(albumDirectory2, overlayBitmap2, currentTimeMillis + "-LighterBottom.jpg");
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(saveBitmap.getPath());
            arrayList.add(saveBitmap2.getPath());
            return arrayList;
        }

        /**
         * Draws the base bitmap, then stretches the effect on top. The result has the base
         * bitmap's size and config.
         */
        public final Bitmap overlayBitmap(Bitmap bitmap, Bitmap bitmap2) {
            Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Canvas canvas = new Canvas(createBitmap);
            canvas.drawBitmap(bitmap, (Rect) null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Paint());
            // The effect is stretched into a rectangle 8 px above, 3 px wider and 6 px lower than
            // the base. Anything drawn outside the bitmap bounds is clipped.
            canvas.drawBitmap(bitmap2, (Rect) null, new Rect(0, -8, bitmap.getWidth() + 3, bitmap.getHeight() + 6), new Paint());
            Intrinsics.checkExpressionValueIsNotNull((Object) createBitmap, "bmOverlay");
            return createBitmap;
        }

        /**
         * Scales the image so its longer side becomes i while keeping the aspect ratio. For
         * example, 400x200 with i=100 gives 100x50, and 200x400 gives 50x100. A zero height makes
         * the ratio infinite or NaN.
         */
        public final Bitmap scaleBitmap(Bitmap bitmap, int i) {
            int i2;
            if (bitmap == null) {
                Intrinsics.checkNotNullParameter(bitmap, "image");
                throw null;
            }
            float width = ((float) bitmap.getWidth()) / ((float) bitmap.getHeight());
            // A square image has ratio 1 and takes the else branch, so it becomes i by i.
            if (width > 1) {
                i2 = (int) (i / width);
            } else {
                i2 = i;
                i = (int) (i * width);
            }
            Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, i, i2, true);
            Intrinsics.checkExpressionValueIsNotNull((Object) createScaledBitmap, "Bitmap.createScaledBitma\u2026age, width, height, true)");
            return createScaledBitmap;
        }
    }
}
