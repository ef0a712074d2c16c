/*
 * Background job that builds a quiz from a QuestionSelectionViewModel. It loads only the chapters
 * that hasSelectionsFor reports, and keeps each question whose "chapterId_questionId" string is a
 * key of selection.selections. On the main thread it publishes the list, sizes the answers and
 * hides the selection overlay.
 */
package app.quiz2;

import android.view.View;

import app.quiz.Chapter;
import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;
import com.garnero.neet_biology_chapterwise_solutions.mock_tests.QuestionSelectionViewModel;

import java.util.ArrayList;
import java.util.List;

public class McqLoadTask implements Runnable {
    public final QuizViewModel viewModel;
    public final QuestionSelectionViewModel selection;
    public final List results;

    public McqLoadTask(QuizViewModel viewModel, QuestionSelectionViewModel selection, List results) {
        this.viewModel = viewModel;
        this.selection = selection;
        this.results = results;
    }

    @Override
    public void run() {
        for (Chapter c : (ArrayList<Chapter>) Chapter.createChapters()) {
            if (selection.hasSelectionsFor(c.id)) {
                QuizViewModel.loadQuestions(viewModel, "mcqs_2/" + c.fileName);
                // loadQuestions replaces viewModel.allQuestions, so this chapter's list has to be
                // read before the next load.
                for (McqQuestion q : viewModel.allQuestions) {
                    // The key uses the chapter's id, not the question's own category id, so
                    // chapter 2, question 15 looks up "2_15".
                    if (selection.selections.containsKey(c.id + "_" + q.getId())) {
                        results.add(q);
                    }
                }
            }
        }

        //noinspection Convert2Lambda
        viewModel.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                //noinspection unchecked
                McqLoadTask.this.viewModel.questions.setValue(results);
                McqLoadTask.this.viewModel.questionCount = results.size();
                // There is one null answer slot per kept question, so no selections gives an empty
                // array.
                McqLoadTask.this.viewModel.answers = new Integer[McqLoadTask.this.viewModel.questionCount];
                // This hides the selection view model's overlay, not this view model's progress.
                selection.overlayVisibility.setValue(View.GONE);
            }
        });
    }
}
