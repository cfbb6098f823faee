/*
 * Main screen: a toolbar, a ViewPager filled by ViewPagerAdapter and tabs linked to it. The search
 * box in the menu opens CategoryVideoActivity for the submitted text, and each other menu item
 * opens one screen.
 */
package com.cytetor.tamilvideostatus;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Main screen: the five tabs of ViewPagerAdapter under a toolbar whose menu opens search,
 * notifications, the developer page, more apps and the popular tags.
 */
public class MainNewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
        TabLayout tabs = findViewById(R.id.tabs);
        // setupWithViewPager makes one tab per adapter page, replacing any tabs already there, so
        // the titles can only be set after it.
        tabs.setupWithViewPager(viewPager);
        // getTabAt returns null past the last tab, so the adapter needs at least five pages for
        // this loop.
        String[] titles = {"Home", "Categories", "Trending", "Jokes", "Cards"};
        for (int i = 0; i < titles.length; i++) {
            tabs.getTabAt(i).setText(titles[i]);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Intent intent = new Intent(MainNewActivity.this, CategoryVideoActivity.class);
                // The query goes in as both the search tag and the category name, so the opened
                // screen is titled with the text searched.
                intent.putExtra("CategoryType", "4");
                intent.putExtra("SearchTag", query);
                intent.putExtra("CategoryName", query);
                startActivity(intent);
                // Collapsing closes the search field so the toolbar is plain again on return; true
                // marks the submit as handled.
                searchItem.collapseActionView();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // False leaves typing to the SearchView's default handling; nothing is searched
                // until submit.
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_noti:
                startActivity(new Intent(this, NotiActivity.class));
                return true;
            case R.id.action_developer:
                startActivity(new Intent(this, MoreNotiActivity.class));
                return true;
            case R.id.action_moreapp:
                startActivity(new Intent(this, MoreappActivity.class));
                return true;
            case R.id.action_tags:
                startActivity(new Intent(this, TrendingtagsActivity.class));
                return true;
        }
        // Ids not matched above go to super.
        return super.onOptionsItemSelected(item);
    }
}
