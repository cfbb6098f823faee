/*
 * Drives WatchVideoActivity under Robolectric against StandInServer, which start() starts before
 * each test and stop() stops after it. Each test builds the launch Intent from the service's
 * current listing through video() and intent(), then opens the activity with open(). It then taps
 * views and waits with TestSupport.waitFor or settle while the activity's background calls finish
 * on the main looper. Assertions read the screen, toasts, started intents, DatabaseUtils rows,
 * Preferences, the files under folder, and the server's counts, fetched again through video().
 */
package com.cytetor.tamilvideostatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.cytetor.tamilvideostatus.model.ThumbData;
import com.cytetor.tamilvideostatus.util.ApiClient;
import com.cytetor.tamilvideostatus.util.ApiInterface;
import com.cytetor.tamilvideostatus.util.DatabaseUtils;
import com.cytetor.tamilvideostatus.util.Preferences;

import uk.co.samuelwall.materialtaptargetprompt.extras.PromptOptions;

import standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class WatchVideoTest {
    /**
     * Robolectric's application, used as the Context for Preferences, DatabaseUtils, ApiClient and
     * the intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by each open(), so a test can drive the lifecycle of the activity it opened last, for
     * example pausing it or destroying it before reopening.
     */
    private ActivityController<WatchVideoActivity> controller;
    /**
     * Downloaded videos land here. Tests join it with the name savedFile returns to check the file
     * on disk.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "Tamil Video Status");

    @Before
    public void start() throws Exception {
        // This runs before each test rather than once per class, so every test gets a new server
        // and a settings file pointing at that server's port. signIn then stores the key and that
        // server's URL.
        TestSupport.startServer();
        TestSupport.signIn(app);
        // Storage permissions are granted up front so the download and share paths can write to
        // and read from folder without a permission prompt.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // Marking both coach marks as already shown keeps their prompts off the screen. The last
        // test clears these flags to bring the prompts back.
        Preferences.setLikeShowCase(app, true);
        Preferences.setWhatsAppShowCase(app, true);
        // FileProvider keeps each authority's roots in a static cache, but every test has its own storage folder.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @After
    public void stop() {
        // This also clears the remoteconfig.file property, so the next test's start() points at
        // its own settings.
        TestSupport.stopServer();
    }

    /** The video as the service lists it now (its counts included). */
    private ThumbData video(int id) throws Exception {
        // Asks for the page that holds the id, so ids must run from 1 with PAGE_SIZE per page; if
        // PAGE_SIZE were 10, id 20 gives (20 - 1) / 10 = page 1. Calling the server each time lets
        // tests see counts the activity has just raised.
        for (ThumbData t : ApiClient.getClient(app).create(ApiInterface.class)
                .GetAllThumbnailDetails("standin-key-1", "ALL", (id - 1) / StandInServer.PAGE_SIZE).execute().body().getThumbData()) {
            if (t.getVideoid() == id) return t;
        }
        // Reached only when that page lacks the id, so a changed listing fails loudly instead of
        // yielding null.
        throw new AssertionError("no video " + id);
    }

    /** Opens the video as a tap on its row in a list does. */
    private WatchVideoActivity open(int id) throws Exception {
        return open(intent(id));
    }

    private WatchVideoActivity open(Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // onCreate work has begun before the test looks.
        controller = Robolectric.buildActivity(WatchVideoActivity.class, intent).setup();
        return controller.get();
    }

    /** What a tap on the video's row in a list sends (FragmnetHome's extras, Integer counts). */
    private Intent intent(int id) throws Exception {
        // Fetched at call time, so the extras carry the counts the server holds right now.
        ThumbData t = video(id);
        Intent intent = new Intent(app, WatchVideoActivity.class);
        intent.putExtra("Videopath", t.getVideooriginalpath());
        intent.putExtra("fragmenthome", 0);
        intent.putExtra("videotitle", t.getVideotitle());
        intent.putExtra("imagepath", t.getVideothumbpath());
        intent.putExtra("videoview", Integer.valueOf(t.getVideoview()));
        intent.putExtra("videoid", Integer.valueOf(t.getVideoid()));
        intent.putExtra("videolike", Integer.valueOf(t.getVideolike()));
        intent.putExtra("videodownload", Integer.valueOf(t.getVideodownload()));
        intent.putExtra("videoshare", Integer.valueOf(t.getVideoshare()));
        intent.putExtra("videowshare", Integer.valueOf(t.getWvideoshare()));
        intent.putExtra("videotag", t.getVideotag());
        return intent;
    }

    private static String text(WatchVideoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int image(WatchVideoActivity a, int id) {
        // Returns the resource id the ImageView's current drawable was made from, so tests can
        // tell icons such as ic_like and ic_liked apart.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private String savedFile(String id) {
        // Reads the first stored row for the id. With no row, get(0) fails, so call this only
        // after a download or an insert.
        return new DatabaseUtils(app).GetVideoPath(id).get(0).getVideoPath();
    }

    /** Taps download and waits for it to end. */
    private void download(WatchVideoActivity a) {
        // Clearing toasts first stops an earlier Download Complete from ending the wait before
        // this download has run.
        ShadowToast.reset();
        a.findViewById(R.id.imgDownload).performClick();
        TestSupport.waitFor(() -> "Download Complete".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void openShowsTheVideoSavesItAsRecentAndCountsAView() throws Exception {
        WatchVideoActivity a = open(1);
        assertEquals("Rain Love Song", text(a, R.id.txtTitleSong));
        assertEquals("30 downloads", text(a, R.id.txtDownloadCount));
        assertTrue(new DatabaseUtils(app).CheckRecentVideo("1"));
        ImageView thumb = a.findViewById(R.id.imgVideoThumb);
        // The view count appears only after the background view call answers, hence the wait.
        TestSupport.waitFor(() -> "121 views \u2022 ".equals(text(a, R.id.txtViewCount)));
        // The placeholder shows first and is replaced when the thumbnail load ends. Checking that
        // the result is not the error image proves the thumbnail was loaded from the server.
        TestSupport.waitFor(() -> shadowOf(thumb.getDrawable()).getCreatedFromResId() != R.drawable.ic_load_image_placeholder);
        assertNotEquals(R.drawable.ic_load_image_error, shadowOf(thumb.getDrawable()).getCreatedFromResId());
        // The server itself must now list 121, so the view was counted there and not only on
        // screen.
        assertEquals(121, video(1).getVideoview());
    }

    @Test
    public void videoWithoutAThumbnailOpens() throws Exception {
        Intent intent = intent(9);
        // Even without imagepath, the screen must still fill its title and show the play button.
        intent.removeExtra("imagepath");
        WatchVideoActivity a = open(intent);
        assertEquals("Funny Cat Dance", text(a, R.id.txtTitleSong));
        assertEquals(View.VISIBLE, a.findViewById(R.id.imgPlayVideo).getVisibility());
    }

    @Test
    public void errorStatusesOfTheServiceLeaveTheScreenWorking() throws Exception {
        Intent intent = intent(9);
        // This is set only after intent(9), because intent() itself calls the service through
        // video() and would fail against the broken path.
        Preferences.setVideoeWebService(app, TestSupport.server.baseUrl() + "broken/"); // every call answers 404
        WatchVideoActivity a = open(intent);
        String views = text(a, R.id.txtViewCount), downloads = text(a, R.id.txtDownloadCount);
        // The loading animation going away marks the end of the related-videos call, which here
        // answers 404.
        TestSupport.waitFor(() -> a.findViewById(R.id.animation_view).getVisibility() == View.GONE); // related videos
        a.findViewById(R.id.imgLike).performClick();
        // The video file still comes from the Videopath extra on the working server, so the
        // download completes even though every service call fails.
        download(a);
        // Gives the like, download and view calls time to fail before checking that none of them
        // changed the counts shown.
        TestSupport.settle(500);
        assertEquals(R.drawable.ic_download_video_done, image(a, R.id.imgDownload));
        assertEquals(views, text(a, R.id.txtViewCount));
        assertEquals(downloads, text(a, R.id.txtDownloadCount));
    }

    @Test
    public void failedDownloadSaysSoAndRecordsNothing_fromEachButton() throws Exception {
        Intent intent = intent(9);
        // Only the video file is broken here; the service keeps answering.
        intent.putExtra("Videopath", TestSupport.server.baseUrl() + "videos/missing.mp4"); // answers 404
        WatchVideoActivity a = open(intent);
        int[] buttons = {R.id.imgDownload, R.id.imgShareWhatsAppBootom, R.id.imgShareFacebookBootom,
                R.id.imgShareMessangerBootom, R.id.imgShareInstagramBootom, R.id.imgShareMoreBootom};
        // Nothing is saved yet, so every button must download first. Each failure must leave no
        // row, start no app and put the details back in place of the progress panel.
        for (int button : buttons) {
            ShadowToast.reset();
            a.findViewById(button).performClick();
            TestSupport.waitFor(() -> "Download Failed".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(new DatabaseUtils(app).checkdownload("9"));
            // A null here means no share intent was sent at all.
            assertNull(shadowOf(a).getNextStartedActivity());
            assertEquals(View.VISIBLE, a.findViewById(R.id.details).getVisibility());
            assertNotEquals(View.VISIBLE, a.findViewById(R.id.download).getVisibility());
        }
        // A saved video whose file is gone: the new download fails too, and its row keeps the old file.
        new DatabaseUtils(app).InsertVideoId("9", "gone.mp4");
        // The row makes the video count as saved, so the tap finds its file missing and downloads
        // again; that attempt fails the same way.
        ShadowToast.reset();
        a.findViewById(R.id.imgDownload).performClick();
        TestSupport.waitFor(() -> "Download Failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("gone.mp4", savedFile("9"));
        assertNotEquals(R.drawable.ic_download_video_done, image(a, R.id.imgDownload));
    }

    @Test
    public void playHandsTheVideoToTheViewAndLeavingPausesIt() throws Exception {
        WatchVideoActivity a = open(9);
        a.findViewById(R.id.imgPlayVideo).performClick();
        assertEquals(View.INVISIBLE, a.findViewById(R.id.imgPlayVideo).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.imgVideoThumb).getVisibility());
        // The cast relies on the view being an android.widget.VideoView, which the ExoMedia
        // VideoView class extends.
        assertEquals(View.VISIBLE, a.videoView.getVisibility());
        ShadowVideoView player = shadowOf((VideoView) a.videoView);
        assertEquals(TestSupport.server.baseUrl() + "videos/video-9.mp4", player.getVideoURIString());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        // Pausing the controller runs onPause, which must pause playback.
        controller.pause();
        assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());
    }

    @Test
    public void downloadSavesTheVideoWithProgressAndCountsIt_cancelStopsIt() throws Exception {
        WatchVideoActivity a = open(9);
        View panel = a.findViewById(R.id.download), details = a.findViewById(R.id.details);
        ShadowToast.reset();
        a.findViewById(R.id.imgDownload).performClick();
        // The progress panel replaces the details as soon as the tap is handled, before any bytes
        // arrive.
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, details.getVisibility());
        // Cancel is tapped while the download is still running. The settle gives the cancellation
        // time to put the details back.
        a.findViewById(R.id.imgCancel).performClick();
        TestSupport.settle(1000);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, details.getVisibility());
        assertFalse(new DatabaseUtils(app).checkdownload("9"));
        // No toast at all: a cancelled download reports neither complete nor failed.
        assertNull(ShadowToast.getTextOfLatestToast());

        download(a);
        // The file must hold all 4096 bytes the server sends for this video, proving the whole
        // body was written.
        assertEquals(4096, new File(folder, savedFile("9")).length());
        assertEquals("100%", text(a, R.id.textper));
        assertEquals(View.VISIBLE, a.findViewById(R.id.textper).getVisibility());
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals(R.drawable.ic_download_video_done, image(a, R.id.imgDownload));
        TestSupport.waitFor(() -> text(a, R.id.txtDownloadCount).equals("212 downloads")); // the cancelled one counted too
    }

    @Test
    public void secondDownloadTapSaysAlreadyDownloaded() throws Exception {
        WatchVideoActivity a = open(9);
        // The first download creates the row and the file that the second tap must find.
        download(a);
        String file = savedFile("9");
        a.findViewById(R.id.imgDownload).performClick();
        TestSupport.settle(500);
        assertEquals("Already Downloaded Video", ShadowToast.getTextOfLatestToast());
        // No progress panel and an unchanged file name show that no second download started.
        assertEquals(View.GONE, a.findViewById(R.id.download).getVisibility());
        assertEquals(file, savedFile("9"));
    }

    @Test
    public void deletedVideoIsDownloadedAgainAndItsRowUpdated() throws Exception {
        WatchVideoActivity a = open(9);
        download(a);
        String first = savedFile("9");
        // Only the file is removed. The row still names it, which is the case under test.
        assertTrue(new File(folder, first).delete());
        ((TextView) a.findViewById(R.id.textper)).setText("");
        // The percentage was cleared just before, so a 100% afterwards can only come from this
        // second download.
        download(a);
        String second = savedFile("9");
        // A new file name in the row shows the row was updated and not left pointing at the
        // deleted file.
        assertNotEquals(first, second);
        assertEquals(4096, new File(folder, second).length());
        assertEquals("100%", text(a, R.id.textper)); // later downloads show their percentage too
        assertEquals(View.VISIBLE, a.findViewById(R.id.textper).getVisibility());
    }

    @Test
    public void shareSendsTheVideoToEachAppDownloadingItFirstWhenNeeded() throws Exception {
        WatchVideoActivity a = open(9);
        int[] buttons = {R.id.imgShareWhatsAppBootom, R.id.imgShareFacebookBootom, R.id.imgShareMessangerBootom,
                R.id.imgShareInstagramBootom, R.id.imgShareMoreBootom};
        String[] apps = {"com.whatsapp", "com.facebook.katana", "com.facebook.orca", "com.instagram.android", null};
        // Each button runs on an emptied folder and is tapped twice, so both the downloading path
        // and the saved-file path are covered.
        for (int i = 0; i < buttons.length; i++) {
            File[] saved = folder.listFiles();
            // listFiles gives null while folder does not yet exist, hence the empty array.
            for (File f : saved == null ? new File[0] : saved) assertTrue(f.delete());
            for (int tap = 0; tap < 2; tap++) { // the first tap downloads, the second shares the saved file
                a.findViewById(buttons[i]).performClick();
                // peek waits without consuming the intent. getNextStartedActivity then takes it,
                // so the next tap has to start a new one.
                TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
                Intent sent = shadowOf(a).getNextStartedActivity();
                // The More button names no package and wraps its send intent in a chooser, so the
                // inner intent is the one checked.
                if (apps[i] == null) {
                    assertEquals(Intent.ACTION_CHOOSER, sent.getAction());
                    sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
                }
                assertEquals(Intent.ACTION_SEND, sent.getAction());
                assertEquals("video/*", sent.getType());
                assertEquals(apps[i], sent.getPackage());
                File video = new File(folder, savedFile("9"));
                assertTrue(video.exists());
                Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
                // The URI comes from FileProvider for the folder under external storage, with the
                // space in the folder name encoded as %20.
                assertEquals("content://ibastamilvideo.provider/external_files/Tamil%20Video%20Status/" + video.getName(), stream.toString());
                // Reading the URI back through the content resolver checks that the provider
                // serves the saved file itself. This is why start() clears FileProvider's cache.
                try (InputStream in = app.getContentResolver().openInputStream(stream)) { // as the receiving app reads it
                    assertArrayEquals(Files.readAllBytes(video.toPath()), in.readAllBytes());
                }
                // Without the read grant, the receiving app could not open the URI.
                assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
                assertEquals("Tamil Video Status", sent.getStringExtra(Intent.EXTRA_SUBJECT));
                assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hi, I am invited you to try Tamil Video Status,"));
                assertEquals(View.VISIBLE, a.findViewById(R.id.details).getVisibility());
            }
        }
        assertEquals(121, video(9).getWvideoshare()); // the WhatsApp share that downloaded first
    }

    @Test
    public void shareWithTheAppMissingSaysNoAppAvailable() throws Exception {
        // With this on, starting an Intent that no installed activity resolves throws. The app is
        // expected to turn that into its No App Available toast.
        shadowOf(app).checkActivities(true);
        WatchVideoActivity a = open(9);
        for (int tap = 0; tap < 2; tap++) { // downloading first, then with the saved file
            ShadowToast.reset();
            // This is the WhatsApp button in the upper row, not the bottom one used above.
            a.findViewById(R.id.imgShareWhatsapp).performClick();
            TestSupport.waitFor(() -> "No App Available".equals(ShadowToast.getTextOfLatestToast()));
            // The file is saved even though no app can take it, so the second tap shares from the
            // saved file.
            assertTrue(new File(folder, savedFile("9")).exists());
        }
    }

    @Test
    public void likeCountsMarksAndIsRememberedOnReopen() throws Exception {
        WatchVideoActivity a = open(9);
        assertEquals(R.drawable.ic_like, image(a, R.id.imgLike));
        a.findViewById(R.id.imgLike).performClick();
        assertEquals(R.drawable.ic_liked, image(a, R.id.imgLike));
        // The icon switches at once and the button stops taking taps, so a second like cannot be
        // sent.
        assertFalse(a.findViewById(R.id.imgLike).isClickable());
        TestSupport.waitFor(() -> Preferences.getVideoID(app).contains("/9/"));
        // Checked on the server, not on the screen.
        assertEquals(401, video(9).getVideolike());
        // The first activity is torn down fully, so the reopened one gets its liked state from
        // stored data alone.
        controller.pause().stop().destroy();
        WatchVideoActivity again = open(9);
        assertEquals(R.drawable.ic_liked, image(again, R.id.imgLike));
        assertFalse(again.findViewById(R.id.imgLike).isClickable());
    }

    @Config(qualifiers = "h800dp") // the related list gets the room left below the video; 470dp leaves none
    @Test
    public void relatedVideosPageAndOpen_relatedTagsOpenTheirList() throws Exception {
        WatchVideoActivity a = open(20);
        RecyclerView tags = a.findViewById(R.id.recyclewrview_language_list);
        // Tags load in the background. The settle lets the RecyclerView lay out its rows before
        // their texts are read.
        TestSupport.waitFor(() -> tags.getAdapter().getItemCount() == 3);
        TestSupport.settle(200);
        assertEquals("[Hindi, Rain, Festival]", TestSupport.texts(tags).toString());
        tags.getChildAt(0).performClick();
        // The tag row opens the category list with the tag's id given both as a string and as an
        // int.
        Intent tag = shadowOf(a).getNextStartedActivity();
        assertEquals(CategoryVideoActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("3", tag.getStringExtra("CategoryType"));
        assertEquals(3, tag.getIntExtra("CategoryID", 0));
        assertEquals("Hindi", tag.getStringExtra("CategoryName"));

        // Related to 20: 1, 3, 6, 7, 9, 10 | 11, 12, 13, 17, 18, 19. Six rows fill the list, so page 1 follows.
        // Ad slots (empty, as no ad is filled) come after the 6th and the 11th video and take none's place.
        RecyclerView related = a.findViewById(R.id.recyclerviewtagvieo);
        // Twelve videos plus two ad slots make 14 items once page 1 has been added.
        TestSupport.waitFor(() -> related.getAdapter().getItemCount() == 14);
        // Position 7 follows the first ad slot at position 6. With six videos before it, it holds
        // the seventh related video, 11.
        related.scrollToPosition(7);
        TestSupport.settle(200);
        assertEquals("Grandpa Tries Dancing", TestSupport.texts(related.findViewHolderForAdapterPosition(7).itemView).get(0));
        // Scrolling to the last item asks for page 2. The long settle lets that empty answer
        // arrive, and the count must stay at 14.
        related.scrollToPosition(13);
        TestSupport.settle(1000); // page 2 is empty
        assertEquals(14, related.getAdapter().getItemCount());
        List<String> end = TestSupport.texts(related);
        assertEquals("Road Trip With Friends", end.get(end.size() - 4));
        assertFalse(end.contains("Rain Dance Celebration"));
        related.scrollToPosition(0);
        TestSupport.settle(200);
        // The first row is video 1. Tapping it launches a new WatchVideoActivity with that video's
        // extras and finishes this one.
        related.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WatchVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("videoid", 0));
        assertEquals("Rain Love Song", next.getStringExtra("videotitle"));
        assertEquals(TestSupport.server.baseUrl() + "videos/video-1.mp4", next.getStringExtra("Videopath"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void everySixthOpeningAsksToRateOrShare_firstRunCoachMarks() throws Exception {
        Set<String> seen = new HashSet<>(); // rate or share is picked at random
        // Up to 40 openings, stopping once both actions have been seen. Setting the count to 5
        // makes each opening the sixth, and that opening resets the count to 0.
        for (int n = 0; n < 40 && seen.size() < 2; n++) {
            Preferences.setShareRateCount(app, 5);
            WatchVideoActivity a = open(9);
            assertEquals(0, Preferences.getShareRateCount(app));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.btnYes).performClick();
            Intent sent = shadowOf(a).getNextStartedActivity();
            seen.add(sent.getAction());
            if (Intent.ACTION_VIEW.equals(sent.getAction())) {
                assertEquals("http://play.google.com/store/apps/details?id=com.cytetor.tamilvideostatus", sent.getDataString());
            } else {
                assertEquals("text/plain", sent.getType());
                assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hi, I am invited you to try Tamil Video Status App."));
            }
            // No must close the dialog whichever action Yes took.
            dialog.findViewById(R.id.btnNo).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(2, seen.size());

        Preferences.setLikeShowCase(app, false);
        Preferences.setWhatsAppShowCase(app, false);
        // Remembering the last dialog lets the check below prove that this opening, the first
        // after a reset, shows none.
        Dialog last = ShadowDialog.getLatestDialog();
        WatchVideoActivity a = open(9);
        assertSame(last, ShadowDialog.getLatestDialog());
        // The count goes from 0 to 1, as this opening is not the sixth.
        assertEquals(1, Preferences.getShareRateCount(app));
        View like = prompt(a, "Like video");
        // A back press sent as a down and up pair before the IME dismisses the prompt and marks it
        // shown. The WhatsApp prompt is looked for only after that.
        like.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        like.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        TestSupport.waitFor(() -> Preferences.isLikeShowCaseShown(app));
        View whatsapp = prompt(a, "Share video on whatsapp");
        whatsapp.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        whatsapp.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        TestSupport.waitFor(() -> Preferences.isWhatsAppShowCaseShown(app));
    }

    /** The shown coach mark with that text. */
    private static View prompt(WatchVideoActivity a, String text) {
        // A one-item array lets the lambda pass the found view out.
        View[] found = new View[1];
        TestSupport.waitFor(() -> {
            found[0] = a.getWindow().getDecorView().findViewById(R.id.material_target_prompt_view);
            // The prompt view hangs under the decor view. Its text sits in the private
            // mPromptOptions field, read by reflection to tell the two prompts apart, and the wait
            // covers a prompt that appears later.
            return found[0] != null && text.equals(((PromptOptions<?>) ReflectionHelpers.getField(found[0], "mPromptOptions")).getPrimaryText().toString());
        });
        return found[0];
    }

    @Test
    public void everyThirdBackTakesTheAdPath_theArrowFinishes() throws Exception {
        // Starting the back counter at 1 is meant to put the second back press of this test on the
        // ad path.
        Preferences.setHomeInterstial(app, 1);
        WatchVideoActivity a = open(9);
        a.onBackPressed();
        // This press goes the plain way and finishes at once.
        assertTrue(a.isFinishing());
        WatchVideoActivity b = open(9);
        b.onBackPressed();
        // On the ad path the activity stays open right after the press and finishes only once the
        // main looper has run.
        assertFalse(b.isFinishing());
        TestSupport.settle(300);
        assertTrue(b.isFinishing());
        WatchVideoActivity c = open(9);
        // The toolbar's home arrow, sent as the android.R.id.home menu item, finishes the activity
        // at once.
        shadowOf(c).clickMenuItem(android.R.id.home);
        assertTrue(c.isFinishing());
    }
}
