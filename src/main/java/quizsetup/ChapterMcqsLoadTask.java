package quizsetup;

import android.view.View;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;

import java.util.ArrayList;
import java.util.List;

import app.quiz2.QuizViewModel;

/**
 * Loads one chapter's questions for a chapter or topic quiz on the calling thread, then publishes
 * them through mainHandler as the other quiz loads do (questions, questionCount, answers, and
 * progress View.GONE). With a topic id (categoryId above 0) and without includeSubchapters, only
 * that topic's questions are kept.
 */
public class ChapterMcqsLoadTask implements Runnable {
    public final QuizViewModel viewModel;
    public final String chapterFileName;
    public final boolean includeSubchapters;
    public final int categoryId;

    public ChapterMcqsLoadTask(QuizViewModel viewModel, String chapterFileName, boolean includeSubchapters, int categoryId) {
        this.viewModel = viewModel;
        this.chapterFileName = chapterFileName;
        this.includeSubchapters = includeSubchapters;
        this.categoryId = categoryId;
    }

    @Override
    public void run() {
        QuizViewModel.loadQuestions(viewModel, "mcqs_2/" + chapterFileName);
        List<McqQuestion> results = new ArrayList<>();
        for (McqQuestion question : viewModel.allQuestions) {
            if (includeSubchapters || categoryId <= 0 || question.getTopicId() == categoryId) {
                results.add(question);
            }
        }

        viewModel.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                viewModel.questions.setValue(results);
                viewModel.questionCount = results.size();
                // One answer slot per question; every slot starts null.
                viewModel.answers = new Integer[viewModel.questionCount];
                viewModel.progress.setValue(View.GONE);
            }
        });
    }
}
