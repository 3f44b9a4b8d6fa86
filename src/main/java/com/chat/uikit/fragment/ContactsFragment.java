package com.chat.uikit.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.txjdsk.tongxin.R;

import com.chat.uikit.search.SearchUserActivity;

/**
 * The contacts page. Its header row opens the user search, from which friends are added.
 */
public class ContactsFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_list_layout, container, false);
        TextView headerTv = view.findViewById(R.id.headerTv);
        headerTv.setText(R.string.add_friend);
        headerTv.setVisibility(View.VISIBLE);
        headerTv.setOnClickListener(v -> handleClick(this));
        return view;
    }

    /** Opens the user search. */
    public static void handleClick(ContactsFragment fragment) {
        fragment.startActivity(new Intent(fragment.requireContext(), SearchUserActivity.class));
    }
}
