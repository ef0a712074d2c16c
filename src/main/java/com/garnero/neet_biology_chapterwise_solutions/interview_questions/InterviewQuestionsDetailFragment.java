/*
 * Lists questions from one encrypted asset file in a RecyclerView, with a search box in the
 * options menu. onCreateView picks the file from the fragment arguments, loadQuestions decrypts it
 * into the questions field, and the list then goes to an InterviewQuestionAdapter whose
 * searchFilter the query listener drives. Favorite mode comes from the arguments in onCreate and,
 * when the stored favorite count is zero, shows an empty view instead of building an adapter.
 * onPause hides the keyboard and detaches the focus listener set up in onCreateOptionsMenu.
 */
package com.garnero.neet_biology_chapterwise_solutions.interview_questions;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.neet_biology_chapterwise_solutions.MainActivity;
import com.garnero.neet_biology_chapterwise_solutions.R;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

import adapters.InterviewQuestionAdapter;

import security.CipherKeys;

public class InterviewQuestionsDetailFragment extends Fragment {

    public RecyclerView recyclerView;
    public List<InterviewQuestion> questions;
    public InterviewQuestionAdapter adapter;
    public boolean isFavoriteMode;
    public SearchView searchView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the search view is never set up.
        setHasOptionsMenu(true);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key means false, and with no arguments at all the field keeps its default
            // false.
            isFavoriteMode = arguments.getBoolean("is_favorite_question", false);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_interview_question_detail, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_useful_questions_detail);
        questions = new ArrayList<>();

        Bundle arguments = getArguments();
        String questionFile;
        // important_questions is checked first, so it wins if both keys are present; the
        // short-question name is appended to its folder as given, for example "ch1.txt" gives
        // "short_questions_2/ch1.txt". The title line casts the activity to MainActivity, so this
        // fragment must be hosted there.
        if (arguments != null && arguments.containsKey("important_questions")) {
            ((MainActivity) getActivity()).toolbar.setTitle("Important Questions");
            questionFile = "imp_questions_2/imp_questions.txt";
        } else if (arguments != null && arguments.containsKey("short_question_file_name")) {
            // The essay list opens a chapter's short questions by its file name.
            questionFile = "short_questions_2/" + arguments.getString("short_question_file_name");
        } else {
            questionFile = "interview_qs_2/interview_qs.txt";
        }

        // On any failure questions stays the empty list created above, so the screen shows no
        // questions rather than failing.
        loadQuestions(questionFile);

        if (questions == null) {
            Log.i("UsefulQuestionsDetailFr", "onCreateView: interviewQuestionsList is null");
        } else {
            SharedPreferences preferences = getActivity().getSharedPreferences("favorite_questions",
                    Context.MODE_PRIVATE);
            // A normal list always gets an adapter; favorite mode gets one only when the
            // "total_fav_questions" count is non-zero.
            if (!isFavoriteMode || preferences.getInt("total_fav_questions", 0) != 0) {
                // The final flag is true only when the default interview_qs_2 file was chosen.
                adapter = new InterviewQuestionAdapter(getActivity(), questions, isFavoriteMode,
                        questionFile.startsWith("interview_qs_2/"));
            } else {
                rootView.findViewById(R.id.empty_view_questions).setVisibility(View.VISIBLE);
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // searchView is set only once onCreateOptionsMenu has run, so it can still be null here.
        if (searchView != null) {
            InputMethodManager imm =
                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
            // Dropping the listener keeps a later focus loss from clearing the query or calling
            // getActivity() again.
            searchView.setOnQueryTextFocusChangeListener(null);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        MenuItem item = menu.findItem(R.id.menu_search);
        item.setVisible(true);
        searchView = (SearchView) item.getActionView();
        // Expanded and focused as soon as the menu is built, so the search field is ready without
        // a tap.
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
                    // setQuery with an empty string also reaches onQueryTextChange, so losing
                    // focus hands the filter an empty query.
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
                // Returning false leaves submit handling to SearchView itself; results already
                // follow each keystroke through onQueryTextChange.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // No adapter exists while the empty favorites view is shown
                if (adapter != null) {
                    adapter.searchFilter.filter(newText);
                }
                return false;
            }
        });
    }

    // Reads the DES-sealed question list from the given asset file
    public final void loadQuestions(String fileName) {
        try {
            InputStream inputStream = getContext().getAssets().open(fileName);
            ObjectInputStream ois = new ObjectInputStream(inputStream);
            // The asset holds one serialized List of SealedObject, each wrapping one
            // InterviewQuestion.
            List<SealedObject> sealedQuestions = (List<SealedObject>) ois.readObject();
            Cipher decryptCipher = Cipher.getInstance("DES");
            // A single cipher, set up once with the key from CipherKeys, unseals every entry; a
            // wrong key or a non-matching element makes getObject or the cast throw, which the
            // catch below absorbs.
            decryptCipher.init(Cipher.DECRYPT_MODE, CipherKeys.getKey());

            List<InterviewQuestion> list = new ArrayList<>();
            for (SealedObject sealedObj : sealedQuestions) {
                InterviewQuestion interviewQuestion =
                        (InterviewQuestion) sealedObj.getObject(decryptCipher);
                list.add(interviewQuestion);
            }

            // The field is replaced only after every entry has been unsealed, so a failure part
            // way leaves the previous list in place.
            questions = list;
            ois.close();
            inputStream.close();
        } catch (Exception e) {
            // Errors are only printed; callers see no exception and must cope with an unchanged
            // questions list.
            e.printStackTrace();
        }
    }
}
