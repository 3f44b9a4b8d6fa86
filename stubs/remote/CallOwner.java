// Stand-in for a shortened Google Play services piece: the API object a remote call belongs to.
package remote;

public interface CallOwner {
}
