/*
 * Loads favorite questions chapter by chapter, then hands the combined list to the screen. For
 * each chapter it loads that chapter's file into the fragment. It keeps the loaded questions whose
 * ids appear among that chapter's saved questions and that pass the year check, and appends them
 * to filteredMcqs. The view setup is posted through the fragment's handler, so it runs on that
 * handler's thread.
 */
package app.quiz;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.CategoryWiseFavoriteMcqsFragment;
import viewmodel.McqCategoryViewModel;

import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.util.List;
import java.util.Map;

public class FavoriteLoadTask implements Runnable {
    public final List categories;
    public final List questions;
    public final CategoryWiseFavoriteMcqsFragment fragment;

    public FavoriteLoadTask(CategoryWiseFavoriteMcqsFragment fragment, List categories, List questions) {
        this.fragment = fragment;
        this.categories = categories;
        this.questions = questions;
    }

    @Override
    public void run() {
        for (Chapter category : (List<Chapter>) this.categories) {
            CategoryWiseFavoriteMcqsFragment owner = this.fragment;
            owner.loadQuestions(category.fileName);
            // Key and value are both the extracted id; two saved entries for one chapter with the
            // same id make toMap throw IllegalStateException.
            Map map = (Map)
                    this.questions.stream().filter(new SameGroupPredicate(category))
                    .collect(Collectors.toMap(QuestionIdExtractor.INSTANCE, QuestionIdExtractor.INSTANCE));
            owner = this.fragment;
            List filterResult = (List) owner.allMcqs.stream()
                    .filter(new KeyPresentPredicate(map))
                    .filter(new YearArgumentPredicate(this))
                    .collect(Collectors.toList());
            // allMcqs is replaced by the filtered subset each pass.
            owner.allMcqs = filterResult;
            owner = this.fragment;
            // filteredMcqs is only appended to, never cleared here, so it accumulates across
            // chapters and across runs.
            owner.filteredMcqs
                    .addAll(owner.allMcqs);
        }
        Stream mcqQuestionStream = this.fragment.filteredMcqs.stream();
        // The whole combined list is marked favorite only after every category has been loaded.
        mcqQuestionStream.forEach(FavoriteMarkConsumer.INSTANCE);
        this.fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                McqCategoryViewModel viewModel = FavoriteLoadTask.this.fragment.favoritesViewModel;
                // Progress is hidden in the same posted block that installs the adapter, so it
                // disappears only once the list is ready.
                viewModel.progressVisibility.setValue(View.GONE);
                FavoriteLoadTask.this.fragment.adapter = new McqQuestionAdapter(FavoriteLoadTask.this.fragment.getActivity(), FavoriteLoadTask.this.fragment.filteredMcqs, FavoriteLoadTask.this.fragment.mcqViewModel);
                ((RecyclerView) FavoriteLoadTask.this.fragment.binding.recyclerView)
                        .setLayoutManager(new LinearLayoutManager(FavoriteLoadTask.this.fragment.getContext()));
                ((RecyclerView) FavoriteLoadTask.this.fragment.binding.recyclerView)
                        .setAdapter(FavoriteLoadTask.this.fragment.adapter);
            }
        });
    }
}
