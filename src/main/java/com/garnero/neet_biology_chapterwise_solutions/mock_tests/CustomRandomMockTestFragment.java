/*
 * Lets the user tick chapters and pick a question count, then draws that many questions from those
 * chapters on a separate thread. The ticked chapters live in two fields that are shared with the
 * adapter, which is also handed the Continue button. Continue clears the shared selection, shows
 * the loading overlay and starts CustomRandomMockTestLoader with this fragment and the count.
 * showSearch is also used by CreateMockTestFragment to connect the toolbar search to an adapter's
 * filter.
 */
package com.garnero.neet_biology_chapterwise_solutions.mock_tests;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garnero.neet_biology_chapterwise_solutions.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import app.mocktest.CustomRandomMockTestLoader;
import app.mocktest.RandomMcqsCategoryAdapter;
import app.quiz.Chapter;
import databinding.FragmentCustomRandomMockTestBinding;
import viewmodel.McqCategoryViewModel;

/**
 * The chapters with a checkbox each (searchable by title); Continue draws the chosen number of
 * questions from the checked chapters and opens the creation screen.
 */
public class CustomRandomMockTestFragment extends Fragment {
    /** The checked chapters and their ids; kept with the fragment, so they outlive its view. */
    public final List<Chapter> selectedChapters = new ArrayList<>();
    public final Map<Integer, Boolean> selectedStates = new HashMap<>();
    public QuestionSelectionViewModel viewModel;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public FragmentCustomRandomMockTestBinding binding;
    public RandomMcqsCategoryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCustomRandomMockTestBinding.inflate(inflater, container, false);
        // The same activity-scoped selection that the creation screen lists and saves.
        viewModel = new ViewModelProvider(requireActivity()).get(QuestionSelectionViewModel.class);
        new ViewModelProvider(requireActivity()).get(McqCategoryViewModel.class).setTitle("Custom Random Mock Test");
        MockTestsDashboardFragment.showQuestionCounts(binding.spinnerQuestionCount);
        // showLoading first sets the overlay to GONE and then follows overlayVisibility, so a
        // VISIBLE value left from an earlier draw does not cover this screen.
        MockTestsDashboardFragment.showLoading(getViewLifecycleOwner(), viewModel, binding.textViewOverlay, binding.progressBar);

        // selectedChapters and selectedStates belong to the fragment and are not rebuilt with the
        // view, so a new adapter after view re-creation gets the same collections.
        adapter = new RandomMcqsCategoryAdapter(Chapter.createChapters(), binding.btnContinue, selectedChapters, selectedStates);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.btnContinue.setOnClickListener(v -> {
            // Earlier selections are dropped and quickRandomTest is cleared, so the creation
            // screen offers Save for the drawn questions.
            viewModel.clearSelections();
            viewModel.quickRandomTest = false;
            viewModel.overlayVisibility.setValue(View.VISIBLE);
            // The spinner holds only Integer items, from showQuestionCounts, so this cast holds.
            int count = (Integer) binding.spinnerQuestionCount.getSelectedItem();
            new Thread(new CustomRandomMockTestLoader(this, count)).start();
        });
        return binding.root;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        showSearch(menu, text -> adapter.getFilter().filter(text));
    }

    /** Shows the toolbar search and hands each change of its text to onChange. */
    static void showSearch(Menu menu, Consumer<String> onChange) {
        MenuItem item = menu.findItem(R.id.menu_search);
        // The search item is made visible for this screen; its action view is the SearchView
        // configured below.
        item.setVisible(true);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setQueryHint("Search...");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                onChange.accept(newText);
                return false;
            }
        });
    }
}
