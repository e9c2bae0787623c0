// Stand-in for Google Play services (play-services-base, not rebuilt): the body of an API call,
// run with the connected client and the call's task source.
package remote;

public interface RemoteCall<C, S> {
    void accept(C client, S source);
}
