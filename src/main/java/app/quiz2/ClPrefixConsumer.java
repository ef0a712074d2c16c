/*
 * Renames a QuizAttempt in place: its title gets "Cl: ", the fragment's shared view model's
 * selectedClass and a space put in front of it.
 */
package app.quiz2;

import com.garnero.neet_biology_chapterwise_solutions.quiz.QuizDetailsFragment;

import java.util.Objects;
import java.util.function.Consumer;

public final class ClPrefixConsumer implements Consumer {
    public final QuizDetailsFragment fragment;

    public ClPrefixConsumer(QuizDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        QuizAttempt item = (QuizAttempt) obj;
        Objects.requireNonNull(this.fragment);
        // If selectedClass is 11 and the title is Cell, the title becomes "Cl: 11 Cell".
        item.title = "Cl: " + this.fragment.sharedViewModel.selectedClass + " " + item.title;
    }
}
