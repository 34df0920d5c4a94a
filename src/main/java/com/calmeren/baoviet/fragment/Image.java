/*
 * Shows one image from an article's detail screen. A factory puts the image URL into the arguments
 * bundle, and onCreate reads it back. The first onCreateView inflates the layout, binds the views
 * and starts a Picasso load into iv, clearing pb's bitmap once the load succeeds. The inflated
 * view is kept and reused whenever the fragment's view is recreated.
 */
package com.calmeren.baoviet.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.calmeren.baoviet.customview.LoadingView;
import com.calmeren.baoviet.dao.BoxBody;
import com.calmeren.docbao.tinnong24h.new2017.R;

/**
 * Ảnh ở chi tiết tin
 */
public class Image extends Fragment {
    @BindView(R.id.fragment_image_iv)
    ImageView iv;
    @BindView(R.id.fragment_image_pb)
    LoadingView pb;
    /**
     * Starts as an empty string; onCreate replaces it with the url_image argument.
     */
    private String url = "";
    private FrameLayout frame;
    private View view;

    /**
     * Takes the URL from the box body's content value; both factories store it under the same
     * url_image key that onCreate reads.
     */
    public static Image newInstance(BoxBody model) {
        Bundle args = new Bundle();
        args.putString("url_image", model.getContent());
        Image fragment = new Image();
        fragment.setArguments(args);
        return fragment;
    }

    public static Image newInstance(String url_image) {
        Bundle args = new Bundle();
        args.putString("url_image", url_image);
        Image fragment = new Image();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments().getString("url_image");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A View can have only one parent, so the previous wrapper is emptied before the kept view
        // goes into a new FrameLayout; without this, addView would throw on the second
        // onCreateView.
        if (frame != null) {
            frame.removeAllViews();
            frame = null;
        }
        frame = new FrameLayout(getActivity());
        // Inflation, binding and the image load run only the first time; later calls reuse the
        // same view with its already loaded image.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_image, container, false);
            ButterKnife.bind(this, view);
            initview();
        }
        frame.addView(view);
        return frame;
    }

    /**
     * Tai anh tu url va an loading khi tai xong
     */
    void initview() {
        // An empty URL skips the load entirely, so pb keeps its current image.
        if (!url.equals(""))
            Picasso.with(getActivity()).load(url).noPlaceholder().into(iv, new Callback() {
                @Override
                public void onSuccess() {
                    pb.setImageBitmap(null);
                }

                @Override
                public void onError() {

                }
            });
    }
}
