/*
 * Shows a news detail screen whose time and text views are bound through ButterKnife once the
 * detail layout is inflated; no text is assigned to them in this class.
 */
package com.welbebex.brazil.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welbebex.brazil.R;

public class NewsDetailActivity extends AppCompatActivity {
    private static final String TAG = "NewsDetailActivity";
    @BindView(R.id.detail_tv_time)
    TextView detailTvTime;
    @BindView(R.id.detail_tv_text)
    TextView detailTvText;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_news_detail);
        // Binding has to follow setContentView, because before it the ids are not in the view tree
        // and the required lookups would throw.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
