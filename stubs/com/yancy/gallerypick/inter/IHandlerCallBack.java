// Stands in for GalleryPick's callback interface (the library is not served); see GalleryPick.
package com.yancy.gallerypick.inter;

import java.util.List;

public interface IHandlerCallBack {
    void onStart();

    /** photoList: absolute paths of the picked images (copies in the app's cache dir). */
    void onSuccess(List<String> photoList);

    void onCancel();

    void onFinish();

    void onError();
}
