/*
 * Exercises the MCQ practice screen under Robolectric by navigating to it through the activity's
 * nav controller, the way the chapter and year lists do. The tests cover a scored run ending on
 * the summary, the random-options note, quitting, favourites held in QuizDatabase, topic tables
 * and the year mode. Each test opens the screen with open or openYear, which wait until a current
 * question exists. It then taps options with answer and moves on with next, which first advances
 * the main looper clock past the Next button's press guard. Favourite checks read the database
 * back through favourites, which waits until the list has the expected size.
 */
package com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.garnero.neet_biology_chapterwise_solutions.AppTestBase;
import com.garnero.neet_biology_chapterwise_solutions.R;
import com.garnero.neet_biology_chapterwise_solutions.db.QuizDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.List;
import java.util.stream.Collectors;

import solution.SolutionDialog;
import androidx.core.text.HtmlCompat;

@RunWith(RobolectricTestRunner.class)
public class McqsPracticeFragmentTest extends AppTestBase {
    /** Opens the practice screen as ChapterListAdapter does and waits for the first question. */
    private McqsPracticeFragment open(int id, String fileName, Bundle more) {
        // Copying the extra bundle first lets a caller add keys such as mcq_topic_id. The three
        // keys written after it then overwrite any clash.
        Bundle args = new Bundle(more);
        args.putInt("category_id", id);
        args.putString("mcq_chapter_file_name", fileName);
        args.putString("category_name", " Ch: " + id);
        activity.navController.navigate(R.id.mcqsPracticeFragment, args);
        // The cast assumes navigate has already made the practice fragment current; otherwise it
        // throws ClassCastException.
        McqsPracticeFragment fragment = (McqsPracticeFragment) current();
        // Questions load asynchronously, so the counter, options and score views are only
        // meaningful once currentQuestion is set.
        waitUntil(() -> fragment.currentQuestion != null);
        return fragment;
    }

    private McqsPracticeFragment openChapter2() {
        return open(2, "ch2_biological_classification.txt", new Bundle());
    }

    private static void idle() {
        // idle runs only tasks that are already due; it does not move the clock, unlike idleFor in
        // next.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the option whose text is (or, when right is false, is not) the current question's answer. */
    private static RadioButton answer(McqsPracticeFragment fragment, boolean right) {
        // The stored answer is HTML, so it is flattened to plain text before being compared with
        // the options' displayed text.
        String answer = HtmlCompat.fromHtml(fragment.currentQuestion.getAnswer(), HtmlCompat.FROM_HTML_MODE_COMPACT).toString();
        RadioGroup group = fragment.optionsGroup;
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton option = (RadioButton) group.getChildAt(i);
            // Only visible options count. With right false, the first visible option whose text
            // differs from the answer is tapped.
            if (option.getVisibility() == View.VISIBLE && option.getText().toString().equals(answer) == right) {
                option.performClick();
                return option;
            }
        }
        // This is reached when no visible option fits, for example when right is true but no label
        // matches the flattened answer.
        throw new AssertionError("no such option");
    }

    /** Next ignores presses within 800 ms of the last one. */
    private static void next(McqsPracticeFragment fragment) {
        // Moving the clock one second puts the tap beyond the 800 ms window after the previous
        // press, so the click is not ignored. The idle afterwards runs whatever the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        fragment.nextButton.performClick();
        idle();
    }

    private List<CategoryItem> favourites(int categoryId, int size) {
        // This waits until the chapter's favourite list has exactly size entries. A size of 0
        // therefore waits for a removal to land.
        return await(QuizDatabase.getInstance(activity.getApplication()).favoriteDao().loadByCategory(categoryId),
                list -> list.size() == size);
    }

    @Test
    public void practiceRunScoresAnswersAndFinishesWithTheSummary() {
        McqsPracticeFragment fragment = openChapter2();
        // Chapter 2's file holds four questions, and Next stays disabled until an option is
        // chosen.
        assertEquals("Question: 1/4", fragment.counterText.getText().toString());
        assertFalse(fragment.nextButton.isEnabled());

        answer(fragment, true);
        assertEquals("Score: 1", fragment.scoreText.getText().toString());
        next(fragment);
        assertEquals("Question: 2/4", fragment.counterText.getText().toString());
        // A wrong tap leaves the score at 1 and gives the tapped option the wrong-answer
        // background.
        RadioButton wrong = answer(fragment, false);
        assertEquals(R.drawable.radio_flat_wrong, shadowOf(wrong.getBackground()).getCreatedFromResId());
        assertEquals("Score: 1", fragment.scoreText.getText().toString());
        next(fragment);
        answer(fragment, true);
        next(fragment);
        answer(fragment, false);
        // On the last question Next turns into Finish and Quit is disabled, so the only way out is
        // the summary.
        assertEquals("Finish", fragment.nextButton.getText().toString());
        assertFalse(fragment.quitButton.isEnabled());

        // Question 4 has a solution note: the FAB shows it in the solution dialog.
        assertEquals(View.VISIBLE, fragment.solutionFab.getVisibility());
        fragment.solutionFab.performClick();
        idle();
        // The solution dialog is a fragment on the activity's manager, so it is found by type
        // rather than through ShadowDialog.
        SolutionDialog dialog = (SolutionDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SolutionDialog).findFirst().get();
        assertEquals(fragment.currentQuestion.getSolutionNote(), dialog.getArguments().getString("solution_text"));
        dialog.dismiss();

        next(fragment);
        Fragment summary = current();
        assertTrue(summary instanceof McqsSummaryFragment);
        Bundle counts = summary.getArguments();
        assertEquals(4, counts.getInt("total_questions"));
        assertEquals(2, counts.getInt("correct_questions"));
        assertEquals(2, counts.getInt("wrong_questions"));
        // Two right answers out of four give 2 / 4 × 100 = 50.0.
        assertEquals(50.0, counts.getDouble("percentage"), 0.001);
        assertNotNull(summary.getView().findViewById(R.id.mcqs_practice_piechart));
    }

    @Test
    public void randomOptionsNoteShowsOnTheFirstThreeRunsOnly() {
        for (int run = 1; run <= 4; run++) {
            openChapter2();
            AlertDialog note = (AlertDialog) ShadowDialog.getLatestDialog();
            // The message names the failing run. Runs 1 to 3 must show the note and run 4 must
            // not, so a count kept between openings decides it.
            assertEquals("run " + run, run <= 3, note != null && note.isShowing());
            if (note != null) {
                note.dismiss();
            }
            // Popping back between runs makes each pass open a fresh practice screen.
            activity.navController.popBackStack();
        }
    }

    @Test
    public void quitEndsTheRunWithTheSummaryOfWhatWasAnswered() {
        McqsPracticeFragment fragment = openChapter2();
        // Quit stays disabled until at least one question has been answered.
        assertFalse(fragment.quitButton.isEnabled());
        answer(fragment, true);
        next(fragment);
        fragment.quitButton.performClick();
        idle();
        AlertDialog quit = (AlertDialog) ShadowDialog.getLatestDialog();
        quit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // After one right answer, total stays 4 while correct is 1 and wrong is 0, so questions
        // never reached count as neither.
        Bundle counts = current().getArguments();
        assertEquals(4, counts.getInt("total_questions"));
        assertEquals(1, counts.getInt("correct_questions"));
        assertEquals(0, counts.getInt("wrong_questions"));
    }

    @Test
    public void favouriteTogglesThroughTheDatabase() {
        McqsPracticeFragment fragment = openChapter2();
        int id = fragment.currentQuestion.getId();
        fragment.favoriteIcon.performClick();
        assertEquals(R.drawable.ic_favorite_filled, shadowOf(fragment.favoriteIcon.getDrawable()).getCreatedFromResId());
        // The tap writes a favourite row for category 2 whose questionId is the shown question's
        // id.
        assertEquals(id, favourites(2, 1).get(0).questionId);

        // Opened again, the practice screen reads the favourite back and shows it filled.
        activity.navController.popBackStack();
        fragment = openChapter2();
        assertTrue(fragment.favoriteMap.containsKey(id));
        assertEquals(R.drawable.ic_favorite_filled, shadowOf(fragment.favoriteIcon.getDrawable()).getCreatedFromResId());

        fragment.favoriteIcon.performClick();
        assertEquals(R.drawable.ic_favorite_empty, shadowOf(fragment.favoriteIcon.getDrawable()).getCreatedFromResId());
        // A second tap clears the row; this waits until category 2 has no favourites left.
        favourites(2, 0);
    }

    @Test
    public void topicQuestionTableIsBuiltAsRows() {
        Bundle topic = new Bundle();
        topic.putInt("mcq_topic_id", 12);
        // Topic 12 of chapter 1 narrows the run to 13 questions.
        McqsPracticeFragment fragment = open(1, "ch1_the_living_world.txt", topic);
        assertEquals("Question: 1/13", fragment.counterText.getText().toString());
        for (int i = 0; i < 2; i++) {
            answer(fragment, true);
            next(fragment);
        }
        // The third question carries a table: one header row plus three data rows gives 4
        // children.
        assertEquals(4, fragment.tableLayout.getChildCount());
        TableRow header = (TableRow) fragment.tableLayout.getChildAt(0);
        assertEquals("Category", ((TextView) header.getChildAt(0)).getText().toString());
        assertEquals("Triticum", ((TextView) ((TableRow) fragment.tableLayout.getChildAt(1)).getChildAt(1)).getText().toString());
        String question = fragment.questionText.getText().toString();
        assertTrue(question, question.startsWith("Study the table and pick the family of wheat."));
        // The table's cell text is moved into the table, so the question text keeps only the
        // surrounding sentence.
        assertFalse(question, question.contains("Triticum"));
    }

    /** Stores the favourites (question id, chapter id pairs) and opens the year's practice as YearAdapter does. */
    private McqsPracticeFragment openYear(String year, int... favourites) {
        QuizDatabase database = QuizDatabase.getInstance(activity.getApplication());
        // The arguments are read as pairs, question id then chapter id. For example, (2, 1) stores
        // question 2 of chapter 1.
        for (int i = 0; i < favourites.length; i += 2) {
            CategoryItem item = new CategoryItem(favourites[i], favourites[i + 1], LocalDateTime.now());
            // Room does not allow writes on the main thread, so each insert runs on the database's
            // query executor.
            database.getQueryExecutor().execute(() -> database.favoriteDao().insert(item));
        }
        // This waits until loadByCategory(0) reports one row per pair, so the inserts have landed
        // before the screen reads favourites.
        favourites(0, favourites.length / 2);
        // The mode is set on the shared view model before navigating, and year(year) supplies the
        // navigation arguments.
        activity.viewModel.setMainMode(false, false, true, false);
        activity.navController.navigate(R.id.mcqsPracticeFragment, year(year));
        McqsPracticeFragment fragment = (McqsPracticeFragment) current();
        waitUntil(() -> fragment.currentQuestion != null);
        return fragment;
    }

    @Test
    public void yearModeGathersTheYearFromEveryChapter() {
        McqsPracticeFragment fragment = openYear("2019", 2, 1);

        assertTrue(fragment.questions.stream().allMatch(q -> q.getYearText().contains("2019")));
        // More than five distinct chapter ids proves the questions are gathered across chapters,
        // not from one file.
        assertTrue(fragment.questions.stream().map(McqQuestion::getCategoryId).distinct().count() > 5);
        for (int i = 1; i < fragment.questions.size(); i++) {
            // Topic ids must be non-decreasing, so the gathered questions are ordered by topic.
            assertTrue(fragment.questions.get(i - 1).getTopicId() <= fragment.questions.get(i).getTopicId());
        }
        assertEquals("Question: 1/" + fragment.questions.size(), fragment.counterText.getText().toString());

        // Chapter 1's question 2 comes first: shown as the favourite it is, a tap removes it.
        assertEquals(R.drawable.ic_favorite_filled, shadowOf(fragment.favoriteIcon.getDrawable()).getCreatedFromResId());
        fragment.favoriteIcon.performClick();
        favourites(1, 0);
    }

    @Test
    public void yearModeLeftBeforeItsChaptersAreReadDropsTheLateResult() {
        activity.viewModel.setMainMode(false, false, true, false);
        activity.navController.navigate(R.id.mcqsPracticeFragment, year("2019"));
        // After the navigation settles, the chapters are still being read, so the progress
        // indicator is visible.
        settle();
        assertEquals(View.VISIBLE, (int) activity.viewModel.progressVisibility.getValue());
        activity.navController.popBackStack();
        settle();
        // The screen is left before loading ends. The test passes once the late load still leads
        // to progress being hidden.
        waitUntil(() -> activity.viewModel.progressVisibility.getValue() == View.GONE);
    }

    @Test
    public void yearModeKeepsFavouritesWhoseJoinedIdsAreEqualApart() {
        // Chapter 1's question 12 and chapter 11's question 2 (both 2017) once shared the key 112.
        McqsPracticeFragment fragment = openYear("2017", 12, 1, 2, 11);
        // The pairs are (12, 1) and (2, 11). Joined without a separator, both give "112"; the
        // check therefore builds "chapter:id" strings. Sorted, "11:2" comes before "1:12" because
        // '1' sorts before ':'.
        assertEquals(List.of("11:2", "1:12"), fragment.questions.stream().filter(q -> q.getFavorite() == 1)
                .map(q -> q.getCategoryId() + ":" + q.getId()).sorted().collect(Collectors.toList()));
    }
}
