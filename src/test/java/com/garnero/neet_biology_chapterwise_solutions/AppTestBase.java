package com.garnero.neet_biology_chapterwise_solutions;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.neet_biology_chapterwise_solutions.db.QuizDatabase;

import app.quiz2.QuizAttempt;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * What the app's tests share: MainActivity started for each test, its drawer and shown screen,
 * waiting for work on other threads, and a new database for the next test.
 */
public abstract class AppTestBase {
    protected final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @After
    public void closeDatabase() throws Exception {
        resetDatabase();
    }

    /** The next test, here or in another class, starts on a new database. */
    public static void resetDatabase() throws Exception {
        Field instance = QuizDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        QuizDatabase database = QuizDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Waits for an open that another thread has begun: Room's close() and a first open
        // deadlock (close holds its lock and waits for the helper; the open waits for that lock).
        database.getOpenHelper().getWritableDatabase();
        database.close();
        instance.set(null, null);
    }

    /** Opens the drawer entry and lets its screen settle. */
    protected void openDrawerItem(int id) {
        activity.openDrawerItem(new RoboMenuItem(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the navigation host shows once the main looper is idle. */
    protected Fragment current() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Runs the navigation host's pending screen changes now, without the main looper's other work, and returns the screen shown. */
    protected Fragment settle() {
        FragmentManager screens = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager();
        screens.executePendingTransactions();
        return screens.getPrimaryNavigationFragment();
    }

    /** The arguments YearAdapter opens a year's list with. */
    public static Bundle year(String year) {
        Bundle args = new Bundle();
        args.putString("category_name", year);
        args.putString("mcqs_year", year);
        return args;
    }

    /** A finished five-question attempt of a chapter's quiz (3 right, 1 wrong, 1 skipped). */
    public static QuizAttempt attempt(int categoryId, int topicId, double percentage) {
        LocalDateTime start = LocalDateTime.of(2024, 5, 1, 10, 0, 0);
        return new QuizAttempt(categoryId, topicId, "Ch: 1 Cell", "Cell cycle", "default", 1, 10, 300000L,
                start, start.plusMinutes(5), 5, 4, 0, 1, 0, 3, 1, 2.75, percentage, "B");
    }

    /** Loads, filters and Room work on other threads: idles the main looper until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Observes the LiveData until its value passes the check, and returns that value. */
    public static <T> T await(LiveData<T> data, Predicate<T> check) {
        Object[] last = new Object[1];
        data.observeForever(value -> last[0] = value);
        waitUntil(() -> last[0] != null && check.test((T) last[0]));
        return (T) last[0];
    }

    /** The text of the view textId in the list's row at position. */
    public static String rowText(RecyclerView list, int position, int textId) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(textId)).getText().toString();
    }
}
