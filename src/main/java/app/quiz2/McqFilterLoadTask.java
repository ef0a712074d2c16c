/*
 * Background job that loads, in createChapters order, each chapter whose id is a key of
 * chapterKeys. It adds to results the questions whose "categoryId_id" string is a key of
 * questionKeys. Only the keys of the two maps are checked. The finished list is handed to the main
 * thread, which publishes it, sizes the answers and hides the progress view.
 */
package app.quiz2;

import android.view.View;

import app.quiz.Chapter;
import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class McqFilterLoadTask implements Runnable {
    public final QuizViewModel viewModel;
    public final Map chapterKeys;
    public final Map questionKeys;
    public final List results;

    public McqFilterLoadTask(QuizViewModel viewModel, Map chapterKeys, Map questionKeys, List results) {
        this.viewModel = viewModel;
        this.chapterKeys = chapterKeys;
        this.questionKeys = questionKeys;
        this.results = results;
    }

    @Override
    public void run() {
        for (Chapter c : (ArrayList<Chapter>) Chapter.createChapters()) {
            if (chapterKeys.containsKey(c.id)) {
                QuizViewModel.loadQuestions(viewModel, "mcqs_2/" + c.fileName);
                // loadQuestions replaces allQuestions, so each chapter's list has to be scanned
                // before the next chapter is loaded.
                for (McqQuestion q : viewModel.allQuestions) {
                    // For example, category 4 and question 12 give the key "4_12".
                    if (questionKeys.containsKey(q.getCategoryId() + "_" + q.getId())) {
                        results.add(q);
                    }
                }
            }
        }

        //noinspection Convert2Lambda
        viewModel.mainHandler.post(new Runnable() {
            // This is posted through mainHandler because MutableLiveData.setValue may only be
            // called on the main thread.
            @Override
            public void run() {
                //noinspection unchecked
                viewModel.questions.setValue(results);
                viewModel.questionCount = results.size();
                // answers gets one slot per published question, and each slot starts null.
                viewModel.answers = new Integer[viewModel.questionCount];
                viewModel.progress.setValue(View.GONE);
            }
        });
    }
}
