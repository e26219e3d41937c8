/*
 * Robolectric tests that run MainActivity against the seeded server and check what the screen
 * shows after each reply. Network callbacks arrive on the main looper, so await keeps idling it
 * until a condition holds. launch waits until all ten post rows are laid out, and newProcess
 * clears the PrefManager singleton so that each test starts fresh. Preferences are set either
 * through PrefManager or straight through the default SharedPreferences, which the tests expect
 * PrefManager to read.
 */
package app.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.*;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PrefManager;

import com.fakazanew.ofofonobs.R;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** Against server/ (see seed.php). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The default preferences that the settings screen writes; tests edit them directly to act as
     * that screen.
     */
    private final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private PrefManager prefManager;

    @Before
    public void newProcess() throws ReflectiveOperationException {
        // Robolectric keeps the last test's PrefManager and its preferences.
        Field instance = PrefManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static field makes the next getInstance build a fresh PrefManager, as in a
        // new process.
        instance.set(null, null);
        // The activity is only built, not set up, so it serves as a Context here and no load
        // starts.
        prefManager = PrefManager.getInstance(Robolectric.buildActivity(MainActivity.class).get());
    }

    /**
     * Polls up to 200 times with 20 ms pauses, about four seconds, then fails the test if the
     * condition still does not hold.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            // Runs the callbacks Retrofit has posted to the main thread so replies reach the
            // views.
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static MainActivity launch() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Ten rows means page 1 has arrived and been laid out.
        await(() -> list(activity, R.id.post_list).getChildCount() == 10);
        return activity;
    }

    private static RecyclerView list(MainActivity activity, int id) {
        return activity.findViewById(id);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean isBold(View row) {
        return ((TextView) row.findViewById(R.id.tv_noti_title)).getTypeface() == Typeface.DEFAULT_BOLD;
    }

    @Test
    public void listsThePosts() throws InterruptedException {
        RecyclerView posts = list(launch(), R.id.post_list);
        View newest = posts.getChildAt(0);
        assertEquals("Post 12", text(newest, R.id.title_text));
        assertEquals("News", text(newest, R.id.category_name));
        assertEquals("2026-01-12T10:00:00", text(newest, R.id.date_text));
        assertEquals("Fish & Chips", text(posts.getChildAt(9), R.id.title_text));
    }

    @Test
    public void bookmarkTogglesAndLasts() throws InterruptedException {
        // Bookmarks the second post in one activity, then a new launch reads the stored string
        // back.
        list(launch(), R.id.post_list).getChildAt(1).findViewById(R.id.btn_book).performClick();
        RecyclerView posts = list(launch(), R.id.post_list);
        for (int row = 0; row < 2; row++) {
            ImageButton book = posts.getChildAt(row).findViewById(R.id.btn_book);
            // Only row 1 should show the bookmarked icon, which proves the flag was saved and not
            // just drawn.
            assertEquals(row == 1 ? R.drawable.ic_book : R.drawable.ic_un_book, shadowOf(book.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void shareCarriesTheLink() throws InterruptedException {
        MainActivity activity = launch();
        list(activity, R.id.post_list).getChildAt(0).findViewById(R.id.btn_share).performClick();
        // The chooser wraps the send intent, so the text is read from its EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Post 12\n" + System.getProperty("api.url") + "post-12/", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void openedPostShowsItsContentAndCategory() throws InterruptedException {
        // Written before launch so that open reads the new size when it shows the post.
        settings.edit().putString("pref_font_size", "21").commit();
        MainActivity activity = launch();
        list(activity, R.id.post_list).getChildAt(0).performClick();
        RecyclerView related = list(activity, R.id.related_list);
        await(() -> related.getChildCount() == 4);
        assertEquals("Fish & Chips", text(related.getChildAt(3), R.id.title_text));
        TextView content = activity.findViewById(R.id.content_text);
        assertEquals("Body of post 12 about a zebra.", content.getText().toString().trim());
        // setTextSize takes sp while getTextSize returns pixels, so this holds only while one sp
        // equals one pixel in the test's display.
        assertEquals(21, content.getTextSize(), 0.01);
    }

    @Test
    public void notifiesPostsAfterTheLastVisit() throws InterruptedException {
        // With this stored visit, only the two newest seeded posts count as new.
        prefManager.putString("last_visit", "2026-01-10T10:00:00");
        MainActivity activity = launch();
        RecyclerView notifications = list(activity, R.id.notification_list);
        assertEquals(2, notifications.getChildCount());
        assertEquals("Post 12", text(notifications.getChildAt(0), R.id.tv_noti_title));
        assertTrue(isBold(notifications.getChildAt(0)));
        notifications.getChildAt(0).performClick();
        TextView content = activity.findViewById(R.id.content_text);
        // Tapping must mark only the first notification read and load post 12 into the reader.
        await(() -> !isBold(notifications.getChildAt(0)) && isBold(notifications.getChildAt(1)) && content.getText().toString().contains("post 12"));

        // The earlier launch stored the newest post date, so the older visit is put back;
        // otherwise no post would count as new and the zero would prove nothing.
        prefManager.putString("last_visit", "2026-01-10T10:00:00");
        settings.edit().putBoolean("perf_notification", false).commit();
        assertEquals(0, list(launch(), R.id.notification_list).getChildCount());
    }

    @Test
    public void settingsChangeWhatPrefManagerReturns() throws Exception {
        MainActivity activity = launch();
        Field context = PrefManager.class.getDeclaredField("context");
        context.setAccessible(true);
        // PrefManager was built from an activity yet holds the application, so it cannot keep a
        // finished activity alive.
        assertSame(activity.getApplication(), context.get(null));
        activity.findViewById(R.id.btn_settings).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Opens the exact intent the settings button started, then changes the preferences as a
        // user would.
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        ((EditTextPreference) screen.findPreference("pref_font_size")).setText("24");
        ((CheckBoxPreference) screen.findPreference("perf_notification")).setChecked(false);
        // PrefManager returns the new values without being rebuilt, so it reads the stored
        // preferences on each call.
        assertEquals("24", prefManager.getFontSize());
        assertFalse(prefManager.isNotificationEnabled());
    }
}
