package com.lw.commonsdk.glide;

import com.bumptech.glide.annotation.GlideExtension;
import com.bumptech.glide.annotation.GlideOption;
import com.bumptech.glide.request.BaseRequestOptions;
import com.lw.commonsdk.R;

/**
 * The app's request options, added to GlideApp's requests by Glide's processor.
 */
@GlideExtension
public final class LinWearGlideExtension {

    private LinWearGlideExtension() {
    }

    /** A small image: fitted into size x size px. */
    @GlideOption
    public static BaseRequestOptions<?> miniThumb(BaseRequestOptions<?> options, int size) {
        return options.fitCenter().override(size);
    }

    /** A user's avatar: cropped round, a plain round shape while there is none. */
    @GlideOption
    public static BaseRequestOptions<?> avatar(BaseRequestOptions<?> options) {
        return options.circleCrop().placeholder(R.drawable.public_shape_round_black_25).error(R.drawable.public_shape_round_black_25);
    }
}
