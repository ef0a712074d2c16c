package quizitems;

import app.quiz2.QuizAttempt;

/** Stores one finished quiz attempt; run it on the repository's executor. */
public class QuizItemInsertTask implements Runnable {
    public final QuizItemRepository repository;
    public final QuizAttempt attempt;

    public QuizItemInsertTask(QuizItemRepository repository, QuizAttempt attempt) {
        this.repository = repository;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        repository.dao.insert(attempt);
    }
}
