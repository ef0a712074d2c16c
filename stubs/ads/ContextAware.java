// Stand-in for a Play services ads receiver of a context (Play services is not served here).
package ads;

import android.content.Context;

public interface ContextAware {
    void setContext(Context context);
}
