/*
 * Sets the toolbar title through the activity's shared view model. It then unseals the whole
 * glossary and shows only the terms whose favourite flag is 1, using the same list layout as a
 * glossary tab.
 */
package com.garnero.neet_biology_chapterwise_solutions.glossary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.stream.Collectors;

import viewmodel.McqCategoryViewModel;

/** The glossary terms marked favourite. */
public class FavoriteWordsFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        new ViewModelProvider(requireActivity()).get(McqCategoryViewModel.class).setTitle("Favourite Words");
        // The flags come from the favourite_words preferences at the moment the view is created.
        return GlossaryPageFragment.showTerms(inflater, container, GlossaryPageFragment.loadGlossary(requireContext())
                .stream().filter(term -> term.getFavorite() == 1).collect(Collectors.toList()));
    }
}
