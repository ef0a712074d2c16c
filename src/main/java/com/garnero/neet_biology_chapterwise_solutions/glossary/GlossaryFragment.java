package com.garnero.neet_biology_chapterwise_solutions.glossary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
    public void F(@Nullable Bundle bundle) {
        super.F(bundle);
        viewModel = new ViewModelProvider(Z()).get(McqCategoryViewModel.class);
    }

    @Override
    public void Q(@NonNull Bundle outState) {
        // The key must match the one read back in onCreateView.
        outState.putInt("current_tab_position", currentTabPosition);
    }

    @Override
    public void N() {
        super.N();
        // Cleared here and set again in S(), so P() restores only a tab captured by S() since the
        // last N().
        restoreTabPosition = false;
    }

    @Override
    public void P() {
        super.P();
        // Without a captured position the pager keeps whatever page it currently shows.
        if (restoreTabPosition) {
            binding.viewPager.setCurrentItem(currentTabPosition);
        }
    }

    @Override
    public void S() {
        super.S();
        // Remember the visible tab so it can be restored when the fragment resumes
        currentTabPosition = binding.viewPager.getCurrentItem();
        restoreTabPosition = true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGlossaryBinding.inflate(inflater, container, false);

        // Set on every view creation, so the title is reapplied whenever this screen's view is
        // rebuilt.
        viewModel.setTitle("Dictionary");

        binding.tabs.setupWithViewPager(binding.viewPager);
        binding.fabFavoriteWords.setOnClickListener(view ->
                Navigation.findNavController(view).navigate(R.id.favoriteWordsFragment, null, null));

        // Without saved state currentTabPosition keeps its field value.
        if (savedInstanceState != null) {
            currentTabPosition = savedInstanceState.getInt("current_tab_position");
        }

        binding.viewPager.setOffscreenPageLimit(0);
        GlossaryPagerAdapter adapter = new GlossaryPagerAdapter(k(), 1);
        binding.viewPager.setAdapter(adapter);

        return binding.getRoot();
    }
}
