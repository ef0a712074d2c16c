/*
 * Builds the class list for the class-wise mode. It takes one representative chapter per grade
 * from Chapter.createChapters and gives those chapters, in ascending grade order, to
 * ChapterCategoryAdapter along with the activity's shared view model.
 */
package com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import app.quiz.Chapter;
import category.ChapterCategoryAdapter;
import databinding.FragmentMcqCategoryBinding;
import viewmodel.McqCategoryViewModel;

/** The class chooser of the class-wise mode: one row per class, each opening that class's chapters. */
public class ClassCategoryFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        McqCategoryViewModel viewModel = new ViewModelProvider(requireActivity()).get(McqCategoryViewModel.class);
        viewModel.setTitle("MCQs Class-Wise");
        // TreeMap keys the chapters by grade and sorts the grades ascending, whatever order the
        // chapters arrive in.
        TreeMap<Integer, Chapter> firstByClass = new TreeMap<>();
        for (Chapter chapter : Chapter.createChapters()) {
            // putIfAbsent keeps the first chapter seen for each grade. For example, chapters of
            // grades 11, 11 and 12 give two rows: the first grade-11 chapter and the grade-12
            // chapter.
            firstByClass.putIfAbsent(chapter.grade, chapter);
        }
        List<Chapter> classes = new ArrayList<>(firstByClass.values());
        FragmentMcqCategoryBinding binding = FragmentMcqCategoryBinding.inflate(inflater, container, false);
        binding.recyclerMcqsCategory.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerMcqsCategory.setAdapter(new ChapterCategoryAdapter(classes, viewModel));
        return binding.getRoot();
    }
}
