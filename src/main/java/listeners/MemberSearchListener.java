package listeners;

/**
 * Events of a group member picker: a new search key, and a member tapped in the selected strip.
 */
public interface MemberSearchListener {
    void onSearch(String key);

    void onMemberSelected(String uid);
}
