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
import app.quiz.SameGroupPredicate2;

/**
 * Runs off the main thread. It collects the numbers found in the year text of favorite questions
 * across all chapters and shows them largest first.
 */
public class FavoriteIdsLoader implements Runnable {

    public final Map idMap;
    public final List items;
    public final Pattern pattern;
    public final CategoriesObserver observer;

    public FavoriteIdsLoader(CategoriesObserver observer, List items, Pattern pattern, Map idMap) {
        this.observer = observer;
        this.items = items;
        this.pattern = pattern;
        this.idMap = idMap;
    }


    public void run() {
        for (Chapter chapter : observer.fragment.categories) {
            FavoriteCategoriesFragment.loadMcqsFromFile(observer.fragment, chapter.fileName);
            // Collectors.toMap throws IllegalStateException if two items of the chapter share a
            // key.
            Map<String, Integer> map = (Map<String, Integer>) items.stream()
                    .filter(new SameGroupPredicate2(chapter))
                    .collect(Collectors.toMap(
                            ItemIdExtractor.INSTANCE,
                            ItemKeyFunction.QUESTION_ID
                    ));
            // Keeps only this chapter's questions whose key is in map, replacing fragment.mcqs.
            observer.fragment.mcqs = (List<McqQuestion>) observer.fragment.mcqs.stream().filter(new KeyInMapPredicate(map)).collect(Collectors.toList());
            for(McqQuestion question: observer.fragment.mcqs) {
                Matcher matcher = pattern.matcher(question.getYearText());
                ArrayList<Integer> ints = new ArrayList<>();
                while (matcher.find()) {
                    // group(0) is the whole match. After trimming it must be a decimal int, or run
                    // ends with NumberFormatException before the post.
                    int value = Integer.parseInt(matcher.group(0).trim());
                    ints.add(value);
                }
                for(int i: ints) {
                    // Key and value are equal, so the map works as a set. Matches 2016, 2019 and
                    // 2019 leave two entries.
                    idMap.put(i,i);
                }

            }

        }
        observer.fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                observer.fragment.favoritesViewModel.progressVisibility.setValue(View.GONE);
                // reverseOrder puts the largest number first; for example {2016, 2019} is shown as
                // 2019, 2016.
                observer.fragment.categoryAdapter = new CategoryCounterAdapter((List<Integer>)idMap.values()
                        .stream()
                        .sorted(Collections.reverseOrder())
                        .collect(Collectors.toList()));
                observer.fragment.binding.recyclerView.setLayoutManager(new LinearLayoutManager(observer.fragment.getContext()));
                observer.fragment.binding.recyclerView.setAdapter(observer.fragment.categoryAdapter);
            }
        });
    }
}
