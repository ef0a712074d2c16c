/*
 * Builds a custom random mock test from the chapters the user picked, then returns to the UI. For
 * each chapter in fragment.selectedChapters, run() reads that chapter's question asset and unseals
 * every entry with a DES cipher. It then draws an equal number of random question positions and
 * records each pick in fragment.viewModel as a chapter id and question id pair. After every
 * chapter is done, it posts to fragment.handler, which hides the loading overlay and navigates to
 * the mock test creation screen.
 */
package app.mocktest;

import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.garnero.neet_biology_chapterwise_solutions.R;
import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;
import com.garnero.neet_biology_chapterwise_solutions.mock_tests.CustomRandomMockTestFragment;

import app.quiz.Chapter;

import security.CipherKeys;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

/**
 * Asset reading and decryption happen directly in run(), while every view change goes through
 * fragment.handler, so run() can execute off the main thread.
 */
public class CustomRandomMockTestLoader implements Runnable {
    public final CustomRandomMockTestFragment fragment;
    /**
     * Total number of questions requested; it is split evenly across the selected chapters.
     */
    public final int questionCount;

    public CustomRandomMockTestLoader(CustomRandomMockTestFragment fragment, int questionCount) {
        this.fragment = fragment;
        this.questionCount = questionCount;
    }

    @Override
    public void run() {
        Random random = new Random();
        int selectedChapterCount = fragment.selectedChapters.size();
        // Integer division drops the remainder: 50 questions over 3 chapters gives 16 each, so
        // only 48 selections are added.
        int eachChapterQuestionCount = questionCount / selectedChapterCount;
        //-- [QuestionsSelection START]
        for(int i=0; i<selectedChapterCount; i++) {
            Chapter selectedChapter = fragment.selectedChapters.get(i);
            Fragment hostFragment = fragment;
            // Each chapter's questions come from its own asset under mcqs_2/, named by the
            // chapter's fileName.
            String assetPath = new StringBuilder("mcqs_2/").append(selectedChapter.fileName).toString();
            Objects.requireNonNull(hostFragment);
            List<McqQuestion> allQuestions;
            // Questions are stored as DES-sealed objects in the app assets
            try {
                InputStream stream = hostFragment.getContext().getAssets().open(assetPath);
                ObjectInputStream objectStream = new ObjectInputStream(stream);
                // The asset holds a serialized List of SealedObject, and each element is decrypted
                // separately with the same initialised cipher.
                List sealedQuestions = (List) objectStream.readObject();
                Cipher cipher = Cipher.getInstance("DES");
                cipher.init(Cipher.DECRYPT_MODE, CipherKeys.getSecretKey());
                allQuestions = new ArrayList<>();
                for (SealedObject sealedObject : (List<SealedObject>) sealedQuestions) {
                    allQuestions.add((McqQuestion) sealedObject.getObject(cipher));
                }
                objectStream.close();
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
                // Any read, deserialisation or decryption error prints the stack trace and leaves
                // allQuestions null.
                allQuestions = null;
            }
            int[] questionPosition = new int[eachChapterQuestionCount];

            // Random.ints is available from API 24 (N); older devices fill the array in a loop
            // with the shared Random instead. Both paths give positions in [0, size), and draws
            // are independent, so one position can be picked more than once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                questionPosition = new Random().ints(eachChapterQuestionCount, 0,
                        allQuestions.size()).toArray();
            } else {
                for (int j=0; j<eachChapterQuestionCount; j++) {
                    questionPosition[j] = random.nextInt(allQuestions.size());
                }
            }
            //-- [ChapterSelection START]
            for (int k = 0; k < questionPosition.length; k++) {
                // Each drawn position becomes one selection, and repeated positions are passed to
                // addSelection unchanged.
                fragment.viewModel
                        .addSelection(selectedChapter.id, allQuestions.get(questionPosition[k]).getId());
            }
            //-- [ChapterSelection END]
        }

        //-- [QuestionsSelection END]
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                // This runs on the handler's thread after all selections are added, so the overlay
                // stays visible for the whole load.
                fragment.viewModel.overlayVisibility.setValue(View.GONE);
                // The back stack is popped down to mockTestsDashboardFragment, which is kept, so
                // Back from the creation screen returns to the dashboard.
                Navigation.findNavController((FrameLayout) fragment.binding.root)
                        .navigate(R.id.createMockTestFragment,
                                null,
                                new NavOptions.Builder().setPopUpTo(R.id.mockTestsDashboardFragment, false).build()
                        );
            }
        });
    }
}
