/*
 * Binds the quiz list adapters under Robolectric to the chapter 1 questions from assets, reusing
 * one view holder across positions as a recycling list does. The tests check that a "table" search
 * keeps a question's table whole, that a reused row hides the previous question's solution picture
 * and table, and that attempt rows show the right views after reuse.
 */
package app.quiz;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TableLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.neet_biology_chapterwise_solutions.AppTestBase;
import com.garnero.neet_biology_chapterwise_solutions.R;
import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.quiz2.McqResultAdapter;
import app.quiz2.QuizAttempt;
import app.quiz2.QuizDetailsAdapter;
import app.quiz2.QuizViewModel;

/** Rows of the question and attempt lists as the lists bind them, and bind them again when a row is reused. */
@RunWith(RobolectricTestRunner.class)
public class QuestionRowsTest extends AppTestBase {
    /**
     * One McqViewModel scoped to the test activity, handed to every question adapter as its
     * favourites model.
     */
    private final McqViewModel favourites = new ViewModelProvider(activity).get(McqViewModel.class);

    /** Chapter 1: question 7 (index 6) has a solution image, 15 a table in its text, 18 one in its note, 3 no note. */
    private List<McqQuestion> chapter1() {
        QuizViewModel model = new ViewModelProvider(activity).get(QuizViewModel.class);
        // Loads on the calling thread, then copies allQuestions so each adapter gets its own list
        // and filtering one cannot change another's.
        QuizViewModel.loadQuestions(model, "mcqs_2/ch1_the_living_world.txt");
        return new ArrayList<>(model.allQuestions);
    }

    /** One row of the adapter, bound to each position in turn as a list reuses it. */
    private View row(RecyclerView.Adapter adapter, int... positions) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // A single holder is bound to each position in turn, so every later bind must undo what
        // the earlier ones set.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        for (int position : positions) {
            adapter.bindViewHolder(holder, position);
        }
        return holder.itemView;
    }

    @Test
    public void searchHighlightLeavesTheQuestionTableWhole() {
        // "table" is also the name of the question's tag.
        RecyclerView.Adapter[] adapters = {new McqQuestionAdapter(activity, chapter1(), favourites),
                new McqSearchAdapter(activity, chapter1(), favourites), new SolvedMcqAdapter(activity, chapter1(), favourites)};
        int[] tables = {R.id.question_table, R.id.question_table, R.id.tableLayout};
        for (int i = 0; i < adapters.length; i++) {
            RecyclerView.Adapter adapter = adapters[i];
            ((android.widget.Filterable) adapter).getFilter().filter("table");
            // Filtering finishes asynchronously, so the test waits for the single expected match.
            // The count of 4 is question 15's header row plus its three data rows, all still
            // present after highlighting.
            waitUntil(() -> adapter.getItemCount() == 1);
            assertEquals(4, ((TableLayout) row(adapter, 0).findViewById(tables[i])).getChildCount());
        }
    }

    @Test
    public void rowReusedForAQuestionWithoutANoteHidesTheLastSolutionImageAndTable() {
        // McqResultAdapter gets 25 empty answer slots, one for each of chapter 1's 25 questions.
        RecyclerView.Adapter[] adapters = {new McqQuestionAdapter(activity, chapter1(), favourites),
                new McqSearchAdapter(activity, chapter1(), favourites), new SolvedMcqAdapter(activity, chapter1(), favourites),
                new McqResultAdapter(chapter1(), new Integer[25])};
        int[][] views = {{R.id.solution_image, R.id.solution_table}, {R.id.solution_image, R.id.solution_table},
                {R.id.imgSolutionImageSolvedMcqs, R.id.tableLayoutSolutionNote}, {R.id.ivSolutionImageQuizResult, R.id.tableLayoutSolutionNote}};
        for (int i = 0; i < adapters.length; i++) {
            // Index 6 is question 7, which has a solution picture, and index 2 is question 3,
            // which has no note. Index 17 is question 18, whose note holds a table. Each second
            // bind must hide what the first bind showed.
            assertEquals(View.VISIBLE, row(adapters[i], 6).findViewById(views[i][0]).getVisibility());
            assertEquals(View.GONE, row(adapters[i], 6, 2).findViewById(views[i][0]).getVisibility());
            assertEquals(View.VISIBLE, row(adapters[i], 17).findViewById(views[i][1]).getVisibility());
            assertEquals(View.GONE, row(adapters[i], 17, 2).findViewById(views[i][1]).getVisibility());
        }
    }

    private static QuizAttempt attempt(int id) {
        // Both attempts get the same other values from the three-argument helper, so only the id
        // tells them apart.
        QuizAttempt attempt = attempt(1, 11, 55);
        attempt.id = id;
        return attempt;
    }

    @Test
    public void rankedAttemptRowsKeepTheirDetailsAndCounterWhenReused() {
        // The latest attempt (id 2) shows its details without a counter, the others a counter only.
        QuizDetailsAdapter adapter = new QuizDetailsAdapter(Arrays.asList(attempt(2), attempt(1)), true);
        // Position 0 is attempt 2. Binding 1 and then 0 must bring the details back, and binding 0
        // and then 1 must bring the counter back.
        assertEquals(View.VISIBLE, row(adapter, 1, 0).findViewById(R.id.layoutConstraintQuizDetails).getVisibility());
        assertEquals(View.VISIBLE, row(adapter, 0, 1).findViewById(R.id.tvQuizCounter).getVisibility());
    }
}
