/*
 * Shows the questions of a finished quiz next to the answers given. onCreate takes both models
 * from the activity. onCreateView inflates the layout and binds its list and title by id.
 * onViewCreated sets the title and refills the list whenever the filtered questions change. The
 * fragment lifecycle runs onCreate before onViewCreated, so the models are set by the time they
 * are read.
 */
package com.garnero.neet_biology_chapterwise_solutions.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.neet_biology_chapterwise_solutions.R;

import viewmodel.McqCategoryViewModel;

import androidx.viewbinding.ViewBindings;

import app.quiz2.McqResultAdapter;
import app.quiz2.QuizViewModel;

import holders.QuizResultBinding;

public class QuizResultFragment extends Fragment {

    public QuizViewModel resultViewModel;
    public McqCategoryViewModel sharedViewModel;

    public QuizResultBinding binding;

    public QuizResultFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz_result, container, false);
        // id always holds the view being looked up, so on failure the error can name the one that
        // was not found.
        int id = R.id.recycler_view_quiz_result;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = R.id.tvTitle;
            TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleView != null) {
                // The layout's root must be a RelativeLayout, or this cast throws.
                binding = new QuizResultBinding(((RelativeLayout) view), recyclerView, titleView);
                return view;
            }
        }
        // Reached when either lookup returns null. For example, if the list is found but the title
        // is not, id is tvTitle and its resource name goes into the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // In class-wise mode the selected class is placed directly before the attempt title, after
        // the "Cl: " prefix, with nothing between them.
        if (sharedViewModel.isClassWise) {
            ((TextView) binding.titleView).setText("Cl: " + sharedViewModel.selectedClass + "" + resultViewModel.attempt.title);
        } else {
            ((TextView) binding.titleView).setText(resultViewModel.attempt.title);
        }
        // Each emission installs a new layout manager and a new adapter, built from the latest
        // filtered list and the answers held in the same model.
        resultViewModel.filteredQuestions.observe(getViewLifecycleOwner(), list -> {
            ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(getContext()));
            ((RecyclerView) binding.recyclerView).setAdapter(new McqResultAdapter(list, resultViewModel.answers));
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both models come from the activity, so result data stored there by another screen is read here.
        resultViewModel = new ViewModelProvider(requireActivity()).get(QuizViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(McqCategoryViewModel.class);
    }
}
