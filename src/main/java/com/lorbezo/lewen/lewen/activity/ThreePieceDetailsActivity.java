/*
 * Shows the detail page for the item whose id arrives in the "ID" extra: a title, an optional
 * introduction link, three tabs (accompaniment, sample, song) sharing one content area, and a grid
 * of recommendations. init passes the id to the presenter, builds the four adapters and asks the
 * presenter for data. The public notifyDataSetChanged* methods later replace the four lists, while
 * setTitle and isIntroductionShow fill the header. The field type records the selected tab, and
 * setLiveType redraws the tab strip and content area for it, including the empty-state text. Rows
 * of the three tab lists download their file through the presenter, or, once a local copy exists,
 * share or open that copy instead.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.bumptech.glide.Glide;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.mvp.BasicsActivity;
import com.lorbezo.lewen.lewen.base.mvp.RequirePresenter;
import com.lorbezo.lewen.lewen.db.FileDownloadHistory;
import com.lorbezo.lewen.lewen.listener.AppModel;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.ThreePieceDetailsBean;
import com.lorbezo.lewen.lewen.presenter.activity.ThreePieceDetailsPresenter;
import com.lorbezo.lewen.lewen.utils.FileUtils;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.ShareUtils;
import com.lorbezo.lewen.lewen.utils.SystemUtils;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.lorbezo.lewen.lewen.view.MyGridView;
import com.lorbezo.lewen.lewen.view.MyListView;
import com.lorbezo.lewen.lewen.widget.ScrollRecyclerView;
import com.lorbezo.lewen.lewen.wrapper.RoundAngleImageView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import gdut.bsx.share2.Share2;

import java.io.File;
import java.util.ArrayList;

@RequirePresenter(ThreePieceDetailsPresenter.class)
public class ThreePieceDetailsActivity extends BasicsActivity<ThreePieceDetailsPresenter> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rlv_song_content)
    ScrollRecyclerView rlvSongContent;
    @BindView(R.id.lv_track_content)
    MyListView lvTrackContent;
    @BindView(R.id.lv_recommended_content)
    MyGridView lvRecommendedContent;
    @BindView(R.id.rl_accompaniment)
    RelativeLayout rlAccompaniment;
    @BindView(R.id.rl_sample)
    RelativeLayout rlSample;
    @BindView(R.id.rl_song)
    RelativeLayout rlSong;
    @BindView(R.id.tv_list_title)
    TextView tvListTitle;
    @BindView(R.id.lv_sample_content)
    MyListView lvSampleContent;
    @BindView(R.id.rl_recommended)
    RelativeLayout rlRecommended;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_introduction)
    LinearLayout llIntroduction;
    /**
     * Selected tab: 1 accompaniment, 2 sample, 3 song, matching the cases in onClick and
     * setLiveType; it starts at 2 in init, and any other value would make setLiveType do nothing.
     */
    private int type;
    /**
     * The four lists stay null until their first notifyDataSetChanged* call; adapters count null
     * as zero items, while setLiveType treats null as not yet loaded and an empty list as having
     * no entries.
     */
    private ArrayList<ThreePieceDetailsBean.ObjectBean.ScoreListBean> songList;
    private ArrayList<ThreePieceDetailsBean.ObjectBean.AccompanimentListBean> trackList;
    private ArrayList<ThreePieceDetailsBean.ObjectBean.ExampleListBean> sampleList;
    private ArrayList<ThreePieceDetailsBean.ObjectBean.RecommendListBean> recommendedList;
    /**
     * The adapters read the activity's lists directly rather than holding copies, so each list
     * change is followed by a notify on its adapter.
     */
    private RecommendedAdapter mRecommendedAdapter;
    private SampleAdapter mSampleAdapter;
    private TrackAdapter mTrackAdapter;
    private SongAdapter mSongAdapter;

    /**
     * Must run before setLiveType or any notifyDataSetChanged* call, since those call
     * notifyDataSetChanged on these adapters and would throw on null.
     */
    private void initView() {
        mTrackAdapter = new TrackAdapter();
        lvTrackContent.setAdapter(mTrackAdapter);
        mRecommendedAdapter = new RecommendedAdapter();
        lvRecommendedContent.setAdapter(mRecommendedAdapter);
        mSampleAdapter = new SampleAdapter();
        lvSampleContent.setAdapter(mSampleAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvSongContent.setLayoutManager(linearLayoutManager);
        mSongAdapter = new SongAdapter();
        // setHasStableIds must be called before setAdapter, because RecyclerView rejects it once
        // the adapter has observers; ids come from SongAdapter.getItemId, which returns the
        // position.
        mSongAdapter.setHasStableIds(true);
        rlvSongContent.setAdapter(mSongAdapter);
    }

    @Override
    public void init() {
        // Order matters: the presenter needs the id before getData, and initView must create the
        // adapters before setLiveType touches them.
        getInitents();
        initView();
        // The page opens on the sample tab; since no list has loaded yet, setLiveType shows the
        // empty sample list with the empty-state text hidden.
        type = 2;
        setLiveType(type);
        getPresenter().getData();
    }

    private void getInitents() {
        // getStringExtra returns null if the extra is absent, and that null is passed to the
        // presenter unchanged.
        getPresenter().setId(getIntent().getStringExtra("ID"));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_detail_three_piece;
    }

    /**
     * One handler serves all six ids wired by the view binder; the three tab cases store type
     * first so later notifyDataSetChanged* calls redraw the same tab.
     */
    @OnClick({R.id.iv_back, R.id.rl_accompaniment, R.id.rl_sample, R.id.rl_song, R.id.iv_share,R.id.ll_introduction})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                getPresenter().share();
                break;
            case R.id.ll_introduction:
                getPresenter().getIntroductionActivity();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_accompaniment:
                type = 1;
                setLiveType(type);
                break;
            case R.id.rl_sample:
                type = 2;
                setLiveType(type);
                break;
            case R.id.rl_song:
                type = 3;
                setLiveType(type);
                break;
        }
    }

    @OnItemClick(R.id.lv_recommended_content)
    public void onItemClickRecommended(int position) {
        // A null cached Login is taken as not signed in, and the user is sent to LoginActivity
        // instead of the recommended item.
        Login login = (Login) SPUtils.getObject(this, "loginInfo", Login.class);
        if (login == null) {
            startActivity(new Intent().setClass(ThreePieceDetailsActivity.this, LoginActivity.class));
        } else {
            // recommend_type is mapped by AppModel.getAppModelType to LIVE, CLASS or COURSE, each
            // opening its own detail screen with recommend_id; any other value matches no case and
            // the click does nothing.
            switch (AppModel.getAppModelType(recommendedList.get(position).getRecommend_type())){
                case LIVE:
                    NewLiveDetailsActivity.startLiveDetails(this,recommendedList.get(position).getRecommend_id());
                    break;
                case CLASS:
                    ClassDetailsActivity.startDetailsActivity(this,recommendedList.get(position).getRecommend_id(),"0");
                    break;
                case COURSE:
                    CourseDetailsActivity.startDetailsActivity(this,recommendedList.get(position).getRecommend_id());
                    break;
            }
        }
    }

    /**
     * Refills the existing list instead of replacing it; null or empty data leaves a non-null
     * empty list, which setLiveType then reports as empty. For example, data of 0 items while type
     * is 3 hides the song list and shows the empty-state text.
     */
    public void notifyDataSetChangedSong(ArrayList<ThreePieceDetailsBean.ObjectBean.ScoreListBean> data) {
        if (songList == null) {
            songList = new ArrayList<>();
        }
        songList.clear();
        if (data != null && data.size() > 0) {
            songList.addAll(data);
        }
        // Notified here as well as in setLiveType, which only notifies the selected tab's adapter;
        // setLiveType then updates visibility for whichever tab is shown.
        mSongAdapter.notifyDataSetChanged();
        setLiveType(type);
    }

    /**
     * Same pattern as notifyDataSetChangedSong, for the accompaniment tab (type 1).
     */
    public void notifyDataSetChangedTrack(ArrayList<ThreePieceDetailsBean.ObjectBean.AccompanimentListBean> data) {
        if (trackList == null) {
            trackList = new ArrayList<>();
        }
        trackList.clear();
        if (data != null && data.size() > 0) {
            trackList.addAll(data);
        }
        mTrackAdapter.notifyDataSetChanged();
        setLiveType(type);
    }

    /**
     * Same pattern, for the sample tab (type 2).
     */
    public void notifyDataSetChangedSample(ArrayList<ThreePieceDetailsBean.ObjectBean.ExampleListBean> data) {
        if (sampleList == null) {
            sampleList = new ArrayList<>();
        }
        sampleList.clear();
        if (data != null && data.size() > 0) {
            sampleList.addAll(data);
        }
        mSampleAdapter.notifyDataSetChanged();
        setLiveType(type);
    }

    /**
     * Unlike the three tab lists, this grid is not tied to type: the whole recommended section is
     * hidden when the new list is empty and shown otherwise.
     */
    public void notifyDataSetChangedecommended(ArrayList<ThreePieceDetailsBean.ObjectBean.RecommendListBean> data) {
        if (recommendedList == null) {
            recommendedList = new ArrayList<>();
        }
        recommendedList.clear();
        if (data != null && data.size() > 0) {
            recommendedList.addAll(data);
        }
        mRecommendedAdapter.notifyDataSetChanged();
        if (recommendedList.size()==0){
            rlRecommended.setVisibility(View.GONE);
        }else {
            rlRecommended.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes a String, so it overloads rather than overrides Activity.setTitle(CharSequence), and
     * writes to the layout's own title view.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * The selected tab's panel gets zero padding and the other two get dip2Px(5) on every side,
     * and the other two tabs' content views are hidden. The selected list is then checked: null
     * shows it with tvEmpty hidden, empty hides it and puts a tab-specific message in tvEmpty, and
     * non-empty shows it. For example, type 1 with an empty trackList hides lvTrackContent and
     * shows tvEmpty.
     */
    private void setLiveType(int type) {
        int padding = UIUtils.dip2Px(5);
        switch (type) {
            case 1:
                rlSample.setPadding(padding, padding, padding, padding);
                rlSong.setPadding(padding, padding, padding, padding);
                rlAccompaniment.setPadding(0, 0, 0, 0);
                rlvSongContent.setVisibility(View.GONE);
                lvSampleContent.setVisibility(View.GONE);
                // Only the selected tab's adapter is notified here; tvListTitle and tvEmpty are
                // shared by all three tabs, so their text is rewritten on every switch.
                mTrackAdapter.notifyDataSetChanged();
                tvListTitle.setText("伴奏");
                if (trackList != null) {
                    if (trackList.size() > 0) {
                        lvTrackContent.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.GONE);
                    } else {
                        lvTrackContent.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                        tvEmpty.setText("暂无伴奏");
                    }
                }else {
                    // A null list means no data has arrived yet, so the list stays visible and no
                    // empty message is shown.
                    lvTrackContent.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                }
                break;
            case 2:
                rlAccompaniment.setPadding(padding, padding, padding, padding);
                rlSong.setPadding(padding, padding, padding, padding);
                rlSample.setPadding(0, 0, 0, 0);
                lvTrackContent.setVisibility(View.GONE);
                rlvSongContent.setVisibility(View.GONE);
                // Shown here and then hidden again below if sampleList is empty.
                lvSampleContent.setVisibility(View.VISIBLE);
                mSampleAdapter.notifyDataSetChanged();
                tvListTitle.setText("示范");
                if (sampleList != null) {
                    if (sampleList.size() > 0) {
                        lvSampleContent.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.GONE);
                    } else {
                        lvSampleContent.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                        tvEmpty.setText("暂无示范");
                    }
                }else {
                    lvSampleContent.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                }
                break;
            case 3:
                rlAccompaniment.setPadding(padding, padding, padding, padding);
                rlSample.setPadding(padding, padding, padding, padding);
                rlSong.setPadding(0, 0, 0, 0);
                lvTrackContent.setVisibility(View.GONE);
                // The song tab uses the RecyclerView; the other two tabs use list views.
                rlvSongContent.setVisibility(View.VISIBLE);
                lvSampleContent.setVisibility(View.GONE);
                mSongAdapter.notifyDataSetChanged();
                tvListTitle.setText("曲谱");
                if (songList != null) {
                    if (songList.size() > 0) {
                        rlvSongContent.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.GONE);
                    } else {
                        rlvSongContent.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                        tvEmpty.setText("暂无曲谱");
                    }
                }else {
                    rlvSongContent.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the introduction row, or removes it with GONE so it takes no space; its click goes to
     * the presenter's getIntroductionActivity.
     */
    public void isIntroductionShow(boolean isShow){
        if (isShow){
            llIntroduction.setVisibility(View.VISIBLE);
        }else {
            llIntroduction.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the launching intent; the id travels as the "ID" extra read back by getInitents.
     */
    public static void startThreePieceDetails(Context context, String id) {
        Intent it = new Intent(context, ThreePieceDetailsActivity.class);
        it.putExtra("ID", id);
        it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        it.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        context.startActivity(it);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI after the superclass handles it, so the
        // share SDK's result handling receives them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Backs the horizontal song list: one card per songList entry, showing the cover plus download
     * and share controls whose behaviour depends on whether a local copy of view_path exists.
     */
    public class SongAdapter extends RecyclerView.Adapter<SongAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song_three_piece, null));
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            final ThreePieceDetailsBean.ObjectBean.ScoreListBean bean = songList.get(position);
            // FileDownloadHistory.queryFileDownload maps the remote view_path to a recorded local
            // path, and fileIsExists checks that file. With a local copy, the cover loads from
            // disk, the download control switches to the share label and icon, and the separate
            // share button is hidden. Without one, the cover loads from the URL and the share
            // button is shown.
            if (FileUtils.fileIsExists(FileDownloadHistory.queryFileDownload(bean.getView_path()))) {
                Glide.with(ThreePieceDetailsActivity.this).load(FileDownloadHistory.queryFileDownload(bean.getView_path()))
                        .error(R.drawable.loading_empty)
                        .into(holder.ivCover);
                holder.tvDownload.setText("分享");
                holder.rlShare.setVisibility(View.GONE);
                holder.ivDownload.setVisibility(View.VISIBLE);
                holder.ivDownload.setImageResource(R.drawable.icon_share_3);
            } else {
                Glide.with(ThreePieceDetailsActivity.this).load(bean.getView_path())
                        .error(R.drawable.loading_empty)
                        .into(holder.ivCover);
                holder.tvDownload.setText("下载");
                holder.ivDownload.setVisibility(View.VISIBLE);
                holder.ivDownload.setImageResource(R.drawable.icon_download_2);
                holder.rlShare.setVisibility(View.VISIBLE);
            }
            // Listeners are set on every bind because recycled holders move between positions;
            // each closure captures this position's bean.
            holder.rlShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the action with code 3, then shares the remote view_path; the toast
                    // fires from the share result callback.
                    getPresenter().songLog(ThreePieceDetailsActivity.this,bean.getResource_id(),3);
                    ShareUtils.ShareImage(ThreePieceDetailsActivity.this, bean.getView_path(),bean.getFilename(), new ShareUtils.ShareListener() {
                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            MyToast.show(context, "分享成功");
                        }
                    });
                }
            });
            holder.rlDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The local-copy check is repeated at click time, since the file may have been
                    // downloaded or removed after the row was bound.
                    if (FileUtils.fileIsExists(FileDownloadHistory.queryFileDownload(bean.getView_path()))) {
                        Uri fileUri = Uri.fromFile(new File(FileDownloadHistory.queryFileDownload(bean.getView_path())));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            fileUri = FileProvider.getUriForFile(ThreePieceDetailsActivity.this,
                                    "com.lorbezo.lewen.lewen.fileprovider",
                                    new File(FileDownloadHistory.queryFileDownload(bean.getView_path())));
                        }
                        new Share2.Builder(ThreePieceDetailsActivity.this)
                                .setContentType("image/*")
                                .setShareFileUri(fileUri)
                                .setTitle(bean.getFilename())
                                .build()
                                .shareBySystem();
                    } else {
                        // A download starts only if FormetFileSize(getSDResidue(), 3) is at least
                        // 50.0; otherwise a toast is shown and nothing is fetched.
                        if (FileUtils.FormetFileSize(FileUtils.getSDResidue(), 3) >= 50.0)
                            getPresenter().download(bean.getView_path(), bean.getResource_id(), bean.getFilename());
                        else {
                            toast("存储空间不足，请清理后再下载");
                        }
                    }
                }
            });
            holder.ivCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs code 2, then opens the image viewer over every song entry, each as its
                    // local copy if one exists, otherwise as its URL, starting at this position.
                    // For example, three entries where only the second is downloaded give [url0,
                    // local1, url2], opened at position.
                    getPresenter().songLog(ThreePieceDetailsActivity.this,bean.getResource_id(),2);
                    ArrayList<String> images = new ArrayList<String>();
                    for (ThreePieceDetailsBean.ObjectBean.ScoreListBean temp : songList) {
                        if (FileUtils.fileIsExists(FileDownloadHistory.queryFileDownload(temp.getView_path()))) {
                            images.add(FileDownloadHistory.queryFileDownload(temp.getView_path()));
                        } else {
                            images.add(temp.getView_path());
                        }
                    }
                    ImageShowActivity.startImagesShow(ThreePieceDetailsActivity.this, images, position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Zero until notifyDataSetChangedSong first creates the list.
            return songList == null ? 0 : songList.size();
        }

        @Override
        public long getItemId(int position) {
            // The id is the row index; setHasStableIds(true) in initView relies on this.
            return position;
        }

        /**
         * Looks views up with findViewById once per inflated card instead of through ButterKnife.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            ImageView ivCover;
            TextView tvDownload;
            RelativeLayout rlDownload;
            ImageView ivDownload;
            LinearLayout rlShare;

            public ViewHolder(View itemView) {
                super(itemView);
                ivCover = (ImageView) itemView.findViewById(R.id.iv_cover);
                tvDownload = (TextView) itemView.findViewById(R.id.tv_download);
                rlDownload = (RelativeLayout) itemView.findViewById(R.id.rl_download);
                ivDownload = (ImageView) itemView.findViewById(R.id.iv_download);
                rlShare = (LinearLayout) itemView.findViewById(R.id.rl_share);
            }
        }
    }

    /**
     * Holds one row of item_track_three_piece; TrackAdapter and SampleAdapter both inflate that
     * layout and share this holder. The constructor fills the fields through ButterKnife.
     */
    static class TrackViewHolder {
        @BindView(R.id.tv_index)
        TextView tvIndex;
        @BindView(R.id.iv_play)
        ImageView ivPlay;
        @BindView(R.id.tv_track_namess)
        TextView tvTrackNamess;
        @BindView(R.id.iv_download)
        ImageView ivDownload;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_share)
        ImageView ivShare;

        TrackViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the poster and name views of one recommended grid cell, filled through ButterKnife in
     * the constructor.
     */
    static class RecommendedViewHolder {
        @BindView(R.id.img)
        RoundAngleImageView img;
        @BindView(R.id.tv_start_state)
        TextView tvStartState;

        RecommendedViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Backs the accompaniment list from trackList; rows reuse convertView, with the holder stored
     * as its tag.
     */
    public class TrackAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return trackList == null ? 0 : trackList.size();
        }

        @Override
        public Object getItem(int position) {
            return trackList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ThreePieceDetailsActivity.TrackViewHolder holder;
            // A new row is inflated and tagged with its holder; a recycled row returns that tag,
            // so every row this adapter creates must carry a TrackViewHolder.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_track_three_piece, null);
                holder = new ThreePieceDetailsActivity.TrackViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ThreePieceDetailsActivity.TrackViewHolder) convertView.getTag();
            }
            final ThreePieceDetailsBean.ObjectBean.AccompanimentListBean bean = trackList.get(position);
            holder.tvTrackNamess.setText(bean.getFilename());
            holder.tvTime.setText(bean.getUploadtime());
            // Index is 1-based: position 0 shows 1.
            holder.tvIndex.setText((position + 1) + "");
            // The download icon becomes the share icon once a local copy exists; ivShare is set
            // GONE in both branches.
            if (FileUtils.fileIsExists(FileDownloadHistory.queryFileDownload(bean.getView_path()))) {
                holder.ivDownload.setImageResource(R.drawable.icon_share_3);
                holder.ivShare.setVisibility(View.GONE);
            } else {
                holder.ivDownload.setImageResource(R.drawable.icon_download);
                holder.ivShare.setVisibility(View.GONE);
            }
            holder.ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs code 3 and shares the remote view_path as music through ShareUtils.
                    getPresenter().songLog(ThreePieceDetailsActivity.this,bean.getResource_id(),3);
                    ShareUtils.ShareMusic(ThreePieceDetailsActivity.this, bean.getView_path(),bean.getFilename(), new ShareUtils.ShareListener() {
                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            MyToast.show(context, "分享成功");
                        }
                    });
                }
            });
            holder.ivDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FileUtils.fileIsExists(FileDownloadHistory.queryFileDownload(bean.getView_path()))) {
                        Uri fileUri = Uri.fromFile(new File(FileDownloadHistory.queryFileDownload(bean.getView_path())));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            fileUri = FileProvider.getUriForFile(ThreePieceDetailsActivity.this,
                                    "com.lorbezo.lewen.lewen.fileprovider",
                                    new File(FileDownloadHistory.queryFileDownload(bean.getView_path())));
                        }
                        new Share2.Builder(ThreePieceDetailsActivity.this)
                                .setContentType("*/*")
                                .setShareFileUri(fileUri)
                                .setTitle(bean.getFilename())
                                .build()
                                .shareBySystem();
                    } else {
                        if (FileUtils.FormetFileSize(FileUtils.getSDResidue(), 3) >= 50.0) {
                            getPresenter().download(bean.getView_path(), bean.getResource_id(), bean.getFilename());
                        } else {
                            toast("存储空间不足，请清理后再下载");
                        }
                    }

                }
            });
            holder.ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs code 2, then plays the local copy if it exists, otherwise passes the
                    // remote view_path to SystemUtils.startMusicUrl.
                    getPresenter().songLog(ThreePieceDetailsActivity.this,bean.getResource_id(),2);
                    if (FileUtils.fileIsExists(FileDownloadHistory.queryFileDownload(bean.getView_path()))) {
                        SystemUtils.startMusic(context, FileDownloadHistory.queryFileDownload(bean.getView_path()));
                    } else {
                        SystemUtils.startMusicUrl(context, bean.getView_path());
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Backs the recommended grid from recommendedList; rows are recycled through their
     * RecommendedViewHolder tag.
     */
    public class RecommendedAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return recommendedList == null ? 0 : recommendedList.size();
        }

        @Override
        public Object getItem(int position) {
            return recommendedList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ThreePieceDetailsActivity.RecommendedViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_live_recommended, null);
                holder = new ThreePieceDetailsActivity.RecommendedViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ThreePieceDetailsActivity.RecommendedViewHolder) convertView.getTag();
            }
            ThreePieceDetailsBean.ObjectBean.RecommendListBean bean = recommendedList.get(position);
            // The poster value is turned into a loadable address by getPresenter().loadImageOSS
            // before Glide loads it; a failed load shows loading_empty.
            Glide.with(ThreePieceDetailsActivity.this).load(getPresenter().loadImageOSS(bean.getRecommend_poster())).error(R.drawable.loading_empty).into(holder.img);
            holder.tvStartState.setText("" + bean.getRecommend_name());
            return convertView;
        }
    }

    /**
     * Same rows and behaviour as TrackAdapter, but reading sampleList and its ExampleListBean
     * entries.
     */
    public class SampleAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return sampleList == null ? 0 : sampleList.size();
        }

        @Override
        public Object getItem(int position) {
            return sampleList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ThreePieceDetailsActivity.TrackViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_track_three_piece, null);
                holder = new ThreePieceDetailsActivity.TrackViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ThreePieceDetailsActivity.TrackViewHolder) convertView.getTag();
            }
            // Bound fresh on every call, so the listeners below always act on this row's current
            // entry.
            final ThreePieceDetailsBean.ObjectBean.ExampleListBean bean = sampleList.get(position);
            holder.tvTrackNamess.setText(bean.getFilename());
            holder.tvTime.setText(bean.getUploadtime());
            holder.tvIndex.setText((position + 1) + "");
            if (FileUtils.fileIsExists(FileDownloadHistory.queryFileDownload(bean.getView_path()))) {
                holder.ivDownload.setImageResource(R.drawable.icon_share_3);
                holder.ivShare.setVisibility(View.GONE);
            } else {
                holder.ivDownload.setImageResource(R.drawable.icon_download);
                holder.ivShare.setVisibility(View.GONE);
            }
            holder.ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPresenter().songLog(ThreePieceDetailsActivity.this,bean.getResource_id(),3);
                    ShareUtils.ShareMusic(ThreePieceDetailsActivity.this, bean.getView_path(),bean.getFilename(), new ShareUtils.ShareListener() {
                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            MyToast.show(context, "分享成功");
                        }
                    });
                }
            });
            holder.ivDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same share-or-download flow as TrackAdapter, checking for the local copy
                    // again at click time.
                    if (FileUtils.fileIsExists(FileDownloadHistory.queryFileDownload(bean.getView_path()))) {
                        Uri fileUri = Uri.fromFile(new File(FileDownloadHistory.queryFileDownload(bean.getView_path())));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            fileUri = FileProvider.getUriForFile(ThreePieceDetailsActivity.this,
                                    "com.lorbezo.lewen.lewen.fileprovider",
                                    new File(FileDownloadHistory.queryFileDownload(bean.getView_path())));
                        }
                        new Share2.Builder(ThreePieceDetailsActivity.this)
                                .setContentType("*/*")
                                .setShareFileUri(fileUri)
                                .setTitle(bean.getFilename())
                                .build()
                                .shareBySystem();
                    } else {
                        if (FileUtils.FormetFileSize(FileUtils.getSDResidue(), 3) >= 50.0) {
                            getPresenter().download(bean.getView_path(), bean.getResource_id(), bean.getFilename());
                        } else {
                            toast("存储空间不足，请清理后再下载");
                        }
                    }

                }
            });
            holder.ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs code 2 and plays the local copy, or streams view_path if none is
                    // recorded.
                    getPresenter().songLog(ThreePieceDetailsActivity.this,bean.getResource_id(),2);
                    if (FileUtils.fileIsExists(FileDownloadHistory.queryFileDownload(bean.getView_path()))) {
                        SystemUtils.startMusic(context, FileDownloadHistory.queryFileDownload(bean.getView_path()));
                    } else {
                        SystemUtils.startMusicUrl(context, bean.getView_path());
                    }
                }
            });
            return convertView;
        }
    }
}
