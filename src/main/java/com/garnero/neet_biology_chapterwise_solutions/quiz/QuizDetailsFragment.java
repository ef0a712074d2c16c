/*
 * Shows the saved attempts for one category and topic and lets the user delete all of them.
 * onCreate reads the ids and the completion flag from the arguments. It also gets a score model
 * scoped to this fragment and a model shared through the activity. onCreateView inflates the
 * layout and sets the shared title. onViewCreated then observes the scores for that topic,
 * switching between an empty view and a list. The delete button asks for confirmation and then
 * hands the deletion to the repository's executor.
 */
package com.garnero.neet_biology_chapterwise_solutions.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garnero.neet_biology_chapterwise_solutions.R;

import viewmodel.McqCategoryViewModel;

import databinding.QuizDetailsBinding;

import quizdata.DeleteQuizAttemptsTask;
import quizdata.QuizScoreRepository;
import quizdata.QuizScoreViewModel;

import app.quiz2.ClPrefixConsumer;
import app.quiz2.QuizDetailsAdapter;

public class QuizDetailsFragment extends Fragment {

    public QuizScoreViewModel viewModel;
    public McqCategoryViewModel sharedViewModel;

    /**
     * Bundle.getInt returns 0 for a missing key, so both ids are 0 when the arguments lack them.
     */
    public int categoryId;
    public int topicId;
    public boolean isQuizCompleted;

    public QuizDetailsBinding binding;

    public QuizDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // viewModel is scoped to this fragment, while sharedViewModel is fetched from the activity, so its
        // title and flags are shared with everything else using that owner.
        viewModel = new ViewModelProvider(this).get(QuizScoreViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(McqCategoryViewModel.class);

        if (getArguments() != null) {
            categoryId = getArguments().getInt("category_id");
            topicId = getArguments().getInt("topic_id");
            // The key is checked first, so without it the field stays at its default of false.
            if (getArguments().containsKey("is_quiz_completed"))
                isQuizCompleted = getArguments().getBoolean("is_quiz_completed");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = QuizDetailsBinding.inflate(inflater, container, false);
        sharedViewModel.setTitle("Quiz Details");
        return binding.rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The query uses the ids read in onCreate. Observing with the view lifecycle owner ties
        // the callback to this view, and it runs again on every change to the stored scores.
        viewModel.repository.dao.getScoresForTopic(categoryId, topicId).observe(getViewLifecycleOwner(), quizItems -> {
            if (quizItems.size() == 0) {
                binding.emptyView.setVisibility(View.VISIBLE);
                binding.titleView.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.GONE);
                // With no attempts there is nothing to delete, so the button is hidden together
                // with the title and the list.
                binding.deleteButton.hide();
            } else {
                binding.deleteButton.show();
                // This reads the argument again rather than the field. Bundle.getBoolean gives
                // false for a missing key, so only an explicit true removes the button that was
                // just shown.
                if (getArguments() != null && getArguments().getBoolean("is_quiz_completed")) {
                    binding.deleteButton.setVisibility(View.GONE);
                }
                binding.titleView.setVisibility(View.VISIBLE);
                if (sharedViewModel.isClassWise) {
                    // The consumer runs before the title is read on the next line, so the header
                    // reflects any change it makes to the items.
                    quizItems.stream().forEach(new ClPrefixConsumer(this));
                }
                // The size check above guarantees at least one item, and the header takes its
                // title from the first.
                binding.titleView.setText(quizItems.get(0).title);
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                // A new layout manager and adapter are built on every emission, from the latest
                // list and the completion flag.
                binding.recyclerView.setAdapter(new QuizDetailsAdapter(quizItems, isQuizCompleted));
            }
        });

        binding.deleteButton.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Delete Quiz Records");
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setMessage("Are you sure you want to delete all records for this quiz?");
            // The dialog cannot be dismissed by tapping outside it, so only Yes or No closes it.
            builder.setCancelable(false);
            builder.setPositiveButton("Yes", (dialogInterface, i) -> {
                QuizScoreRepository repository = viewModel.repository;
                // The delete runs on the repository's executor, not in the click handler. The
                // toast on the next line shows at once and does not wait for the task to finish.
                repository.executor.execute(new DeleteQuizAttemptsTask(repository, categoryId, topicId));
                Toast.makeText(getContext(), "Deleted successfully!", Toast.LENGTH_SHORT).show();
            });
            builder.setNegativeButton("No", (dialogInterface, i) -> {
                // Cancelling only closes the dialog and nothing is deleted.
                dialogInterface.cancel();
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        });
    }
}
