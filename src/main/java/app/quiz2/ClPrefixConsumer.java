package app.quiz2;

import com.garnero.neet_biology_chapterwise_solutions.quiz.QuizDetailsFragment$AttemptsObserver;

import j$.util.function.Consumer;

import java.util.Objects;

/**
 * Prefixes each attempt title with the selected quiz's class level, e.g. "Test" becomes "Cl: 11
 * Test". Applying it twice prefixes the title twice.
 */
public final class ClPrefixConsumer implements Consumer {
    public final QuizDetailsFragment$AttemptsObserver observer;

    public ClPrefixConsumer(QuizDetailsFragment$AttemptsObserver observer) {
        this.observer = observer;
    }

    @Override
    public final void accept(Object obj) {
        QuizAttempt item = (QuizAttempt) obj;
        Objects.requireNonNull(this.observer);
        item.title = "Cl: " + this.observer.this$0.selectedQuiz.classLevel + " " + item.title;
    }
}
