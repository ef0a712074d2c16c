package app.quiz2;

import androidx.lifecycle.Observer;

import com.garnero.neet_biology_chapterwise_solutions.quiz.QuizTopLevelDetailsFragment;

import java.util.List;
import java.util.function.Consumer;

import quizdata.QuizScore;

/** Prefixes each score's title with the chosen class, as ClPrefixConsumer does for a quiz's attempts. */
public final class ScoreItemConsumer implements Consumer<QuizScore> {
    public final QuizTopLevelDetailsFragment.ScoresObserver owner;

    public ScoreItemConsumer(Observer<List<QuizScore>> owner) {
        this.owner = (QuizTopLevelDetailsFragment.ScoresObserver) owner;
    }

    @Override
    public void accept(QuizScore score) {
        // The list comes again (the same rows) when the screen is shown again: prefix a title once.
        if (!score.title.startsWith("Cl: ")) {
            score.title = "Cl: " + owner.fragment.sharedViewModel.selectedClass + " " + score.title;
        }
    }
}
