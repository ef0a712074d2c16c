// Stand-in for Play services' client settings (Play services is not served here): passed
// through only.
package serviceclient;

public class ClientConfig {
}
