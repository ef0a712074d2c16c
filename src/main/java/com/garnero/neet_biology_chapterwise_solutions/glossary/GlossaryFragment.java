/*
 * Shows the dictionary screen: a ViewPager of glossary pages driven by GlossaryPagerAdapter, with
 * tabs bound to it and a button that navigates to the favorite words screen. The activity-scoped
 * McqCategoryViewModel obtained in onCreate receives the screen title when the view is created.
 * The selected tab is written to the instance state bundle, and onStop records it so onResume can
 * move the pager back to it.
 */
package com.garnero.neet_biology_chapterwise_solutions.glossary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.garnero.neet_biology_chapterwise_solutions.R;

import viewmodel.McqCategoryViewModel;

import pager.GlossaryPagerAdapter;

import binding.FragmentGlossaryBinding;

public class GlossaryFragment extends Fragment {

    public FragmentGlossaryBinding binding;
    public int currentTabPosition;
    public McqCategoryViewModel viewModel;
    public boolean restoreTabPosition;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Scoped to the activity, so the title set in onCreateView is seen by anything else in the
        // activity that reads this model; it must exist before onCreateView runs.
        viewModel = new ViewModelProvider(requireActivity()).get(McqCategoryViewModel.class);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Same key that onCreateView reads back when it is given a saved bundle.
        outState.putInt("current_tab_position", currentTabPosition);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared here and set again in onStop(), so onResume() restores only a tab captured by
        // onStop() since the last onPause().
        restoreTabPosition = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (restoreTabPosition) {
            binding.viewPager.setCurrentItem(currentTabPosition);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Remember the visible tab so it can be restored when the fragment resumes
        currentTabPosition = binding.viewPager.getCurrentItem();
        restoreTabPosition = true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGlossaryBinding.inflate(inflater, container, false);

        viewModel.setTitle("Dictionary");

        // Links tab selection and pager swipes so each one drives the other.
        binding.tabs.setupWithViewPager(binding.viewPager);
        binding.fabFavoriteWords.setOnClickListener(view ->
                Navigation.findNavController(view).navigate(R.id.favoriteWordsFragment, null, null));

        if (savedInstanceState != null) {
            currentTabPosition = savedInstanceState.getInt("current_tab_position");
        }

        binding.viewPager.setOffscreenPageLimit(0);
        // Only the visible page is moved to RESUMED; the pages beside it stop at STARTED, so page
        // fragments should start visible work in onResume.
        GlossaryPagerAdapter adapter = new GlossaryPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        binding.viewPager.setAdapter(adapter);

        return binding.getRoot();
    }
}
