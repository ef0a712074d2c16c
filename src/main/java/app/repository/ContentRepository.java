package app.repository;

import android.app.Application;

import quizitems.QuizItemRepository;

/** The quiz attempts repository under the name the mock test screens use (to delete a mock test's scores). */
public class ContentRepository extends QuizItemRepository {
    public ContentRepository(Application application) {
        super(application);
    }
}
