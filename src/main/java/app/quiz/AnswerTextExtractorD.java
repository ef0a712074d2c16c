package app.quiz;

import app.entity.CategoryItem;

import j$.util.function.Function;

/**
 * Returns a CategoryItem's questionId boxed as an Object; no answer text is read.
 */
public final class AnswerTextExtractorD implements Function {
    public static final AnswerTextExtractorD INSTANCE = new AnswerTextExtractorD();

    @Override
    public final Object apply(Object t) {
        return ((CategoryItem) t).questionId;
    }
}
