package localdoc;

import com.veltatec.tyelib.reader.sdk.db.bean.LocalDocBean;

/**
 * Told when the cover of a local document has been written, or could not be.
 */
public interface CoverCallback {
    void onCoverDone(LocalDocBean localDoc, String coverPath);

    void onCoverError(LocalDocBean localDoc, String coverPath);
}
