/*
 * Checks MainActivity's home list and its drawer modes: the chapter list it starts on, search
 * filtering, the topic, year and class modes, and the arguments a chapter row passes to practice.
 * Each test idles the main looper first so that the work posted during activity setup has run.
 * Counts after a search are polled, because the filter publishes from its own thread.
 */
package com.garnero.neet_biology_chapterwise_solutions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.quiz.Chapter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {
    @Before
    public void start() {
        // Runs the work posted while the activity was set up, so the first list is bound before
        // any assertion.
        idle();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    RecyclerView list() {
        // Each mode shows its rows in this same list, so one lookup serves all of them.
        return activity.findViewById(R.id.recycler_mcqs_category);
    }

    /** Waits for a list filter, which works on its own thread, to publish its results. */
    void waitForCount(int expected) {
        waitUntil(() -> list().getAdapter().getItemCount() == expected);
    }

    @Test
    public void startsOnTheChapterList() {
        // Ties the row count to Chapter.createChapters(); the next line pins that count at 40.
        assertEquals(Chapter.createChapters().size(), list().getAdapter().getItemCount());
        assertEquals(40, list().getAdapter().getItemCount());
        assertEquals("MCQs Chapter-Wise", activity.getTitle().toString());
    }

    @Test
    public void chapterListFiltersBySearchText() {
        // The search field is the action view of the toolbar's search menu item.
        SearchView search = (SearchView) activity.toolbar.getMenu().findItem(R.id.menu_search).getActionView();
        search.setQuery("kingdom", false);
        // "kingdom" leaves two chapters.
        waitForCount(2);
        search.setQuery("", false);
        // An empty query restores all 40 chapters.
        waitForCount(40);
    }

    @Test
    public void drawerModesListTopicsAndYears() throws InterruptedException {
        openDrawerItem(R.id.nav_topic_wise);
        // Topic mode lists exactly the view model's topics.
        assertEquals(activity.viewModel.getMcqTopics().size(), list().getAdapter().getItemCount());
        assertEquals("MCQs Topic-Wise", activity.getTitle().toString());
        openDrawerItem(R.id.nav_year_wise);
        // Year mode lists six years.
        assertEquals(6, list().getAdapter().getItemCount());
        // A filtered year list leaves every year to the next one.
        ((SearchView) activity.toolbar.getMenu().findItem(R.id.menu_search).getActionView()).setQuery("19", false);
        // "19" matches one of the six years.
        waitForCount(1);
        openDrawerItem(R.id.nav_year_wise);
        // Reopening year mode shows all six years again, so the earlier filter did not carry over.
        assertEquals(6, list().getAdapter().getItemCount());
    }

    @Test
    public void chapterRowOpensPracticeWithItsChapter() {
        RecyclerView chapters = list();
        // Position 1 is the second chapter.
        chapters.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals(R.id.mcqsPracticeFragment, activity.navController.getCurrentDestination().getId());
        Bundle args = activity.navController.getBackStackEntry(R.id.mcqsPracticeFragment).getArguments();
        // The chapter id is 1-based, so row 1 passes 2, together with its chapter file.
        assertEquals(2, args.getInt("category_id"));
        assertEquals("ch2_biological_classification.txt", args.getString("mcq_chapter_file_name"));
        // The category name is passed with a leading space exactly as it is stored.
        assertEquals(" Ch: 2 Biological Classification", args.getString("category_name"));
    }

    @Test
    public void classChooserOpensTheClassChapters() {
        openDrawerItem(R.id.nav_class_wise);
        RecyclerView classes = activity.findViewById(R.id.recycler_mcqs_category);
        // Measures and lays out the list by hand so that row 1 is bound before it is read.
        classes.measure(0, 0);
        classes.layout(0, 0, 1000, 2000);
        TextView title = classes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_item_facts_category);
        assertEquals("Class 12", title.getText().toString());
        classes.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals(R.id.mcqsFragment, activity.navController.getCurrentDestination().getId());
        // Choosing Class 12 records 12 on the view model and titles the screen after it.
        assertEquals(12, activity.viewModel.selectedClass);
        assertEquals("Class 12", activity.getTitle().toString());
        // The class 12 chapter list has 17 entries.
        assertEquals(17, list().getAdapter().getItemCount());
    }
}
