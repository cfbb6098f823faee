/*
 * Shows the jokes of one category from the bundled database under a toolbar titled with that
 * category's display name. Both come from the intent: "categoryname" sets the title and "category"
 * is passed to getAllQuoteBycategory, sorted "ASC". The up arrow closes the screen.
 */
package com.cytetor.tamilvideostatus;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.cytetor.tamilvideostatus.adapter.AdapterCategoryJoke;

/**
 * The jokes of one bundled category ("category" extra), titled with its display name
 * ("categoryname"); opened by a card's follow button.
 */
public class CategoryJokeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_joke);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("categoryname"));
        setSupportActionBar(toolbar);
        // getSupportActionBar can be null, so the up arrow is enabled only when an action bar was
        // set.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerview_cards);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DataBaseHandler db = new DataBaseHandler(this);
        // The database is opened here, before getAllQuoteBycategory reads from it; a missing
        // "category" extra is passed on as null.
        db.openDataBase();
        recyclerView.setAdapter(new AdapterCategoryJoke(this, db.getAllQuoteBycategory(getIntent().getStringExtra("category"), "ASC"), this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; finish returns to the screen
        // below, and other items go to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
