/*
 * The launcher: a tab bar of categories over a two-column grid of videos from the site's list API.
 * It starts the category load and page 1 of all videos (category 0) on background threads, and
 * keeps the paging state that the tabs, the scroll listener and the load tasks share.
 */
package com.cjsg;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.video.LoadMoreScrollListener;
import app.video.LoadTask;
import app.video.VideoAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import tasks.CategoryTask;

public class CloudManager extends Activity {
    public static int counter;
    public int page = 1;
    public int categoryId;
    public boolean loading;
    public View progressView;
    public LinearLayout tabBar;
    public VideoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_manager);
        tabBar = findViewById(R.id.tabBar);
        progressView = findViewById(R.id.progressView);
        RecyclerView list = findViewById(R.id.videoList);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        list.setLayoutManager(layoutManager);
        adapter = new VideoAdapter();
        adapter.items = new ArrayList();
        list.setAdapter(adapter);
        list.addOnScrollListener(new LoadMoreScrollListener(this, layoutManager));
        progressView.setVisibility(View.VISIBLE);
        new Thread(new LoadTask(this, 1)).start();
        new Thread(new CategoryTask(categoryId, 2, this)).start();
    }

    /** The list API's address, from the api_url setting. */
    public String apiUrl() {
        return getString(R.string.api_url);
    }

    /** HTTP GET of url, the body as text; any failure, an error status included, throws. */
    public String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                return body.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            connection.disconnect();
        }
    }
}
