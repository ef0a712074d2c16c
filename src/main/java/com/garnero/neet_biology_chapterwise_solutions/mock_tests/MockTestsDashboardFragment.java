package com.garnero.neet_biology_chapterwise_solutions.mock_tests;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.garnero.neet_biology_chapterwise_solutions.R;

import java.util.Arrays;
import java.util.stream.IntStream;

import app.mocktest.ArrayFactory;
import app.mocktest.MockTestGenerator;
import app.mocktest.MultipleOfFivePredicate;
import databinding.FragmentMockTestsDashboardBinding;
import viewmodel.McqCategoryViewModel;

/**
 * The mock tests' start screen: a random mock test or a quick random test of the chosen size, a
 * custom random mock test, and the saved mock tests.
 */
public class MockTestsDashboardFragment extends Fragment {
    /** The number of questions offered first: as many as the biology questions of a NEET paper. */
    public static int defaultCount = 90;

    public QuestionSelectionViewModel viewModel;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public FragmentMockTestsDashboardBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMockTestsDashboardBinding.inflate(inflater, container, false);
        viewModel = new ViewModelProvider(requireActivity()).get(QuestionSelectionViewModel.class);
        new ViewModelProvider(requireActivity()).get(McqCategoryViewModel.class).setTitle("Mock Tests");
        showQuestionCounts(binding.spinnerQuestionCount);
        showLoading(getViewLifecycleOwner(), viewModel, binding.textViewOverlay, binding.progressBar);

        binding.btnRandomMockTest.setOnClickListener(v -> startRandomTest(false));
        binding.btnQuickRandomTest.setOnClickListener(v -> startRandomTest(true));
        binding.btnCustomRandomMockTest.setOnClickListener(v ->
                Navigation.findNavController(v).navigate(R.id.customRandomMockTestFragment));
        binding.btnMyMockTests.setOnClickListener(v ->
                Navigation.findNavController(v).navigate(R.id.mockTestsFragment));
        return binding.root;
    }

    /** Draws new questions on a worker thread; the generator then opens the creation screen. */
    private void startRandomTest(boolean quickTest) {
        viewModel.clearSelections();
        viewModel.overlayVisibility.setValue(View.VISIBLE);
        int count = (Integer) binding.spinnerQuestionCount.getSelectedItem();
        new Thread(new MockTestGenerator(this, count, quickTest)).start();
    }

    /** Offers 10 to 100 questions in steps of five, defaultCount first. */
    static void showQuestionCounts(Spinner spinner) {
        Integer[] counts = (Integer[]) IntStream.rangeClosed(10, 100).boxed()
                .filter(MultipleOfFivePredicate.INSTANCE).toArray(ArrayFactory.INSTANCE);
        ArrayAdapter<Integer> adapter = new ArrayAdapter<>(spinner.getContext(), android.R.layout.simple_spinner_item, counts);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(Arrays.asList(counts).indexOf(defaultCount));
    }

    /** Shows the loading overlay while the questions are drawn (overlayVisibility holds its visibility). */
    static void showLoading(LifecycleOwner owner, QuestionSelectionViewModel viewModel, TextView overlay, ProgressBar progressBar) {
        viewModel.overlayVisibility.setValue(View.GONE);
        viewModel.overlayVisibility.observe(owner, visibility -> {
            overlay.setVisibility(visibility);
            progressBar.setVisibility(visibility);
        });
    }
}
