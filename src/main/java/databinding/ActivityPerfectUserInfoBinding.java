package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import app.binding.base.HasRootView;

/**
 * Views of the profile completion screen (act_perfect_user_info_layout): the avatar with its upload
 * hint, the name field and the save button.
 */
public final class ActivityPerfectUserInfoBinding implements HasRootView {
    public final LinearLayout root;
    public final AvatarBinding avatarView;
    public final TextView uploadHint;
    public final AppCompatEditText nameEt;
    public final MaterialButton saveBtn;

    public ActivityPerfectUserInfoBinding(LinearLayout root, AvatarBinding avatarView, TextView uploadHint,
            AppCompatEditText nameEt, MaterialButton saveBtn) {
        this.root = root;
        this.avatarView = avatarView;
        this.uploadHint = uploadHint;
        this.nameEt = nameEt;
        this.saveBtn = saveBtn;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** The avatar block: its frame and the round image in it. */
    public static final class AvatarBinding {
        public final View root;
        public final ShapeableImageView avatarIv;

        public AvatarBinding(View root, ShapeableImageView avatarIv) {
            this.root = root;
            this.avatarIv = avatarIv;
        }
    }
}
