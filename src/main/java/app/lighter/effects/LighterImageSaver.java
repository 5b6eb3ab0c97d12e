/*
 * Supplies the list of lighter styles and turns one picture into a top and a bottom lighter image.
 * Two lists name the same six styles, one by plain names and one mostly by remote storage URLs.
 * saveLighterImages slices the picture, rebuilds the two parts on new canvases, lays an effect
 * bitmap over each with overlayBitmap, and writes both as JPEGs into a private folder through
 * getAlbumDirectory and saveBitmap. scaleBitmap separately fits a bitmap into a square bound while
 * keeping its aspect ratio.
 */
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

public final class LighterImageSaver {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Six options in a fixed order, each pairing a top and a bottom image name; a new list is
         * built on every call.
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

        public final ArrayList<LighterSelecter> getRemoteLighterOptions() {
            ArrayList<LighterSelecter> arrayList = new ArrayList<>();
            // Same order as getLighterOptions; only the first, custom entry keeps its plain names,
            // while the others use download URLs.
            arrayList.add(new LighterSelecter(0, "custom_lighter_top", "custom_lighter_bottom"));
            arrayList.add(new LighterSelecter(0, "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/silver_lighter_top.webp?alt=media&token=YOUR_DOWNLOAD_TOKEN", "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/silver_lighter_bottom.webp?alt=media&token=YOUR_DOWNLOAD_TOKEN"));
            arrayList.add(new LighterSelecter(0, "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/texture_lighter_top%20.webp?alt=media&token=YOUR_DOWNLOAD_TOKEN", "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/texture_lighter_bottom.webp?alt=media&token=YOUR_DOWNLOAD_TOKEN"));
            arrayList.add(new LighterSelecter(0, "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/net_lighter_top.webp?alt=media&token=YOUR_DOWNLOAD_TOKEN", "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/net_lighter_bottom.webp?alt=media&token=YOUR_DOWNLOAD_TOKEN"));
            arrayList.add(new LighterSelecter(0, "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/skull_lighter_top.webp?alt=media&token=YOUR_DOWNLOAD_TOKEN", "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/skull_lighter_bottom.webp?alt=media&token=YOUR_DOWNLOAD_TOKEN"));
            arrayList.add(new LighterSelecter(0, "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/spider_lighter_top.webp?alt=media&token=YOUR_DOWNLOAD_TOKEN", "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/spider_lighter_bottom.webp?alt=media&token=YOUR_DOWNLOAD_TOKEN"));
            return arrayList;
        }

        public final File getAlbumDirectory(Context context, String albumName) {
            if (context == null) {
                Intrinsics.checkNotNullParameter(context, "context");
                throw null;
            }
            if (albumName == null) {
                Intrinsics.checkNotNullParameter(albumName, "albumName");
                throw null;
            }
            // MODE_PRIVATE keeps the folder in internal storage, so other
            // apps cannot read it.
            File dir = context.getDir(albumName, Context.MODE_PRIVATE);
            Intrinsics.checkExpressionValueIsNotNull((Object) dir, "context.getDir(albumName, Context.MODE_PRIVATE)");
            if (!dir.exists()) {
                // A failed mkdirs is only logged; the directory is returned anyway, and the later
                // write fails instead.
                if (!dir.mkdirs()) {
                    Log.e("ImageSaver", "Error creating directory " + dir);
                }
            }
            return dir;
        }

        public final File saveBitmap(File file, Bitmap bitmap, String imageName) throws IOException {
            if (file == null) {
                Intrinsics.checkNotNullParameter(file, "file");
                throw null;
            }
            if (bitmap == null) {
                Intrinsics.checkNotNullParameter(bitmap, "bitmap");
                throw null;
            }
            if (imageName == null) {
                Intrinsics.checkNotNullParameter(imageName, "imageName");
                throw null;
            }
            // A failed write is printed and thrown on to the caller.
            File imageFile = new File(file, imageName);
            // An existing file of that name is returned untouched, so a duplicate name never
            // overwrites earlier content.
            if (!imageFile.exists()) {
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                    // JPEG has no alpha channel, so any transparency in the overlay is not kept.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }
            }
            return imageFile;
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
            // Worked example for height 800: bm1 is rows 0 to 399 and bm2 rows 400 to 799; cm1 is
            // rows 0 to 199 and cm2 rows 200 to 399; cma is rows 200 to 299 and cmb rows 300 to
            // 399. The top image is thus rows 0 to 299 and the bottom image rows 300 to 799, a cut
            // at three eighths of the height.
            Bitmap bm1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight() / 2);
            // Integer halving drops the last row of an odd height, and any slice reaching height 0
            // makes createBitmap throw, so the source must be at least 8 pixels tall.
            Bitmap bm2 = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() / 2, bitmap.getWidth(), bitmap.getHeight() / 2);
            Intrinsics.checkExpressionValueIsNotNull((Object) bm1, "bm1");
            Bitmap cm1 = Bitmap.createBitmap(bm1, 0, 0, bm1.getWidth(), bm1.getHeight() / 2);
            Bitmap cm2 = Bitmap.createBitmap(bm1, 0, bm1.getHeight() / 2, bm1.getWidth(), bm1.getHeight() / 2);
            Intrinsics.checkExpressionValueIsNotNull((Object) cm2, "cm2");
            Bitmap cma = Bitmap.createBitmap(cm2, 0, 0, cm2.getWidth(), cm2.getHeight() / 2);
            Bitmap cmb = Bitmap.createBitmap(cm2, 0, cm2.getHeight() / 2, cm2.getWidth(), cm2.getHeight() / 2);
            Intrinsics.checkExpressionValueIsNotNull((Object) cm1, "cm1");
            Intrinsics.checkExpressionValueIsNotNull((Object) cma, "cma");
            // cm1 is at least twice as tall as cma, so for any picture that gets this far the
            // first branch applies and the height is cm1 plus cma, e.g. 200 + 100 = 300.
            Bitmap topImage = Bitmap.createBitmap(cm1.getWidth(), cm1.getHeight() > cma.getHeight() ? cm1.getHeight() + cma.getHeight() : cma.getHeight() + cma.getHeight(), Bitmap.Config.ARGB_8888);
            if (topImage == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Canvas canvas = new Canvas(topImage);
            canvas.drawBitmap(cm1, 0.0f, 0.0f, null);
            // cma goes directly under cm1, restoring the rows that follow cm1 in the source.
            canvas.drawBitmap(cma, 0.0f, (float) cm1.getHeight(), null);
            Intrinsics.checkExpressionValueIsNotNull((Object) cmb, "cmb");
            Intrinsics.checkExpressionValueIsNotNull((Object) bm2, "bm2");
            // The bottom image stacks cmb over bm2, so its height is the sum of both.
            Bitmap bottomImage = Bitmap.createBitmap(cmb.getWidth(), cmb.getHeight() + bm2.getHeight(), Bitmap.Config.ARGB_8888);
            if (bottomImage == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Canvas bottomCanvas = new Canvas(bottomImage);
            bottomCanvas.drawBitmap(cmb, 0.0f, 0.0f, null);
            bottomCanvas.drawBitmap(bm2, 0.0f, (float) cmb.getHeight(), null);
            // Both effect bitmaps are decoded fresh from resources on every call.
            Bitmap topEffect = BitmapFactory.decodeResource(context.getResources(), R.mipmap.top_effect);
            Bitmap bottomEffect = BitmapFactory.decodeResource(context.getResources(), R.mipmap.bottom_effect);
            Intrinsics.checkExpressionValueIsNotNull((Object) topEffect, "topEffect");
            Bitmap topOverlay = overlayBitmap(topImage, topEffect);
            Intrinsics.checkExpressionValueIsNotNull((Object) bottomEffect, "bottomEffect");
            Bitmap bottomOverlay = overlayBitmap(bottomImage, bottomEffect);
            // One timestamp serves both names, so a pair shares its prefix; a second call in the
            // same millisecond gets the earlier files back from saveBitmap unchanged.
            long timestamp = System.currentTimeMillis();
            File albumDirectory = getAlbumDirectory(context, "Flashlight");
            if (albumDirectory == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            File topFile = saveBitmap(albumDirectory, topOverlay, timestamp + "-LighterTop.jpg");
            File albumDirectory2 = getAlbumDirectory(context, "Flashlight");
            if (albumDirectory2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            File bottomFile = saveBitmap(albumDirectory2, bottomOverlay, timestamp + "-LighterBottom.jpg");
            ArrayList<String> paths = new ArrayList<>();
            // Paths are returned top first, then bottom.
            paths.add(topFile.getPath());
            paths.add(bottomFile.getPath());
            return paths;
        }

        public final Bitmap overlayBitmap(Bitmap bitmap, Bitmap effect) {
            // The copy takes the base bitmap's size and config; here both inputs are ARGB_8888
            // from the canvases above.
            Bitmap bmOverlay = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Canvas canvas = new Canvas(bmOverlay);
            canvas.drawBitmap(bitmap, (Rect) null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Paint());
            // The effect is stretched to a box reaching 8 px above, 6 px below and 3 px right of
            // the image bounds, so its edges are cropped by the canvas; for a 400 x 300 image it
            // spans 0,-8 to 403,306.
            canvas.drawBitmap(effect, (Rect) null, new Rect(0, -8, bitmap.getWidth() + 3, bitmap.getHeight() + 6), new Paint());
            Intrinsics.checkExpressionValueIsNotNull((Object) bmOverlay, "bmOverlay");
            return bmOverlay;
        }

        public final Bitmap scaleBitmap(Bitmap bitmap, int i) {
            int height;
            if (bitmap == null) {
                Intrinsics.checkNotNullParameter(bitmap, "image");
                throw null;
            }
            // The longer side becomes i and the other is scaled by the aspect ratio: 400 x 200
            // with i = 100 gives 100 x 50, 200 x 400 gives 50 x 100, and a square goes through the
            // else branch as 100 x 100.
            float ratio = ((float) bitmap.getWidth()) / ((float) bitmap.getHeight());
            if (ratio > 1) {
                // Truncation can yield 0 for extreme ratios: 1000 x 1 with i = 100 gives height 0,
                // which makes createScaledBitmap throw.
                height = (int) (i / ratio);
            } else {
                height = i;
                i = (int) (i * ratio);
            }
            Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, i, height, true);
            Intrinsics.checkExpressionValueIsNotNull((Object) createScaledBitmap, "Bitmap.createScaledBitma\u2026age, width, height, true)");
            return createScaledBitmap;
        }
    }
}
