/*
 * Colours the first case-insensitive match of searchKey in each member's display name blue,
 * through the nameOf hook that ChooseMemberAdapter's row binding calls for every row.
 */
package adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chat.uikit.group.GroupMemberEntity;

import java.util.Locale;

/**
 * The member rows of the delete-member screen; the part of a name that matches searchKey is
 * coloured.
 */
public class DeleteMemberAdapter extends ChooseMemberAdapter {
    public String searchKey;

    @Override
    protected CharSequence nameOf(GroupMemberEntity item) {
        CharSequence name = super.nameOf(item);
        // A null or empty key leaves the name plain.
        if (TextUtils.isEmpty(searchKey)) {
            return name;
        }
        // Both sides are lower-cased, so name "Alice" with key "LI" gives start 1 and a span over
        // characters 1 to 3, "li".
        int start = name.toString().toLowerCase(Locale.getDefault())
                .indexOf(searchKey.toLowerCase(Locale.getDefault()));
        if (start < 0) {
            return name;
        }
        SpannableString text = new SpannableString(name);
        text.setSpan(new ForegroundColorSpan(Color.BLUE), start, start + searchKey.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
