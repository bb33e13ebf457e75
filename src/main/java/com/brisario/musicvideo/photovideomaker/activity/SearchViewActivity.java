package com.brisario.musicvideo.photovideomaker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.brisario.musicvideo.photovideomaker.R;
import com.brisario.musicvideo.photovideomaker.base.BaseActivity;

/**
 * Entry screen that only collects a query and hands it to SearchActivity as tag_search. It does
 * not search by itself.
 */
public class SearchViewActivity extends BaseActivity {
    private ImageView backButton;
    private EditText searchInput;
    private Activity activity;

    /**
     * Luồng xử lí khi khởi tạo.
     * <p>
     * Gán giá trị cho các biến activity sử dụng trong lớp này.
     * <p>
     * Gán giá trị hàm onClick cho nút backButton
     * <p>
     * Gán giá trị hàm setOnEditorActionListener cho search_input
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_search_view);

        findViews();
        activity = SearchViewActivity.this;

        backButton.setOnClickListener(this::onBackClicked);
        searchInput.setOnEditorActionListener(this::onSearchAction);
    }

    /**
     * private void findViews()
     * <p>
     * Tìm theo ID của các biến xml
     */
    private void findViews() {
        backButton = findViewById(R.id.back);
        searchInput = findViewById(R.id.search_input);
        SwipeRefreshLayout refreshLayout = findViewById(R.id.swipeRefresh2);
        LottieAnimationView animationView = findViewById(R.id.lottie_view);
        animationView.playAnimation();
    }

    /**
     * private void onBackClicked(View view)
     * <p>
     * Hàm onClick button backButton
     * <p>
     * Quay về màn hình trước đó.
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * private boolean onSearchAction(TextView view, int actionId, KeyEvent event)
     * <p>
     * Hàm search theo nội dung truyền vào
     * <p>
     * Nếu nội dung khác rỗng thì mở SearchActivity với từ khóa đó.
     * <p>
     * Nếu nội dung rỗng thì thông báo cho người dùng nhập từ khóa.
     */
    private boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        // A non-empty query opens SearchActivity in text mode, because no search_by_category extra
        // is sent. This screen then finishes, so back from the results skips it. Empty input shows
        // a toast and still consumes the action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String searchQuery = searchInput.getText().toString();
            if (!searchQuery.isEmpty()) {
                startActivity(new Intent(activity, SearchActivity.class).putExtra("tag_search", searchQuery));
                finish();
            } else {
                Toast.makeText(activity,
                        R.string.toast_please_type_search_key,
                        Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return false;
    }
}
