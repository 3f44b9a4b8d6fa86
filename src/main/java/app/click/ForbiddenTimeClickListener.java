/*
 * Dialog click listener with two roles chosen by kind. Kind 0 applies the duration row the user
 * picked to the held member: it calls the view's updateMemberSetting with setting 1 and that
 * ForbiddenTime's key. Any other kind hands the second object, as a list, to a SelectionHandler
 * and ignores the clicked position.
 */
package app.click;

import android.content.DialogInterface;

import com.chat.uikit.group.GroupManageView;
import com.chat.uikit.group.service.entity.ForbiddenTime;
import com.lorvevan.wukongim.entity.WKChannelMember;

import java.util.ArrayList;
import java.util.List;

import selection.SelectionHandler;

public final class ForbiddenTimeClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final List times;

    public ForbiddenTimeClickListener(Object first, Object second, List times, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.times = times;
    }

    @Override
    public final void onClick(DialogInterface dialog, int pos) {
        switch (kind) {
            case 0:
                GroupManageView view = (GroupManageView) first;
                WKChannelMember member = (WKChannelMember) second;
                // times must be the list that filled the dialog's rows, so that pos picks the
                // matching duration.
                view.updateMemberSetting(member, 1, ((ForbiddenTime) times.get(pos)).key);
                break;

            default:
                ((SelectionHandler) first).apply((ArrayList) second);
                break;
        }
    }
}
