/*
 * Tests the Room-backed stores through the app's view models, repositories and tasks rather than
 * through screens. It covers favourites by category, quiz attempts and their per-quiz top scores,
 * and mock tests with their question records. Writes run on each repository's executor via run(),
 * which blocks until the task is done. Reads come back as LiveData and are awaited until they show
 * the expected rows. The database singleton is reset after each test, so counts start from empty.
 */
package com.garnero.neet_biology_chapterwise_solutions.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.garnero.neet_biology_chapterwise_solutions.AppTestBase.attempt;
import static com.garnero.neet_biology_chapterwise_solutions.AppTestBase.await;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.garnero.neet_biology_chapterwise_solutions.AppTestBase;
import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import app.entity.MockTest;
import app.mocktest.MockTestViewModel;
import app.repository.MockTestRepository;
import app.quiz.McqViewModel;
import app.quiz2.QuizAttempt;
import quizdata.DeleteQuizAttemptsTask;
import quizdata.QuizScore;
import quizdata.QuizScoreViewModel;
import quizitems.QuizItemInsertTask;
import quizitems.QuizItemRepository;
import quizitems.QuizItemViewModel;
import records.McqRecord;
import repository.FavoriteInsertTask;

@RunWith(RobolectricTestRunner.class)
public class QuizDatabaseTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() throws Exception {
        // Closes the shared database and clears its singleton, so the next test starts with an
        // empty database.
        AppTestBase.resetDatabase();
    }

    /** Runs the task on the repository's executor, as the app does, and waits for it. */
    private static void run(Executor executor, Runnable task) throws Exception {
        // Wraps the task so that get() returns when it has finished; an exception thrown inside
        // the task surfaces from get() as an ExecutionException.
        FutureTask<Void> done = new FutureTask<>(task, null);
        executor.execute(done);
        done.get(5, TimeUnit.SECONDS);
    }

    @Test
    public void favouriteAddedAndRemovedThroughTheTasksShowsInItsCategory() throws Exception {
        McqViewModel viewModel = new McqViewModel(app);
        // Observed before the inserts, so the LiveData has to update from later writes, not only
        // load once.
        LiveData<List<CategoryItem>> category3 = viewModel.getQuestionsByCategory(3);
        // Added twice in category 3 and once in category 4: category 3 holds it once.
        for (int category : new int[]{3, 3, 4}) {
            // The first two inserts are identical (question 12 in category 3), so category 3
            // holding a single row shows that the duplicate was not stored again.
            run(viewModel.repository.executor,
                    new FavoriteInsertTask(viewModel.repository, new CategoryItem(12, category, LocalDateTime.now())));
        }
        List<CategoryItem> items = await(category3, list -> list.size() == 1);
        assertEquals(12, items.get(0).getId());
        assertEquals(3, items.get(0).categoryId);

        viewModel.removeFavorite(12, 3);
        // An empty task queued after removeFavorite's work returns only once that earlier work has
        // run.
        run(viewModel.repository.executor, () -> { });
        await(category3, List::isEmpty);
        // Only the category 3 row was removed; the category 4 favourite of the same question
        // remains.
        assertEquals(1, await(viewModel.repository.dao.loadAll(), list -> list.size() == 1).size());
    }

    @Test
    public void storedAttemptListsForItsQuizUntilTheQuizIsDeleted() throws Exception {
        QuizItemRepository items = new QuizItemViewModel(app).repository;
        // Two attempts of quiz (7, 71), scoring 55 and 80, and one of quiz (8, 81); attempt()
        // fills in the same counts and times for each.
        run(items.executor, new QuizItemInsertTask(items, attempt(7, 71, 55)));
        run(items.executor, new QuizItemInsertTask(items, attempt(7, 71, 80)));
        run(items.executor, new QuizItemInsertTask(items, attempt(8, 81, 40)));

        QuizScoreViewModel scores = new QuizScoreViewModel(app);
        List<QuizAttempt> attempts = await(scores.repository.dao.getScoresForTopic(7, 71), list -> list.size() == 2);
        assertEquals("Ch: 1 Cell", attempts.get(0).title);
        // attempt() sets the end time five minutes after the start; this checks that the value is
        // stored and read back unchanged.
        assertEquals(LocalDateTime.of(2024, 5, 1, 10, 5, 0), attempts.get(0).endTime);
        assertTrue(attempts.get(0).isTimed);
        assertEquals(3, attempts.get(0).correctCount);
        // One score line per quiz, from its best attempt.
        List<QuizScore> top = await(scores.repository.dao.getTopScores(), list -> list.size() == 2);
        assertEquals(7, top.get(0).categoryId);
        assertEquals(2, top.get(0).attempts);
        // Quiz 7 is listed first, counts both of its attempts, and reports its best percentage, 80
        // rather than 55.
        assertEquals(80, top.get(0).percentage, 0);

        // Deleting quiz (7, 71) must leave quiz (8, 81) untouched.
        run(scores.repository.executor, new DeleteQuizAttemptsTask(scores.repository, 7, 71));
        await(scores.repository.dao.getScoresForTopic(7, 71), List::isEmpty);
        assertEquals(1, await(scores.repository.dao.getScoresForTopic(8, 81), list -> true).size());
    }

    private static McqRecord record(int mockTestId, int chapterId, int number) {
        McqRecord record = new McqRecord();
        record.mockTestId = mockTestId;
        // chapterFileName is an int field and takes the chapter id here.
        record.chapterFileName = chapterId;
        record.mcqNumber = number;
        return record;
    }

    @Test
    public void mockTestRecordsGoWithTheDeletedMockTest() throws Exception {
        MockTestViewModel listener = new MockTestViewModel(app);
        MockTestRepository tests = listener.mockTestRepository;
        int[] ids = new int[2];
        // Both mock tests and their records are written inside one executor task, so all four
        // records exist before any read.
        run(tests.executor, () -> {
            for (int i = 0; i < 2; i++) {
                MockTest test = new MockTest();
                test.title = "Test " + i;
                test.questionCount = 2;
                test.createdAt = LocalDateTime.now();
                // insert returns the new row id as a long; the cast assumes it fits in an int,
                // which holds for a fresh table.
                ids[i] = (int) tests.dao.insert(test);
                QuizDatabase.getInstance(listener.getApplication()).mcqRecordsDao()
                        .insert(Arrays.asList(record(ids[i], 1, 3), record(ids[i], 2, 4)));
            }
        });
        McqRecordsDao records = QuizDatabase.getInstance(app).mcqRecordsDao();
        List<McqRecord> first = await(records.getMcqRecords(ids[0]), list -> list.size() == 2);
        // The test expects records back in the order they were inserted: chapter 1 first, then
        // number 4 second.
        assertEquals(1, first.get(0).chapterFileName);
        assertEquals(4, first.get(1).mcqNumber);
        // The view model's list sees both mock tests before one is deleted.
        await(listener.mockTests, list -> list.size() == 2);

        // Deletes the first mock test through the same task class the app uses.
        run(tests.executor, new repositories.DeleteMockTestTask(tests, ids[0], 0));
        await(records.getMcqRecords(ids[0]), List::isEmpty);
        await(listener.mockTests, list -> list.size() == 1 && list.get(0).id == ids[1]);
        // The records of the deleted test are gone, while the other test and both of its records
        // remain.
        assertEquals(2, await(records.getMcqRecords(ids[1]), list -> true).size());
    }
}
