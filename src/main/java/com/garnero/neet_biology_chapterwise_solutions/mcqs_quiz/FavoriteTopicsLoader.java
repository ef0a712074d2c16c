/*
 * Builds a list of topics that contain favorited questions and shows it in the owner fragment's
 * RecyclerView. For each chapter in observer.owner.categories, the favorite items that pass
 * McqKeyPredicate are compared by id against that chapter's questions. Each match stores, under
 * the question's topic id, the first topic from favoritesViewModel.topics that TopicIdPredicate
 * accepts. topicsById is the caller's map and is filled in place; a repeated topic id overwrites
 * its entry, so each topic is listed once. The UI step is posted to owner.handler after every
 * chapter is done.
 */
package com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.quiz.Chapter;
import app.quiz.McqKeyPredicate;
import app.quiz.TopicAdapter;
import app.quiz.TopicIdPredicate;

public class FavoriteTopicsLoader implements Runnable {

    public final List items;
    public final CategoriesObserver observer;
    public final Map topicsById;

    public FavoriteTopicsLoader(CategoriesObserver observer, List items, Map topicsById) {
        this.observer = observer;
        this.items = items;
        this.topicsById = topicsById;
    }

    public void run() {
        for (Chapter chapter : observer.owner.categories) {
            List<CategoryItem> chapterFavorites = (List<CategoryItem>) items.stream()
                            .filter(new McqKeyPredicate(chapter, 0))
                            .collect(Collectors.toList());
            for (CategoryItem item : chapterFavorites) {
                // Replaces owner.mcqs with this chapter's questions. This runs once for each
                // matching item.
                FavoriteCategoriesFragment.loadMcqsFromFile(observer.owner, chapter.fileName);
                for (McqQuestion question : observer.owner.mcqs) {
                    if (item.getId() == question.getId()) {
                        // If no topic passes TopicIdPredicate, get(0) throws
                        // IndexOutOfBoundsException, run stops, and the progress overlay is never
                        // hidden.
                        topicsById.put(question.getTopicId(), ((List) observer.owner.favoritesViewModel.topics.values()
                                .stream()
                                .filter(new TopicIdPredicate(question))
                                .limit(1)
                                .collect(Collectors.toList()))
                                .get(0));
                    }
                }
            }
        }


        // The adapter is built only after all chapters have been scanned, so the list appears in
        // one step instead of growing per chapter.
        observer.owner.handler.post(new Runnable() {
            @Override
            public void run() {
                observer.owner.favoritesViewModel.progressVisibility.setValue(View.GONE);
                observer.owner.topicAdapter = new TopicAdapter(
                        (List<McqTopic>) topicsById.values().stream().sorted(Comparator.comparing(McqTopic::getSortOrder)).collect(Collectors.toList()));
                observer.owner.binding.recyclerView.setLayoutManager(new LinearLayoutManager(observer.owner.getContext()));
                observer.owner.binding.recyclerView.setAdapter(observer.owner.topicAdapter);
            }
        });
    }
}
