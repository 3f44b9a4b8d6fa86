/*
 * Screen where a keyword typed in the search box looks up a user through SearchUserPresenter when
 * the keyboard's search key is pressed. getViewBinding inflates the shared recycler layout and
 * shows its search box. initView sets up ContactListAdapter with a result row and a not-found row.
 * initListener wires the child-click handler and the editor action. The presenter is used only
 * from the editor listener, so it just has to exist before a search is sent.
 */
package com.chat.uikit.search;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.base.HasRootView;
import app.chat.callback.CallbackHandler;
import app.ui.binding.SearchRecyclerBinding;

import cn.txjdsk.tongxin.R;

import chat.adapter.ContactListAdapter;

import com.chat.base.base.WKBaseActivity;

import java.util.ArrayList;

import presenter.SearchUserPresenter;

/**
 * Finds a user by phone number or id to add as a friend.
 */
public class SearchUserActivity extends WKBaseActivity {
    public ContactListAdapter adapter;
    private SearchRecyclerBinding binding;
    private SearchUserPresenter presenter;

    @Override
    protected HasRootView getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.act_uikit_recycler_layout, null, false);
        // Set visible here explicitly rather than relying on the shared layout's default.
        view.findViewById(R.id.searchEt).setVisibility(View.VISIBLE);
        binding = new SearchRecyclerBinding((LinearLayout) view, view.findViewById(R.id.recyclerView), view.findViewById(R.id.searchEt));
        return binding;
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.add_friend);
    }

    @Override
    protected void initPresenter() {
        presenter = new SearchUserPresenter(this);
    }

    @Override
    protected void initView() {
        adapter = new ContactListAdapter(1, new ArrayList<>());
        adapter.addItemType(0, R.layout.item_search_user_layout);
        adapter.addItemType(1, R.layout.item_search_user_empty_layout);
        // Only taps on these two child views reach the child-click listener set in initListener;
        // taps elsewhere on a row do nothing.
        adapter.addChildClickViewIds(R.id.applyBtn, R.id.avatarIv);
        initAdapter(binding.listView, adapter);
    }

    @Override
    protected void initListener() {
        CallbackHandler rowClick = new CallbackHandler(this, 0);
        adapter.setOnItemChildClickListener((a, view, position) -> rowClick.onApplyOrAvatarClick(adapter, view, position));
        binding.searchInput.setSingleLine();
        binding.searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            String keyword = v.getText().toString().trim();
            // Returning false for any other action, or for a box that is empty after trimming
            // (spaces only), leaves the key to the system and sends no request.
            if (actionId != EditorInfo.IME_ACTION_SEARCH || keyword.isEmpty()) return false;
            // The keyboard is closed before the request goes out.
            hideSoftKeyboard();
            presenter.searchUser(keyword);
            return true;
        });
    }
}
