package records;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * One question chosen for a mock test: its chapter's id (kept under the name chapterFileName, which the
 * quiz settings read: they load the chapters and pick the questions "chapterId_questionId" by it) and
 * the question's id in that chapter.
 */
@Entity(tableName = "mcq_records", indices = @Index("mockTestId"))
public class McqRecord {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public int mockTestId;
    public int chapterFileName;
    public int mcqNumber;
}
