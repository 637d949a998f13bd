package com.lw.commonsdk.glide;

import com.bumptech.glide.annotation.GlideExtension;
import com.bumptech.glide.annotation.GlideOption;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.Target;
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

    /** The image at its own size, not scaled to the view. */
    @GlideOption
    public static BaseRequestOptions<?> original(BaseRequestOptions<?> options) {
        return options.override(Target.SIZE_ORIGINAL);
    }

    /** A round watch face: cropped to a circle. */
    @GlideOption
    public static BaseRequestOptions<?> roundDial(BaseRequestOptions<?> options) {
        return options.circleCrop();
    }

    /** A square watch face: cropped to fill, corners rounded by radius px. */
    @GlideOption
    public static BaseRequestOptions<?> squareDial(BaseRequestOptions<?> options, int radius) {
        return options.transform(new CenterCrop(), new RoundedCorners(radius));
    }

    /** A round image: cropped to a circle. */
    @GlideOption
    public static BaseRequestOptions<?> round(BaseRequestOptions<?> options) {
        return options.circleCrop();
    }
}
