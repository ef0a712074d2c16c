/*
 * Builds or edits a mock test from the questions chosen in the activity-wide
 * QuestionSelectionViewModel. When editing and not restoring, onCreate clears the selection and
 * refills it from the test's stored records. onCreateView then lists the chapters that have chosen
 * questions and keeps the count and buttons in step with the selection's live data. Save turns the
 * selection into ordered records and writes them with the test on the repository's executor, then
 * returns to the saved tests on the main thread. For a quick random test, Start hands over to the
 * quiz settings instead. Both view models are obtained in onCreate, before the view uses them.
 */
package com.garnero.neet_biology_chapterwise_solutions.mock_tests;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.neet_biology_chapterwise_solutions.R;
import com.garnero.neet_biology_chapterwise_solutions.db.QuizDatabase;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import app.entity.MockTest;
import app.mocktest.MockTestCategoryAdapter;
import app.mocktest.MockTestViewModel;
import app.quiz.Chapter;
import records.McqRecord;
import viewmodel.McqCategoryViewModel;

/**
 * The chosen questions grouped by chapter (a chapter opens its questions to change the choice),
 * saved under a title as a mock test with one McqRecord per question. With is_editing_mock_test
 * it loads and saves the saved mock test mock_test_id; for a quick random test (the selection
 * view model's quickRandomTest flag) it starts the quiz instead of saving.
 */
public class CreateMockTestFragment extends Fragment {
    /**
     * Activity-scoped, so the selection shown and saved here is the one filled by the other mock
     * test screens sharing it.
     */
    public QuestionSelectionViewModel viewModel;
    public MockTestViewModel mockTestViewModel;
    public boolean editing;
    public int mockTestId;
    public MockTestCategoryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        viewModel = new ViewModelProvider(requireActivity()).get(QuestionSelectionViewModel.class);
        // Scoped to this fragment. It supplies the DAO for loading an edited test's records and
        // the repository executor used when saving.
        mockTestViewModel = new ViewModelProvider(this).get(MockTestViewModel.class);
        // Missing arguments mean a new test, so mockTestId stays 0 and is replaced only by the
        // inserted id on save.
        editing = getArguments() != null && getArguments().getBoolean("is_editing_mock_test");
        if (editing) {
            mockTestId = getArguments().getInt("mock_test_id");
        }
        // Skipped when the fragment is re-created after a configuration change, because the
        // activity-scoped selection already holds the user's edits.
        if (editing && savedInstanceState == null) {
            viewModel.quickRandomTest = false;
            viewModel.clearSelections();
            // The saved questions are chosen once; later emissions would undo the user's changes.
            LiveData<List<McqRecord>> records = mockTestViewModel.mcqRecordsRepository.dao.getMcqRecords(mockTestId);
            records.observe(this, new Observer<List<McqRecord>>() {
                @Override
                public void onChanged(List<McqRecord> mcqRecords) {
                    records.removeObserver(this);
                    for (McqRecord record : mcqRecords) {
                        viewModel.addSelection(record.chapterFileName, record.mcqNumber);
                    }
                }
            });
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_mock_test, container, false);
        new ViewModelProvider(requireActivity()).get(McqCategoryViewModel.class)
                .setTitle(editing ? "Edit Mock Test" : viewModel.quickRandomTest ? "Quick Random Test" : "Create Mock Test");
        EditText title = view.findViewById(R.id.editTextMockTestTitle);
        TextView selectionCount = view.findViewById(R.id.textViewSelectionCount);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        Button save = view.findViewById(R.id.btnSaveMockTest);
        Button start = view.findViewById(R.id.btnStartQuiz);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (editing) {
            title.setText(getArguments().getString("mock_test_title"));
        }
        // A quick random test is taken, not saved.
        title.setVisibility(viewModel.quickRandomTest ? View.GONE : View.VISIBLE);
        save.setVisibility(viewModel.quickRandomTest ? View.GONE : View.VISIBLE);
        start.setVisibility(viewModel.quickRandomTest ? View.VISIBLE : View.GONE);

        // Save and Start are disabled while the count is 0, so an empty test is never stored or
        // started.
        viewModel.selectionCount.observe(getViewLifecycleOwner(), count -> {
            selectionCount.setText(count + " questions selected");
            save.setEnabled(count > 0);
            start.setEnabled(count > 0);
        });
        // Only the chapters with chosen questions are listed.
        viewModel.countsLiveData.observe(getViewLifecycleOwner(), counts -> {
            List<Chapter> chapters = new ArrayList<>();
            for (Chapter chapter : Chapter.createChapters()) {
                if (viewModel.hasSelectionsFor(chapter.id)) {
                    chapters.add(chapter);
                }
            }
            // A new adapter is built on each counts change, listing chapters in
            // Chapter.createChapters() order; the search box filters whichever adapter is current.
            adapter = new MockTestCategoryAdapter(chapters);
            recyclerView.setAdapter(adapter);
        });

        // The title is trimmed, and the records are built at click time from the current
        // selection.
        save.setOnClickListener(v -> saveMockTest(title.getText().toString().trim(), records()));
        start.setOnClickListener(v -> {
            Bundle args = new Bundle();
            // The quiz settings receive is_quick_random_test; the chosen questions stay in the
            // shared view model.
            args.putBoolean("is_quick_random_test", true);
            Navigation.findNavController(v).navigate(R.id.quizSettingsFragment, args);
        });
        return view;
    }

    /** One record per chosen question, chapter by chapter in chapter order. */
    private List<McqRecord> records() {
        List<McqRecord> records = new ArrayList<>();
        for (Chapter chapter : Chapter.createChapters()) {
            List<Integer> questionIds = new ArrayList<>();
            for (String key : viewModel.selections.keySet()) {
                // Keys are "chapterId_questionId". Including the underscore in the prefix keeps
                // chapter 1 from matching a key of chapter 11, such as "11_5".
                if (key.startsWith(chapter.id + "_")) {
                    // The text after the first underscore is parsed as the question id, e.g.
                    // "3_17" gives 17.
                    questionIds.add(Integer.parseInt(key.substring(key.indexOf('_') + 1)));
                }
            }
            // Sorted as numbers: keys "3_17" and "3_2" give chapter 3 records for question 2, then
            // 17.
            questionIds.sort(null);
            for (int questionId : questionIds) {
                McqRecord record = new McqRecord();
                record.chapterFileName = chapter.id;
                record.mcqNumber = questionId;
                records.add(record);
            }
        }
        return records;
    }

    /**
     * Stores the mock test and its records in one transaction on the repository's executor (an
     * edited test keeps its id and date and gets the new records), then lists the saved tests.
     */
    private void saveMockTest(String title, List<McqRecord> records) {
        // The application is taken here on the main thread, for the database lookup on the worker.
        Application application = requireActivity().getApplication();
        Handler handler = new Handler(Looper.getMainLooper());
        mockTestViewModel.mockTestRepository.executor.execute(() -> {
            QuizDatabase database = QuizDatabase.getInstance(application);
            // Room's transaction rolls everything back on failure, so an edited test never keeps a
            // new title with its old records half replaced.
            database.runInTransaction(() -> {
                int id = mockTestId;
                if (editing) {
                    // An edit rewrites the title and count, then deletes the old records, so the
                    // insert below leaves exactly the new selection.
                    database.mockTestDao().update(id, title, records.size());
                    database.mcqRecordsDao().deleteForMockTest(id);
                } else {
                    MockTest mockTest = new MockTest();
                    mockTest.title = title;
                    mockTest.questionCount = records.size();
                    mockTest.createdAt = LocalDateTime.now();
                    // The row id returned by the insert becomes the mockTestId stamped on every
                    // record below.
                    id = (int) database.mockTestDao().insert(mockTest);
                }
                for (McqRecord record : records) {
                    record.mockTestId = id;
                }
                database.mcqRecordsDao().insert(records);
            });
            // The toast and navigation run on the main thread after the transaction has finished.
            // Popping back to the dashboard (which is kept) means Back from the saved tests
            // returns there.
            handler.post(() -> {
                Toast.makeText(getContext(), "Mock test saved", Toast.LENGTH_SHORT).show();
                Navigation.findNavController(requireView()).navigate(R.id.mockTestsFragment, null,
                        new NavOptions.Builder().setPopUpTo(R.id.mockTestsDashboardFragment, false).build());
            });
        });
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // adapter is null until the first counts emission, so search text typed before then is
        // ignored.
        CustomRandomMockTestFragment.showSearch(menu, text -> {
            if (adapter != null) {
                adapter.getFilter().filter(text);
            }
        });
    }
}
