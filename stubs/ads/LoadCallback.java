// Stand-in for a Play services ads load callback (Play services is not served here).
package ads;

public interface LoadCallback {
    void onComplete(boolean loaded);
}
