package app.quiz2;

import app.favorites.CategoryItem;
import j$.util.function.Function;

/**
 * Value side of favoriteMap: returns the item's chapterId.
 */
public final class KeyFunction implements Function {
    public static final KeyFunction INSTANCE = new KeyFunction();

    @Override
    public final Object apply(Object obj) {
        return ((CategoryItem) obj).chapterId;
    }
}
