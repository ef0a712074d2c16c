// Stand-in for Play services' feature (Play services is not served here): a name and a version.
package feature;

public class ServiceFeature {
    public final String name;
    public final long version;

    public ServiceFeature(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
