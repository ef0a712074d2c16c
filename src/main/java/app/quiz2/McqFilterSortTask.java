/*
 * Background job that loads every chapter in createChapters order. It adds to results the
 * questions that FavoriteKeyOrYearPredicate accepts for query. On the main thread it then
 * publishes a copy of results sorted by topic id and sizes the answers array to that count.
 */
package app.quiz2;

import android.view.View;

import app.quiz.Chapter;
import app.quiz.FavoriteKeyOrYearPredicate;
import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class McqFilterSortTask implements Runnable {
    public final QuizViewModel viewModel;
    public final List results;
    public final String query;

    public McqFilterSortTask(QuizViewModel viewModel, List results, String query) {
        this.viewModel = viewModel;
        this.results = results;
        this.query = query;
    }

    @Override
    public void run() {
        for (Chapter c : (ArrayList<Chapter>) Chapter.createChapters()) {
            QuizViewModel.loadQuestions(viewModel, "mcqs_2/" + c.fileName);
            // If filtering one chapter throws, the exception is caught before addAll runs, so that
            // chapter adds nothing and the loop moves on.
            try {
                results.addAll((Collection) viewModel.allQuestions.stream()
                        .filter(new FavoriteKeyOrYearPredicate(query, 1)).collect(Collectors.toList()));
            } catch (Exception ex)  {
            }
        }

        //noinspection Convert2Lambda
        viewModel.mainHandler.post(new Runnable() {
            // sorted() on this ordered stream is stable, so questions with the same topic id keep
            // their chapter load order.
            @Override
            public void run() {
                //noinspection unchecked
                viewModel.questions.setValue(
                        ((List<McqQuestion>) ((List<McqQuestion>) results).stream()
                                .sorted(Comparator.comparing(McqQuestion::getTopicId))
                                .collect(Collectors.toList()))
                );
                // results itself stays unsorted; only its size is used here, and that size matches
                // the published sorted copy.
                viewModel.questionCount = results.size();
                viewModel.answers = new Integer[viewModel.questionCount];
                viewModel.progress.setValue(View.GONE);
            }
        });
    }
}
