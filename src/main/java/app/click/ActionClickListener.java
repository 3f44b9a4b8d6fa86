/*
 * Dialog button listener whose kind field chooses what a click does. Kind 0 sends the disband
 * request for the view's channel through the shared group model. The reply reaches a
 * GroupManageCallback of kind 0 through a DelegatingAdapter, and that callback passes status and
 * reason to the view's showResultToast. Kind 1 only runs the held task, and every other kind
 * forwards the click to the chosen bottom sheet item.
 */
package app.click;

import android.content.DialogInterface;

import com.chat.base.base.WKBaseModel;
import com.chat.base.entity.BottomSheetItem;
import com.chat.uikit.group.GroupManageView;
import com.lorvevan.wukongim.db.DbCallTask;

import java.util.ArrayList;

import group.GroupModelHolder;
import group.GroupService;
import app.adapter.DelegatingAdapter;

/**
 * Kind 0 confirms disbanding and kind 1 runs the DbCallTask holder. Any other kind treats the holder as
 * the BottomSheetItem list that was shown.
 */
public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object holder;

    public ActionClickListener(Object holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int pos) {
        switch (kind) {
            case 0: {
                GroupManageView view = (GroupManageView) holder;
                WKBaseModel model = GroupModelHolder.instance;
                GroupManageCallback callback = new GroupManageCallback(view, 0);
                model.request(WKBaseModel.createService(GroupService.class).disband(view.channelId),
                        new DelegatingAdapter(callback, 20));
                break;
            }

            case 1: {
                ((DbCallTask) holder).run();
                break;
            }

            default: {
                ArrayList<BottomSheetItem> items = (ArrayList<BottomSheetItem>) holder;
                // pos is the index of the clicked row, so the list must have the same order as the
                // rows shown; a shorter list throws IndexOutOfBoundsException.
                items.get(pos).getIClick().onClick();
                break;
            }
        }
    }
}
