/*
 * Builds the question list in onCreateView, then observeQuestions reads the saved items once from
 * McqViewModel, and applyQuestions marks the matching questions before binding a SolvedMcqAdapter.
 * In chapter mode the file is read synchronously and observeQuestions runs at the end of
 * onCreateView. In year-wise mode a background thread reads every chapter, and a handler post
 * calls observeQuestions once the list is sorted. questions, idMap and adapter are fields shared
 * by these steps. The adapter stays null until applyQuestions runs, and until then typing in the
 * search box filters nothing.
 */
package com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garnero.neet_biology_chapterwise_solutions.R;

import viewmodel.McqCategoryViewModel;

import databinding.SolvedMcqsBinding;

import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

import app.quiz.Chapter;
import app.quiz.CompositeKeyFunction;
import app.quiz.McqViewModel;
import app.quiz.SolvedTopicPredicate;
import app.quiz.SolvedKeyPredicate;
import app.quiz.SolvedMarkConsumer;
import app.quiz.SolvedMcqAdapter;
import app.quiz.SolvedMcqMarkConsumer;
import app.quiz.SolvedPredicate;
import app.quiz.TextContainsPredicate;

import security.CipherKeys;

/**
 * Shows decrypted questions from asset files and marks solved ones using idMap. In year-wise mode
 * it gathers questions from every chapter that match a year; otherwise it shows one chapter file.
 */
public class SolvedMcqsFragment extends Fragment {
    /**
     * Replaced in several places: by loadQuestionFile, by the topic filter, and by the sorted
     * year-wise list.
     */
    public List<McqQuestion> questions;
    public SolvedMcqsBinding binding;
    /**
     * Stays 0 when the arguments have no "category_id".
     */
    public int categoryId;
    public String chapterFileName;
    public McqCategoryViewModel categoryViewModel;
    public McqViewModel mcqViewModel;
    public SolvedMcqAdapter adapter;
    public SearchView searchView;

    /**
     * A no-argument Handler binds to the looper of the thread that creates the fragment, so
     * Runnables posted from the loader thread run on that thread.
     */
    public Handler handler = new Handler();
    /**
     * In chapter mode this maps item id to mcqUid. In year-wise mode it maps a composite
     * category-and-question key to item id.
     */
    public Map<Integer, Integer> idMap = new HashMap<>();

    /**
     * Filled by the loader thread and read only inside the Runnable posted to handler, after the
     * loop has finished.
     */
    public List<McqQuestion> collectedQuestions = new ArrayList<>();


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = SolvedMcqsBinding.inflate(inflater, container, false);
        // Observing with the view's lifecycle removes the observer when the view is destroyed. A
        // recreated view attaches a new one.
        categoryViewModel.progressVisibility.observe(getViewLifecycleOwner(), visibility -> {
            binding.textViewOverlay.setVisibility(visibility);
            binding.progressBar.setVisibility(visibility);
        });

        if (categoryViewModel.isYearWise) {
            binding.recyclerView.setVisibility(View.INVISIBLE);
            categoryViewModel.progressVisibility.setValue(View.VISIBLE);
            // A new list for each view, so a recreated view does not show every question twice.
            collectedQuestions = new ArrayList<>();

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The year comes from the arguments, and the filter below keeps only questions
                    // whose text contains it.
                    String year = getArguments().getString("mcqs_year");
                    List<Chapter> chapters = Chapter.createChapters();
                    for (Chapter chapter : chapters) {
                        // loadQuestionFile replaces questions only on success and leaves it null
                        // on failure. A null list makes the stream below throw, and that chapter
                        // is skipped.
                        questions = null;
                        loadQuestionFile("mcqs_2/" + chapter.fileName);
                        List<McqQuestion> filteredQuestions = new ArrayList<>();
                        try {
                            filteredQuestions = (List<McqQuestion>) questions.stream().filter(new TextContainsPredicate(year))
                                    .collect(Collectors.toList());
                        } catch (Exception e) {
                            continue;
                        }
                        if (filteredQuestions.isEmpty()) {
                            continue;
                        }
                        collectedQuestions.addAll(filteredQuestions);
                    }

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The view may be gone (Back or rotation) before the chapters are read;
                            // then only the shared loading overlay is hidden.
                            if (getView() == null) {
                                categoryViewModel.progressVisibility.setValue(View.GONE);
                                return;
                            }
                            // Stream sorting is stable for ordered streams, so questions with the
                            // same topic id keep their chapter and file order.
                            questions = collectedQuestions.stream().sorted(Comparator.comparing(McqQuestion::getTopicId))
                                    .collect(Collectors.toList());
                            // In year-wise mode this is the only call to observeQuestions, because
                            // questions is ready only once the thread has finished.
                            observeQuestions();
                            categoryViewModel.progressVisibility.setValue(View.GONE);
                            binding.recyclerView.setVisibility(View.VISIBLE);

                        }
                    });

                }
            });
            thread.start();
        } else {

            Bundle args = getArguments();
            if (args != null) {
                categoryId = args.getInt("category_id", 0);
                chapterFileName = getArguments().getString("mcq_chapter_file_name");
            }
            // If there are no arguments, chapterFileName stays null and the path becomes
            // "mcqs_2/null". The open then fails and questions keeps its previous value.
            loadQuestionFile("mcqs_2/" + chapterFileName);
        }

        Bundle args = getArguments();
        // Narrows the list to one topic when "mcq_topic_id" is given. In chapter mode this happens
        // before observeQuestions, so the adapter receives only that topic.
        if (args != null && args.containsKey("mcq_topic_id")) {
            int topicId = getArguments().getInt("mcq_topic_id");
            // filter by topic
            questions = (List<McqQuestion>) questions.stream().filter(new SolvedTopicPredicate(topicId)).collect(Collectors.toList());
        }

        if (!categoryViewModel.isYearWise) {
            observeQuestions();
        }


        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the keyboard and detaches the focus listener, so the listener no longer reaches
        // this fragment after its view is gone.
        if (searchView != null) {
            // Hide keyboard if it's shown
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }

            // Remove focus change listener
            searchView.setOnQueryTextFocusChangeListener(null);
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (categoryViewModel.isYearWise) {
            // Year-wise titles get a suffix: a category_name of "2019" becomes "2019 Solutions".
            categoryViewModel.setTitle(getArguments().getString("category_name") + " Solutions");
        } else {
            Bundle args = getArguments();
            if (args != null && args.containsKey("category_name")) {
                categoryViewModel.setTitle(getArguments().getString("category_name"));
            }
        }

    }

    public void observeQuestions() {

        if (!categoryViewModel.isYearWise) {
            // Each observer removes itself after its first onChanged, so the adapter is built once
            // per call and later data changes do not rebuild it.
            mcqViewModel.getQuestionsByCategory(categoryId).observe(getViewLifecycleOwner(), new Observer<List<CategoryItem>>() {
                @Override
                public void onChanged(List<CategoryItem> favorites) {
                    applyQuestions(SolvedMcqsFragment.this, favorites);
                    mcqViewModel.getQuestionsByCategory(categoryId).removeObserver(this);
                }
            });
        } else {
            mcqViewModel.getAllQuestions().observe(getViewLifecycleOwner(), new Observer<List<CategoryItem>>() {
                @Override
                public void onChanged(List<CategoryItem> favorites) {
                    applyQuestions(SolvedMcqsFragment.this, favorites);
                    mcqViewModel.getAllQuestions().removeObserver(this);
                }
            });
        }
    }

    public static void applyQuestions(SolvedMcqsFragment fragment, List<CategoryItem> favorites) {
        // If favorites is null or empty, idMap keeps its previous contents (an empty map at
        // first). Nothing new is marked, but the adapter is still built.
        if (favorites != null && favorites.size() > 0) {
            if (!fragment.categoryViewModel.isYearWise) {
                // Collectors.toMap throws IllegalStateException if two items share an id.
                fragment.idMap = favorites.stream()
                        .collect(Collectors.toMap(
                                CategoryItem::getId, // Key mapper: uses 'id' as key
                                CategoryItem::getMcqUid // Value mapper: uses 'mcqUid' as value
                        ));
            } else {
                // The key is categoryId * 100000 + questionId, as SolvedKeyPredicate looks it
                // up: category 3 and question 12 give 300012, mapped to the item id.
                fragment.idMap = (Map) favorites.stream()
                        .collect(Collectors.toMap(
                                CompositeKeyFunction.INSTANCE,
                                item -> ((CategoryItem)item).getId()
                        ));
            }

        }

        // The marking below runs before the adapter is created, so anything the consumers set is
        // present when the adapter first binds.
        if (fragment.idMap != null && fragment.idMap.size() > 0) {
            if (!fragment.categoryViewModel.isYearWise) {
                fragment.questions.stream().filter(new SolvedPredicate(fragment, 1)).forEach(SolvedMcqMarkConsumer.INSTANCE);
            } else {
                fragment.questions.stream().filter(new SolvedKeyPredicate(fragment)).forEach(SolvedMarkConsumer.INSTANCE);
            }
        }
        // The adapter is replaced on every call. The search listener reads the field, so it always
        // filters the newest adapter.
        fragment.adapter = new SolvedMcqAdapter(fragment.getActivity(), fragment.questions, fragment.mcqViewModel);
        fragment.binding.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        fragment.binding.recyclerView.setAdapter(fragment.adapter);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // McqViewModel is scoped to this fragment. McqCategoryViewModel is scoped to the activity,
        // so its title, progress visibility and isYearWise value are shared with anything else
        // that obtains it from the same activity.
        mcqViewModel = new ViewModelProvider(this).get(McqViewModel.class);
        categoryViewModel = new ViewModelProvider(this.requireActivity()).get(McqCategoryViewModel.class);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        searchItem.setVisible(true);

        searchView = (SearchView) searchItem.getActionView();

        searchView.setIconifiedByDefault(false); // Ensure the SearchView is expanded by default
        searchView.setFocusable(true); // Mark searchView as focusable
        // Expands the view right away, so the text field shows without tapping the search icon.
        searchView.setIconified(false);
        searchView.setFocusableInTouchMode(true); // Allow focus in touch mode
        searchView.requestFocusFromTouch(); // Request focus
        searchView.setQueryHint("Search..."); // Set a hint for the search field
        // Gives the keyboard a Done action. Pressing it calls onQueryTextSubmit, which returns
        // false.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Show the keyboard when the SearchView gains focus
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(searchView, 0);
                    }
                } else {
                    // Clear search query and reset the SearchView when it loses focus
                    searchView.setQuery("", false); // Clear the query text
                    searchView.clearFocus(); // Remove focus from SearchView

                    // Hide keyboard if it's shown
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                    }
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Submitting adds nothing, because filtering already follows each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (adapter != null) adapter.getFilter().filter(newText); // Filter the list once it is built
                return false;
            }
        });
    }

    /**
     * Reads a serialized List of SealedObject from the app's assets and decrypts each entry with a
     * DES Cipher initialised from CipherKeys.getKey(). Any exception is only printed, so a caller
     * can tell a failure apart only by questions keeping its earlier value.
     */
    public void loadQuestionFile(String fileName) {
        try {
            ObjectInputStream ois = new ObjectInputStream(getContext().getAssets().open(fileName));
            List<SealedObject> encryptedQuestions = (List<SealedObject>) ois.readObject();
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, CipherKeys.getKey());
            ArrayList<McqQuestion> decrypted = new ArrayList<>();
            for (SealedObject question : encryptedQuestions) {
                decrypted.add((McqQuestion) question.getObject(cipher));
            }
            // The list is assigned only after every entry has been decrypted, so a failure
            // part-way through leaves questions unchanged rather than partly filled.
            this.questions = decrypted;
            ois.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
