// Stand-in for Google Play services (play-services-base, not rebuilt): told when a client fails
// to connect.
package remote;

public interface OnConnectionFailedListener {
}
