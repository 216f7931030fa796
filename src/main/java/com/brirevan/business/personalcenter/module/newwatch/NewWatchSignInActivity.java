/*
 * Loads the brand-adjusted sign-in strings into a list and shows each entry as a row in a vertical
 * RecyclerView, with a custom divider drawn between rows. onCreate must load the texts before it
 * builds the list, because the adapter receives that list when it is constructed.
 */
package com.brirevan.business.personalcenter.module.newwatch;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.device.util.BrandedStrings;
import app.kit.personal.center.R;
import app.kit.personal.center.module.newwatch.adapter.SignInAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 以列表展示 string_new_watch_sign_in 数组中的文案
 */
public class NewWatchSignInActivity extends Activity {

    public RecyclerView recyclerView;
    public SignInAdapter adapter;
    public List<String> signInTexts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_watch_sign_in);
        // Must run before initRecyclerView, since the adapter is created with signInTexts and
        // would otherwise be handed null.
        loadSignInText();
        initRecyclerView();
    }

    private void loadSignInText() {
        // Arrays.asList returns a fixed-size list backed by the array, so entries can be replaced
        // but not added or removed.
        signInTexts = Arrays.asList(BrandedStrings.getBrandedStringArray(this, R.array.string_new_watch_sign_in));
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.rv_sign_in);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SignInAdapter(this, signInTexts);
        recyclerView.setAdapter(adapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // Swaps the default divider for the rectangle divider drawable, drawn between vertical
        // items.
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.bg_rectangle_divider));
        recyclerView.addItemDecoration(itemDecoration);
    }


}
