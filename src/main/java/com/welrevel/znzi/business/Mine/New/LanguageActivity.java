/*
 * Lets the user pick the app language from a fixed list of two. initView builds the list and
 * routes a row tap to chooseLanguage. chooseLanguage stores the chosen code in ACache and restarts
 * the task at HomeActivity.
 */
package com.welrevel.znzi.business.Mine.New;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsy.sdk.acache.ACache;
import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseActivity;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Home.New.HomeActivity;
import com.welrevel.znzi.business.Mine.adapter.LanguageListAdapter;
import com.welrevel.znzi.business.Mine.bean.LanguageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Choose the app language. The choice is kept in ACache (Content.language), which BaseActivity
 * applies to every screen; the app then restarts at the home screen.
 */
public class LanguageActivity extends BaseActivity {

    private Toolbar toolbar;
    /**
     * Filled in initView; the adapter is given this same list, so a tapped position indexes it
     * directly.
     */
    private final List<LanguageItem> languages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        toolbar = findViewById(R.id.toolbar);
        setInit();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initView() {
        super.initView();
        TextView centerText = findViewById(R.id.center_text);
        centerText.setText("多语言");
        // Display name first and stored code second; adding an entry here also offers it for
        // selection.
        languages.add(new LanguageItem("简体中文", "zh"));
        languages.add(new LanguageItem("English", "en"));
        RecyclerView rvLanguage = findViewById(R.id.rv_language);
        rvLanguage.setLayoutManager(new LinearLayoutManager(this));
        LanguageListAdapter adapter = new LanguageListAdapter(R.layout.item_language_list, languages);
        // position comes from the adapter, which shows this same list, so get(position) returns
        // the tapped item.
        adapter.setOnItemClickListener((a, view, position) -> chooseLanguage(languages.get(position)));
        rvLanguage.setAdapter(adapter);
    }

    private void chooseLanguage(LanguageItem item) {
        // Stores only the code, "zh" or "en".
        ACache.get(this).put(Content.language, item.getLanguage());
        Intent intent = new Intent(this, HomeActivity.class);
        // NEW_TASK with CLEAR_TASK removes every screen in the task, so none already created
        // survives in the old language.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Finishing here also closes this screen if it outlives the cleared task.
        finish();
    }

    @Override
    protected void setListener() {
        super.setListener();
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(v -> finish());
    }
}
