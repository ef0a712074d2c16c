package app.repository;

import android.app.Application;

import quizitems.QuizItemRepository;

/** The quiz attempts repository the mock test screens use (to delete a mock test's scores). */
public class QuizAttemptsRepository extends QuizItemRepository {
    public QuizAttemptsRepository(Application application) {
        super(application);
    }
}
