/*
 * Shows a searchable list of MCQ categories (topics, all chapters, years, or the chapters of one
 * class) and sets the matching toolbar title. onCreate fetches the activity-scoped
 * McqCategoryViewModel and turns on the options menu. onCreateView reads the view model's mode
 * checks and the fragment arguments to pick the title, the solved, quiz or essay flag and one
 * adapter. onCreateOptionsMenu wires the SearchView so each text change goes to that adapter's
 * filter, and onPause hides the keyboard and detaches the focus listener.
 */
package com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.neet_biology_chapterwise_solutions.R;

import databinding.FragmentMcqCategoryBinding;

import app.quiz.ChapterListAdapter;
import app.quiz.Chapter;
import app.quiz.TopicListAdapter;
import app.quiz.YearAdapter;

import viewmodel.McqCategoryViewModel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class McqCategoryFragment extends Fragment {

    /**
     * Holds the inflated layout's views; set in onCreateView and read by the progress observer, so
     * it is only valid while the view exists.
     */
    public FragmentMcqCategoryBinding binding;
    /**
     * Each flag is set from the presence of an argument key in an else-if chain, so at most one of
     * the three is true; they are passed to the adapter when it is built.
     */
    public boolean isQuizMode;
    public boolean isSolvedMode;
    public boolean isEssayMode;
    /**
     * Scoped to the activity, so the title and progress state it holds are shared with anything
     * else using the same activity's view model.
     */
    public McqCategoryViewModel viewModel;
    public ChapterListAdapter chapterAdapter;
    public TopicListAdapter topicAdapter;
    public YearAdapter yearAdapter;
    public SearchView searchView;

    public McqCategoryFragment() {
        // Required empty public constructor.
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // viewModel is assigned in onCreate, which runs before this method.
        binding = FragmentMcqCategoryBinding.inflate(inflater, container, false);

        // Mode precedence is topic, then chapter, then year, then class. The toolbar_title
        // argument is used only when no main mode applies, and the argument branches below may
        // overwrite whatever title is set here.
        if (viewModel.isTopicModeMain()) {
            viewModel.setTitle("MCQs Topic-Wise");
        } else if (viewModel.isChapterModeMain()) {
            viewModel.setTitle("MCQs Chapter-Wise");
        } else if (viewModel.isYearModeMain()) {
            viewModel.setTitle("MCQs Year-Wise");
        } else if (viewModel.isClassModeMain()) {
            viewModel.setTitle("Class " + viewModel.getClassSortModeMain());
        } else if (getArguments() != null && getArguments().containsKey("toolbar_title")) {
            viewModel.setTitle(getArguments().getString("toolbar_title"));
        }


        // Keys are checked for presence only, never for their value. is_solved_mcqs wins over
        // is_quiz_mcqs, which wins over is_essay_questions.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("is_solved_mcqs")) {
                isSolvedMode = true;
                if (viewModel.isTopicModeMain()) {
                    viewModel.setTitle("Topic-Wise Solutions");
                } else if (viewModel.isChapterModeMain()) {
                    viewModel.setTitle("Chapter-Wise Solutions");
                } else if (viewModel.isYearModeMain()) {
                    viewModel.setTitle("Year-Wise Solutions");
                } else if (viewModel.isClassModeMain()) {
                    viewModel.setTitle("Class " + viewModel.getClassSortModeMain() + " Solutions");
                } else {
                    viewModel.setTitle("Solved MCQs");
                }
            } else if (args.containsKey("is_quiz_mcqs")) {
                isQuizMode = true;
                // Unlike the first title chain, toolbar_title takes precedence over the mode
                // titles here; for example, toolbar_title "Cell" gives "Quiz: Cell" even in topic
                // mode.
                if (getArguments() != null && getArguments().containsKey("toolbar_title")) {
                    viewModel.setTitle("Quiz: " + getArguments().getString("toolbar_title"));
                } else if (viewModel.isTopicModeMain()) {
                    viewModel.setTitle("Quiz Topic-Wise");
                } else if (viewModel.isChapterModeMain()) {
                    viewModel.setTitle("Quiz Chapter-Wise");
                } else if (viewModel.isYearModeMain()) {
                    viewModel.setTitle("Quiz Year-Wise");
                } else if (viewModel.isClassModeMain()) {
                    viewModel.setTitle("Cl: " + viewModel.getClassSortModeMain() + " Quiz Categories");
                } else {
                    viewModel.setTitle("Quiz Categories");
                }

            } else if (args.containsKey("is_essay_questions")) {
                isEssayMode = true;
                viewModel.setTitle("Essay Questions");
            }
        }

        // Topic mode lists topics instead of chapters, so the chapter list stays empty there
        List<Chapter> chapterList = new ArrayList<>();

        // Chapter and year modes, and the case with no main mode, get every chapter. Class mode
        // keeps only the chapters whose sort order equals the class number; if
        // getClassSortModeMain() returns 11, only chapters with sort order 11 remain.
        if (!viewModel.isClassModeMain() && !viewModel.isTopicModeMain()) {
            chapterList = Chapter.createChapters();
        } else if (viewModel.isClassModeMain()) {
            chapterList = Chapter.createChapters().stream().filter(chapter -> chapter.getSortOrder() == viewModel.getClassSortModeMain()).collect(Collectors.toList());
        }


        binding.recyclerMcqsCategory.setLayoutManager(new LinearLayoutManager(getContext()));

        if (viewModel.isTopicModeMain()) {
            // Topics come from the view model's map values and are sorted by ascending topicId, so
            // the list order does not depend on the map's iteration order.
            List<McqTopic> topicList = viewModel.getMcqTopics().values().stream()
                    .sorted(Comparator.comparing(McqTopic::getTopicId))
                    .collect(Collectors.toList());

            // Only one of topicAdapter, yearAdapter and chapterAdapter is built per view.
            // onQueryTextChange chooses among them with the same mode checks.
            binding.recyclerMcqsCategory.setAdapter(topicAdapter = new TopicListAdapter(topicList, isSolvedMode, isQuizMode, viewModel));

        } else {
            RecyclerView.Adapter baseAdapter;
            if (viewModel.isYearModeMain()) {
                // YearAdapter receives no list from this method, only the flags and the view
                // model.
                baseAdapter = this.yearAdapter = new YearAdapter(isSolvedMode, isQuizMode, viewModel);
            } else {
                // Apart from the year adapter, this is also used in class mode and when no main
                // mode is set, and it is the only adapter that receives the essay flag.
                baseAdapter = this.chapterAdapter = new ChapterListAdapter(chapterList, isSolvedMode, isQuizMode, isEssayMode, viewModel);
            }

            binding.recyclerMcqsCategory.setAdapter(baseAdapter);
        }

        // Bound to the view lifecycle so the observer stops when the view is destroyed. The value
        // is cast to Integer and used as a View visibility, so the progress bar and the overlay
        // always show or hide together.
        viewModel.progressVisibility.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                int visibilityInt = ((Integer) value);
                binding.progressBar.setVisibility(visibilityInt);
                binding.textViewOverlay.setVisibility(visibilityInt);
            }
        });

        return binding.getRoot();
    }


    @Override
    public void onPause() {
        super.onPause();
        // searchView is set only once the options menu is built, so it can still be null here.
        // Dropping the focus listener stops it from showing or hiding the inputMethodManager afterwards.
        if (this.searchView != null) {
            // The keyboard is hidden through the search view's window token, so it closes
            // whichever field of this window owns it.
            InputMethodManager inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
            searchView.setOnQueryTextFocusChangeListener(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called for this fragment and the search box
        // never appears.
        setHasOptionsMenu(true);

        // A ViewModelProvider built on the activity returns the same instance each time for that
        // activity, so recreating this fragment keeps the view model state.
        viewModel = new ViewModelProvider(requireActivity()).
                get(McqCategoryViewModel.class);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

            // This method inflates no menu, so menu_search must already be in the menu; findItem
            // returns null otherwise, and the next line throws.
            MenuItem searchItem = menu.findItem(R.id.menu_search);
            searchItem.setVisible(true);

            searchView = (SearchView) searchItem.getActionView();
            // These calls open the search field expanded and focused as soon as the menu appears,
            // instead of as a collapsed icon.
            searchView.setIconifiedByDefault(false);
            searchView.setFocusable(true);
            searchView.setIconified(false);
            searchView.setFocusableInTouchMode(true);
            searchView.requestFocusFromTouch();
            searchView.setQueryHint("Search...");
            // The Done action closes the inputMethodManager. Submit returns false, so SearchView keeps its
            // default handling.
            searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Gaining focus shows the keyboard. Losing focus clears the query, which also
                // passes empty text to onQueryTextChange and so removes the list filter, then
                // drops focus and hides the keyboard.
                if (hasFocus) {
                    InputMethodManager inputMethodManager = (InputMethodManager) McqCategoryFragment.this.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput(searchView, 0);
                    }
                } else {
                    searchView.setQuery("", false);
                    searchView.clearFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) McqCategoryFragment.this.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                    }
                }
            }
        });

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submit handling to SearchView.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Only the adapter built in onCreateView is non-null. The last branch covers
                    // chapter, class and no-mode views. Filter.filter runs asynchronously, so the
                    // list updates after this returns.
                    if (viewModel.isTopicModeMain()) {
                        topicAdapter.getFilter().filter(newText);
                    } else if (viewModel.isYearModeMain()) {
                        yearAdapter.getFilter().filter(newText);
                    } else {
                        chapterAdapter.getFilter().filter(newText);
                    }

                    return false;
                }
            });
        }
}
