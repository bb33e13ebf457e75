package com.brisario.musicvideo.photovideomaker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ads.control.a.c;
import com.brisario.musicvideo.photovideomaker.AppPrefs;
import com.brisario.musicvideo.photovideomaker.AppUtils;
import com.brisario.musicvideo.photovideomaker.MyApplication;
import com.brisario.musicvideo.photovideomaker.R;
import com.brisario.musicvideo.photovideomaker.activity.main.MainV1Activity;
import com.brisario.musicvideo.photovideomaker.adapter.TemplateAdapter;
import com.brisario.musicvideo.photovideomaker.base.BaseActivity;
import com.brisario.musicvideo.photovideomaker.model.TemplateModel;
import com.brisario.musicvideo.photovideomaker.model.TemplateResponse;
import com.brisario.musicvideo.photovideomaker.network.RetrofitClient;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists templates in two columns, either for a typed query or for a category, and loads further
 * pages by infinite scroll. The mode is fixed in onCreate from the search_by_category extra.
 */
public class SearchActivity extends BaseActivity implements TemplateAdapter.TemplateActionListener {

    private ImageView backButton;
    private TextView titleView;
    private EditText searchInput;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private LinearLayout loadMoreLayout;
    private View emptyView;
    private View errorView;
    private Activity activity;
    private GridLayoutManager layoutManager;
    TemplateAdapter adapter;
    ArrayList<TemplateModel> templates = new ArrayList<>();
    /**
     * This default is replaced in onCreate by the tag_search extra, even when that extra is
     * absent.
     */
    private String searchQuery = "Latest";
    /**
     * Pages are numbered from 1. searchTemplates resets the page to 1, and the scroll listener
     * increments it before each load-more request.
     */
    private int page = 1;
    /**
     * The scroll listener sets this before it requests a page, so no further page is triggered
     * while it stays true. A successful first-page search, a non-empty or failed further page and
     * refreshTemplates clear it.
     */
    private boolean isLoading = false;
    /**
     * The further page asked last. searchTemplates forgets it, so the answer to a page of an
     * earlier search changes nothing.
     */
    private Call<TemplateResponse> loadMoreCall;
    private boolean searchByCategory = false;
    // For Recyclerview load More
    private int visibleItemCount, totalItemCount, firstVisibleItem;

    /**
     * Luồng xử lí khi khởi tạo.
     * <p>
     * Giữ màn hình luôn sáng.
     * <p>
     * Set layout cho Activity.
     * <p>
     * Gán giá trị cho các biến activity sử dụng trong lớp này.
     * <p>
     * Gán giá trị cho các biến intent
     * Gán giá trị gridLayoutManager sử dụng plugin AndroidX
     * <p>
     * Gán giá trị adapter và truyền templates kiểu Arrylist TemplateModel vào để hiển thị view.
     * <p>
     * Gán giá trị để xem chi tiết template.
     * <p>
     * Tìm kiếm ngay theo danh mục nếu được mở bằng search_by_category
     * <p>
     * Gán giá trị hàm onClick cho nút backButton
     * Gán giá trị hàm setOnEditorActionListener cho EditText
     * Gán giá trị hàm setOnRefreshListener cho SwipeRefreshLayout
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_search);

        findViews();

        activity = SearchActivity.this;
        Intent intent = getIntent();
        searchByCategory =
                intent.getBooleanExtra("search_by_category", false);
        searchQuery = intent.getStringExtra("tag_search");
        setupRecyclerView();

        adapter = new TemplateAdapter(this, templates);
        adapter.setActionListener(this);
        recyclerView.setAdapter(adapter);
        // In category mode the query is shown as the title and searched immediately. The edit box
        // is hidden, so no editor listener is attached.
        if (searchByCategory) {
            // Show category title
            titleView.setVisibility(View.VISIBLE);
            searchInput.setVisibility(View.GONE);
            titleView.setText(searchQuery);
            searchTemplates(searchQuery);
        } else {
            // Focus
            searchInput.requestFocus();
            searchInput.setOnEditorActionListener(this::onSearchAction);
            // A query handed over by SearchViewActivity is shown and run at once.
            if (searchQuery != null) {
                searchInput.setText(searchQuery);
                searchTemplates(searchQuery);
            }
        }
        swipeRefresh.setOnRefreshListener(this::refreshTemplates);
        backButton.setOnClickListener(this::onBackClicked);

    }

    /**
     * private void refreshTemplates()
     * <p>
     * Refreshes the list of templates
     */
    private void refreshTemplates() {
        // Paging is reset before searching again. The setRefreshing(false) here is undone at once,
        // because searchTemplates shows the spinner again.
        templates.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        isLoading = false;
        swipeRefresh.setRefreshing(false);
        searchTemplates(searchQuery);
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
     * private boolean onSearchAction(TextView textView, int actionId, KeyEvent keyEvent)
     * <p>
     * Xử lý khi nhấn nút tìm kiếm trên bàn phím.
     */
    private boolean onSearchAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the keyboard search action is handled. Other actions return false and fall through
        // to default handling. Empty text shows a toast but still consumes the action, while
        // whitespace-only text counts as a query.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!searchInput.getText().toString().isEmpty()) {
                searchQuery = searchInput.getText().toString();
                searchTemplates(searchInput.getText().toString());
                AppUtils.hideKeyboard(this);

            } else {
                Toast.makeText(activity, R.string.toast_please_type_search_key, Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return false;
    }

    /**
     * private void searchTemplates(String searchTerm)
     * <p>
     * Hàm lấy danh sách templates
     * <p>
     * Set giá trị page = 1 vì đây là lần tìm kiếm mới.
     * <p>
     * JsonObject chứa dữ liệu gửi lên server.
     */
    private void searchTemplates(String searchTerm) {
        // A new search always restarts at page 1 and empties the list before the request, so old
        // results are not shown while loading.
        page = 1;
        loadMoreCall = null;
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(true);

        JsonObject postData = new JsonObject();
        postData.addProperty("app", "com.brisario.musicvideo.photovideomaker");
        postData.addProperty("page", page);
        if (searchByCategory) {
            postData.addProperty("cat", searchTerm);
        } else {
            postData.addProperty("search", searchTerm);
            postData.addProperty("cat", "");
        }
        templates.clear();
        adapter.notifyDataSetChanged();

        Call<TemplateResponse> searchCall = RetrofitClient.createService(AppPrefs.getLocationServer(this))
                .getSearchedTemplates(postData);
        searchCall.enqueue(new Callback<TemplateResponse>() {
            @Override
            public void onResponse(Call<TemplateResponse> call, Response<TemplateResponse> response) {
                // A successful first page replaces the whole list, and an empty one shows the empty
                // view. An error status shows the failed view, as a network failure does.
                if (response.isSuccessful() && response.body() != null) {
                    TemplateResponse result = response.body();
                    templates.clear();
                    templates.addAll(result.getMsg());
                    adapter.setTemplates(templates);
                    adapter.notifyDataSetChanged();
                    isLoading = false; // page has been loaded.
                    swipeRefresh.setRefreshing(false);
                } else {
                    onFailure(call, new IllegalStateException("HTTP " + response.code()));
                    return;
                }
                if (templates.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<TemplateResponse> call, Throwable t) {
                // Now show the failed view
                errorView.setVisibility(View.VISIBLE);
                swipeRefresh.setRefreshing(false);
                loadMoreLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * private void loadMoreTemplates(String searchTerm)
     * <p>
     * Hàm lấy danh sách để tải thêm vào recycleView
     */
    private void loadMoreTemplates(String searchTerm) {
        // Sends the same fields as searchTemplates but with the current page number. Results are
        // appended, not replaced. A failure or an error status hides the footer and takes the page
        // number back, so the next scroll to the end asks for that page again.
        JsonObject postData = new JsonObject();
        postData.addProperty("app", "com.brisario.musicvideo.photovideomaker");
        postData.addProperty("page", page);

        if (searchByCategory) {
            postData.addProperty("cat", searchTerm);
        } else {
            postData.addProperty("search", searchTerm);
            postData.addProperty("cat", "");
        }

        Call<TemplateResponse> pageCall = RetrofitClient.createService(AppPrefs.getLocationServer(this))
                .getSearchedTemplates(postData);
        loadMoreCall = pageCall;
        pageCall.enqueue(new Callback<TemplateResponse>() {
            @Override
            public void onResponse(Call<TemplateResponse> call, Response<TemplateResponse> response) {
                if (pageCall != loadMoreCall) return;
                if (response.isSuccessful() && response.body() != null) {
                    TemplateResponse result = response.body();
                    templates.addAll(result.getMsg());
                    adapter.setTemplates(templates);
                    adapter.notifyDataSetChanged();
                    isLoading = result.getMsg().isEmpty();
                } else {
                    onFailure(call, new IllegalStateException("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<TemplateResponse> call, Throwable t) {
                loadMoreLayout.setVisibility(View.GONE);
                if (pageCall == loadMoreCall) {
                    page--;
                    isLoading = false;
                }
            }
        });
    }

    /**
     * private void setupRecyclerView()
     * <p>
     * Hàm lấy danh sách view, set số cột bằng 2 và addOnScrollListener
     */
    private void setupRecyclerView() {
        layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                // Triggers when the last item is on screen. For example, 4 visible children
                // starting at position 6 with 10 items gives 4 + 6 >= 10.
                if (!isLoading && (visibleItemCount + firstVisibleItem) >= totalItemCount) {
                    isLoading = true;
                    page++;
                    loadMoreLayout.setVisibility(View.VISIBLE);

                    // The request is sent 100 ms after the loading footer is shown.
                    new Handler(getMainLooper()).postDelayed(this::loadMore, 100);
                }
            }

            /**
             * private void loadMore()
             * <p>
             * Load more template by searchQuery
             */
            private void loadMore() {
                loadMoreTemplates(searchQuery);
                loadMoreLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * private void findViews()
     * <p>
     * Tìm theo ID của các biến xml
     */
    private void findViews() {
        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        recyclerView = findViewById(R.id.recycler_view);
        emptyView = findViewById(R.id.empty_view);
        errorView = findViewById(R.id.failed_view);
        loadMoreLayout = findViewById(R.id.load_more_layout);
        titleView = findViewById(R.id.title);
        searchInput = findViewById(R.id.search_input);
    }

    @Override
    public void onSaveStateChanged(TemplateModel template, boolean isSaved) {
        if (AppPrefs.isTemplateSwipeFeature(this)) {
            MainV1Activity.shouldRefreshOnResume = true;
        } else {
            MainActivity.shouldRefreshOnResume = true;
        }
    }

    @Override
    public void onFavoriteChanged(TemplateModel template, boolean isAdded) {
        if (MyApplication.getInstance().getAppState().isInterstitialAdLoaded()) {
            com.ads.control.a.b.q().l(this,
                    MyApplication.getInstance().getAppState().getInterstitialAd(),
                    new c() {
                        @Override
                        public void q() {
                            super.q();
                            PreviewTemplate.start(SearchActivity.this.activity, template, isAdded);
                        }
                    }, true);
        } else {
            PreviewTemplate.start(activity, template, isAdded);
        }
    }
}
