// Stand-in for Umeng social SDK 5.x's UMImage: an image to share, named by resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    final int resourceId;

    /**
     * Only the resource form here; the SDK also takes a URL, file or bitmap.
     */
    public UMImage(Context context, int resourceId) {
        this.resourceId = resourceId;
    }
}
