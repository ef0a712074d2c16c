package com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.garnero.neet_biology_chapterwise_solutions.MainActivity;
import com.garnero.neet_biology_chapterwise_solutions.R;

import viewmodel.McqCategoryViewModel;

/**
 * Entry screen with two buttons: one opens all favorites, the other opens grouped favorites
 * labelled by the active mode.
 */
public class FavoriteMcqsFragment extends Fragment {

    public McqCategoryViewModel favoritesViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped through requireActivity(), like the view model in the two list fragments.
        favoritesViewModel = new ViewModelProvider(this.requireActivity()).get(McqCategoryViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_favorite_mcqs, container, false);

        // Set up the title via the view model
        String _title = favoritesViewModel.isClassWise ? "Class " + favoritesViewModel.selectedClass + " Favorite MCQs" : "Favorite MCQs";
        // The title only distinguishes class-wise mode; every other mode gets "Favorite MCQs".
        favoritesViewModel.setTitle(_title);

        Button allBtn = root.findViewById(R.id.buttonAllFavoriteMcqs);
        Button categoryWiseBtn = root.findViewById(R.id.buttonCategoryWiseFavoriteMcqs);

        // Set button text depending on the selected favorites mode

        if (favoritesViewModel.isChapterWise) {
            _title = "Chapter-Wise Fav. MCQs";
            categoryWiseBtn.setText(_title);
        } else if (favoritesViewModel.isTopicWise) {
            _title = "Topic-Wise Favorite MCQs";
            categoryWiseBtn.setText(_title);
        } else if (favoritesViewModel.isYearWise) {
            _title = "Year-Wise Favorite MCQs";
            categoryWiseBtn.setText(_title);
        } else if (favoritesViewModel.isClassWise) {
            _title = "Class " + favoritesViewModel.selectedClass + " Favorite MCQs";
            categoryWiseBtn.setText(_title);
        }

        // Set onClick listener for the allBtn button
        allBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons navigate, then call closeDrawer. The cast throws ClassCastException
                // unless getContext() returns a MainActivity.
                Navigation
                        .findNavController(v)
                        .navigate(R.id.allFavoriteMcqsFragment, null, null);
                ((MainActivity) getContext())
                        .closeDrawer();
            }
        });

        // Set onClick listener for the categoryWiseBtn button
        categoryWiseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation
                        .findNavController(v)
                        .navigate(R.id.favoriteCategoriesFragment, null, null);
                ((MainActivity) getContext())
                        .closeDrawer();
            }
        });

        return root;
    }
}
