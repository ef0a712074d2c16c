/*
 * Drives the mock test screens from the drawer: random, custom and quick selection, saving,
 * editing, opening as a quiz and deleting. Each test fetches the activity-scoped
 * QuestionSelectionViewModel. Its selections are keyed "categoryId_questionId" and its
 * countsByCategory holds per-chapter counts. Helpers tap views and idle the main looper, wait for
 * a nav destination, and lay out RecyclerViews so their rows exist. Saved tests are checked by
 * reading their McqRecord rows back from QuizDatabase and comparing them with the selection.
 */
package com.garnero.neet_biology_chapterwise_solutions.mock_tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.neet_biology_chapterwise_solutions.AppTestBase;
import com.garnero.neet_biology_chapterwise_solutions.R;
import com.garnero.neet_biology_chapterwise_solutions.db.QuizDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import app.mocktest.MockTestsAdapter;
import app.quiz2.QuizAttempt;
import app.quiz2.QuizViewModel;
import records.McqRecord;

@RunWith(RobolectricTestRunner.class)
public class MockTestsTest extends AppTestBase {
    QuestionSelectionViewModel selection;

    @Before
    public void start() {
        // Taking the model from the activity's store gives the instance that screens share when
        // they scope it to the activity.
        selection = new ViewModelProvider(activity).get(QuestionSelectionViewModel.class);
        openDrawerItem(R.id.nav_mock_tests);
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void waitForScreen(int id) throws InterruptedException {
        // Navigation can follow background work, so this polls the destination id and then runs
        // the posted main-thread tasks.
        waitUntil(() -> activity.navController.getCurrentDestination().getId() == id);
        idle();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    View row(int listId, int position) {
        RecyclerView list = list(listId);
        // Without a measure and layout pass no view holders are bound.
        // findViewHolderForAdapterPosition would then return null and itemView would throw.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    void chooseCount(int count) {
        Spinner spinner = activity.findViewById(R.id.spinnerQuestionCount);
        // The spinner's adapter holds the counts themselves, so the position is looked up by
        // value. A count missing from the adapter gives -1.
        spinner.setSelection(((ArrayAdapter<Integer>) spinner.getAdapter()).getPosition(count));
    }

    void randomMockTest(int count, int button) throws InterruptedException {
        chooseCount(count);
        click(button);
        waitForScreen(R.id.createMockTestFragment);
    }

    List<McqRecord> saveAndList(String title, int count) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.editTextMockTestTitle)).setText(title);
        click(R.id.btnSaveMockTest);
        waitForScreen(R.id.mockTestsFragment);
        // This waits until the first row's total shows the expected count, so the list reflects
        // this save and not an earlier one.
        waitUntil(() -> list(R.id.recyclerViewMockTests).getAdapter() != null && savedCount() > 0
                && ((TextView) row(R.id.recyclerViewMockTests, 0).findViewById(R.id.totalQuestions)).getText().equals("" + count));
        int id = savedId();
        // The records for the saved id are awaited until exactly count rows exist.
        return await(QuizDatabase.getInstance(activity.getApplication()).mcqRecordsDao().getMcqRecords(id), r -> r.size() == count);
    }

    int savedCount() {
        return list(R.id.recyclerViewMockTests).getAdapter().getItemCount();
    }

    /** The listed mock test's id (the database outlives a test, so ids go on counting). */
    int savedId() {
        // The first row is taken as the saved test; the tests keep at most one test listed at a
        // time.
        return ((MockTestsAdapter) list(R.id.recyclerViewMockTests).getAdapter()).mockTests.get(0).id;
    }

    Set<String> keys(List<McqRecord> records) {
        Set<String> keys = new HashSet<>();
        for (McqRecord record : records) {
            // Records are keyed as chapter file name, underscore and MCQ number. The tests compare
            // these keys directly with the selection's keys.
            keys.add(record.chapterFileName + "_" + record.mcqNumber);
        }
        return keys;
    }

    void assertQuizHoldsTheSelection() throws InterruptedException {
        QuizViewModel quiz = new ViewModelProvider(activity).get(QuizViewModel.class);
        // The questions LiveData can be null or empty before loading, so both are checked before
        // comparing.
        waitUntil(() -> quiz.questions != null && quiz.questions.getValue() != null);
        // The quiz must hold exactly the selected questions, matched by "categoryId_questionId".
        assertEquals(selection.selections.keySet(), quiz.questions.getValue().stream()
                .map(q -> q.getCategoryId() + "_" + q.getId()).collect(Collectors.toSet()));
    }

    @Test
    public void randomMockTestOf20SelectsDistinctQuestionsOverChaptersAndOpensTheCreateScreen() throws InterruptedException {
        assertEquals("Mock Tests", activity.getTitle().toString());
        randomMockTest(20, R.id.btnRandomMockTest);
        assertEquals(20, selection.selections.size());
        assertEquals(20, selection.countsByCategory.values().stream().mapToInt(Integer::intValue).sum());
        long chapters = selection.countsByCategory.values().stream().filter(n -> n > 0).count();
        // Twenty questions spread over at least five chapters shows the random pick draws from
        // many chapters.
        assertTrue(chapters >= 5);
        // The selection list shows one row per chapter with at least one pick.
        assertEquals(chapters, list(R.id.recyclerView).getAdapter().getItemCount());
        assertEquals("20 questions selected", ((TextView) activity.findViewById(R.id.textViewSelectionCount)).getText().toString());
        // For a mock test that is to be saved, Start is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.btnStartQuiz).getVisibility());
    }

    @Test
    public void savedMockTestListsOpensItsQuizAndGoesWithItsRecordsAndScores() throws Exception {
        randomMockTest(20, R.id.btnRandomMockTest);
        List<McqRecord> records = saveAndList("Unit 1", 20);
        assertEquals(selection.selections.keySet(), keys(records));
        View row = row(R.id.recyclerViewMockTests, 0);
        assertEquals("Unit 1", ((TextView) row.findViewById(R.id.title)).getText().toString());
        int id = savedId();

        row.findViewById(R.id.title).performClick();
        waitForScreen(R.id.quizSettingsFragment);
        Bundle args = activity.navController.getCurrentBackStackEntry().getArguments();
        assertTrue(args.getBoolean("is_quiz_for_mock_tests"));
        assertEquals(id, args.getInt("mock_test_id"));
        assertEquals("Unit 1", args.getString("mock_test_title"));
        assertQuizHoldsTheSelection();
        // Its attempts are kept apart from those of the chapter with the same id.
        assertEquals(-1, new ViewModelProvider(activity).get(QuizViewModel.class).attempt.quizId);

        QuizAttempt score = new QuizAttempt();
        // The score is tied to the mock test through attemptId, so deleting the test is expected
        // to remove it too.
        score.attemptId = id;
        score.description = "mock";
        QuizDatabase database = QuizDatabase.getInstance(activity.getApplication());
        database.getQueryExecutor().execute(() -> database.quizAttemptDao().insert(score));
        await(database.quizAttemptDao().getMockScores(), list -> list.size() == 1);

        activity.navController.popBackStack();
        waitForScreen(R.id.mockTestsFragment);
        row(R.id.recyclerViewMockTests, 0).findViewById(R.id.delete).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> savedCount() == 0);
        // Deleting the test removes both its question records and its mock scores.
        await(database.mcqRecordsDao().getMcqRecords(id), List::isEmpty);
        await(database.quizAttemptDao().getMockScores(), List::isEmpty);
    }

    @Test
    public void editedMockTestKeepsItsIdWithTheChangedQuestions() throws Exception {
        randomMockTest(20, R.id.btnRandomMockTest);
        saveAndList("Unit 2", 20);
        int id = savedId();
        row(R.id.recyclerViewMockTests, 0).findViewById(R.id.edit).performClick();
        waitForScreen(R.id.createMockTestFragment);
        waitUntil(() -> "20 questions selected".equals(((TextView) activity.findViewById(R.id.textViewSelectionCount)).getText().toString()));
        assertEquals("Unit 2", ((EditText) activity.findViewById(R.id.editTextMockTestTitle)).getText().toString());

        // The first chapter row opens the checklist of that chapter's questions.
        row(R.id.recyclerView, 0).performClick();
        waitForScreen(R.id.mockTestQuestionsFragment);
        LinearLayout questions = activity.findViewById(R.id.questionsContainer);
        int chapterId = activity.navController.getCurrentBackStackEntry().getArguments().getInt("category_id");
        // Chapter 1 has 25 questions and any other chapter used here has 4, which sets how many
        // checkboxes appear.
        assertEquals(chapterId == 1 ? 25 : 4, questions.getChildCount());
        for (int i = 0; i < questions.getChildCount(); i++) {
            CheckBox box = (CheckBox) questions.getChildAt(i);
            if (box.isChecked()) {
                // Unchecking one checked question drops the selection from 20 to 19.
                box.performClick();
                break;
            }
        }
        activity.navController.popBackStack();
        waitForScreen(R.id.createMockTestFragment);
        waitUntil(() -> "19 questions selected".equals(((TextView) activity.findViewById(R.id.textViewSelectionCount)).getText().toString()));
        assertEquals(selection.selections.keySet(), keys(saveAndList("Unit 2", 19)));
        // Saving an edit updates the same mock test: the id is unchanged and only one test is
        // listed.
        assertEquals(id, savedId());
        assertEquals(1, savedCount());
    }

    @Test
    public void customTestDrawsOnlyFromTheCheckedChapters() throws InterruptedException {
        click(R.id.btnCustomRandomMockTest);
        SearchView search = (SearchView) activity.toolbar.getMenu().findItem(R.id.menu_search).getActionView();
        search.setQuery("kingdom", false);
        // The search "kingdom" leaves two chapters in the list.
        waitUntil(() -> list(R.id.recyclerView).getAdapter().getItemCount() == 2);
        // Continue stays disabled until at least one chapter is checked.
        assertFalse(activity.findViewById(R.id.btnContinue).isEnabled());
        row(R.id.recyclerView, 0).findViewById(R.id.checkBoxCustomRandom).performClick();
        row(R.id.recyclerView, 1).findViewById(R.id.checkBoxCustomRandom).performClick();
        randomMockTest(10, R.id.btnContinue);
        // Only chapters 3 and 4 were checked, so they are the only keys in countsByCategory.
        assertEquals(Set.of(3, 4), selection.countsByCategory.keySet());
        assertTrue(selection.hasSelectionsFor(3) && selection.hasSelectionsFor(4));
    }

    @Test
    public void quickRandomTestIsTakenWithItsQuestionsNotSaved() throws InterruptedException {
        randomMockTest(10, R.id.btnQuickRandomTest);
        assertTrue(selection.quickRandomTest);
        assertEquals(View.GONE, activity.findViewById(R.id.btnSaveMockTest).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnStartQuiz).getVisibility());
        click(R.id.btnStartQuiz);
        waitForScreen(R.id.quizSettingsFragment);
        assertQuizHoldsTheSelection();
    }
}
