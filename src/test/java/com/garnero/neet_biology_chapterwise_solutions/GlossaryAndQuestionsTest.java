/*
 * Tests the reference screens reached from the drawer. They cover the essay list's chapter short
 * questions, the tabbed glossary and its favourite-words view, the important-questions list with
 * search, and the favourite-questions mode with nothing stored. Each test opens a screen, idles
 * the main looper so that navigation and row binding finish, then reads rows through rowText.
 * Searches filter on another thread and are awaited with waitUntil.
 */
package com.garnero.neet_biology_chapterwise_solutions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garnero.neet_biology_chapterwise_solutions.interview_questions.InterviewQuestionsDetailFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlossaryAndQuestionsTest extends AppTestBase {

    @Test
    public void chapterShortQuestionsOpenFromTheEssayList() {
        // From topic-wise mode too, the essay list holds the chapters.
        openDrawerItem(R.id.nav_topic_wise);
        // Switching from topic-wise to essay must still list chapters, not topics.
        openDrawerItem(R.id.nav_essay);
        RecyclerView chapters = activity.findViewById(R.id.recycler_mcqs_category);
        // Position 1 is the second chapter, whose short questions are checked below.
        chapters.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.shortQuestionsFragment, activity.navController.getCurrentDestination().getId());
        RecyclerView questions = activity.findViewById(R.id.recycler_useful_questions_detail);
        // That chapter has three short questions, and the first keeps its number prefix in the
        // text.
        assertEquals(3, questions.getAdapter().getItemCount());
        assertEquals("1. Name the five kingdoms of Whittaker.", rowText(questions, 0, R.id.tv_question));
    }

    @Test
    public void glossaryTabsListTermsAndAFavouriteShowsOnFavouriteWords() {
        openDrawerItem(R.id.nav_glossary);
        assertEquals("Dictionary", activity.toolbar.getTitle().toString());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // The dictionary splits terms into three tabs by letter range.
        assertEquals(3, tabs.getTabCount());
        assertEquals("I-P", tabs.getTabAt(1).getText().toString());
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Child 0 of the pager is the first tab's page, which was created first.
        RecyclerView firstPage = pager.getChildAt(0).findViewById(R.id.recycler_glossary);
        assertEquals(6, firstPage.getAdapter().getItemCount());
        assertEquals("Biome", rowText(firstPage, 1, R.id.tv_glossary_term));
        // Marks the second term of the first tab as a favourite word.
        firstPage.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_glossary_favorite).performClick();
        // Leaves the pager on its last tab so the return trip can check that the tab is restored.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.fabFavoriteWords).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The favourite-words screen reuses the recycler_glossary id and lists only the marked
        // term.
        RecyclerView favourites = activity.findViewById(R.id.recycler_glossary);
        assertEquals(1, favourites.getAdapter().getItemCount());
        assertEquals("Biome", rowText(favourites, 0, R.id.tv_glossary_term));

        activity.navController.popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        // Popping back must reopen the glossary on tab 2, not reset it to the first tab.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void importantQuestionsFilterBySearchText() {
        openDrawerItem(R.id.nav_important);
        assertEquals("Important Questions", activity.toolbar.getTitle().toString());
        RecyclerView questions = activity.findViewById(R.id.recycler_useful_questions_detail);
        // The important questions screen starts with six questions.
        assertEquals(6, questions.getAdapter().getItemCount());
        // Favorite Questions lists interview questions alone: an important question offers no heart.
        assertEquals(View.GONE, questions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_favorite_question).getVisibility());
        ((InterviewQuestionsDetailFragment) current()).searchView.setQuery("ENZYMES", false);
        // The upper-case query matches "enzymes", leaving one row once the filter publishes.
        waitUntil(() -> questions.getAdapter().getItemCount() == 1);
        assertEquals("1. What are restriction enzymes?", rowText(questions, 0, R.id.tv_question));
    }

    @Test
    public void favouritesModeWithoutFavouritesShowsTheEmptyView() {
        Bundle args = new Bundle();
        // This flag puts the questions screen in favourites mode.
        args.putBoolean("is_favorite_question", true);
        activity.navController.navigate(R.id.interviewQuestionsFragment, args);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view_questions).getVisibility());
        // With nothing stored, the empty view shows and no adapter is attached to the list.
        assertEquals(null, ((RecyclerView) activity.findViewById(R.id.recycler_useful_questions_detail)).getAdapter());
    }
}
