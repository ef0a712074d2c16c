/*
 * Shows the saved mock tests in a RecyclerView that is the fragment's whole layout. The list
 * follows the mockTests live data of a fragment-scoped MockTestViewModel. Each emission gets a new
 * MockTestsAdapter, which is also given the view model.
 */
package com.garnero.neet_biology_chapterwise_solutions.mock_tests;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.neet_biology_chapterwise_solutions.R;

import app.mocktest.MockTestViewModel;
import app.mocktest.MockTestsAdapter;
import viewmodel.McqCategoryViewModel;

/** The saved mock tests, newest first: open a test's quiz, edit it or delete it. */
public class MockTestsFragment extends Fragment {
    public MockTestViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_mock_tests, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        new ViewModelProvider(requireActivity()).get(McqCategoryViewModel.class).setTitle("My Mock Tests");
        viewModel = new ViewModelProvider(this).get(MockTestViewModel.class);
        // Observed with the view's lifecycle, so updates stop when the view is destroyed and
        // resume with the next view.
        viewModel.mockTests.observe(getViewLifecycleOwner(),
                mockTests -> list.setAdapter(new MockTestsAdapter(mockTests, viewModel)));
        return list;
    }
}
