/*
 * Lists the chapters that hold favorite questions, shaped by the mode flags of the activity-scoped
 * McqCategoryViewModel. onCreateView binds the required views and sets the title for the current
 * mode. It mirrors progressVisibility onto the overlay and progress bar, and hands every update of
 * McqViewModel's full question list to CategoriesObserver. That observer fills categories,
 * mcqsByCategory and the adapter from outside this class. loadMcqsFromFile separately decrypts a
 * question asset into mcqs.
 */
package com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.neet_biology_chapterwise_solutions.R;

import viewmodel.McqCategoryViewModel;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

import app.quiz.CategoryAdapter;
import app.quiz.CategoryCounterAdapter;
import app.quiz.Chapter;
import app.quiz.McqViewModel;
import app.quiz.TopicAdapter;

import databinding.FavoriteCategoriesBinding;

import androidx.viewbinding.ViewBindings;

import security.CipherKeys;

public class FavoriteCategoriesFragment extends Fragment {

    /**
     * Null until onCreateView finds every required child view; CategoriesObserver reaches
     * emptyView and recyclerView through it.
     */
    public FavoriteCategoriesBinding binding;

    public List<McqQuestion> mcqs = new ArrayList<>();
    public List<Chapter> categories = new ArrayList<>();
    public McqViewModel mcqViewModel;
    public McqCategoryViewModel favoritesViewModel;
    public CategoryAdapter adapter;
    /**
     * Stays null until CategoriesObserver receives a non-empty list; after that it maps each
     * ItemGroupExtractor key to that key's favorite items.
     */
    public Map<Integer, List<CategoryItem>> mcqsByCategory;
    /**
     * Bound to the Looper of the thread that constructs the fragment.
     */
    public Handler handler = new Handler();
    public CategoryCounterAdapter yearAdapter;
    public TopicAdapter topicAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcqViewModel = new ViewModelProvider(this).get(McqViewModel.class);
        // Scoped through requireActivity(), so the mode flags read below are the ones shared with
        // the other favorites fragments of the same activity.
        favoritesViewModel = new ViewModelProvider(this.requireActivity()).get(McqCategoryViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite_categories, container, false);
        // Each successful lookup moves missingId to the next id, so the exception names the first
        // view that is absent; for example, a layout without progressBar fails with that
        // resource's name.
        int missingId = R.id.empty_view;
        TextView emptyView = (TextView) ViewBindings.findChildViewById(view, R.id.empty_view);
        if (emptyView != null) {
            missingId = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
            if (progressBar != null) {
                missingId = R.id.recycler_favorite_categories;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view,
                        R.id.recycler_favorite_categories);
                if (recyclerView != null) {
                    missingId = R.id.textViewOverlay;
                    TextView textViewOverlay = (TextView) ViewBindings.findChildViewById(view, R.id.textViewOverlay);
                    if (textViewOverlay != null) {
                        binding = new FavoriteCategoriesBinding((FrameLayout) view, emptyView, progressBar,
                                recyclerView, textViewOverlay);

                        // Set up the title via the view model
                        String _title = favoritesViewModel.isClassWise ? "Class " + favoritesViewModel.selectedClass + " Favorite MCQs"
                                : favoritesViewModel.isTopicWise ? "Topic-Wise Fav. MCQs"
                                : favoritesViewModel.isYearWise ? "Year-Wise Fav. MCQs"
                                : "Favorite MCQ Categories";
                        favoritesViewModel.setTitle(_title);

                        favoritesViewModel.progressVisibility.observe(getViewLifecycleOwner(), new Observer() {
                            @Override
                            public void onChanged(Object newValue) {
                                // The value is a View visibility constant, such as the
                                // View.VISIBLE set by CategoriesObserver, and it is applied
                                // unchanged to both views so they show and hide together.
                                Integer visibility = (Integer) newValue;
                                binding.textViewOverlay.setVisibility(visibility);
                                binding.progressBar.setVisibility(visibility);
                            }
                        });
                        // Tied to the view lifecycle owner, so this observer stops receiving lists
                        // once the view is destroyed, and each onCreateView registers a new one.
                        mcqViewModel.getAllQuestions().observe(getViewLifecycleOwner(), new CategoriesObserver(this));

                        // Return the view for this fragment
                        return binding.root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Reads a SealedObject list from assets/mcqs_2/ plus fileName, decrypts each entry with one
     * DES cipher keyed by CipherKeys.getKey(), and only then replaces fragment.mcqs. Any exception
     * is printed and leaves mcqs unchanged, including the one raised when a detached fragment's
     * getContext() returns null.
     */
    public static void loadMcqsFromFile(FavoriteCategoriesFragment fragment, @NonNull String fileName) {
        try {
            // Load the encrypted SealedObject list from the file
            InputStream is = fragment.getContext().getAssets().open("mcqs_2/" + fileName);
            ObjectInputStream ois = new ObjectInputStream(is);
            List<SealedObject> sealedObjects = (List<SealedObject>)ois.readObject();

            // Create a Cipher object for decryption
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, CipherKeys.getKey());

            // Decrypt and convert the SealedObject objects to McqQuestion objects
            ArrayList<McqQuestion> questions = new ArrayList<>();
            for (int i = 0; i < sealedObjects.size(); i++) {
                // Decrypts and deserializes each entry with the shared cipher; a single failing
                // entry discards the whole batch, because mcqs is assigned only after the loop.
                McqQuestion question = (McqQuestion) sealedObjects.get(i).getObject(cipher);
                questions.add(question);
            }
            fragment.mcqs = questions;

            // Close the input streams
            ois.close();
            is.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
