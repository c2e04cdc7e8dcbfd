/*
 * Shows one image full screen in a zoomable PhotoView, loaded through Glide from the ImageURL
 * argument. onCreateView applies a full-screen style, inflates the layout and builds the binding
 * by hand, throwing if a required view is missing. onViewCreated then reads the argument, starts
 * the load, and makes taps on the image or the background go back through the activity. The
 * options menu is cleared while this fragment prepares it.
 */
package com.evrovan.media.odomamedia.ui;

import app.binding.PhotoViewBinding;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.github.chrisbanes.photoview.PhotoView;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.nnkphbs.maga.R;

public class FullscreenImageFragment extends Fragment {

    /**
     * Set in onCreateView; onViewCreated and loadImage rely on that having succeeded.
     */
    private PhotoViewBinding mBinding;

    public FullscreenImageFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onPrepareOptionsMenu is called for this fragment, which is where the menu is
        // emptied.
        setHasOptionsMenu(true);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Applied with force set to true before inflation, so the style's attributes override the
        // current theme for the views inflated next. It changes the context's own theme object,
        // not a copy.
        getContext().getTheme().applyStyle(R.style.FullScreenImageTheme, true);

        View root = inflater.inflate(R.layout.fullscreenimage, null, false);
        // id tracks which lookup is in progress, so the exception below names the first required
        // view that was not found.
        int id = R.id.cancelview_button;
        ImageView cancelviewButton = ViewBindings.findChildViewById(root, R.id.cancelview_button);
        if (cancelviewButton != null) {
            id = R.id.imageView1;
            PhotoView imageView1 = ViewBindings.findChildViewById(root, R.id.imageView1);
            if (imageView1 != null) {
                // The cast holds only while the layout's root element is a RelativeLayout.
                RelativeLayout rootView = (RelativeLayout) root;
                mBinding = new PhotoViewBinding(rootView, cancelviewButton, rootView, imageView1);
                return rootView;
            }
        }
        String name = root.getResources().getResourceName(id);
        // Reached when either lookup returned null; for example, a missing imageView1 reports the
        // resource name of imageView1.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Expects the fragment to be given arguments holding a String under the key ImageURL.
        String image = getArguments().getString("ImageURL");
        // Passes loadImage as a callback that receives the RequestManager to load with.
        GlideUsus.execute(getContext(), requestManager -> loadImage(image, requestManager));

        mBinding.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the image leaves the screen the same way as pressing back.
                getActivity().onBackPressed();
            }
        });
        // Taps on the background area leave as well, so any tap closes the view.
        mBinding.backgroundImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Removes every item, including any added by the activity, each time the menu is prepared
        // while this fragment has an options menu.
        menu.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The ic_loading_big placeholder shows in photoView until Glide has loaded uri.
     */
    private void loadImage(String uri, RequestManager requestManager) {
        RequestBuilder<Drawable> request = requestManager.load(uri);
        request.placeholder(R.drawable.ic_loading_big).into(mBinding.photoView);
    }
}
