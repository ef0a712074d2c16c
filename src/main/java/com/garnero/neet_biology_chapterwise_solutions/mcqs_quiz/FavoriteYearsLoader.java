/*
 * Collects the distinct years of favorited questions and shows them newest first in the owner
 * fragment's RecyclerView. For each chapter it reloads owner.mcqs from the chapter file. It then
 * builds a map from the favorites that ItemInChapterPredicate accepts, keyed by ItemIdExtractor
 * with ItemKeyFunction.QUESTION_ID values, and narrows owner.mcqs to questions whose key
 * KeyInMapPredicate finds there. Every match of pattern in each remaining question's year text is
 * parsed and stored in favoriteYears with itself as the value, so repeated years collapse to one
 * entry. The UI step is posted to owner.handler after all chapters are done.
 */
package com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import app.quiz.Chapter;
import app.quiz.CategoryCounterAdapter;
import app.quiz.ItemIdExtractor;
import app.quiz.ItemKeyFunction;
import app.quiz.KeyInMapPredicate;
import app.quiz.ItemInChapterPredicate;

public class FavoriteYearsLoader implements Runnable {

    public final Map favoriteYears;
    public final List items;
    public final Pattern pattern;
    public final CategoriesObserver observer;

    public FavoriteYearsLoader(CategoriesObserver observer, List items, Pattern pattern, Map favoriteYears) {
        this.observer = observer;
        this.items = items;
        this.pattern = pattern;
        this.favoriteYears = favoriteYears;
    }


    public void run() {
        for (Chapter chapter : observer.owner.categories) {
            // Loading must come first, because the filter below narrows owner.mcqs, which has to
            // hold this chapter's full list at that point.
            FavoriteCategoriesFragment.loadMcqsFromFile(observer.owner, chapter.fileName);
            // Collectors.toMap throws IllegalStateException if two items in the same chapter
            // produce the same key.
            Map<String, Integer> map = (Map<String, Integer>) items.stream()
                    .filter(new ItemInChapterPredicate(chapter))
                    .collect(Collectors.toMap(
                            ItemIdExtractor.INSTANCE,
                            ItemKeyFunction.QUESTION_ID
                    ));
            // Keeps only this chapter's questions whose key is in map, replacing owner.mcqs.
            observer.owner.mcqs = (List<McqQuestion>) observer.owner.mcqs.stream().filter(new KeyInMapPredicate(map)).collect(Collectors.toList());
            for(McqQuestion question: observer.owner.mcqs) {
                Matcher matcher = pattern.matcher(question.getYearText());
                ArrayList<Integer> matchedYears = new ArrayList<>();
                while (matcher.find()) {
                    // group(0) is the whole match, and trim drops surrounding spaces before
                    // parsing. A match that is not an int makes parseInt throw
                    // NumberFormatException, which ends run.
                    int value = Integer.parseInt(matcher.group(0).trim());
                    matchedYears.add(value);
                }
                for(int matchedYear: matchedYears) {
                    favoriteYears.put(matchedYear,matchedYear);
                }

            }

        }
        observer.owner.handler.post(new Runnable() {
            @Override
            public void run() {
                observer.owner.favoritesViewModel.progressVisibility.setValue(View.GONE);
                // reverseOrder lists the newest year first: years 2017, 2019 and 2018 are shown as
                // 2019, 2018, 2017.
                observer.owner.yearAdapter = new CategoryCounterAdapter((List<Integer>)favoriteYears.values()
                        .stream()
                        .sorted(Collections.reverseOrder())
                        .collect(Collectors.toList()));
                observer.owner.binding.recyclerView.setLayoutManager(new LinearLayoutManager(observer.owner.getContext()));
                observer.owner.binding.recyclerView.setAdapter(observer.owner.yearAdapter);
            }
        });
    }
}
