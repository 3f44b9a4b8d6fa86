/*
 * Plain holder for a profile's name, avatar and untyped friends list.
 */
package app.model;

import java.util.List;

public final class Profile {
    public String name;
    public String avatar;
    public List friends;
}
