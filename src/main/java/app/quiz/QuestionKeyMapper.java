/*
 * Maps a CategoryItem to a lookup key through two shared instances chosen by kind. keyMapper
 * returns the string questionId:categoryId, the form FavoriteKeyPredicate checks, so question 45
 * in category 3 gives 45:3. idMapper returns just the question id, which McqsPracticeObserver uses
 * as map values.
 */
package app.quiz;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryItem;

import java.util.function.Function;

public final class QuestionKeyMapper implements java.util.function.Function {
    public static final QuestionKeyMapper keyMapper;
    public static final QuestionKeyMapper idMapper;
    public final int kind;

    public QuestionKeyMapper(int i) {
        this.kind = i;
    }

    static {
        keyMapper = new QuestionKeyMapper(0);
        idMapper = new QuestionKeyMapper(1);
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                CategoryItem categoryItem = (CategoryItem) obj;
                return categoryItem.questionId + ":" + categoryItem.categoryId;
            default:
                // Any kind other than 0 lands here, and the id comes back boxed.
                return ((CategoryItem) obj).questionId;
        }
    }

    @Override // java.util.function.Function
    public java.util.function.Function andThen(java.util.function.Function function) {
        // Both branches delegate to the interface default, so chained functions still call this
        // apply.
        switch (this.kind) {
            case 0:
                return Function.super.andThen(function);
            default:
                return Function.super.andThen(function);
        }
    }

    @Override // java.util.function.Function
    public java.util.function.Function compose(java.util.function.Function function) {
        switch (this.kind) {
            case 0:
                return Function.super.compose(function);
            default:
                return Function.super.compose(function);
        }
    }
}
