package app.quiz;

import app.quiz2.QuizLoadObserver;

import j$.util.function.Predicate;

/**
 * The int argument is ignored. The source must be a QuizLoadObserver, and selectedGrade is read on
 * every test, so changes apply immediately.
 */
public final class ChapterMatchPredicate implements Predicate {
    public final Object source;

    public ChapterMatchPredicate(Object obj, int i) {
        this.source = obj;
    }

    @Override // j$.util.function.Predicate
    public final boolean test(Object obj) {
        Chapter chapter = (Chapter) obj;
        QuizLoadObserver quizLoadObserver = (QuizLoadObserver) this.source;
        return chapter.grade == quizLoadObserver.fragment.quizViewModel.selectedGrade;
    }
}
