/*
 * Shows the favorite questions of one category, one topic or the year-wise set as a searchable
 * list. onCreateView binds the views and reads the category arguments. Unless year-wise mode is
 * on, it also decrypts the question asset into allMcqs. It then observes McqViewModel's question
 * LiveData with observers constructed with this fragment. applyQuestions turns a list of favorite
 * items into favoriteIds, then either marks matching questions in allMcqs and lists the flagged
 * ones in a McqQuestionAdapter, or in year-wise mode passes chosen chapters to FavoriteLoadTask on
 * its own thread. The options-menu search view feeds every query change into the adapter's filter.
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
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.neet_biology_chapterwise_solutions.R;

import viewmodel.McqCategoryViewModel;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

import app.quiz.CategoryFavoriteMarkConsumer;
import app.quiz.Chapter;
import app.quiz.FavoriteItemIdFunction;
import app.quiz.FavoriteLoadTask;
import app.quiz.FavoritePredicate;
import app.quiz.FavoriteQuestionPredicate;
import app.quiz.FavoritesLoadObserver;
import app.quiz.FavoritesRefreshObserver;
import app.quiz.FragmentItemIdFunction;
import app.quiz.ItemGroupExtractor;
import app.quiz.McqQuestionAdapter;
import app.quiz.FavoriteFlagPredicate;
import app.quiz.McqViewModel;
import app.quiz.CompositeKeyMapper;
import app.quiz.ProgressVisibilityObserver;
import app.quiz.SolvedPredicate;
import app.quiz.QuestionIdMapper;

import security.CipherKeys;

import androidx.viewbinding.ViewBindings;

import layouts.CategoryWiseFavoriteMcqsBinding;

public class CategoryWiseFavoriteMcqsFragment extends Fragment {

    /**
     * Assigned in onCreateView only after every required child view is found; it is null before
     * that.
     */
    public CategoryWiseFavoriteMcqsBinding binding;

    /**
     * allMcqs holds every decrypted question, or in topic-wise mode only those FavoritePredicate
     * keeps; filteredMcqs is the subset applyQuestions selects, and it backs the adapter.
     */
    public List<McqQuestion> allMcqs = new ArrayList<>();
    public List<McqQuestion> filteredMcqs = new ArrayList<>();
    public Map<Integer, Integer> favoriteIds = new HashMap<>();
    public McqViewModel mcqViewModel;
    public McqCategoryViewModel favoritesViewModel;
    public McqQuestionAdapter adapter;
    public SearchView searchView;
    /**
     * new Handler() binds to the Looper of the thread that constructs the fragment, so anything
     * posted to it runs on that thread.
     */
    public Handler handler = new Handler();
    /**
     * Stays 0 in year-wise mode or when the category_id argument is absent.
     */
    public int categoryId;
    public int topicId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is not invoked for this fragment, and the search
        // view is never set up.
        setHasOptionsMenu(true);
        // Scoped to this fragment, so each instance gets its own McqViewModel.
        mcqViewModel = new ViewModelProvider(this).get(McqViewModel.class);
        // Unlike mcqViewModel, this view model is scoped to the owner returned by requireActivity(),
        // not to this fragment, so its mode flags and title are not tied to this fragment instance.
        favoritesViewModel = new ViewModelProvider(this.requireActivity()).get(McqCategoryViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_wise_favorite_mcqs, container, false);
        // missingId always holds the id about to be looked up, so the exception at the end names
        // the first view that was not found; for example, if progressBar exists but the recycler
        // view does not, it names recycler_category_wise_favorite_mcqs.
        int missingId = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
        if (progressBar != null) {
            missingId = R.id.recycler_category_wise_favorite_mcqs;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view,
                    R.id.recycler_category_wise_favorite_mcqs);
            if (recyclerView != null) {
                missingId = R.id.textViewOverlay;
                TextView textViewOverlay = (TextView) ViewBindings.findChildViewById(view, R.id.textViewOverlay);
                if (textViewOverlay != null) {
                    binding = new CategoryWiseFavoriteMcqsBinding((FrameLayout) view, progressBar, recyclerView,
                            textViewOverlay);

                    // A category_name argument overwrites the title in the activity-scoped view
                    // model; without one, the earlier title stays.
                    if (getArguments() != null && getArguments().containsKey("category_name")) {
                        favoritesViewModel.setTitle(getArguments().getString("category_name"));
                    }

                    // Year-wise mode skips the argument ids and the asset read, so categoryId
                    // stays 0 and allMcqs keeps its current list.
                    if (!favoritesViewModel.isYearWise) {
                        if (getArguments() != null) {
                            categoryId = getArguments().getInt("category_id", 0);
                            if (favoritesViewModel.isTopicWise) {
                                topicId = getArguments().getInt("topic_id", 0);
                            }
                        }

                        String mcqFileName = getArguments().getString("mcq_file_name");
                        // Runs synchronously before the observers below are attached, so allMcqs
                        // is already filled by the time they first receive data.
                        loadQuestions(mcqFileName);
                    }

                    // The background paths in applyQuestions set progressVisibility, and it
                    // reaches the views through this observer.
                    favoritesViewModel.progressVisibility.observe(getViewLifecycleOwner(), new ProgressVisibilityObserver(this));
                    if (!favoritesViewModel.isYearWise) {
                        // Category mode observes only the questions of categoryId, while year-wise
                        // mode observes every question through a different observer.
                        mcqViewModel.getQuestionsByCategory(categoryId).observe(getViewLifecycleOwner(), new FavoritesLoadObserver(this));
                    } else {
                        mcqViewModel.getAllQuestions().observe(getViewLifecycleOwner(), new FavoritesRefreshObserver(this));
                    }

                    return binding.root;
                }
            }
        }
        // Reached only when one of the three child views is absent from the inflated layout.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (searchView != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
            // Detaches the focus listener set in onCreateOptionsMenu, so later focus changes no
            // longer show or hide the keyboard or clear the query.
            searchView.setOnQueryTextFocusChangeListener(null);
        }
    }

    /**
     * Reads a serialized list of SealedObject from assets/mcqs_2/ plus mcqFileName and decrypts
     * each entry with one Cipher keyed by CipherKeys.getKey(). The result replaces allMcqs. Any
     * exception, such as a missing asset, a wrong key or a failed cast, is printed and leaves
     * allMcqs as it was, because the assignment comes after the whole loop.
     */
    public final void loadQuestions(@NonNull String mcqFileName) {
        try {
            // Load the encrypted SealedObject list from the file
            InputStream is = getContext().getAssets().open("mcqs_2/" + mcqFileName);
            ObjectInputStream ois = new ObjectInputStream(is);
            // Only the List type is checked at runtime; each element is cast when getObject is
            // called on it.
            List<SealedObject> sealedObjects = (List<SealedObject>)ois.readObject();

            // Create a Cipher object for decryption
            Cipher cipher = Cipher.getInstance("DES");
            // One cipher in decrypt mode serves every SealedObject in the loop below.
            cipher.init(Cipher.DECRYPT_MODE, CipherKeys.getKey());

            // Decrypt and convert the SealedObject objects to McqQuestion objects
            ArrayList<McqQuestion> questions = new ArrayList<>();
            for (int i = 0; i < sealedObjects.size(); i++) {
                // getObject decrypts and deserializes the entry; if any entry fails or is not an
                // McqQuestion, the exception discards the whole batch.
                McqQuestion question = (McqQuestion) sealedObjects.get(i).getObject(cipher);
                questions.add(question);
            }

            // In topic-wise mode only questions accepted by FavoritePredicate are kept.
            if (favoritesViewModel.isTopicWise) {
                allMcqs = (List<McqQuestion>) questions.stream().filter(new FavoritePredicate(this, 0)).collect(Collectors.toList());
            } else {
                allMcqs = questions;
            }

            // Close the input streams
            ois.close();
            is.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds favoriteIds keyed by parsed id in year-wise mode, or by topic id otherwise.
     * Collectors.toMap throws IllegalStateException if two questions produce the same key.
     */
    public static void applyQuestions(CategoryWiseFavoriteMcqsFragment fragment, List<CategoryItem> questions) {
        // A null or empty list keeps the previous favoriteIds, so the block below runs only if
        // this or an earlier call filled it.
        if (questions != null && questions.size() > 0) {
            if (fragment.favoritesViewModel.isYearWise) {
                fragment.favoriteIds = (Map<Integer, Integer>) questions.stream().collect(Collectors.toMap(CompositeKeyMapper.INSTANCE, FragmentItemIdFunction.FAVORITE_QUESTION_ID));
            } else {
                fragment.favoriteIds = (Map<Integer, Integer>) questions.stream().collect(Collectors.toMap(QuestionIdMapper.INSTANCE, FavoriteItemIdFunction.INSTANCE));
            }
        }
        if (fragment.favoriteIds != null && fragment.favoriteIds.size() > 0) {
            if (fragment.favoritesViewModel.isYearWise) {
                // The progress views show while
                // FavoriteLoadTask runs on its own thread.
                fragment.favoritesViewModel.progressVisibility.setValue(View.VISIBLE);
                // Groups the items by ItemGroupExtractor so SolvedPredicate can test each chapter
                // from createChapters against those groups; only the accepted chapters go to the
                // task, along with the raw item list.
                Map<Integer, List<CategoryItem>> questionsMap = (Map<Integer, List<CategoryItem>>) questions.stream().collect(Collectors.groupingBy(ItemGroupExtractor.INSTANCE));
                List<Chapter> chapters = (List<Chapter>) Chapter.createChapters().stream().filter(new SolvedPredicate(questionsMap, 0)).collect(Collectors.toList());
                new Thread(new FavoriteLoadTask(fragment, chapters, questions)).start();
            } else {
                // Order matters here: the consumer runs on each question that
                // FavoriteQuestionPredicate accepts before FavoriteFlagPredicate picks
                // filteredMcqs from the same objects.
                fragment.allMcqs.stream().filter(new FavoriteQuestionPredicate(fragment)).forEach(CategoryFavoriteMarkConsumer.INSTANCE);
                fragment.filteredMcqs = (List<McqQuestion>) fragment.allMcqs.stream().filter(FavoriteFlagPredicate.INSTANCE).collect(Collectors.toList());
                // Each call replaces any earlier adapter, and the search listener reads the
                // adapter field on every keystroke, so it always filters the latest list.
                fragment.adapter = new McqQuestionAdapter(fragment.getActivity(), fragment.filteredMcqs, fragment.mcqViewModel);
                fragment.binding.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
                fragment.binding.recyclerView.setAdapter(fragment.adapter);
            }
        }
    }


    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Show and configure the search view
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        // Makes the search item visible in this fragment's menu; setIconifiedByDefault(false) and
        // setIconified(false) below keep its text field expanded.
        searchItem.setVisible(true);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setIconifiedByDefault(false);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.setFocusableInTouchMode(true);
        searchView.requestFocusFromTouch();
        searchView.setQueryHint("Search...");
        // IME_ACTION_DONE gives the keyboard a Done action key.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // When search view gains focus, show the keyboard
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(searchView, 0);
                    }
                } else {
                    // When search view loses focus, clear the query and hide the keyboard
                    searchView.setQuery("", false);
                    searchView.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                    }
                }
            }
        });

        // Set up query text listener for search view
        // It will apply filter on text change event
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView's default action,
                // because filtering has already run as the text changed.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering runs on every keystroke, not only on submit, once the list is built.
                if (adapter != null) adapter.searchFilter.filter(newText);
                return false;
            }
        });
    }
}
