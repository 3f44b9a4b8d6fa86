// Stand-in for a shortened Cast SDK piece (Cast is a service): a listener of media request progress.
package q7;

public interface g {
    void zza(String requestId, long requestNumber, int statusCode, long startTime, long endTime);
}
