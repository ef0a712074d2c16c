package records;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/** One question chosen for a mock test: the chapter file it is in and its number there. */
@Entity(tableName = "mcq_records", indices = @Index("mockTestId"))
public class McqRecord {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public int mockTestId;
    public String chapterFileName;
    public int mcqNumber;
}
