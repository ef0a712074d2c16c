/*
 * Lists one chapter's questions as numbered checkboxes whose state mirrors the activity-wide
 * selection. The questions come from a QuizViewModel scoped to this fragment. Each toggle adds or
 * removes the chapterId_questionId key through the selection view model, which also keeps the
 * per-chapter counts.
 */
package com.garnero.neet_biology_chapterwise_solutions.mock_tests;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garnero.neet_biology_chapterwise_solutions.R;
import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;

import app.quiz2.QuizViewModel;
import androidx.core.text.HtmlCompat;

/**
 * The questions of one chapter (category_id, category_file_name), each with a checkbox that adds it
 * to or removes it from the mock test being made.
 */
public class MockTestQuestionsFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mock_test_questions, container, false);
        LinearLayout questionsContainer = view.findViewById(R.id.questionsContainer);
        QuestionSelectionViewModel viewModel = new ViewModelProvider(requireActivity()).get(QuestionSelectionViewModel.class);
        int chapterId = requireArguments().getInt("category_id");
        QuizViewModel chapter = new ViewModelProvider(this).get(QuizViewModel.class);
        // Loading only while the list is empty reuses the questions already held after a
        // configuration change, instead of reading the chapter file again.
        if (chapter.allQuestions.isEmpty()) {
            QuizViewModel.loadQuestions(chapter, "mcqs_2/" + requireArguments().getString("category_file_name"));
        }
        int number = 0;
        for (McqQuestion question : chapter.allQuestions) {
            CheckBox checkBox = new CheckBox(getContext());
            checkBox.setText(HtmlCompat.fromHtml(++number + ". " + question.getQuestionText(), HtmlCompat.FROM_HTML_MODE_COMPACT));
            // A box starts checked when its key is already chosen, for example from a saved test
            // being edited.
            checkBox.setChecked(viewModel.selections.containsKey(chapterId + "_" + question.getId()));
            // The listener is attached after setChecked, so setting the initial state does not
            // call addSelection.
            checkBox.setOnCheckedChangeListener((button, checked) -> {
                if (checked) {
                    viewModel.addSelection(chapterId, question.getId());
                } else {
                    viewModel.removeSelection(chapterId, question.getId());
                }
            });
            questionsContainer.addView(checkBox);
        }
        return view;
    }
}
