/*
 * Android view model holding one quiz session: the question lists the load tasks publish, the
 * answers array they size, the progress visibility and the attempt record. The load tasks call
 * loadQuestions from a background thread. Each call replaces allQuestions, so a caller must scan
 * it before loading the next chapter. mainHandler is how those tasks return their results to the
 * thread that built this view model.
 */
package app.quiz2;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

import security.CipherKeys;

public class QuizViewModel extends AndroidViewModel {

    public MutableLiveData<List<McqQuestion>> questions;
    public MutableLiveData<List<McqQuestion>> filteredQuestions;
    public MutableLiveData<List<McqQuestion>> quizQuestions;
    /**
     * Starts as an empty list so it can be iterated before any load. loadQuestions replaces the
     * whole list rather than appending to it.
     */
    public List<McqQuestion> allQuestions;
    public int questionCount;

    public int currentIndex;
    /**
     * The load tasks size this to questionCount, and each entry starts null.
     */
    public Integer[] answers;
    public boolean finished;
    public int answeredCount;
    public MutableLiveData<Integer> progress;
    public QuizAttempt attempt;
    public boolean isResultSaved;
    public long elapsedTime;

    public Handler mainHandler;

    public QuizViewModel(Application application) {
        super(application);
        progress = new MutableLiveData<>();
        attempt = new QuizAttempt();
        // The no-argument Handler binds to the current thread's Looper, so this view model must be
        // built on a thread that has one.
        mainHandler = new Handler();
        allQuestions = new ArrayList<>();
    }

    /**
     * Reads an asset holding a serialized List of SealedObject and decrypts each entry into a
     * McqQuestion. On any exception the stack trace is printed and allQuestions is left unchanged.
     */
    public static void loadQuestions(QuizViewModel viewModel, String assetPath) {
        // A null viewModel fails here, before any asset is opened.
        Objects.requireNonNull(viewModel);
        try {
            InputStream is = viewModel.getApplication().getAssets().open(assetPath);
            ObjectInputStream ois = new ObjectInputStream(is);
            List<SealedObject> sealedObjects = (List<SealedObject>) ois.readObject();
            // One cipher is set up in decrypt mode with the key from CipherKeys, and it is then
            // reused for every entry.
            Cipher decipher = Cipher.getInstance("DES");
            decipher.init(Cipher.DECRYPT_MODE, CipherKeys.getKey());
            List<McqQuestion> objects = new ArrayList<>();
            // Entries are decrypted into a new list first, so a failure part-way through leaves
            // the previous allQuestions as it was.
            for (Object o : sealedObjects) {
                objects.add((McqQuestion) ((SealedObject) o).getObject(decipher));
            }
            viewModel.allQuestions = objects;
            ois.close();
            is.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
