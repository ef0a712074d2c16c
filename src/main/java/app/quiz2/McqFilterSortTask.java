package app.quiz2;

import app.quiz.Chapter;
import app.quiz.McqTextOrIdPredicate;
import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;

import j$.util.Collection$_EL;
import j$.util.Comparator$_CC;
import j$.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Searches every chapter for questions that match query, with no chapter selection. The matches
 * are then published sorted by topic id.
 */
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
            // An exception while filtering drops that chapter's matches only; the loop goes on
            // with the remaining chapters.
            try {
                results.addAll((Collection) Collection$_EL.stream(viewModel.allQuestions)
                        .filter(new McqTextOrIdPredicate(query, 1)).collect(Collectors.toList()));
            } catch (Exception ex)  {
            }
        }

        //noinspection Convert2Lambda
        viewModel.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                //noinspection unchecked
                viewModel.questions.k(
                        ((List<McqQuestion>) Collection$_EL.stream((List<McqQuestion>) results)
                                .sorted(Comparator$_CC.comparing(McqQuestion::getTopicId))
                                .collect(Collectors.toList()))
                );
                // The sorted list is a new list of the same elements, so results.size() matches
                // its length.
                viewModel.questionCount = results.size();
                viewModel.answers = new Integer[viewModel.questionCount];
                viewModel.progress.k(8);
            }
        });
    }
}
