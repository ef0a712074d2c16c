/*
 * Rebuilds the owner fragment's favorites screen each time the all-questions LiveData delivers a
 * list of favorite items. It groups the items into owner.mcqsByCategory and filters the chapters
 * from Chapter.createChapters() into owner.categories. It then branches on the mode flags of the
 * shared view model. In topic-wise and year-wise mode it shows the progress views and hands the
 * work to a background thread; otherwise it attaches a CategoryAdapter over the filtered chapters.
 * A null or empty list only swaps the recycler view for the empty view.
 */
package com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import app.quiz.CategoryAdapter;
import app.quiz.Chapter;
import app.quiz.FavoriteCategoryIdFilter;
import app.quiz.FavoriteCategoryIdPredicate;
import app.quiz.FavoriteCategoryGradePredicate;
import app.quiz.ItemGroupExtractor;

public class CategoriesObserver implements Observer {

    /**
     * Every field read or written below belongs to this fragment, while the predicates and loaders
     * are constructed with this observer rather than the fragment.
     */
    public final FavoriteCategoriesFragment owner;

    public CategoriesObserver(FavoriteCategoriesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object value) {
        // The Observer is raw, so only the List type is checked here; a wrong element type fails
        // later, when an element is used.
        List<CategoryItem> favorites = (List<CategoryItem>) value;
        if (favorites != null && favorites.size() > 0) {
            owner.mcqsByCategory = new HashMap<>();
            if (favorites.size() > 0) {
                // Items that share an ItemGroupExtractor key land in one list, kept in the order
                // they appear in favorites.
                owner.mcqsByCategory = (Map<Integer, List<CategoryItem>>) favorites.stream().collect(Collectors.groupingBy(ItemGroupExtractor.INSTANCE));
            }
            if (owner.favoritesViewModel.isClassWise) {
                owner.categories = (List<Chapter>) Chapter.createChapters().stream().filter(new FavoriteCategoryGradePredicate(this))
                        .filter(new FavoriteCategoryIdPredicate(this)).collect(Collectors.toList());
                // Only the class-wise branch checks for an empty chapter list, and the mode
                // branches below still run after it.
                if (owner.categories.size() <= 0) {
                    owner.binding.emptyView.setVisibility(View.VISIBLE);
                    owner.binding.recyclerView.setVisibility(View.GONE);
                }
            } else {
                owner.categories = (List<Chapter>) Chapter.createChapters().stream().filter(new FavoriteCategoryIdFilter(this))
                        .collect(Collectors.toList());
            }
            if (owner.favoritesViewModel.isTopicWise) {
                Map<Integer, List<CategoryItem>> topics = new HashMap<>();
                // The progress views show while topics are grouped on a
                // separate thread. The map starts empty and is handed to the task.
                owner.favoritesViewModel.progressVisibility.setValue(View.VISIBLE);
                new Thread(new FavoriteTopicsLoader(this, favorites, topics)).start();
            } else if (owner.favoritesViewModel.isYearWise) {
                owner.favoritesViewModel.progressVisibility.setValue(View.VISIBLE);
                Map<Integer, List<CategoryItem>> favoriteYears = new HashMap<>();
                // Matches a standalone four-digit number starting with 19 or 20, such as 1998 or
                // 2021 but not 2105 or the digits inside 21998; the loader gets the pattern
                // together with an empty map to fill.
                Pattern pattern = Pattern.compile("\\b(19|20)\\d{2}\\b");
                new Thread(new FavoriteYearsLoader(this, favorites, pattern, favoriteYears)).start();
            } else {
                // In the remaining mode the adapter is built here on the calling thread from the
                // chapters chosen above.
                owner.adapter = new CategoryAdapter(owner.categories);
                owner.binding.recyclerView.setLayoutManager(new LinearLayoutManager(owner.getContext()));
                owner.binding.recyclerView.setAdapter(owner.adapter);
            }
        } else {
            owner.binding.emptyView.setVisibility(View.VISIBLE);
            owner.binding.recyclerView.setVisibility(View.GONE);
        }
    }
}
