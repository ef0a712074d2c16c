package app.quiz;

import app.quiz2.QuizLoadObserver;

import java.util.function.Predicate;

/**
 * The int argument is ignored. The source must be a QuizLoadObserver, and selectedClass is read on
 * every test, so changes apply immediately.
 */
public final class ChapterClassPredicate implements Predicate {
    public final Object source;

    public ChapterClassPredicate(Object obj, int i) {
        this.source = obj;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        Chapter chapter = (Chapter) obj;
        QuizLoadObserver quizLoadObserver = (QuizLoadObserver) this.source;
        return chapter.grade == quizLoadObserver.fragment.settingsViewModel.selectedClass;
    }
}
