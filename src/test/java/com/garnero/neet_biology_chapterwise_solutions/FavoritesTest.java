/*
 * Tests the favourite-question flows on the running MainActivity. They cover marking a solved
 * question, the all-favourites list, the chapter- and year-grouped favourite lists, search on
 * solved lists, and screens left or returned to while their data loads. Favourite writes run on a
 * repository executor, so awaitWrites queues an empty task behind them, waits for it, then idles
 * the main looper. Lists are read only after waitUntil sees an adapter and a bound first row,
 * because rows are filled from other threads. The base class resets the database after each test,
 * so each test starts with no favourites.
 */
package com.garnero.neet_biology_chapterwise_solutions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryItem;
import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryWiseFavoriteMcqsFragment;
import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.SolvedMcqsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import repository.FavoriteRepository;
import repository.FavoriteInsertTask;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest extends AppTestBase {
    /**
     * A repository on the same application, whose executor the tests use both to queue their own
     * inserts and to wait for writes made by tapping hearts on the screens.
     */
    final FavoriteRepository favorites = new FavoriteRepository(activity.getApplication());

    /** Waits for the queued favourite writes, then lets the screens catch up. */
    void awaitWrites() throws Exception {
        // A no-op task with a null result; get() returns once the executor has reached and run it.
        FutureTask<Void> done = new FutureTask<>(() -> { }, null);
        favorites.executor.execute(done);
        // Fails with a TimeoutException after five seconds instead of hanging the run.
        done.get(5, TimeUnit.SECONDS);
        // Database changes reach the screens through main-thread callbacks, so the looper is
        // drained before any view is inspected.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list once its adapter exists and its first row is laid out. */
    RecyclerView list(int id) throws InterruptedException {
        // Both checks are needed: an adapter can be attached before layout has bound row 0, and
        // rowText needs a bound holder.
        waitUntil(() -> {
            RecyclerView list = activity.findViewById(id);
            return list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null;
        });
        // Looked up again because the screen, and so the view, may have been rebuilt while
        // waiting.
        return activity.findViewById(id);
    }

    /**
     * Navigates straight to a destination with no arguments, skipping the drawer.
     */
    void open(int destination) {
        open(destination, null);
    }

    void open(int destination, Bundle args) {
        // The controller only queues the fragment change; idling the looper carries it out before
        // the caller reads views.
        activity.navController.navigate(destination, args);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the first chapter of the Solved MCQs entry. */
    RecyclerView openSolvedChapterOne() throws InterruptedException {
        openDrawerItem(R.id.nav_solved);
        ((RecyclerView) activity.findViewById(R.id.recycler_mcqs_category)).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Checking the destination here makes a wrong click fail at this point rather than later
        // as a missing list.
        assertEquals(R.id.solvedMcqsFragment, activity.navController.getCurrentDestination().getId());
        return list(R.id.recycler_solved_mcqs);
    }


    @Test
    public void favouriteFromTheSolvedListShowsInAllFavouritesAndItsChapterGroupUntilRemoved() throws Exception {
        RecyclerView solved = openSolvedChapterOne();
        // The bundled first chapter has 25 solved questions.
        assertEquals(25, solved.getAdapter().getItemCount());
        // Tapping the heart on row 0 queues the favourite insert.
        solved.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_view_favorite).performClick();
        awaitWrites();

        // The all-favourites screen should list exactly the one question just marked.
        open(R.id.allFavoriteMcqsFragment);
        RecyclerView all = list(R.id.recycler_all_favorite_mcqs);
        assertEquals(1, all.getAdapter().getItemCount());
        assertTrue(rowText(all, 0, R.id.question_text).startsWith("Which of the following is a defining property"));

        // The chapter grouping shows one group, named after the chapter the question came from.
        open(R.id.favoriteCategoriesFragment);
        RecyclerView groups = list(R.id.recycler_favorite_categories);
        assertEquals(1, groups.getAdapter().getItemCount());
        assertEquals("The Living World", rowText(groups, 0, R.id.tv_item_facts_category));
        // Opening the group sets the toolbar title to the chapter name and lists its single
        // favourite.
        groups.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The Living World", activity.toolbar.getTitle().toString());
        assertEquals(1, list(R.id.recycler_category_wise_favorite_mcqs).getAdapter().getItemCount());

        open(R.id.allFavoriteMcqsFragment);
        // Removing uses this list's own favourite button, which has a different view id from the
        // solved list's heart.
        list(R.id.recycler_all_favorite_mcqs).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.favorite_button).performClick();
        awaitWrites();
        // The screen is opened afresh so that it reads the now-empty table.
        open(R.id.allFavoriteMcqsFragment);
        waitUntil(() -> activity.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        open(R.id.favoriteCategoriesFragment);
        waitUntil(() -> activity.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        // With no favourites the group screen shows its empty view and never attaches an adapter,
        // so a null adapter is what an empty grouping looks like.
        assertEquals(null, ((RecyclerView) activity.findViewById(R.id.recycler_favorite_categories)).getAdapter());
    }

    @Test
    public void allFavouritesListShowsTheFavouriteThatArrivesAfterAnEmptyList() throws Exception {
        // The list first settles on its empty view; the insert then arrives while the screen is
        // open.
        open(R.id.allFavoriteMcqsFragment);
        waitUntil(() -> activity.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        // Question 1 of chapter 1, queued on the same executor that awaitWrites waits on.
        favorites.executor.execute(new FavoriteInsertTask(favorites, new CategoryItem(1, 1, LocalDateTime.now())));
        awaitWrites();
        // The late row must replace the empty view: the list becomes visible and the empty view is
        // hidden.
        assertEquals(1, list(R.id.recycler_all_favorite_mcqs).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recycler_all_favorite_mcqs).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void searchTypedBeforeTheListIsBuiltIsIgnored() throws Exception {
        // A chapter without favourites: its favourites list is never built.
        Bundle chapter = new Bundle();
        // The chapter id and file name are the arguments this screen reads; no favourites exist,
        // so its list stays unbuilt.
        chapter.putInt("category_id", 1);
        chapter.putString("mcq_file_name", "ch1_the_living_world.txt");
        open(R.id.categoryWiseFavoriteMcqsFragment, chapter);
        ((CategoryWiseFavoriteMcqsFragment) current()).searchView.setQuery("cell", false);

        // A year's solved list while its chapters are still read; its search field is built as the toolbar builds it.
        activity.viewModel.setMainMode(false, false, true, false);
        // Navigated without idling, and settle() runs only the fragment transaction, so the year's
        // chapters are still being read when the search is typed.
        activity.navController.navigate(R.id.solvedMcqsFragment, year("2019"));
        SolvedMcqsFragment solved = (SolvedMcqsFragment) settle();
        // Builds the options menu as the toolbar would, which is what creates the fragment's
        // searchView.
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, new MenuBuilder(activity));
        solved.searchView.setQuery("cell", false);
        // The year list still shows all 29 rows, so the query typed before the list existed left
        // no filter behind.
        assertEquals(29, list(R.id.recycler_solved_mcqs).getAdapter().getItemCount());
    }

    @Test
    public void yearSolvedListLeftWhileLoadingOrReturnedToKeepsItsRows() throws Exception {
        activity.viewModel.setMainMode(false, false, true, false);
        // Left before its chapters are read: the late result finds no screen, and the overlay goes.
        activity.navController.navigate(R.id.solvedMcqsFragment, year("2019"));
        // settle() leaves the background read unfinished, so the progress overlay is still showing
        // when the screen is left.
        settle();
        assertEquals(View.VISIBLE, (int) activity.viewModel.progressVisibility.getValue());
        activity.navController.popBackStack();
        settle();
        // After the screen is popped, the read's result has no screen to fill, yet the overlay
        // must still be hidden.
        waitUntil(() -> activity.viewModel.progressVisibility.getValue() == View.GONE);

        // Returned to from a screen opened on top: the year's rows are read again, not added twice.
        open(R.id.solvedMcqsFragment, year("2019"));
        // Opened fresh, the year shows its 29 rows.
        assertEquals(29, list(R.id.recycler_solved_mcqs).getAdapter().getItemCount());
        open(R.id.allFavoriteMcqsFragment);
        // Coming back from the screen on top rebuilds the list; 29 rows again means the rows were
        // replaced, not appended.
        activity.navController.popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(29, list(R.id.recycler_solved_mcqs).getAdapter().getItemCount());
    }

    @Test
    public void solvedListSearchKeepsOnlyMatchingQuestions() throws Exception {
        // An upper-case query still matches lower-case question text, so the filter ignores case.
        RecyclerView solved = openSolvedChapterOne();
        ((SolvedMcqsFragment) current()).searchView.setQuery("TAXONOMIC KEY", false);
        waitUntil(() -> solved.getAdapter().getItemCount() == 2);
        assertTrue(rowText(solved, 0, R.id.tvQuestion).startsWith("A taxonomic key is based on"));
        assertTrue(rowText(solved, 1, R.id.tvQuestion).startsWith("Each statement in a taxonomic key"));
        // The second match's counter reads 2, so the filtered rows are numbered in the order
        // shown.
        assertEquals("2", rowText(solved, 1, R.id.text_view_counter));
    }

    @Test
    public void yearSolvedListKeepsEveryRowAfterAFavouriteTappedWhileSearching() throws Exception {
        activity.viewModel.setMainMode(false, false, true, false);
        open(R.id.solvedMcqsFragment, year("2019"));
        RecyclerView solved = list(R.id.recycler_solved_mcqs);
        assertEquals(29, solved.getAdapter().getItemCount());
        SolvedMcqsFragment fragment = (SolvedMcqsFragment) current();
        // "which" narrows the 29 rows to 2.
        fragment.searchView.setQuery("which", false);
        waitUntil(() -> fragment.adapter.getItemCount() == 2);
        // The heart is tapped on a filtered row, so the database update arrives while the search
        // is active.
        list(R.id.recycler_solved_mcqs).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_view_favorite).performClick();
        // The stored favourite reaches the screen's observers before the search is cleared.
        await(fragment.mcqViewModel.getAllQuestions(), items -> items.size() == 1);
        // Clearing the search must bring back all 29 rows, not just the two shown when the
        // favourite was stored.
        fragment.searchView.setQuery("", false);
        waitUntil(() -> fragment.adapter.getItemCount() == 29);
    }

    @Test
    public void yearGroupingListsTheFavouritesYearsLargestFirstAndOpensAYear() throws Exception {
        // Questions 1 to 6 of chapter 1 carry the six sample years, 2018 first; question 8 is of 2019.
        for (int question : new int[]{1, 2, 3, 4, 5, 6, 8}) {
            // Each insert is queued on its own, and awaitWrites waits for all seven.
            favorites.executor.execute(new FavoriteInsertTask(favorites, new CategoryItem(question, 1, LocalDateTime.now())));
        }
        awaitWrites();
        openDrawerItem(R.id.nav_year_wise);
        // Opened directly after the drawer put the app in year-wise mode; the hub's button label
        // follows that mode.
        open(R.id.favoriteMcqsFragment);
        TextView byYear = activity.findViewById(R.id.buttonCategoryWiseFavoriteMcqs);
        assertEquals("Year-Wise Favorite MCQs", byYear.getText().toString());
        byYear.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView years = list(R.id.recycler_favorite_categories);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < years.getAdapter().getItemCount(); i++) {
            shown.add(rowText(years, i, R.id.tv_item_facts_category));
        }
        // Six distinct years from seven favourites, sorted from the latest year down; 2019 appears
        // once though two questions carry it.
        assertEquals(Arrays.asList("2021", "2020", "2019", "2018", "2017", "2016"), shown);
        // The progress bar is hidden once the grouping is built.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());

        // The 2019 group holds questions 2 and 8; removing one there leaves the list as it was.
        years.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Position 2 in that order is 2019, which holds questions 2 and 8.
        RecyclerView group = list(R.id.recycler_category_wise_favorite_mcqs);
        assertEquals(2, group.getAdapter().getItemCount());
        List<?>[] stored = new List<?>[1];
        ((CategoryWiseFavoriteMcqsFragment) current()).mcqViewModel.getAllQuestions().observeForever(items -> stored[0] = items);
        group.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.favorite_button).performClick();
        awaitWrites();
        // The stored count dropping from 7 to 6 confirms the removal; the progress bar hiding
        // means the screen has finished reacting to it.
        waitUntil(() -> stored[0] != null && stored[0].size() == 6 && activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_category_wise_favorite_mcqs)).getAdapter().getItemCount());
    }
}
