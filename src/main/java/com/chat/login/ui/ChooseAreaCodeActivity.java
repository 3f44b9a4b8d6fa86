/*
 * Shows the codes from the area_codes array resource as a list of radio rows, with the code passed
 * in the extra "code" checked. The picked code leaves through chooseCode as an OK result carrying
 * the same extra. bindZone is the caller's side: it shows ZONE in a text view, opens this screen
 * with that view's text and writes the returned code back.
 */
package com.chat.login.ui;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.txjdsk.tongxin.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.base.WKBaseActivity;
import com.chat.base.ui.components.RadioCell;

import app.binding.base.HasRootView;
import app.chat.callback.CallbackHandler;
import app.ui.binding.ListBinding;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lets the user pick the phone number's area code; the pick goes back as the result's "code".
 * The extra "code" is the current one, shown checked.
 */
public class ChooseAreaCodeActivity extends WKBaseActivity {

    @Override
    protected HasRootView getViewBinding() {
        // The layout is built in code as a LinearLayout holding one full-size RecyclerView, which
        // ListBinding exposes as listView.
        LinearLayout root = new LinearLayout(this);
        RecyclerView list = new RecyclerView(this);
        root.addView(list, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        return new ListBinding(root, list);
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.choose_area_code);
    }

    @Override
    protected void initView() {
        // May be null when no code was passed; then no row is checked.
        String current = getIntent().getStringExtra("code");
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(0,
                new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.area_codes)))) {
            @Override
            protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
                // Each row is a RadioCell built in code, which is why the layout id passed above
                // is 0.
                return createBaseViewHolder(new RadioCell(parent.getContext()));
            }

            @Override
            protected void convert(BaseViewHolder holder, String code) {
                ((RadioCell) holder.itemView).setText(code, code.equals(current));
            }
        };
        RecyclerView list = ((ListBinding) wkVBinding).listView;
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        CallbackHandler rowClick = new CallbackHandler(this, 0);
        // Taps are handed to CallbackHandler together with the adapter, row view and position.
        adapter.setOnItemClickListener((a, view, position) -> rowClick.onItemClick(adapter, view, position));
    }

    public void chooseCode(String code) {
        Intent intent = new Intent();
        intent.putExtra("code", code);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Shows the default zone in zoneTv; a tap on it opens this screen, and the code picked there
     * replaces the text. The screen that owns zoneTv passes its text on as the zone.
     */
    public static void bindZone(ComponentActivity activity, TextView zoneTv) {
        zoneTv.setText(WKLoginActivity.ZONE);
        // registerForActivityResult must run before the activity is started, so bindZone belongs
        // in setup code such as initView.
        ActivityResultLauncher<Intent> chooser = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    // A cancelled pick, or one without data, leaves the shown zone unchanged.
                    if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                        zoneTv.setText(result.getData().getStringExtra("code"));
                    }
                });
        zoneTv.setOnClickListener(v -> chooser.launch(
                new Intent(activity, ChooseAreaCodeActivity.class).putExtra("code", zoneTv.getText().toString())));
    }
}
