package app.quiz;

import app.entity.CategoryItem;

import j$.util.function.Function;

/**
 * Returns a CategoryItem's questionId boxed as an Object; no answer text is read.
 */
public final class AnswerTextExtractorB implements Function {
    public static final AnswerTextExtractorB INSTANCE = new AnswerTextExtractorB();

    @Override
    public final Object apply(Object t) {
        return ((CategoryItem) t).questionId;
    }
}
