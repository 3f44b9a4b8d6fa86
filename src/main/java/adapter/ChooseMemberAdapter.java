package adapter;

import android.widget.CheckedTextView;

import androidx.annotation.NonNull;

import cn.txjdsk.tongxin.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.uikit.group.GroupMemberEntity;
import com.chat.uikit.group.WKAllMembersActivity;

import java.util.ArrayList;

/**
 * The checkable member rows of a group member picker: the display name, ticked when checked is 1,
 * greyed out when isCanCheck is not 1.
 */
public class ChooseMemberAdapter extends BaseQuickAdapter<GroupMemberEntity, BaseViewHolder> {
    public ChooseMemberAdapter() {
        super(R.layout.item_uikit_name_layout, new ArrayList<>());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GroupMemberEntity item) {
        CheckedTextView nameTv = holder.getView(R.id.nameTv);
        nameTv.setText(nameOf(item));
        nameTv.setChecked(item.checked == 1);
        nameTv.setEnabled(item.isCanCheck == 1);
    }

    protected CharSequence nameOf(GroupMemberEntity item) {
        return WKAllMembersActivity.displayName(item.member);
    }
}
