/*
 * Shows the images of one post in a swipeable pager and saves them through the system download
 * manager. initView first fills the shared address list through readImages and then builds the
 * pager over it, so the page index, the counter text and the download index all refer to the same
 * list entry. Both download buttons pass through checkPermission before queuing, and download
 * names each file through fileName. readImages and fileName are package-private, and ImageFacebook
 * overrides both to read plain addresses and to name files differently.
 */
package com.calmeren.baoviet.activity;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.huyanh.base.BaseActivity;
import com.huyanh.base.utils.Log;
import com.calmeren.baoviet.dao.BoxBody;
import com.calmeren.baoviet.utils.Constant;
import com.calmeren.docbao.tinnong24h.new2017.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Image viewer of an article. Extras: "content" (JSON list of BoxBody; the image boxes are
 * shown), "position" (the image tapped) and "id" (the article's news_id, naming the files
 * downloaded). Shows "position/count"; downloads the image shown or all of them to external
 * storage BaoViet/Image/.
 */
public class Image extends BaseActivity {
    @BindView(R.id.activity_image_screen_viewpager)
    ViewPager mViewpager;
    @BindView(R.id.activity_image_screen_btDownload)
    Button btDownload;
    @BindView(R.id.activity_image_screen_btDownloadAlbum)
    Button btDownloadAlbum;
    @BindView(R.id.activity_image_screen_btDone)
    Button btDone;
    @BindView(R.id.activity_image_screen_tv)
    TextView tvCurrent;

    //========= Application =========
    private MainApplication application;

    //=========== Variables =============
    /**
     * The addresses of the images shown.
     */
    ArrayList<String> list = new ArrayList<>();
    private String id = "";
    private DownloadManager mgr = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        ButterKnife.bind(this);
        application = (MainApplication) getApplication();
        initView();
    }

    /**
     * Reads the image addresses from the "content" extra: the article's image boxes.
     */
    void readImages() {
        // Images keep the order of the boxes in the JSON list, and that order is both the pager's
        // page order and the index used in file names.
        ArrayList<BoxBody> content = application.gson.fromJson(getIntent().getStringExtra("content"), new TypeToken<ArrayList<BoxBody>>() {
        }.getType());
        for (BoxBody boxBody : content) {
            // Only boxes typed exactly "image" are kept, and for them the box content is taken as
            // the image address.
            if (boxBody.getType().equals("image"))
                list.add(boxBody.getContent());
        }
        if (getIntent().getStringExtra("id") != null)
            id = getIntent().getStringExtra("id");
    }

    /**
     * The name of the downloaded file of the image at index: <id>_<index + 1>.<ext>, the
     * extension taken from the address's last path segment ("jpg" when it has none).
     */
    String fileName(int index, Uri downloadUri) {
        String segment = downloadUri.getLastPathSegment();
        // Example: an address ending in photo.png at index 0 with id 123 gives 123_1.png, and a
        // last segment photo with no dot gives 123_1.jpg. Only the text after the last dot is
        // used, so a.b.webp gives webp.
        String ext = segment != null && segment.contains(".") ? segment.substring(segment.lastIndexOf('.') + 1) : "jpg";
        return id + "_" + (index + 1) + "." + ext;
    }

    private void initView() {
        readImages();
        int position = getIntent().getIntExtra("position", 0);

        // The adapter reads list, so readImages must have run before this line.
        mViewpager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager()));
        mViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCurrent(position);
            }
        });
        // ViewPager clamps an out-of-range position to the pages it has, and setting the page that
        // is already current fires no page-selected callback, so the counter is set here from the
        // page actually shown.
        mViewpager.setCurrentItem(position);
        showCurrent(mViewpager.getCurrentItem());

        btDone.setTypeface(application.baseTypeface.getRegular());
        btDownload.setTypeface(application.baseTypeface.getRegular());
        btDownloadAlbum.setTypeface(application.baseTypeface.getRegular());
        tvCurrent.setTypeface(application.baseTypeface.getRegular());
        btDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index check guards against an empty list, where the current item is still 0.
                if (checkPermission() && mViewpager.getCurrentItem() < list.size()) {
                    download(mViewpager.getCurrentItem());
                    // The toast only means the request was queued; failures inside download are
                    // logged, not shown.
                    Constant.showToast(Image.this, getResources().getString(R.string.act_image_download_start));
                }
            }
        });
        btDownloadAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkPermission() && list.size() > 0) {
                    // Each image is queued separately, so a failing one is logged inside download
                    // and the loop goes on with the rest.
                    for (int i = 0; i < list.size(); i++)
                        download(i);
                    Constant.showToast(Image.this, getResources().getString(R.string.act_image_download_start));
                }
            }
        });
    }

    private void showCurrent(int position) {
        // Shows a one-based position: page index 2 of 5 images reads 3/5.
        tvCurrent.setText((position + 1) + "/" + list.size());
    }

    /**
     * Asks for the storage permissions when they are missing; the user then taps again.
     */
    private boolean checkPermission() {
        // Before Android 6, storage permissions are granted at install, so the check applies only
        // from that version on. Either permission missing triggers a request for both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    12345);
            // The caller skips the download for this tap because the answer to the dialog comes
            // later.
            return false;
        }
        return true;
    }

    /**
     * Queues the image at index to external storage BaoViet/Image/, named by fileName.
     */
    private void download(int index) {
        try {
            Uri downloadUri = Uri.parse(list.get(index));
            String fileName = fileName(index, downloadUri);

            File direct = new File(Environment.getExternalStorageDirectory() + "/BaoViet/Image/");
            if (!direct.exists()) {
                direct.mkdirs();
            }
            // The download service is fetched once and reused for later images.
            if (mgr == null) {
                mgr = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            }
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
            // Downloads may use Wi-Fi or mobile data but not roaming, and the notification shows
            // the fixed title with the file name as its description.
            request.setAllowedNetworkTypes(
                    DownloadManager.Request.NETWORK_WIFI
                            | DownloadManager.Request.NETWORK_MOBILE)
                    .setAllowedOverRoaming(false)
                    .setTitle(getResources().getString(R.string.act_image_download_title))
                    .setDescription(fileName)
                    .setDestinationUri(Uri.fromFile(new File(direct, fileName)));
            // enqueue returns at once, and the system carries out the transfer even if this
            // activity has closed.
            mgr.enqueue(request);
        } catch (Exception e) {
            // Any exception while building or queuing the request is logged, and that image is
            // skipped.
            Log.e("error download image: " + e.getMessage());
        }
    }

    /**
     * One fragment.Image page per image.
     */
    class ImagePagerAdapter extends FragmentStatePagerAdapter {
        ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets just its address, and the pager asks only for positions below
            // getCount.
            return com.calmeren.baoviet.fragment.Image.newInstance(list.get(position));
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
