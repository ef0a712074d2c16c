/*
 * Builds one list of favorite MCQs across chapters and shows it with a searchable
 * McqSearchAdapter. When the fragment's own McqViewModel delivers its first non-empty question
 * list, the observer maps each entry to a key and value with QuestionKeyMapper and
 * QuestionIdExtractor, picks the chapters to scan, reads and decrypts each chapter file that has
 * at least one matching entry, and keeps the loaded questions its key predicate accepts.
 * loadQuestions hands each chapter's questions back through the loadedQuestions field, and the
 * search view in the options menu filters the finished adapter.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garnero.neet_biology_chapterwise_solutions.R;

import viewmodel.McqCategoryViewModel;

import databinding.FragmentAllFavoriteMcqsBinding;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

import security.CipherKeys;

import app.quiz.AllFavoriteListenerPredicate;
import app.quiz.QuestionIdExtractor;
import app.quiz.Chapter;
import app.quiz.FavoriteKeyPredicate;
import app.quiz.FavoriteMatchPredicate;
import app.quiz.McqSearchAdapter;
import app.quiz.McqViewModel;
import app.quiz.QuestionKeyMapper;
import app.quiz.FavoriteMarkConsumer;

/**
 * Collects favorite MCQs from chapter asset files; in isClassWise mode only chapters accepted by
 * AllFavoriteListenerPredicate are scanned, otherwise every chapter from Chapter.createChapters().
 */
public class AllFavoriteMcqsFragment extends Fragment {

    /**
     * Scratch field overwritten by each loadQuestions call; it holds only the chapter read most
     * recently.
     */
    public List<McqQuestion> loadedQuestions;
    /**
     * Accumulates favorites from every scanned chapter in the order the chapters are listed.
     */
    public List<McqQuestion> favoriteQuestions;
    public FragmentAllFavoriteMcqsBinding binding;
    /**
     * Filled by the observer from the view model list before the predicates that receive this
     * fragment are created.
     */
    public Map<String, Integer> favoriteKeys;
    public McqViewModel viewModel;
    public McqCategoryViewModel sharedViewModel;
    public McqSearchAdapter adapter;
    /**
     * Set in onCreateOptionsMenu, which may run after the first observer call, so the observer
     * checks it for null.
     */
    public MenuItem searchMenuItem;
    public SearchView searchView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // McqViewModel belongs to this fragment alone, while McqCategoryViewModel comes from
        // requireActivity(), so its title and mode are shared with other users of that owner.
        viewModel = new ViewModelProvider(this).get(McqViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(McqCategoryViewModel.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (searchView != null) {
            InputMethodManager imm =
                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
            // Detaching the listener means a focus change after the pause cannot reach
            // getActivity() or reset the query.
            searchView.setOnQueryTextFocusChangeListener(null);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentAllFavoriteMcqsBinding.inflate(inflater, container, false);

        // isClassWise and selectedClass must be set on the shared model before this view is
        // created.
        sharedViewModel.setTitle(sharedViewModel.isClassWise
                ? "Class " + sharedViewModel.selectedClass + " Favorite MCQs"
                : "All Favorite MCQs");

        // Both lists start empty whenever the view is created again, so favorites from an earlier
        // view do not carry over.
        loadedQuestions = new ArrayList<>();
        favoriteQuestions = new ArrayList<>();

        // LiveData delivers its current value once the view lifecycle is started, then each later
        // change until the observer removes itself below.
        viewModel.getAllQuestions().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                List questions = (List) o;
                // A null or empty list goes to the else branch: empty view, hidden search item,
                // and the observer stays attached for a later value.
                if (questions != null && questions.size() > 0) {
                    if (searchMenuItem != null) {
                        searchMenuItem.setVisible(true);
                    }
                    favoriteKeys = new HashMap<>();
                    if (questions.size() > 0) {
                        // Collectors.toMap throws IllegalStateException if two questions map to
                        // the same key, so keys from keyMapper must be unique.
                        favoriteKeys = (Map<String, Integer>) questions.stream()
                                .collect(Collectors.toMap(QuestionKeyMapper.keyMapper,
                                        QuestionIdExtractor.INSTANCE));
                    }
                    List<Chapter> favoriteChapters;
                    if (sharedViewModel.isClassWise) {
                        favoriteChapters = (List<Chapter>) Chapter.createChapters().stream()
                                .filter(new AllFavoriteListenerPredicate(AllFavoriteMcqsFragment.this))
                                .collect(Collectors.toList());
                    } else {
                        favoriteChapters = Chapter.createChapters();
                    }
                    for (Chapter chapter : favoriteChapters) {
                        List<McqQuestion> chapterFavorites = new ArrayList<>();
                        // limit(1) stops the search at the first entry the predicate accepts for
                        // this chapter, so firstMatch has size 0 or 1 and a chapter file is read
                        // only when at least one entry matches.
                        List firstMatch = (List) questions.stream()
                                .filter(new FavoriteMatchPredicate(chapter, 0)).limit(1)
                                .collect(Collectors.toList());
                        if (firstMatch.size() > 0) {
                            String chapterFile = chapter.fileName;
                            // Replaces loadedQuestions with this chapter's decrypted questions,
                            // which the key predicate then filters against this chapter.
                            loadQuestions(chapterFile);
                            chapterFavorites = (List<McqQuestion>) loadedQuestions.stream()
                                    .filter(new FavoriteKeyPredicate(AllFavoriteMcqsFragment.this, chapter))
                                    .collect(Collectors.toList());
                            // FavoriteMarkConsumer runs on each kept question before it is added
                            // to the combined list.
                            chapterFavorites.stream().forEach(FavoriteMarkConsumer.INSTANCE);
                            favoriteQuestions.addAll(chapterFavorites);
                        }
                    }
                    // size() is never negative, so this is the empty case: the empty view replaces
                    // the list.
                    if (favoriteQuestions.size() <= 0) {
                        binding.emptyView.setVisibility(View.VISIBLE);
                        binding.recyclerView.setVisibility(View.GONE);
                    } else {
                        binding.emptyView.setVisibility(View.GONE);
                        binding.recyclerView.setVisibility(View.VISIBLE);
                    }

                    // The adapter is built even for an empty result so the query listener has a
                    // filter to call; it shares this fragment's McqViewModel.
                    adapter = new McqSearchAdapter(getActivity(), favoriteQuestions, viewModel);
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    binding.recyclerView.setAdapter(adapter);

                    // Detaching after the first non-empty delivery keeps a later value from
                    // running the scan again and adding every favorite to favoriteQuestions a
                    // second time.
                    viewModel.getAllQuestions().removeObserver(this);
                } else {
                    binding.emptyView.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.GONE);
                    if (searchMenuItem != null)
                        searchMenuItem.setVisible(false);
                }
            }
        });
        return binding.getRoot();
    }

    // Reads the DES-sealed MCQ list of one chapter from the assets
    private void loadQuestions(String chapterFile) {
        try {
            // Chapter file names are relative to the mcqs_2 asset folder, for example "x.dat"
            // opens "mcqs_2/x.dat".
            InputStream inputStream = getContext().getAssets().open("mcqs_2/" + chapterFile);
            ObjectInputStream ois = new ObjectInputStream(inputStream);
            List<SealedObject> sealedQuestions = (List<SealedObject>) ois.readObject();
            Cipher decryptCipher = Cipher.getInstance("DES");
            // Same key source and cipher name as the interview question reader; every entry is
            // unsealed with this one cipher and cast to McqQuestion.
            decryptCipher.init(Cipher.DECRYPT_MODE, CipherKeys.getKey());

            List<McqQuestion> list = new ArrayList<>();
            for (SealedObject sealedObj : sealedQuestions) {
                McqQuestion question = (McqQuestion) sealedObj.getObject(decryptCipher);
                list.add(question);
            }

            // Assigned only after all entries unseal, so on any exception the field is left as it
            // was and the error is only printed.
            loadedQuestions = list;
            ois.close();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        searchMenuItem = menu.findItem(R.id.menu_search);
        // Shown at once; the observer hides it again if the view model's list is null or empty.
        searchMenuItem.setVisible(true);
        searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setIconifiedByDefault(false);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.setFocusableInTouchMode(true);
        searchView.requestFocusFromTouch();
        searchView.setQueryHint("Search...");
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(searchView, 0);
                    }
                } else {
                    // setQuery with an empty string reaches onQueryTextChange too, so leaving the
                    // field passes an empty query to the filter.
                    searchView.setQuery("", false);
                    searchView.clearFocus();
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
                // false lets SearchView handle the submit itself; filtering happens per keystroke
                // below.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The adapter is only created once the favorites have been loaded
                if (adapter != null) {
                    adapter.searchFilter.filter(newText);
                }
                return false;
            }
        });
    }
}
