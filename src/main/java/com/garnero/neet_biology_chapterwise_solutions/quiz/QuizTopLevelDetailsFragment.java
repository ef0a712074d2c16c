/*
 * Lists stored quiz scores, choosing mock, summary, practice or top scores from an argument and
 * the activity-shared model's flags. onCreate gets a score model scoped to this fragment and reads
 * the mock flag. onCreateView inflates the details layout and sets the title. onViewCreated picks
 * one LiveData source and observes it. Each source is loaded lazily: the view model reuses the
 * repository's field, and the repository queries the DAO only while that field is null. The
 * summary, practice and top queries all fill the same scores field, and once that field is set it
 * is reused without a new query.
 */
package com.garnero.neet_biology_chapterwise_solutions.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import viewmodel.McqCategoryViewModel;

import databinding.QuizDetailsBinding;

import quizdata.QuizScoreRepository;
import quizdata.QuizScoreViewModel;
import quizdata.QuizScore;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.quiz.Chapter;
import app.quiz.QuizFilterPredicate;

import app.quiz2.ScoreFilter;
import app.quiz2.ScoreItemConsumer;
import app.quiz2.ScoreListAdapter;

import category.ChapterIdFunction;

public class QuizTopLevelDetailsFragment extends Fragment {

    public QuizScoreViewModel viewModel;
    public McqCategoryViewModel sharedViewModel;

    /**
     * Stays false unless the argument sets it. When true, mock scores are shown whatever the
     * shared flags say.
     */
    public boolean isRequestForMockScores;

    public QuizDetailsBinding binding;

    public QuizTopLevelDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * The title is always hidden. An empty list shows the empty view and hides the list, and each
     * non-empty call shows the list with a new adapter.
     */
    public static void showScores(QuizTopLevelDetailsFragment fragment, List list) {
        fragment.binding.titleView.setVisibility(View.GONE);
        if (list.size() == 0) {
            fragment.binding.emptyView.setVisibility(View.VISIBLE);
            fragment.binding.recyclerView.setVisibility(View.GONE);
        } else {
            fragment.binding.emptyView.setVisibility(View.GONE);
            fragment.binding.recyclerView.setVisibility(View.VISIBLE);
            fragment.binding.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
            fragment.binding.recyclerView.setAdapter(new ScoreListAdapter(list));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(QuizScoreViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(McqCategoryViewModel.class);

        // The key is checked so that a missing argument leaves the field at false.
        if (getArguments() != null && getArguments().containsKey("is_request_for_mock_scores")) {
            isRequestForMockScores = getArguments().getBoolean("is_request_for_mock_scores");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = QuizDetailsBinding.inflate(inflater, container, false);
        sharedViewModel.setTitle("Top Scores");
        return binding.rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The chosen source is assigned in each branch that continues to the observe call.
        LiveData<List<QuizScore>> observable;
        // only the plain top-score list gets the Cl filtering in the observer
        final boolean isTopScores;
        if (isRequestForMockScores) {
            // This is a two-level cache: the view model's field is filled from the repository's,
            // and the DAO is queried only when both are null.
            if (viewModel.mockScores == null) {
                QuizScoreRepository repository = viewModel.repository;
                if (repository.mockScores == null) {
                    repository.mockScores = repository.dao.getMockScores();
                }
                viewModel.mockScores = repository.mockScores;
            }
            observable = viewModel.mockScores;
            isTopScores = false;
        } else {
            // The branches are checked in order: mock, then summary, then practice, then top. If
            // both summary and practice are set, summary wins.
            if (sharedViewModel.isSummary || sharedViewModel.isPractice) {
                if (sharedViewModel.isSummary) {
                    if (viewModel.scores == null) {
                        QuizScoreRepository repository = viewModel.repository;
                        if (repository.scores == null) {
                            repository.scores = repository.dao.getSummaryScores();
                        }
                        viewModel.scores = repository.scores;
                    }
                    observable = viewModel.scores;
                } else if (sharedViewModel.isPractice) {
                    if (viewModel.scores == null) {
                        QuizScoreRepository repository = viewModel.repository;
                        if (repository.scores == null) {
                            repository.scores = repository.dao.getPracticeScores();
                        }
                        viewModel.scores = repository.scores;
                    }
                    observable = viewModel.scores;
                } else {
                    return;
                }
                // Summary and practice lists are shown as they arrive, without the class-wise
                // filtering.
                isTopScores = false;
            } else {
                // Top scores are used only when neither summary nor practice is set.
                if (viewModel.scores == null) {
                    QuizScoreRepository repository = viewModel.repository;
                    if (repository.scores == null) {
                        repository.scores = repository.dao.getTopScores();
                    }
                    viewModel.scores = repository.scores;
                }
                observable = viewModel.scores;
                isTopScores = true;
            }
        }
        // The observer is a ScoresObserver, so the helpers that receive it as this can reach the
        // fragment through its field.
        observable.observe(getViewLifecycleOwner(), new ScoresObserver() {
            @Override
            public void onChanged(List<QuizScore> list) {
                if (isTopScores) {
                    if (sharedViewModel.isClassWise) {
                        // Builds a map of chapter ids from the chapters that pass the predicate.
                        // ChapterIdFunction produces both the keys and the values, and ScoreFilter
                        // then uses this map to keep matching scores.
                        Map map = (Map) Chapter.createChapters().stream()
                                .filter(new QuizFilterPredicate(this, 1))
                                .collect(Collectors.toMap(ChapterIdFunction.INSTANCE, ChapterIdFunction.INSTANCE));
                        // list is replaced by a new list holding only the kept scores, and that is
                        // the list passed to showScores.
                        list = (List) list.stream()
                                .filter(new ScoreFilter(map))
                                .collect(Collectors.toList());
                        // The consumer runs after filtering, so it only sees scores that will be
                        // shown.
                        list.stream().forEach(new ScoreItemConsumer(this));
                    }
                }
                // QuizTopLevelDetailsFragment.this is needed because inside the observer, this
                // refers to the observer itself.
                showScores(QuizTopLevelDetailsFragment.this, list);
            }
        });
    }

    /** The score list's observer; the class-wise filter and the title prefix read the fragment through it. */
    public abstract class ScoresObserver implements Observer<List<QuizScore>> {
        /**
         * This field captures the enclosing fragment when the observer is created.
         */
        public final QuizTopLevelDetailsFragment fragment = QuizTopLevelDetailsFragment.this;
    }
}
