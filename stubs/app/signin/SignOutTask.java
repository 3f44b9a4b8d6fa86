// Stand-in for Google Play services' sign-out task under a short name: the connection it disconnects.
package app.signin;

public class SignOutTask {
    public final Object connection;

    public SignOutTask(Object connection) {
        this.connection = connection;
    }
}
