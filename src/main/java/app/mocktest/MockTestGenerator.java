/*
 * Generates a quick random mock test from every chapter returned by Chapter.createChapters(), then
 * opens the creation screen. The chapter count decides the pattern: with seven or fewer chapters,
 * rounds go through chapters in order. With more than seven, each round picks a random chapter,
 * the initial round count is capped at 15, and each round draws ceil(questionCount / rounds)
 * questions. Each round decrypts the chosen chapter's asset, draws random question positions, and
 * adds selections to fragment.viewModel until it holds questionCount entries. Two maps, one for
 * question counts per chapter and one for visited flags, limit how often a chapter is reused. The
 * round limit doubles whenever the last round ends short of the target. Finally a posted runnable
 * hides the overlay, copies editing into viewModel.quickRandomTest, and navigates.
 */
package app.mocktest;

import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.garnero.neet_biology_chapterwise_solutions.R;
import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;
import com.garnero.neet_biology_chapterwise_solutions.mock_tests.MockTestsDashboardFragment;

import app.quiz.Chapter;

import security.CipherKeys;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

public class MockTestGenerator implements Runnable {
    public final MockTestsDashboardFragment fragment;
    public final int questionCount;
    /**
     * Copied into viewModel.quickRandomTest just before navigating.
     */
    public final boolean editing;

    public MockTestGenerator(MockTestsDashboardFragment fragment, int questionCount, boolean editing) {
        this.fragment = fragment;
        this.questionCount = questionCount;
        this.editing = editing;
    }

    @Override
    public void run() {
        Random random = new Random();
        int totalChapters = Chapter.createChapters().size();
        // With seven or fewer chapters, chapters are taken in list order (again from the first
        // when the loop is extended) and each round draws questionCount / totalChapters questions.
        int eachChapterQuestions = questionCount/totalChapters;
        // Holds the number of questions loaded for each chapter already drawn, keyed by chapter
        // id. It is filled on a chapter's first use.
        HashMap<Integer, Integer> totalChapterWiseQuestions = new HashMap<Integer, Integer>();
        // Marks chapters that have had their second and last use in randomised mode.
        HashMap<Integer, Boolean> visitedChapters = new HashMap<Integer, Boolean>();
        int chapterRandomization = 0;
        // Round limit; it grows by doubling. For example, 6 chapters and 100 questions give 16 per
        // round, so 6 rounds reach only 96. The limit then doubles to 12, and round 7 wraps to the
        // first chapter and stops after 4 more.
        int thumbRuleForSelectingQuestions = totalChapters;
        if(totalChapters > 7) {
            thumbRuleForSelectingQuestions = totalChapters;
            if(thumbRuleForSelectingQuestions > 15)
                thumbRuleForSelectingQuestions = 15;
            chapterRandomization = 1;
            // For example, 40 chapters and 100 questions cap the rounds at 15 and draw ceil(100 /
            // 15) = 7 questions per round.
            eachChapterQuestions = (int) Math.ceil((1.0 * questionCount) / thumbRuleForSelectingQuestions);
        }
        //-- [QuestionsSelection START]
        for(int i=0; i<thumbRuleForSelectingQuestions; i++) {
            //-- [ChaptersSelection START]
            List<Chapter> chapters = Chapter.createChapters();
            Chapter chapter;
            if(chapterRandomization==1) {
                chapter = chapters.get(random.nextInt(totalChapters));
                //-- [HaveWeAlreadyVisitedThisChapter START]
                if(totalChapterWiseQuestions.containsKey(chapter.id)) {
                    // A chapter that was drawn before and whose file held 20 or fewer questions is
                    // never used again. The skipped round still counts toward the limit.
                    if(totalChapterWiseQuestions.get(chapter.id) <= 20) {
                        // on the last round with too few questions, extend the loop
                        if(fragment.viewModel.selections.size() < questionCount && i+1>=thumbRuleForSelectingQuestions)
                            thumbRuleForSelectingQuestions *= 2;
                        continue;
                    }
                }
                // A chapter with more than 20 questions gets marked at its second pick, so this
                // check skips it from the third pick on. A chapter's first pick passes because it
                // is not yet in totalChapterWiseQuestions.
                if (visitedChapters.containsKey(chapter.id)) {
                    if(fragment.viewModel.selections.size() < questionCount && i+1>=thumbRuleForSelectingQuestions)
                        thumbRuleForSelectingQuestions *= 2;
                    continue;
                } else if (!visitedChapters.containsKey(chapter.id) && totalChapterWiseQuestions.containsKey(chapter.id)) {
                    visitedChapters.put(chapter.id, true);
                }
                //-- [HaveWeAlreadyVisitedThisChapter END]
            } else chapter = chapters.get(i % totalChapters);
            //-- [ChaptersSelection END]

            Fragment hostFragment = fragment;
            String assetPath = new StringBuilder("mcqs_2/").append(chapter.fileName).toString();
            Objects.requireNonNull(hostFragment);
            List<McqQuestion> allQuestions;
            // Questions are stored as DES-sealed objects in the app assets
            try {
                InputStream stream = hostFragment.getContext().getAssets().open(assetPath);
                ObjectInputStream objectStream = new ObjectInputStream(stream);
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
                allQuestions = null;
            }
            // Recording the loaded size is what makes the 20-question rule above apply on later
            // picks of this chapter.
            totalChapterWiseQuestions.put(chapter.id, allQuestions.size());
            int[] questionPosition = new int[eachChapterQuestions];

            // Positions are drawn in [0, size) with repeats possible. API 24 (N) and newer use a
            // stream; older devices use a loop with the shared Random.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                questionPosition = new Random().ints(eachChapterQuestions, 0,
                        allQuestions.size()).toArray();
            } else {
                for (int j = 0; j < eachChapterQuestions; j++) {
                    questionPosition[j] = random.nextInt(allQuestions.size());
                }
            }
            //-- [ChapterSelection START]
            for (int k = 0; k < questionPosition.length; k++) {
                // Stops partway through a round once the target is reached, so the last chapter
                // may contribute fewer than eachChapterQuestions.
                if(fragment.viewModel.selections.size() >= questionCount) break;
                fragment.viewModel
                        .addSelection(chapter.id, allQuestions.get(questionPosition[k]).getId());
            }
            //-- [ChapterSelection END]
            if(fragment.viewModel.selections.size() >= questionCount) break;
            // on the last round with too few questions, extend the loop
            if(i+1>=thumbRuleForSelectingQuestions) {
                // Doubling on the last round keeps the loop running until selections reach
                // questionCount.
                thumbRuleForSelectingQuestions *= 2;
            }
        }
        //-- [QuestionsSelection END]

        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                fragment.viewModel.overlayVisibility.setValue(View.GONE);
                // Set on the main thread along with the overlay change, before the creation screen
                // opens.
                fragment.viewModel.quickRandomTest = editing;
                // No arguments or NavOptions are passed, so the dashboard stays on the back stack.
                Navigation.findNavController(fragment.binding.root).navigate(R.id.createMockTestFragment, null, null);
            }
        });
    }
}
