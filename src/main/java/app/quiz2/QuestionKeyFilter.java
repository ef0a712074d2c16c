package app.quiz2;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;

import java.util.function.Predicate;

import app.quiz.Chapter;

public final class QuestionKeyFilter implements Predicate {
    public final Chapter chapter;
    public final QuizLoadObserver observer;

    public QuestionKeyFilter(QuizLoadObserver quizLoadObserver, Chapter chapter) {
        this.observer = quizLoadObserver;
        this.chapter = chapter;
    }

    @Override
    public final boolean test(Object obj) {
        QuizLoadObserver quizLoadObserver = this.observer;
        Chapter chapter = this.chapter;
        McqQuestion mcqQuestion = (McqQuestion) obj;
        // Keeps a question only if its key "id:chapterId" is in favoriteKeys; for example,
        // question 12 in chapter 3 is looked up as "12:3".
        return quizLoadObserver.fragment.favoriteKeys.containsKey(mcqQuestion.getId() + ":" + chapter.id);
    }
}
