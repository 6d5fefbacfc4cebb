package com.dtk.lib_view.imageview;

import com.bumptech.glide.Glide;

/**
 * Loads a picture from its URL into a SuperDraweeView with rounded corners (radii in dp).
 */
public class ImageLoader {

    public static void load(String url, SuperDraweeView view, float radius) {
        load(url, view, radius, radius, radius, radius);
    }

    public static void load(String url, SuperDraweeView view, float topLeft, float topRight,
                            float bottomRight, float bottomLeft) {
        float density = view.getResources().getDisplayMetrics().density;
        view.setCornerRadii(topLeft * density, topRight * density, bottomRight * density, bottomLeft * density);
        Glide.with(view.getContext()).load(url).into(view);
    }
}
