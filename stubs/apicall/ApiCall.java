// Stand-in for Play services' task API call (Play services is not served here): the remote call
// with the features it needs.
package apicall;

import feature.ServiceFeature;

public class ApiCall {
    public final ServiceFeature[] features;
    public final boolean autoResolve;
    public final RemoteInvocation call;

    ApiCall(Builder builder) {
        this.features = builder.features;
        this.autoResolve = builder.autoResolve;
        this.call = builder.call;
    }

    public static class Builder {
        public ServiceFeature[] features;
        public boolean autoResolve = true;
        public RemoteInvocation call;

        public ApiCall build() {
            return new ApiCall(this);
        }
    }
}
