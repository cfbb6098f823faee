/*
 * Fullscreen activity that builds an app promotion page entirely from Intent extras. The
 * "AdBigBanner" and "AdLogo" URLs load into two image views through one application-scoped Glide
 * RequestManager. The title, description, rating and download count extras fill the text views and
 * the rating bar. The install button opens the "AdLink" URI, and the "ads by" label opens a terms
 * page under the web-service base URL kept in Preferences.
 */
package com.cytetor.tamilvideostatus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.cytetor.tamilvideostatus.util.Preferences;

public class InterstitialActivity extends AppCompatActivity {

    RequestManager requestManager;
    StringBuilder stringBuilder;

    /**
     * Filled from the "isAd" extra in onCreate, defaulting to true when the extra is absent.
     */
    private Boolean isAd = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_interstitial);

        ImageView imgBanner = (ImageView) findViewById(R.id.banner_app);
        ImageView imgLogo = (ImageView) findViewById(R.id.img_logo);
        TextView txtTitle = (TextView) findViewById(R.id.txt_title);
        TextView txtDes = (TextView) findViewById(R.id.txtDisc);
        TextView txtReats = (TextView) findViewById(R.id.txtRate);
        TextView downloadCount = (TextView) findViewById(R.id.downloadCount);
        FloatingActionButton fabInstall = (FloatingActionButton) findViewById(R.id.btnInstall);
        RatingBar ratingBar = (RatingBar) findViewById(R.id.ratingBar);

        TextView adsByAppdesk = (TextView) findViewById(R.id.adsByAppodesk);


        isAd = getIntent().getBooleanExtra("isAd", true);

        // LinkMovementMethod makes any links inside the R.string.adby HTML respond to taps. The
        // click listener below also opens a page whose URL is the Preferences base URL with
        // "punjabiterms.html" appended.
        adsByAppdesk.setMovementMethod(LinkMovementMethod.getInstance());
        adsByAppdesk.setText(Html.fromHtml(getResources().getString(R.string.adby)));
        adsByAppdesk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(Preferences.getVideoeWebService(getApplicationContext()) + "punjabiterms.html")));
            }
        });

        Log.d("adicon", "icon=" + getIntent().getStringExtra("AdLogo"));

        // Glide is bound to the application context, so these loads are not tied to this
        // activity's lifecycle.
        requestManager = Glide.with(getApplicationContext());
        stringBuilder = new StringBuilder();
        // Appending a missing extra to a StringBuilder gives the text "null", so load always
        // receives a non-null string.
        stringBuilder.append(getIntent().getStringExtra("AdBigBanner"));
        // DiskCacheStrategy.NONE keeps the image off the disk cache, while skipMemoryCache(false)
        // still lets it be reused from memory.
        requestManager.load(stringBuilder.toString())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_load_image_placeholder)
                        .error(R.drawable.ic_load_image_error)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(false))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imgBanner);

        // Glide.with on the same application context gives the same application-level
        // RequestManager, so this reassignment changes nothing.
        requestManager = Glide.with(getApplicationContext());
        Log.d("adicon", "icon=" + getIntent().getStringExtra("AdLogo"));
        String icon = getIntent().getStringExtra("AdLogo");
        // Concatenating "" turns a null "AdLogo" into the string "null" here as well. The launcher
        // icon serves as both the placeholder and the error image.
        requestManager.load(icon + "")
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(false))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imgLogo);


        txtTitle.setText(getIntent().getStringExtra("AdTitle"));
        txtDes.setText(getIntent().getStringExtra("AdDisc"));
        // The rating is shown in parentheses as text, so "4.5" becomes "(4.5)" and a missing extra
        // becomes "(null)".
        txtReats.setText("(" + getIntent().getStringExtra("AdRate") + ")");
        downloadCount.setText(getIntent().getStringExtra("AdDownloadCount"));
        // A missing or non-numeric "AdRate" extra leaves the bar empty.
        try {
            // The same rating string drives the bar, so "4.5" fills four and a half stars.
            ratingBar.setRating(Float.parseFloat(getIntent().getStringExtra("AdRate")));
        } catch (NullPointerException | NumberFormatException e) {
            ratingBar.setRating(0);
        }

        fabInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is read from the intent on each click rather than once in onCreate.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra("AdLink"))));
            }
        });

    }
}
