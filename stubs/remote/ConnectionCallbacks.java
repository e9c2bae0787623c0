// Stand-in for Google Play services (play-services-base, not rebuilt): told when a client
// connects; Play services are not on this device.
package remote;

public interface ConnectionCallbacks {
}
