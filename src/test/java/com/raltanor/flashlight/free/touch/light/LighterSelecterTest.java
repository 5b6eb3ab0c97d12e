/*
 * Robolectric tests of the lighter list and the code under it. Rows come from Room, and pictures
 * come through Glide from a network supplied only by the network field. The tests cover a custom
 * lighter made from a cropped picture, retrying a failed row, a reused row holder, the settings
 * and pro controls, and the rules for scaling, splitting and saving images and for the two DAO
 * insert paths. host() runs before each test and sends Architecture Components disk work, plus
 * Glide's resize and disk-cache work, to one background executor; drain() waits on that executor,
 * the app's disk executor and the main looper. hostOff() undoes the routing after each test.
 */
package com.raltanor.flashlight.free.touch.light;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.firebase.provider.FirebaseInitProvider;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import app.dialog.LighterSelecterAdapter;
import app.dialog.ViewIds;
import app.lighter.database.dao.LighterSelecterDaoImpl;
import app.lighter.database.entity.LighterSelecter;
import app.lighter.effects.AppExecutors;
import app.lighter.effects.LighterImageSaver;
import app.lighter.effects.LighterRepositoryProvider;
import app.lighter.repository.LighterSelecterRepository;

public class LighterSelecterTest extends AppTest {
    /** Room's queries and Glide's loads run here, so a test can wait for them. */
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    /** The host's network: off by default (no network here). */
    private volatile byte[] network;

    @Before
    public void host() throws Exception {
        // Room and LiveData send their work through ArchTaskExecutor, so disk work lands on the
        // test's executor and main-thread posts join the main looper, where they run only when the
        // test idles it.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override public void executeOnDiskIO(Runnable r) { background.execute(r); }
            @Override public void postToMainThread(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
            @Override public boolean isMainThread() { return Looper.getMainLooper().isCurrentThread(); }
        });
        set("com.bumptech.glide.Glide", "glide", null);
        Glide.setup(new GlideBuilder(RuntimeEnvironment.getApplication()).setResizeService(background).setDiskCacheService(background));
        // Each GlideUrl load reads the network bytes. While the field is null it throws
        // IOException, which is the failure that makes a row show its retry views.
        Glide.get(RuntimeEnvironment.getApplication()).register(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override public ModelLoader<GlideUrl, InputStream> build(android.content.Context c, GenericLoaderFactory f) {
                return (StreamModelLoader<GlideUrl>) (url, w, h) -> new DataFetcher<InputStream>() {
                    @Override public InputStream loadData(Priority p) throws IOException {
                        if (network == null) throw new IOException("no network");
                        return new ByteArrayInputStream(network);
                    }
                    @Override public void cleanup() {}
                    // The id is the URL's text, which Glide uses as part of its cache key.
                    @Override public String getId() { return url.toString(); }
                    @Override public void cancel() {}
                };
            }
            @Override public void teardown() {}
        });
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.raltanor.flashlight.free.touch.light.firebaseinitprovider");
        drain(); // the app's first-launch seeding of the lighter table
    }

    @After
    public void hostOff() {
        // Removing the delegate puts ArchTaskExecutor back to its default for later tests, and
        // shutdownNow ends the executor's thread.
        ArchTaskExecutor.getInstance().setDelegate(null);
        background.shutdownNow();
    }

    /** Waits for the disk executor, Room and Glide, and the main looper, until every hop is done. */
    private void drain() throws Exception {
        // Ten fixed rounds, each of which can carry work one hop further: for example Room on
        // disk, then LiveData on main, then a Glide load on background, then its result on main. A
        // chain longer than ten hops would still be unfinished when this returns.
        for (int i = 0; i < 10; i++) {
            ((ExecutorService) AppExecutors.Companion.getInstance().diskIO).submit(() -> {}).get();
            background.submit(() -> {}).get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private LighterSelecterActivity openList() throws Exception {
        LighterSelecterActivity activity = Robolectric.buildActivity(LighterSelecterActivity.class).setup().get();
        drain();
        // taps within two seconds of the last one are ignored, counted from boot
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return activity;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so this suits
     * only rows on screen.
     */
    private static LighterSelecterAdapter.LighterSelecterViewHolder row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(ViewIds.lighter_grid_view);
        return (LighterSelecterAdapter.LighterSelecterViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect; the bitmap is blank
        // pixels of the given size.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Whether Glide put a loaded picture in the view, directly or as the end of its cross-fade. */
    private static boolean showsPicture(ImageView view) {
        Drawable shown = view.getDrawable();
        // During a cross-fade the drawable is a TransitionDrawable, and its last layer is the
        // picture being faded in.
        if (shown instanceof TransitionDrawable) {
            TransitionDrawable fade = (TransitionDrawable) shown;
            shown = fade.getDrawable(fade.getNumberOfLayers() - 1);
        }
        return shown instanceof GlideDrawable;
    }

    private static int[] size(String path) throws IOException {
        // Decodes the saved file so that its width and height can be checked.
        Bitmap saved = BitmapFactory.decodeStream(new ByteArrayInputStream(Files.readAllBytes(new File(path).toPath())));
        return new int[] {saved.getWidth(), saved.getHeight()};
    }

    @Test
    public void customLighterFromACroppedPicture() throws Exception {
        LighterSelecterActivity activity = openList();
        // The six seeded rows are present, and row 0 is the custom slot whose top starts the crop.
        assertEquals(6, activity.adapter.getItemCount());
        assertEquals("custom_lighter_top", activity.adapter.getLighters().get(0).top);
        row(activity, 0).getSilverLighterTop().performClick();
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, crop.requestCode);

        // the host's part: the picture the user picked, cropped, as the cropper hands it back
        File file = new File(activity.getCacheDir(), "cropped.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 400 × 800 JPEG, which later scales to 500 × 1000 (a factor of 1.25) before it is
            // split.
            Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Robolectric's MediaStore.Images.Media.getBitmap reads the picture's size from this hint
        ShadowBitmapFactory.provideWidthAndHeightHints(Uri.fromFile(file), 400, 800);
        Intent result = new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(Uri.fromFile(file), null));
        // Delivers the cropper's result to the activity as if the crop screen had finished with
        // RESULT_OK.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, result);
        drain();

        // The new lighter is appended as a seventh row at index 6, with both files stored in the
        // app's "Flashlight" directory.
        assertEquals(7, activity.adapter.getItemCount());
        LighterSelecter mine = activity.adapter.getLighters().get(6);
        File album = activity.getDir("Flashlight", 0);
        assertEquals(album, new File(mine.top).getParentFile());
        assertTrue(mine.top.endsWith("-LighterTop.jpg") && mine.bottom.endsWith("-LighterBottom.jpg"));
        // scaled to 1000 px high, then split: the top is 3/8 of it, the bottom the other 5/8
        assertArrayEquals(new int[] {500, 375}, size(mine.top));
        assertArrayEquals(new int[] {500, 625}, size(mine.bottom));
        LighterSelecterAdapter.LighterSelecterViewHolder shown = row(activity, 6);
        assertEquals(View.VISIBLE, shown.getCustomSilverLighterBottom().getVisibility());
        // the row shows the saved pictures: its top and its custom bottom hold what Glide loaded
        assertTrue(showsPicture(shown.getSilverLighterTop()));
        assertTrue(showsPicture(shown.getCustomSilverLighterBottom()));

        // choosing it opens the lighter with its own pictures
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shown.getCustomSilverLighterBottom().performClick();
        Intent lighter = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnSensorLightActivity.class.getName(), lighter.getComponent().getClassName());
        assertEquals(mine.top, lighter.getStringExtra("lighterSelecterTop"));
        assertEquals(mine.bottom, lighter.getStringExtra("lighterSelecterBottom"));
        assertEquals("custom_lighter_bottom", lighter.getStringExtra("lighterSelecterBottomCustom"));
        assertEquals(6, lighter.getIntExtra("position", -1));
        OnSensorLightActivity opened = Robolectric.buildActivity(OnSensorLightActivity.class, lighter).setup().get();
        drain();
        assertTrue(showsPicture(opened.findViewById(ViewIds.lighter_top)));
    }

    @Test
    public void failedRowRetriesAndOpensOnceReady() throws Exception {
        LighterSelecterActivity activity = openList();
        LighterSelecterAdapter.LighterSelecterViewHolder silver = row(activity, 1);
        // no network: the row shows its retry views and takes no taps
        assertEquals(View.VISIBLE, silver.getRetry().getVisibility());
        assertEquals(View.VISIBLE, silver.getRetryText().getVisibility());
        assertEquals(View.INVISIBLE, silver.getLighterLoadingProgress().getVisibility());
        // A tap on a failed row starts nothing.
        silver.getSilverLighterTop().performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With bytes available, a retry hides every retry view and shows the progress bar at once,
        // before any load runs.
        network = png(60, 60);
        silver.getRetry().performClick();
        assertEquals(View.INVISIBLE, silver.getRetry().getVisibility());
        assertEquals(View.INVISIBLE, silver.getRetryText().getVisibility());
        assertEquals(View.INVISIBLE, silver.getRetryView().getVisibility());
        assertEquals(View.VISIBLE, silver.getLighterLoadingProgress().getVisibility());
        drain();
        // loaded again into the row's new holder: ready, with the hinge pin of row 1
        silver = row(activity, 1);
        assertEquals(View.INVISIBLE, silver.getLighterLoadingProgress().getVisibility());
        assertEquals(View.INVISIBLE, silver.getRetry().getVisibility());
        assertEquals(View.VISIBLE, silver.getHingePinOfList().getVisibility());

        silver.getSilverLighterTop().performClick();
        Intent lighter = shadowOf(activity).getNextStartedActivity();
        LighterSelecter chosen = activity.adapter.getLighters().get(1);
        assertEquals(OnSensorLightActivity.class.getName(), lighter.getComponent().getClassName());
        assertEquals(chosen.top, lighter.getStringExtra("lighterSelecterTop"));
        assertEquals(chosen.bottom, lighter.getStringExtra("lighterSelecterBottom"));
        assertEquals(1, lighter.getIntExtra("position", -1));
    }

    @Test
    public void holderTakenForALaterRowDropsTheEarlierRowsLoad() throws Exception {
        LighterSelecterActivity activity = openList();
        LighterSelecterAdapter.LighterSelecterViewHolder holder = row(activity, 1);
        // Inserting with id 0 lets Room pick an id, which adds a seventh row at index 6.
        LighterRepositoryProvider.getRepository(activity).insert(new LighterSelecter(0, "mine_top", "mine_bottom"));
        drain();
        assertEquals(7, activity.adapter.getItemCount());
        // no network: row 2's loads fail only after the holder has gone to row 6
        activity.adapter.onBindViewHolder(holder, 2);
        activity.adapter.onBindViewHolder(holder, 6);
        drain();
        assertEquals(View.INVISIBLE, holder.getRetry().getVisibility());
        assertEquals(View.INVISIBLE, holder.getRetryText().getVisibility());
        // row 2's picture, loaded, leaves the plain bottom view when the holder goes to row 6
        network = png(60, 60);
        activity.adapter.onBindViewHolder(holder, 2);
        drain();
        assertTrue(showsPicture(holder.getSilverLighterBottom()));
        activity.adapter.onBindViewHolder(holder, 6);
        drain();
        // Rebinding the same holder to row 6 leaves its plain bottom view empty, so row 2's loaded
        // picture does not stay on it.
        assertNull(holder.getSilverLighterBottom().getDrawable());
    }

    @Test
    public void settingsIconAndUnpaidProText() throws Exception {
        LighterSelecterActivity activity = openList();
        // While unpaid, the pro text shows the billing toast and starts nothing.
        activity.findViewById(ViewIds.pro_txt_for_lighter).performClick();
        assertEquals("Billing not initialized.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Waiting three seconds lets the settings tap pass the click guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.findViewById(ViewIds.settings_img).performClick();
        assertEquals(LighterSettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scaleSplitAndSaveRules() throws Exception {
        LighterImageSaver.Companion saver = LighterImageSaver.companion;
        // The longest side becomes 100 and the aspect ratio is kept: 400 × 200 → 100 × 50, 200 ×
        // 400 → 50 × 100, 300 × 300 → 100 × 100.
        Bitmap wide = saver.scaleBitmap(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888), 100);
        Bitmap tall = saver.scaleBitmap(Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888), 100);
        Bitmap square = saver.scaleBitmap(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888), 100);
        assertArrayEquals(new int[] {100, 50, 50, 100, 100, 100},
                new int[] {wide.getWidth(), wide.getHeight(), tall.getWidth(), tall.getHeight(), square.getWidth(), square.getHeight()});

        // an 800 px picture: the top is rows 0-299, the bottom rows 300-799
        List<String> paths = saver.saveLighterImages(Bitmap.createBitmap(240, 800, Bitmap.Config.ARGB_8888), RuntimeEnvironment.getApplication());
        // 300 and 500 are 3/8 and 5/8 of 800, with no scaling on this path; index 0 is the top and
        // index 1 the bottom.
        assertArrayEquals(new int[] {240, 300}, size(paths.get(0)));
        assertArrayEquals(new int[] {240, 500}, size(paths.get(1)));

        // an existing file is never overwritten
        File top = new File(paths.get(0));
        byte[] before = Files.readAllBytes(top.toPath());
        // Saving under an existing file's name returns that same file and leaves its bytes
        // unchanged.
        File again = saver.saveBitmap(top.getParentFile(), Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), top.getName());
        assertEquals(top, again);
        assertArrayEquals(before, Files.readAllBytes(top.toPath()));
    }

    @Test
    public void insertAllReplacesInsertAborts() throws Exception {
        LighterSelecterRepository repository = LighterRepositoryProvider.getRepository(RuntimeEnvironment.getApplication());
        List<List<LighterSelecter>> seen = new ArrayList<>();
        ((LighterSelecterDaoImpl) repository.dao).getAllLighterSelecters().observeForever(seen::add);
        drain();
        // Takes index 1 of the latest list the LiveData emitted, which the next assertions show
        // has id 2.
        LighterSelecter silver = seen.get(seen.size() - 1).get(1);

        // INSERT OR ABORT: an existing id is refused (the constraint error ends the disk task) and
        // the row stays; id 0 gets a new id
        repository.insert(new LighterSelecter(2, "mine_top", "mine_bottom"));
        repository.insert(new LighterSelecter(0, "new_top", "new_bottom"));
        drain();
        List<LighterSelecter> rows = seen.get(seen.size() - 1);
        assertEquals(2, silver.localId);
        assertEquals(silver, rows.get(1));
        // The row inserted with id 0 is given id 7, so the list grows to seven rows while row 1
        // stays as it was.
        assertEquals(new LighterSelecter(7, "new_top", "new_bottom"), rows.get(6));

        // INSERT OR REPLACE: the same id overwrites the row
        repository.insertAll(Arrays.asList(new LighterSelecter(2, "mine_top", "mine_bottom")));
        drain();
        rows = seen.get(seen.size() - 1);
        // Still seven rows: the replace overwrote id 2 in place instead of adding a row.
        assertEquals(7, rows.size());
        assertEquals(new LighterSelecter(2, "mine_top", "mine_bottom"), rows.get(1));
    }
}
